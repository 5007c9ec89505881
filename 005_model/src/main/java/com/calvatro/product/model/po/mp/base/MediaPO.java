/*
 * BasePO subclass describing one media item by name, URL, size and sort value, all nullable.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class MediaPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * A Long, and this class fixes no unit for it.
     */
    private Long size;
    /**
     * Sorting by this Integer must handle nulls, because unboxing a null inside a comparator
     * throws NullPointerException.
     */
    private Integer sortValue;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
