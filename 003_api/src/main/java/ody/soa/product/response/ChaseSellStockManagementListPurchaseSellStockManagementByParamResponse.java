/*
 * Subclass that adds no fields or methods, so every accessor it offers is the parent's, unchanged.
 */
package ody.soa.product.response;

/** The same fields as ChaseSellStockManagementListPSSManagementByParamResponse. */
public class ChaseSellStockManagementListPurchaseSellStockManagementByParamResponse extends ChaseSellStockManagementListPSSManagementByParamResponse {

    private static final long serialVersionUID = 1L;
}
