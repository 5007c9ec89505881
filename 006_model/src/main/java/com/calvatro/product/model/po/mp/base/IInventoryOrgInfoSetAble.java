/*
 * Exposes only a company id getter for implementing types.
 */
package com.calvatro.product.model.po.mp.base;

public interface IInventoryOrgInfoSetAble {
	Long getCompanyId();
}
