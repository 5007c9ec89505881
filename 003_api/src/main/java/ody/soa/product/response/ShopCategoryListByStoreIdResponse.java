package ody.soa.product.response;

/** The same fields as CategoryListGrantCategoryByParamResponse. */
public class ShopCategoryListByStoreIdResponse extends CategoryListGrantCategoryByParamResponse {

    private static final long serialVersionUID = 1L;
}
