/*
 * Adds a children list of the same type to the fields inherited from
 * CategoryListGrantCategoryByParamResponse, so nodes nest into a tree of any depth; children stays
 * null until set.
 */
package ody.soa.product.response;

import java.util.List;

/** The fields of CategoryListGrantCategoryByParamResponse, with the tree's children. */
public class ShopCategoryListByStoreIdResponse extends CategoryListGrantCategoryByParamResponse {

    private static final long serialVersionUID = 1L;

    private List<ShopCategoryListByStoreIdResponse> children;

    public List<ShopCategoryListByStoreIdResponse> getChildren() {
        return children;
    }

    public void setChildren(List<ShopCategoryListByStoreIdResponse> children) {
        this.children = children;
    }
}
