/*
 * Declares a mapper interface with no methods and no base interface.
 */
package com.calvatro.product.business.dao.mp.base;

public interface ProductMediaMapper {

}
