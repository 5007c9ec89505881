/*
 * An interface in the mp data-access package that declares no methods.
 */
package com.calvatro.product.business.dao.mp;

public interface MpChargingGroupMapper {

}
