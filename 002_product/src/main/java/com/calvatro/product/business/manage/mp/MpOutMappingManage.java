/*
 * Declares a manage interface with no methods.
 */
package com.calvatro.product.business.manage.mp;

public interface MpOutMappingManage {

}
