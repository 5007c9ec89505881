/*
 * Declares an interface with no operations, usable only as a type.
 */
package com.calvatro.product.business.manage.mp;

public interface StoreCategoryQualificationManage {
}
