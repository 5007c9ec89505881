/*
 * Pairs a category id with a sort value and a childs value held as a single String. Any nesting
 * therefore arrives as text, unlike CategoryTreeByStoreIdResponse, which holds its children as
 * objects.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class CategoryByStoreIdResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer listSort;
    private Long categoryId;
    private String childs;

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getChilds() {
        return childs;
    }

    public void setChilds(String childs) {
        this.childs = childs;
    }
}
