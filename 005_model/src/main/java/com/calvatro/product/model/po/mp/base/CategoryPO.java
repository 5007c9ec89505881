/*
 * Holds one category node's data as a plain bean. The inherited id identifies the node, while
 * parentId, firstCategoryId, level and the concatenated id and name paths place it in the tree;
 * the remaining fields carry display, pricing and ownership settings. Jackson fills it from JSON,
 * skipping unknown properties, and the Swagger annotations describe each field for API docs. No
 * method here derives one field from another, so keeping paths, level and isLeaves consistent with
 * parentId is left to the caller.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryPO extends BasePO implements Serializable {
    /**
     * Fixing the serial version keeps instances written by Java serialization readable after
     * compatible class changes; altering the number makes previously serialized objects fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5911541839362391845L;

    public Integer getEnableAddAtt() {
        return enableAddAtt;
    }

    public void setEnableAddAtt(Integer enableAddAtt) {
        this.enableAddAtt = enableAddAtt;
    }

    /**
     * The price bounds are BigDecimal so amounts keep their exact decimal scale. The setters
     * accept any value, including null, and never compare highPrice with lowPrice.
     */
    public BigDecimal getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(BigDecimal highPrice) {
        this.highPrice = highPrice;
    }

    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(BigDecimal lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * BigDecimal rather than a floating type, so a value such as 0.05 is stored exactly instead of
     * as a binary approximation.
     */
    @ApiModelProperty(value = "类目默认扣点")
    private BigDecimal bucklePoint;

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * Sets the node's tree placement in one call. The id goes through the inherited setter while
     * the rest are written directly, and all other fields stay null. Note the order: id comes
     * before parentId here, the opposite of the three-argument constructor.
     */
    public CategoryPO(Long id, Long parentId, Integer type, String name, String categoryCode, Long firstCategoryId) {
        setId(id);
        this.parentId = parentId;
        this.type = type;
        this.name = name;
        this.categoryCode = categoryCode;
        this.firstCategoryId = firstCategoryId;
    }

    /**
     * Builds an instance holding only the id; every other field stays null.
     */
    public CategoryPO(Long id){
        setId(id);
    }

    /**
     * Declaring other constructors stops Java from generating a default one. This explicit
     * no-argument constructor is what lets Jackson and other reflective mappers create an empty
     * instance before calling the setters.
     */
    public CategoryPO(){
    }

    public String getFullNamePathLan2() {
        return fullNamePathLan2;
    }

    public void setFullNamePathLan2(String fullNamePathLan2) {
        this.fullNamePathLan2 = fullNamePathLan2;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    /**
     * Takes parentId first and id second, the reverse of the six-argument constructor, so two
     * swapped Long arguments still compile and put the node under the wrong parent. For example,
     * new CategoryPO(10L, 25L, 3) makes node 25 a child of 10 with listSort 3.
     */
    public CategoryPO(Long parentId, Long id, Integer listSort) {
        this.setParentId(parentId);
        this.setId(id);
        this.setListSort(listSort);
    }

    /**
     * 类目默认扣点
     */
    public BigDecimal getBucklePoint() {
        return bucklePoint;
    }

    /**
     * 类目默认扣点
     */
    public void setBucklePoint(BigDecimal bucklePoint) {
        this.bucklePoint = bucklePoint;
    }

    /**
     * 类目编码
     */
    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * 类目编码
     */
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * 类目速记码
     */
    public String getCode() {
        return code;
    }

    /**
     * 类目速记码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * description
     */
    public String getDescription() {
        return description;
    }

    /**
     * description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 全路径ID拼接
     */
    public String getFullIdPath() {
        return fullIdPath;
    }

    /**
     * 全路径ID拼接
     */
    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    /**
     * 全路径名称
     */
    public String getFullNamePath() {
        return fullNamePath;
    }

    /**
     * 全路径名称
     */
    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    /**
     * 是否高亮显示1，高亮，2不高亮
     */
    public Integer getIsHighlight() {
        return isHighlight;
    }

    /**
     * 是否高亮显示1，高亮，2不高亮
     */
    public void setIsHighlight(Integer isHighlight) {
        this.isHighlight = isHighlight;
    }

    /**
     * 是否叶子1,是，2不是
     */
    public Integer getIsLeaves() {
        return isLeaves;
    }

    /**
     * 是否叶子1,是，2不是
     */
    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    /**
     * 是否可见1，可见，2隐藏
     */
    public Integer getIsVisible() {
        return isVisible;
    }

    /**
     * 是否可见1，可见，2隐藏
     */
    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * 层级
     */
    public Integer getLevel() {
        return level;
    }

    /**
     * 层级
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * 排序字段
     */
    public Integer getListSort() {
        return listSort;
    }

    /**
     * 排序字段
     */
    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }

    /**
     * 家ID为空的，标示运营平台的类目，否则表示商家自己的类目（这里无须考虑商家类型）
     */
    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * 家ID为空的，标示运营平台的类目，否则表示商家自己的类目（这里无须考虑商家类型）
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 父类目节点ID
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * 父类目节点ID
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * 图片URL
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * 图片URL
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * 税率分类编码
     */
    public String getTaxRate() {
        return taxRate;
    }

    /**
     * 税率分类编码
     */
    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * 第三方编码
     */
    public String getThirdCode() {
        return thirdCode;
    }

    /**
     * 第三方编码
     */
    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    /**
     * 顶级类目的类型
     */
    public Integer getType() {
        return type;
    }

    /**
     * 顶级类目的类型
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 类目根节点ID
     */
    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    /**
     * 类目根节点ID
     */
    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    /**
     * 店铺id
     */
    public Long getStoreId() {
        return storeId;
    }

    /**
     * 店铺id
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @ApiModelProperty(value = "类目编码")
    private String categoryCode;

    @ApiModelProperty(value = "类目速记码")
    private String code;

    @ApiModelProperty(value = "description")
    private String description;

    @ApiModelProperty(value = "全路径ID拼接")
    private String fullIdPath;

    @ApiModelProperty(value = "全路径名称")
    private String fullNamePath;
    
    /**
     * Second-language counterpart of fullNamePath. Like nameLan2 it is stored on its own, so
     * changing name here updates neither path.
     */
    @ApiModelProperty(value = "类目name全路径(二语言)")
    private String fullNamePathLan2;    

    /**
     * The three display flags use 1 for yes and 2 for no. A null or 0 therefore matches neither
     * state, and a test only for 1 reads it as no.
     */
    @ApiModelProperty(value = "是否高亮显示1，高亮，2不高亮")
    private Integer isHighlight;

    @ApiModelProperty(value = "是否叶子1,是，2不是")
    private Integer isLeaves;

    @ApiModelProperty(value = "是否可见1，可见，2隐藏")
    private Integer isVisible;

    @ApiModelProperty(value = "层级")
    private Integer level;

    @ApiModelProperty(value = "排序字段")
    private Integer listSort;

    /**
     * A null value marks a platform category, so separating platform from merchant categories
     * means testing for null, not for a number.
     */
    @ApiModelProperty(value = "家ID为空的，标示运营平台的类目，否则表示商家自己的类目（这里无须考虑商家类型）")
    private Long merchantId;

    @ApiModelProperty(value = "名称")
    private String name;
    
    @ApiModelProperty(value = "节点名称(二语言)")
    private String nameLan2;

    @ApiModelProperty(value = "父类目节点ID")
    private Long parentId;

    @ApiModelProperty(value = "图片URL")
    private String pictureUrl;

    @ApiModelProperty(value = "税率分类编码")
    private String taxRate;

    @ApiModelProperty(value = "第三方编码")
    private String thirdCode;

    /**
     * The six-argument constructor sets this together with firstCategoryId; both describe the
     * tree's top-level node rather than this node.
     */
    @ApiModelProperty(value = "顶级类目的类型")
    private Integer type;
    
    @ApiModelProperty(value = "类目根节点ID")
    private Long firstCategoryId;

    @ApiModelProperty(value = "商家类目Id")
    private Long refId;

    @ApiModelProperty(value = "店铺id")
    private Long storeId;

    @ApiModelProperty(value = "允许自定义属性")
    private Integer enableAddAtt;

    @ApiModelProperty(value = "最高价")
    private BigDecimal highPrice;

    @ApiModelProperty(value = "最低价")
    private BigDecimal lowPrice;
}
