package ody.soa.product.response;

/** The same fields as CategoryListAllCategoryResponse. */
public class CategoryListRootCategoryResponse extends CategoryListAllCategoryResponse {

    private static final long serialVersionUID = 1L;
}
