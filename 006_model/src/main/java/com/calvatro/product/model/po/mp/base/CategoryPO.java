/*
 * Holds one product category as a mutable bean: its place in the tree (parent id, root id, level,
 * leaf flag), display flags, sort order, codes, names in two languages, commission point and a
 * price range, plus the id that lives in BasePO. Values go in through the constructors or setters
 * and come out through the getters with no checks, defaults or derived values, so each field holds
 * whatever the caller last stored, or null. Jackson binds it from JSON and skips unknown keys, and
 * Swagger annotations describe the properties.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Ignoring unknown properties lets JSON with extra keys bind without an error. Because the class
 * is Serializable, the fixed serialVersionUID must keep its value for already serialized instances
 * to read back.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryPO extends BasePO implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -5911541839362391845L;
    /**
     * BigDecimal keeps the point exact with no binary rounding. It is null until set, and no range
     * is enforced.
     */
    @ApiModelProperty("类目默认扣点")
    private BigDecimal bucklePoint;

    @ApiModelProperty("类目编码")
    private String categoryCode;

    @ApiModelProperty("类目速记码")
    private String code;

    @ApiModelProperty("描述")
    private String description;

    /**
     * This path and fullNamePath are stored beside parentId and level but are not derived from
     * them. Changing parentId through its setter leaves both paths as they were, so callers must
     * update them together.
     */
    @ApiModelProperty("全路径ID拼接")
    private String fullIdPath;

    @ApiModelProperty("全路径名称")
    private String fullNamePath;

    @ApiModelProperty("类目name全路径(二语言)")
    private String fullNamePathLan2;

    /**
     * The 1/2 codes in the descriptions of this flag and the next two are not checked. Any
     * Integer, including null, is stored as given.
     */
    @ApiModelProperty("是否高亮显示1，高亮，2不高亮")
    private Integer isHighlight;

    @ApiModelProperty("是否叶子1,是，2不是")
    private Integer isLeaves;

    @ApiModelProperty("是否可见1，可见，2隐藏")
    private Integer isVisible;

    @ApiModelProperty("层级")
    private Integer level;

    @ApiModelProperty("排序字段")
    private Integer listSort;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("节点名称(二语言)")
    private String nameLan2;

    @ApiModelProperty("父类目节点ID")
    private Long parentId;

    @ApiModelProperty("图片URL")
    private String pictureUrl;

    /**
     * The tax rate is held as text, so it works as a code and cannot be used directly in
     * arithmetic.
     */
    @ApiModelProperty("税率分类编码")
    private String taxRate;

    @ApiModelProperty("第三方编码")
    private String thirdCode;

    @ApiModelProperty("顶级类目的类型")
    private Integer type;
    
    /**
     * The root id is set only by the six-argument constructor or its setter, and nothing here
     * checks it against parentId.
     */
    @ApiModelProperty("类目根节点ID")
    private Long firstCategoryId;
    
    @ApiModelProperty("商家类目Id")
    private Long refId;
    
    @ApiModelProperty("店铺id")
    private Long storeId;
    
    @ApiModelProperty("允许自定义属性")
    private Integer enableAddAtt;

    /**
     * highPrice and lowPrice are never compared, so the setters accept any pair, including a low
     * above the high, or nulls.
     */
    @ApiModelProperty("最高价")
    private BigDecimal highPrice;

    @ApiModelProperty("最低价")
    private BigDecimal lowPrice;

    public Integer getEnableAddAtt() {
		return enableAddAtt;
	}

	public void setEnableAddAtt(Integer enableAddAtt) {
		this.enableAddAtt = enableAddAtt;
	}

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

    public Long getRefId() {
		return refId;
	}

	public void setRefId(Long refId) {
		this.refId = refId;
	}
	
	/**
	 * The id is passed to the superclass setter because the field lives in BasePO. The other five
	 * values are assigned directly, and every field not named here stays null.
	 */
	public CategoryPO(Long id, Long parentId, Integer type, String name, String categoryCode, Long firstCategoryId) {
	        super.setId(id);
	        this.parentId = parentId;
	        this.type = type;
	        this.name = name;
	        this.categoryCode = categoryCode;
	        this.firstCategoryId = firstCategoryId;
	    }
	
    /**
     * Builds an instance that carries only an id, for example as a lookup key. All category fields
     * stay null.
     */
    public CategoryPO(Long id) {
        super.setId(id);
    }
    /**
     * Declaring other constructors removes Java's implicit no-argument one, so this explicit
     * constructor is what lets Jackson and other reflective code create an empty instance.
     */
    public CategoryPO() {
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
     * The arguments come as parentId first and then id, which is the reverse of the six-argument
     * constructor. Both are Long, so a swapped call still compiles and silently stores the ids the
     * wrong way round.
     */
    public CategoryPO(Long parentId, Long id, Integer listSort) {
        super.setId(id);
        setParentId(parentId);
        setListSort(listSort);
    }


    public BigDecimal getBucklePoint() {
        return bucklePoint;
    }

    public void setBucklePoint(BigDecimal bucklePoint) {
        this.bucklePoint = bucklePoint;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public Integer getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(Integer isHighlight) {
        this.isHighlight = isHighlight;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

}
