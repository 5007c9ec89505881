/*
 * Holds three values in a serializable request: an Integer level, a category id and an Integer
 * isVisible. All three are boxed and start null, and no rule ties them together, so any mix of set
 * and unset fields can be sent.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryListRootCategoryByParamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer level;
    private Long firstCategoryId;
    private Integer isVisible;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}
