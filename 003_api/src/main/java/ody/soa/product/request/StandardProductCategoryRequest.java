/*
 * Serializable request carrying the paging values pageNum and pageSize, a list of string codes and
 * an untyped category list.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class StandardProductCategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNum;
    private Integer pageSize;
    private List<String> codeList;
    /**
     * Typed as List<Object>, so its elements can be of any class. For Java serialization every
     * element must itself be Serializable, or writing the request fails with
     * NotSerializableException.
     */
    private List<Object> categoryList;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<Object> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Object> categoryList) {
        this.categoryList = categoryList;
    }
}
