/*
 * Lighter category bean holding only id, name, code, level, sort value and type. It has no paths,
 * parent link, flags or helper methods, and every field is a nullable wrapper or String set
 * through its accessors.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class CategoryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String categoryCode;
    private Integer level;
    /**
     * This class does no ordering with the value; sorting by it is left to callers.
     */
    private Integer listSort;
    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
