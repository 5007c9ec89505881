/*
 * Describes one attribute name as bound to a category, with its sort position, type, code, name,
 * parent and company. The attached values are carried as CategoryAttValueVO objects. Beside the
 * single ids, the attValueIds and attNameIds lists let several ids travel in one object. Unknown
 * JSON properties are ignored, and the class has no parent.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryAttrVO{
    /**
     * Has no description or documentation annotation; it is stored and printed, but nothing here
     * interprets it.
     */
    private Integer uses;

    @ApiModelProperty(value = "排序")
    private Integer sortValue;

    @ApiModelProperty(value = "属性名称id")
    private Long  attNameId;

    @ApiModelProperty(value = "类目属性名称id")
    private Long  ctgAttNameId;

    /**
     * A plain Integer with no set of allowed values checked here; it stays null when unset.
     */
    @ApiModelProperty(value = "类型")
    private Integer type;

    @ApiModelProperty(value = "code")
    private String code;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "父id")
    private Long parentId;

    /**
     * The list setters store the caller's list reference as is, and the getters hand back that
     * same list. Changes made through either side therefore show up in this object.
     */
    @ApiModelProperty(value = "属性值ids")
    private List<Long> attValueIds;

    @ApiModelProperty(value = "属名称ids")
    private List<Long> attNameIds;

    @ApiModelProperty(value = "类目id")
    private Long categoryId;
    @ApiModelProperty(value = "公司id")
    private Long companyId;

    /**
     * Not annotated for Swagger, but Jackson still reads and writes it through its getter and
     * setter.
     */
    private List<CategoryAttValueVO> ctgAttValues;

    public List<Long> getAttNameIds() {
        return attNameIds;
    }

    public void setAttNameIds(List<Long> attNameIds) {
        this.attNameIds = attNameIds;
    }

    public Long getCtgAttNameId() {
        return ctgAttNameId;
    }

    public void setCtgAttNameId(Long ctgAttNameId) {
        this.ctgAttNameId = ctgAttNameId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUses() {
        return uses;
    }

    public void setUses(Integer uses) {
        this.uses = uses;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public List<CategoryAttValueVO> getCtgAttValues() {
        return ctgAttValues;
    }

    public void setCtgAttValues(List<CategoryAttValueVO> ctgAttValues) {
        this.ctgAttValues = ctgAttValues;
    }

    public List<Long> getAttValueIds() {
        return attValueIds;
    }

    public void setAttValueIds(List<Long> attValueIds) {
        this.attValueIds = attValueIds;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Prints every field except attNameIds and companyId, with code and name quoted. Each
     * CategoryAttValueVO in the list prints through its own toString.
     */
    @Override
    public String toString() {
        return "CategoryAttrVO{" +
                "uses=" + uses +
                ", sortValue=" + sortValue +
                ", attNameId=" + attNameId +
                ", ctgAttNameId=" + ctgAttNameId +
                ", type=" + type +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                ", attValueIds=" + attValueIds +
                ", categoryId=" + categoryId +
                ", ctgAttValues=" + ctgAttValues +
                '}';
    }
}
