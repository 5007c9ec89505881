/*
 * Declares an empty mapper interface with no queries of its own.
 */
package com.calvatro.product.business.dao.mp;

public interface MerchantProductAttValueMapper {
}
