/*
 * Holds the base attributes of one merchant product record: ownership ids, status codes, physical
 * size and weight, after-sale day counts, origin place and channel data, each in its own nullable
 * field with a plain getter and setter. The no-arg constructor stamps the creation and update
 * times from the clock and copies the company id from SystemContext, while the two-argument
 * constructor sets only the channel code and product type. Jackson skips unknown JSON properties
 * when reading it, and Swagger annotations describe the fields for API documentation. No method
 * checks or links fields to one another, so callers keep any consistency themselves.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Extends BasePO, which supplies the creation time, update time and company id setters that the
 * no-arg constructor calls; ignoreUnknown makes Jackson drop JSON properties that have no match
 * here instead of failing the whole read.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductBaseDTO extends BasePO{
    /**
     * Fixed stream identifier for Java serialization; changing it stops older serialized forms of
     * this class from deserializing.
     */
    private static final long serialVersionUID = -131906786573768848L;

    /**
     * Has no Swagger description and no value range here; it sits beside typeOfProduct, but
     * nothing in this class derives one from the other.
     */
    private Integer subTypeOfProduct;
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;
    //后台属性
    @ApiModelProperty(value = "商品编码")
    private String code;
    /**
     * Volume in cubic centimetres, held apart from length, width and height; nothing here computes
     * it from them, so an item of 10 by 20 by 5 only reads 1000 if a caller sets 1000.
     */
    @ApiModelProperty(value = "体积单位CM^3")
    private BigDecimal merchantProdVolume;
    /**
     * The day counts are boxed Integers, so null means not set and differs from 0 days; no range
     * check here rejects negative values.
     */
    @ApiModelProperty(value = "保质期天数")
    private Integer shelflifeDays;
    /**
     * Return, replacement and guarantee periods are separate fields, each written by its own
     * setter; none is derived from another.
     */
    @ApiModelProperty(value = "包退天数")
    private Integer returnDays;
    @ApiModelProperty(value = "第三方商品编码")
    private String thirdMerchantProductCode;
    @ApiModelProperty(value = "英文名")
    private String englishName;
    /**
     * Any Integer is stored as given, including values outside the listed 0 to 4; besides the
     * setter, only the two-argument constructor assigns it.
     */
    @ApiModelProperty(value = "商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;
    private Long merchantCategoryId;
    private Long parentId;
    /**
     * Gross weight is independent of the net weight pair below; this class does not keep it at or
     * above either of them.
     */
    @ApiModelProperty(value = "商品毛重")
    private BigDecimal grossWeight;
    @ApiModelProperty(value = "副标题")
    private String subtitle;
    /**
     * Second-language copy of subtitle; the two fields are set separately, so changing one leaves
     * the other as it was.
     */
    @ApiModelProperty(value = "副标题(二语言)")
    private String subtitleLan2;

    private Integer freightAttribute;

    @ApiModelProperty(value = "货号")
    private String artNo;

    @ApiModelProperty(value = "品牌表ID 外键")
    private Long brandId;
    /**
     * Its description limits it to weighted products, but the class stores it whatever isWeighted
     * holds.
     */
    @ApiModelProperty(value = "计量方式（1按件，2按重量）只有称重商品才有这个属性")
    private Integer measureType;
    @ApiModelProperty(value = "是否称重商品 0：否 1：是")
    private Integer isWeighted;
    @ApiModelProperty(value = "包换天数")
    private Integer replacementDays;
    /**
     * With netWeightStart this forms a net weight range with netWeight as the upper end; this
     * class does not make netWeightStart stay at or below it.
     */
    @ApiModelProperty(value = "商品最大净重")
    private BigDecimal netWeight;
    @ApiModelProperty(value = "商品最小净重")
    private BigDecimal netWeightStart;
    private String remark;
    @ApiModelProperty(value = "商品长度")
    private BigDecimal merchantProdLength;
    @ApiModelProperty(value = "运费模板id")
    private Long freightTemplateId;
    private java.util.Date firstShelfTime;
    @ApiModelProperty(value = "高度")
    private BigDecimal merchantProdHeight;
    /**
     * A code separate from typeOfProduct, with its own values of 1 or 21 by its description; the
     * two are stored and read independently.
     */
    @ApiModelProperty(value = "商品类型(1普通商品、21-积分商品)")
    private Integer type;

    @ApiModelProperty(value = "中文名")
    private String chineseName;
    @ApiModelProperty(value = "产品Id")
    private Long productId;
    @ApiModelProperty(value = "来源类型  1:运营 2:商家")
    private Integer sourceType;
    @ApiModelProperty(value = "保修天数")
    private Integer guaranteeDays;
    @ApiModelProperty(value = "类目节点Id")
    private Long categoryId;
    /**
     * The description names 0 as the default, but this class assigns no value, so a new instance
     * holds null here until something sets it.
     */
    @ApiModelProperty(value = "审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架")
    private Integer status;
    @ApiModelProperty(value = "宽度")
    private BigDecimal merchantProdWidth;
    /**
     * Each origin level has a code field and a name field; every setter touches one field only, so
     * a caller changing a code must also update the matching name to keep them aligned.
     */
    @ApiModelProperty(value = "产地国家code")
    private String countryOfOriginCode;
    @ApiModelProperty(value = "产地省code")
    private String provinceOfOriginCode;
    @ApiModelProperty(value = "产地市code")
    private String cityOfOriginCode;
    @ApiModelProperty(value = "产地区code")
    private String regionOfOriginCode;
    @ApiModelProperty(value = "产地国家名称")
    private String countryOfOriginName;
    @ApiModelProperty(value = "产地省名称")
    private String provinceOfOriginName;
    @ApiModelProperty(value = "产地市名称")
    private String cityOfOriginName;
    @ApiModelProperty(value = "产地区名称")
    private String regionOfOriginName;
    @ApiModelProperty(value = "基础资料引用Id")
    private Long refId;
    @ApiModelProperty(value = "渠道Code")
    private String channelCode;
    private Integer isDefaultMerchantProduct;
    @ApiModelProperty(value ="渠道商品中默认的销售单位外键")
    private Long saleCalcUnitId;
    @ApiModelProperty(value="店铺ID")
    private Long  storeId;
    /**
     * Held apart from status, so an on-shelf value of 1 can sit beside any review status; nothing
     * here ties the two together.
     */
    @ApiModelProperty(value = "上下架状态 0-下架 1-上架")
    private Integer canSale;
    private Integer recycleStatus;
    /**
     * The no-arg constructor sets the creation and update times as java.sql.Timestamp, a Date
     * subclass; this field and firstShelfTime accept any Date, including a Timestamp.
     */
    private java.util.Date recycleTime;
    private Integer dataType;
    @ApiModelProperty(value = "商品id")
    private Long merchantProductId;
    /**
     * Stored value only; getDefaultWarehouseType does not read it.
     */
    private Integer warehouseType;

    @ApiModelProperty(value ="价格层级")
    private Integer priceLevel;

    private Integer useType;//使用方式

    private Integer machiningType;//加工方式

    private Integer combineType; //组合方式

    private String operationAreaCode;
    @ApiModelProperty(value ="产地")
    private String placeOriginName;
    @ApiModelProperty(value ="平台商品Id")
    private Long platformMpId;
    private Long mpModel;
    /**
     * Kept as one opaque string with no parsing here; it is not derived from categoryId or
     * merchantCategoryId.
     */
    private String categoryFullIdPath;

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }


    public Long getMpModel() {
        return mpModel;
    }

    public void setMpModel(Long mpModel) {
        this.mpModel = mpModel;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Integer getMachiningType() {
        return machiningType;
    }

    public void setMachiningType(Integer machiningType) {
        this.machiningType = machiningType;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    /**
     * 获取二语言副标题
     * @return
     */
    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    /**
     * 设置二语言副标题
     * @param subtitleLan2
     */
    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }

    /**
     * Runs BasePO's no-arg constructor first, then overwrites the creation time, update time and
     * company id; Jackson builds instances through this constructor by default, so a deserialized
     * object holds these values before any incoming properties are applied.
     */
    public MerchantProductBaseDTO(){
        this.setCreateTime(new Timestamp(System.currentTimeMillis()));
        // Each of these two lines reads the clock on its own, so the two timestamps can differ by
        // a millisecond when the tick changes between the calls.
        this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        // The company id is read once, at construction, from whatever SystemContext reports at
        // that moment.
        this.setCompanyId( SystemContext.getCompanyId());
    }

    /**
     * Calls super() rather than this(), so the no-arg constructor above does not run: creation
     * time, update time and company id stay as BasePO leaves them, and only channelCode and
     * typeOfProduct are assigned.
     */
    public MerchantProductBaseDTO(String channelCode, Integer typeOfProduct){
        super();
        this.channelCode= channelCode;
        this.typeOfProduct=typeOfProduct;
    }

    /**
     * getter for field merchantProductId
     *
     * @return
     */
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    /**
     * setter for field merchantProductId
     *
     * @param merchantProductId
     */
    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * getter for field isDefaultMerchantProduct
     *
     * @return
     */
    public Integer getIsDefaultMerchantProduct() {
        return isDefaultMerchantProduct;
    }

    /**
     * setter for field isDefaultMerchantProduct
     *
     * @param isDefaultMerchantProduct
     */
    public void setIsDefaultMerchantProduct(Integer isDefaultMerchantProduct) {
        this.isDefaultMerchantProduct = isDefaultMerchantProduct;
    }

    /**
     * getter for field saleCalcUnitId
     *
     * @return
     */
    public Long getSaleCalcUnitId() {
        return saleCalcUnitId;
    }

    /**
     * setter for field saleCalcUnitId
     *
     * @param saleCalcUnitId
     */
    public void setSaleCalcUnitId(Long saleCalcUnitId) {
        this.saleCalcUnitId = saleCalcUnitId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * The final parameter only blocks reassignment inside the method body; callers see no
     * difference from the plain setters.
     */
    public void setCode(final String code) {
        this.code = code;
    }

    /**
     * BigDecimal values cannot change once built, so handing out this reference lets no caller
     * alter the stored volume.
     */
    public BigDecimal getMerchantProdVolume() {
        return merchantProdVolume;
    }

    public void setMerchantProdVolume(final BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

    public Integer getShelflifeDays() {
        return shelflifeDays;
    }

    public void setShelflifeDays(final Integer shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }

    public Integer getReturnDays() {
        return returnDays;
    }

    public void setReturnDays(final Integer returnDays) {
        this.returnDays = returnDays;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getMerchantCategoryId() {
        return merchantCategoryId;
    }

    public void setMerchantCategoryId(Long merchantCategoryId) {
        this.merchantCategoryId = merchantCategoryId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(final BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getFreightAttribute() {
        return freightAttribute;
    }

    public void setFreightAttribute(Integer freightAttribute) {
        this.freightAttribute = freightAttribute;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getMeasureType() {
        return measureType;
    }

    public void setMeasureType(Integer measureType) {
        this.measureType = measureType;
    }

    public Integer getIsWeighted() {
        return isWeighted;
    }

    public void setIsWeighted(Integer isWeighted) {
        this.isWeighted = isWeighted;
    }

    public Integer getReplacementDays() {
        return replacementDays;
    }

    public void setReplacementDays(final Integer replacementDays) {
        this.replacementDays = replacementDays;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public BigDecimal getNetWeightStart() {
        return netWeightStart;
    }

    public void setNetWeightStart(BigDecimal netWeightStart) {
        this.netWeightStart = netWeightStart;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getMerchantProdLength() {
        return merchantProdLength;
    }

    public void setMerchantProdLength(final BigDecimal merchantProdLength) {
        this.merchantProdLength = merchantProdLength;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this record's
     * first shelf time too.
     */
    public java.util.Date getFirstShelfTime() {
        return firstShelfTime;
    }

    /**
     * Keeps the caller's Date reference, not a copy; later changes to that object show through
     * this getter.
     */
    public void setFirstShelfTime(final java.util.Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public BigDecimal getMerchantProdHeight() {
        return merchantProdHeight;
    }

    public void setMerchantProdHeight(final BigDecimal merchantProdHeight) {
        this.merchantProdHeight = merchantProdHeight;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getGuaranteeDays() {
        return guaranteeDays;
    }

    public void setGuaranteeDays(Integer guaranteeDays) {
        this.guaranteeDays = guaranteeDays;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getMerchantProdWidth() {
        return merchantProdWidth;
    }

    public void setMerchantProdWidth(final BigDecimal merchantProdWidth) {
        this.merchantProdWidth = merchantProdWidth;
    }

    public String getCountryOfOriginCode() {
        return countryOfOriginCode;
    }

    public void setCountryOfOriginCode(String countryOfOriginCode) {
        this.countryOfOriginCode = countryOfOriginCode;
    }

    public String getProvinceOfOriginCode() {
        return provinceOfOriginCode;
    }

    public void setProvinceOfOriginCode(String provinceOfOriginCode) {
        this.provinceOfOriginCode = provinceOfOriginCode;
    }

    public String getCityOfOriginCode() {
        return cityOfOriginCode;
    }

    public void setCityOfOriginCode(String cityOfOriginCode) {
        this.cityOfOriginCode = cityOfOriginCode;
    }

    public String getRegionOfOriginCode() {
        return regionOfOriginCode;
    }

    public void setRegionOfOriginCode(String regionOfOriginCode) {
        this.regionOfOriginCode = regionOfOriginCode;
    }

    public String getCountryOfOriginName() {
        return countryOfOriginName;
    }

    public void setCountryOfOriginName(String countryOfOriginName) {
        this.countryOfOriginName = countryOfOriginName;
    }

    public String getProvinceOfOriginName() {
        return provinceOfOriginName;
    }

    public void setProvinceOfOriginName(String provinceOfOriginName) {
        this.provinceOfOriginName = provinceOfOriginName;
    }

    public String getCityOfOriginName() {
        return cityOfOriginName;
    }

    public void setCityOfOriginName(String cityOfOriginName) {
        this.cityOfOriginName = cityOfOriginName;
    }

    public String getRegionOfOriginName() {
        return regionOfOriginName;
    }

    public void setRegionOfOriginName(String regionOfOriginName) {
        this.regionOfOriginName = regionOfOriginName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getRecycleStatus() {
        return recycleStatus;
    }

    public void setRecycleStatus(Integer recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    /**
     * The recycle time is shared the same way as firstShelfTime: the Date reference is stored and
     * returned without copying.
     */
    public Date getRecycleTime() {
        return recycleTime;
    }

    public void setRecycleTime(Date recycleTime) {
        this.recycleTime = recycleTime;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getSubTypeOfProduct() {
        return subTypeOfProduct;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    /**
     * 获取默认仓库类型
     * @return
     */
    public Integer getDefaultWarehouseType() {
        // Always MpCommonConstant.YES, whatever warehouseType or any other field holds; with
        // Jackson's default getter detection it is also written out as a property, and with no
        // setter an incoming value for it is dropped as unknown.
        return MpCommonConstant.YES;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }
}
