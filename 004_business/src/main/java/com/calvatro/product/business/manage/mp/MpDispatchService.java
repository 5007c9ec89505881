/*
 * Dispatches products for one dispatch type, given as an int, and returns nothing.
 */
package com.calvatro.product.business.manage.mp;


public interface MpDispatchService {

    void dispatchProduct(int dispatchType);
}
