/*
 * Carries the filter values for a paged listing of channel products, bound from JSON and described
 * to Swagger. Paging state comes from the Pagination superclass, while every filter here is a
 * boxed type or a list with no initializer, so each starts as null until a setter or the JSON
 * binder fills it. The class holds no logic: getters and setters only store and return references,
 * and no field is checked against another, so combinations such as startDate after endDate are
 * carried as given.
 */
package com.calvatro.product.model.vo.mp.listmpchannelbypage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用于封装查询电商渠道商品的查询条件参数
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductChannelParamsVO extends Pagination implements Serializable {

    /**
     * Fixed serial version keeps serialized instances compatible across builds, and changing it
     * makes earlier serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4372987546584985735L;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    /**
     * List form of typeOfProduct with the same codes, so for example [1, 3] names series main
     * products and series virtual products. Both this list and the single typeOfProduct value can
     * be set at once, since nothing here relates them.
     */
    @ApiModelProperty("商品形式集合  0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private List<Integer> typeOfProducts;
    /**
     * 商品编码
     */
    @ApiModelProperty(value = "商品编码")
    private String code;

    /**
     * 商品品牌
     */
    @ApiModelProperty(value = "商品品牌")
    private Long brandId;

    /**
     * 商品类目
     */
    @ApiModelProperty(value = "商品类目")
    private Long categoryId;

    /**
     * Has no ApiModelProperty, so it appears in the generated API model without a description.
     */
    private Long companyId;
    /**
     * 上下架状态
     */
    @ApiModelProperty(value = "上下架状态")
    private Integer canSale;
    /**
     * 商品类型
     */
    @ApiModelProperty(value = "商品类型(1实体商品、2卡券、3海购、4赠品、10实体卡、11虚拟卡、20券、 5生鲜产品、6增值服务、7其他、21积分商品)")
    private Integer type;

    /**
     * 商品形式
     */
    @ApiModelProperty(value = "商品形式 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;

    /**
     * 商家
     */
    @ApiModelProperty(value = "商家")
    private Long merchantId;

    /**
     * 店铺id
     */
    @ApiModelProperty(value = "店铺id")
    private Long storeId;

    /**
     * 销售渠道
     */
    @ApiModelProperty(value = "销售渠道")
    private String channelCode;

    /**
     * 价格层级
     */
    @ApiModelProperty(value = "价格层级")
    private Integer priceLevel;

    /**
     * Like companyId, the fields from here through useType carry no ApiModelProperty text. Each
     * list setter keeps the caller's reference, so a caller that later mutates its list also
     * changes this object's filter.
     */
    private List<Long> authMerchantIds;
    private List<Long> authStoreIds;

    private List<Long> categoryIds;

    private Integer recycleStatus;

    private List<Long> ids;

    private String thirdMerchantProductCode;

    private Integer recycleFlag;

    /**
     * java.util.Date is mutable and the setter stores the caller's instance, so changing that Date
     * after setting it also changes startDate; the same holds for endDate.
     */
    private Date startDate;

    private Date endDate;

    private List<Long> mpIds;

    private Integer useType;

    @ApiModelProperty("系列虚品的Ids")
    private List<Long> parentIds;
    
    /**
     * Per their annotations, notBrandId and notCategoryIds are excluded counterparts of brandId
     * and categoryIds, and nothing here stops the same brand or category appearing in both the
     * included and excluded fields.
     */
    @ApiModelProperty("不包含商品品牌")
    private Long notBrandId;
    
    @ApiModelProperty("不包含类目ids")
    private List<Long> notCategoryIds;


    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Long getStoreId() {
        return storeId;
    }
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }



    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Integer getRecycleStatus() {
        return recycleStatus;
    }

    public void setRecycleStatus(Integer recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getRecycleFlag() {
        return recycleFlag;
    }

    public void setRecycleFlag(Integer recycleFlag) {
        this.recycleFlag = recycleFlag;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds codes to the
     * returned list alters this filter.
     */
    public List<Integer> getTypeOfProducts() {
        return typeOfProducts;
    }

    public void setTypeOfProducts(List<Integer> typeOfProducts) {
        this.typeOfProducts = typeOfProducts;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

	public Long getNotBrandId() {
		return notBrandId;
	}

	public void setNotBrandId(Long notBrandId) {
		this.notBrandId = notBrandId;
	}

	public List<Long> getNotCategoryIds() {
		return notCategoryIds;
	}

	/**
	 * Stores the list reference as given; null and an empty list are both accepted and remain
	 * different values to whatever reads this object.
	 */
	public void setNotCategoryIds(List<Long> notCategoryIds) {
		this.notCategoryIds = notCategoryIds;
	}
    
    
}
