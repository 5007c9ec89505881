package ody.soa.product.request;

/**
 * The goods codes of the stores to sync, as the check of ErpGoodsCodeCheckRequest reads them.
 */
public class ErpGoodsCodeCheckForMdtRequest extends ErpGoodsCodeCheckRequest {

    private static final long serialVersionUID = 1L;
}
