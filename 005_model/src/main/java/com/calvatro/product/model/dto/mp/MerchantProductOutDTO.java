/*
 * Holds one merchant product's data as a flat bean: ids, codes, names, dimensions, weights, tax
 * and invoice flags, status codes, category paths, and two nested lists of attribute and charging
 * group view objects. Each field is a private boxed number, BigDecimal, String or List with a
 * plain getter and setter, so any value never set reads as null and no method derives one field
 * from another. No call order is needed; whoever builds it sets what it has, and readers must
 * handle nulls. Jackson skips unknown properties when reading JSON into it, and the Swagger
 * annotations only describe fields for API documentation.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.vo.mp.MerchantProductResultAttributeVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupOutVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Marks the class for Swagger model documentation; it has no effect on serialization or on the
 * values held.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductOutDTO implements Serializable {

    /**
     * Kept fixed so Java serialization accepts streams written by a class with the same value even
     * after fields are added; changing it makes older streams fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3205005251218987408L;

    /**
     * Separate from mpId, productId, platformMpId and refId; nothing in this class links these
     * identifiers, so each must be filled by whoever builds the object.
     */
    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "商家商品id")
    private Long mpId;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "商品编码")
    private String code;

    /**
     * Stored independently of merchantProdLength, merchantProdWidth and merchantProdHeight;
     * nothing here multiplies them, so with 10, 20 and 5 set this stays null unless a caller also
     * sets 1000.
     */
    @ApiModelProperty(value = "体积单位CM^3")
    private BigDecimal merchantProdVolume;

    /**
     * Integer counts and codes such as this one are boxed, so null means not provided rather than
     * zero days, and unboxing a null into an int throws NullPointerException.
     */
    @ApiModelProperty(value = "保质期天数")
    private Integer shelflifeDays;

    /**
     * BigDecimal keeps the rate exact; compare values with compareTo, because equals treats 0.13
     * and 0.130 as different by scale.
     */
    @ApiModelProperty(value = "进项税率")
    private BigDecimal purchaseTaxRate;

    @ApiModelProperty(value = "包退天数")
    private Integer returnDays;

    @ApiModelProperty(value = "第三方商品编码")
    private String thirdMerchantProductCode;

    @ApiModelProperty(value = "英文名")
    private String englishName;

    /**
     * Holds the code as a raw Integer; the class accepts any value, including ones outside the 0
     * to 4 range listed in the annotation, so callers must check it.
     */
    @ApiModelProperty(value = "商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;

    @ApiModelProperty(value = "merchantCategoryId")
    private Long merchantCategoryId;

    /**
     * Only a stored id; whether it is set for a given typeOfProduct is decided by the code that
     * fills the object, not by this class.
     */
    @ApiModelProperty(value = "系列虚品Id")
    private Long parentId;

    @ApiModelProperty(value = "商品毛重")
    private BigDecimal grossWeight;

    @ApiModelProperty(value = "副标题")
    private String subtitle;

    /**
     * isForceInvoice and isVoice are two separate fields with separate accessors; setting one does
     * not update the other.
     */
    @ApiModelProperty(value = "isForceInvoice")
    private Integer isForceInvoice;

    @ApiModelProperty(value = "货号")
    private String artNo;

    @ApiModelProperty(value = "品牌表ID 外键")
    private Long brandId;

    @ApiModelProperty(value = "包换天数")
    private Integer replacementDays;

    /**
     * netWeight and netWeightStart are set independently; the class does not check that the start
     * value is at most the other, so a pair such as 5 and 3 is kept as given.
     */
    @ApiModelProperty(value = "商品最大净重")
    private BigDecimal netWeight;

    @ApiModelProperty(value = "商品最小净重")
    private BigDecimal netWeightStart;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "saleType")
    private Integer saleType;

    @ApiModelProperty(value = "商品长度")
    private BigDecimal merchantProdLength;

    @ApiModelProperty(value = "运费模板id")
    private Long freightTemplateId;

    @ApiModelProperty(value = "是否可开增值税发票")
    private Integer isVatInvoice;

    @ApiModelProperty(value = "高度")
    private BigDecimal merchantProdHeight;

    /**
     * Distinct from typeOfProduct: this field carries its own 1/2 code set, and neither field is
     * checked against the other.
     */
    @ApiModelProperty(value = "商品类型(1普通商品、2服务商品)")
    private Integer type;

    @ApiModelProperty(value = "否强制发票0默认否;1是")
    private Integer isVoice;

    @ApiModelProperty(value = "中文名")
    private String chineseName;

    @ApiModelProperty(value = "产品Id")
    private Long productId;

    @ApiModelProperty(value = "商品来源类型")
    private Integer sourceType;

    @ApiModelProperty(value = "保修天数")
    private Integer guaranteeDays;

    /**
     * Like the other flag fields it is an Integer, so a reader must treat null separately from 0
     * before using it as a condition.
     */
    @ApiModelProperty(value = "是否可用")
    private Integer isVisible;

    @ApiModelProperty(value = "类目节点Id")
    private Long categoryId;

    /**
     * The annotation lists 0 to 4, but any Integer can be stored, and no transition between states
     * is enforced by this object.
     */
    @ApiModelProperty(value = "审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架")
    private Integer status;

    @ApiModelProperty(value = "宽度")
    private BigDecimal merchantProdWidth;

    @ApiModelProperty(value = "是否支持发票")
    private Integer isInvoice;

    @ApiModelProperty(value = "商品引用id")
    private Long refId;

    @ApiModelProperty(value = "渠道Code")
    private String channelCode;

    @ApiModelProperty(value = "销售计量单位主键id")
    private Long saleCalcUnitId;

    @ApiModelProperty(value = "主图Url")
    private String mainPictureUrl;

    /**
     * Sale state is kept apart from status, so any combination of the two can be stored; this
     * class imposes no rule on which combinations occur.
     */
    @ApiModelProperty(value = "上下架状态 0-下架 1-上架")
    private Integer canSale;

    /**
     * brandName, categoryName, mainUnitName, merchantCode and merchantName are display values held
     * beside the matching ids; setting brandId does not fill brandName, so both must be set
     * together to stay consistent.
     */
    @ApiModelProperty(value = "品牌名称")
    private String brandName;

    @ApiModelProperty(value = "类目名称")
    private String categoryName;

    @ApiModelProperty(value = "主计量单位名称")
    private String mainUnitName;

    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    @ApiModelProperty(value = "条码")
    private String barCode;

    /**
     * productLength, productWidth, productHeight, weight and productVolume form a second set of
     * sizes apart from the merchantProd ones; none is copied from or checked against the other
     * set.
     */
    @ApiModelProperty(value = "商品长度")
    private BigDecimal productLength;

    @ApiModelProperty(value = "商品宽度")
    private BigDecimal productWidth;

    @ApiModelProperty(value = "商品高度")
    private BigDecimal productHeight;

    @ApiModelProperty(value = "商品净重")
    private BigDecimal weight;

    @ApiModelProperty(value = "体积cm^3")
    private BigDecimal productVolume;

    /**
     * fullIdPath and categoryFullIdPath are two separate strings; the class neither parses them
     * nor keeps them equal.
     */
    @ApiModelProperty(value = "类目全路径Id")
    private String fullIdPath;

    @ApiModelProperty(value = "类目全路径名")
    private String fullNamePath;

    /**
     * The list is stored by reference, so a caller that adds to it after setAttributeList changes
     * what this object returns.
     */
    @ApiModelProperty(value = "类目属性集合")
    private List<MerchantProductResultAttributeVO> attributeList;

    /**
     * A plain Integer with no increment logic here; whatever version the builder copies in is what
     * readers see.
     */
    @ApiModelProperty(value = "版本号")
    private Integer versionNo;

    @ApiModelProperty(value = "运营商品id")
    private Long platformMpId;

    @ApiModelProperty(value = "产地")
    private String placeOriginName;

    @ApiModelProperty(value = "类目id全路径")
    private String categoryFullIdPath;

    /**
     * Nested charging groups travel with the product in one object; like attributeList it is null
     * until set, so readers should check before iterating.
     */
    @ApiModelProperty(value = "加料分组集合")
    private List<MpChargingGroupOutVO> mpChargingGroupList;

    public String getCategoryFullIdPath() {
        // Returns the stored string unchanged; no joining or splitting of the path happens in this
        // class.
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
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

    public Long getSaleCalcUnitId() {
        return saleCalcUnitId;
    }

    public void setSaleCalcUnitId(Long saleCalcUnitId) {
        this.saleCalcUnitId = saleCalcUnitId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    /**
     * Returns the upper net weight as stored; pair it with getNetWeightStart to read the full
     * range.
     */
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

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public List<MerchantProductResultAttributeVO> getAttributeList() {
        // Returns the same list instance held in the field, not a copy, so changes made through it
        // are visible to every holder of this object.
        return attributeList;
    }

    public void setAttributeList(List<MerchantProductResultAttributeVO> attributeList) {
        // Stores the caller's list itself; passing null clears it, and later reads then return
        // null rather than an empty list.
        this.attributeList = attributeList;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Integer getCanSale() {
        // Returns the raw code, which may be null as well as 0 or 1.
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * The merchantName getter and setter sit on either side of the barCode pair; bean binding
     * matches accessors by name, so this ordering has no effect.
     */
    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public BigDecimal getProductLength() {
        return productLength;
    }

    public void setProductLength(BigDecimal productLength) {
        this.productLength = productLength;
    }

    public BigDecimal getProductWidth() {
        return productWidth;
    }

    public void setProductWidth(BigDecimal productWidth) {
        this.productWidth = productWidth;
    }

    public BigDecimal getProductHeight() {
        return productHeight;
    }

    public void setProductHeight(BigDecimal productHeight) {
        this.productHeight = productHeight;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getProductVolume() {
        // Returns the stored volume; it is not recomputed from the three product dimensions.
        return productVolume;
    }

    public void setProductVolume(BigDecimal productVolume) {
        this.productVolume = productVolume;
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

    /**
     * 获取商家ID
     *
     * @return 商家ID
     */
    public Long getMerchantId() {
        // Returns null when no merchant was set; the field has no default.
        return merchantId;
    }

    /**
     * 设置商家ID
     *
     * @param merchantId 商家ID
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 获取商品编码
     *
     * @return 商品编码
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置商品编码
     *
     * @param code 商品编码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 获取体积单位CM^3
     *
     * @return 体积单位CM^3
     */
    public BigDecimal getMerchantProdVolume() {
        // The stored volume is returned as set and may differ from length times width times height
        // of the merchantProd fields, since nothing reconciles them.
        return merchantProdVolume;
    }

    /**
     * 设置体积单位CM^3
     *
     * @param merchantProdVolume 体积单位CM^3
     */
    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

    /**
     * 获取保质期天数
     *
     * @return 保质期天数
     */
    public Integer getShelflifeDays() {
        return shelflifeDays;
    }

    /**
     * 设置保质期天数
     *
     * @param shelflifeDays 保质期天数
     */
    public void setShelflifeDays(Integer shelflifeDays) {
        // Accepts null, zero or negative counts alike; no range check is made.
        this.shelflifeDays = shelflifeDays;
    }

    /**
     * 获取进项税率
     *
     * @return 进项税率
     */
    public BigDecimal getPurchaseTaxRate() {
        return purchaseTaxRate;
    }

    /**
     * 设置进项税率
     *
     * @param purchaseTaxRate 进项税率
     */
    public void setPurchaseTaxRate(BigDecimal purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    /**
     * 获取包退天数
     *
     * @return 包退天数
     */
    public Integer getReturnDays() {
        return returnDays;
    }

    /**
     * 设置包退天数
     *
     * @param returnDays 包退天数
     */
    public void setReturnDays(Integer returnDays) {
        this.returnDays = returnDays;
    }

    /**
     * 获取第三方商品编码
     *
     * @return 第三方商品编码
     */
    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    /**
     * 设置第三方商品编码
     *
     * @param thirdMerchantProductCode 第三方商品编码
     */
    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    /**
     * 获取英文名
     *
     * @return 英文名
     */
    public String getEnglishName() {
        return englishName;
    }

    /**
     * 设置英文名
     *
     * @param englishName 英文名
     */
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     * 获取商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     *
     * @return 商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     */
    public Integer getTypeOfProduct() {
        // No mapping to a name or enum happens here; callers get the raw code.
        return typeOfProduct;
    }

    /**
     * 设置商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     *
     * @param typeOfProduct 商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     */
    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * 获取merchantCategoryId
     *
     * @return merchantCategoryId
     */
    public Long getMerchantCategoryId() {
        return merchantCategoryId;
    }

    /**
     * 设置merchantCategoryId
     *
     * @param merchantCategoryId merchantCategoryId
     */
    public void setMerchantCategoryId(Long merchantCategoryId) {
        this.merchantCategoryId = merchantCategoryId;
    }

    /**
     * 获取系列虚品Id
     *
     * @return 系列虚品Id
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * 设置系列虚品Id
     *
     * @param parentId 系列虚品Id
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * 获取商品毛重
     *
     * @return 商品毛重
     */
    public BigDecimal getGrossWeight() {
        // Gross and net weights are separate fields, so gross weight is not derived from
        // netWeight.
        return grossWeight;
    }

    /**
     * 设置商品毛重
     *
     * @param grossWeight 商品毛重
     */
    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    /**
     * 获取副标题
     *
     * @return 副标题
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置副标题
     *
     * @param subtitle 副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 获取isForceInvoice
     *
     * @return isForceInvoice
     */
    public Integer getIsForceInvoice() {
        return isForceInvoice;
    }

    /**
     * 设置isForceInvoice
     *
     * @param isForceInvoice isForceInvoice
     */
    public void setIsForceInvoice(Integer isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
    }

    /**
     * 获取货号
     *
     * @return 货号
     */
    public String getArtNo() {
        return artNo;
    }

    /**
     * 设置货号
     *
     * @param artNo 货号
     */
    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    /**
     * 获取品牌表ID 外键
     *
     * @return 品牌表ID 外键
     */
    public Long getBrandId() {
        return brandId;
    }

    /**
     * 设置品牌表ID 外键
     *
     * @param brandId 品牌表ID 外键
     */
    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    /**
     * 获取包换天数
     *
     * @return 包换天数
     */
    public Integer getReplacementDays() {
        return replacementDays;
    }

    /**
     * 设置包换天数
     *
     * @param replacementDays 包换天数
     */
    public void setReplacementDays(Integer replacementDays) {
        this.replacementDays = replacementDays;
    }

    /**
     * 获取备注
     *
     * @return 备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     *
     * @param remark 备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取saleType
     *
     * @return saleType
     */
    public Integer getSaleType() {
        return saleType;
    }

    /**
     * 设置saleType
     *
     * @param saleType saleType
     */
    public void setSaleType(Integer saleType) {
        this.saleType = saleType;
    }

    /**
     * 获取商品长度
     *
     * @return 商品长度
     */
    public BigDecimal getMerchantProdLength() {
        // Returns the merchant length; productLength is a different field.
        return merchantProdLength;
    }

    /**
     * 设置商品长度
     *
     * @param merchantProdLength 商品长度
     */
    public void setMerchantProdLength(BigDecimal merchantProdLength) {
        this.merchantProdLength = merchantProdLength;
    }

    /**
     * 获取运费模板id
     *
     * @return 运费模板id
     */
    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    /**
     * 设置运费模板id
     *
     * @param freightTemplateId 运费模板id
     */
    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    /**
     * 获取是否可开增值税发票
     *
     * @return 是否可开增值税发票
     */
    public Integer getIsVatInvoice() {
        return isVatInvoice;
    }

    /**
     * 设置是否可开增值税发票
     *
     * @param isVatInvoice 是否可开增值税发票
     */
    public void setIsVatInvoice(Integer isVatInvoice) {
        this.isVatInvoice = isVatInvoice;
    }

    /**
     * 获取高度
     *
     * @return 高度
     */
    public BigDecimal getMerchantProdHeight() {
        return merchantProdHeight;
    }

    /**
     * 设置高度
     *
     * @param merchantProdHeight 高度
     */
    public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
        this.merchantProdHeight = merchantProdHeight;
    }

    /**
     * 获取商品类型(1普通商品、2服务商品)
     *
     * @return 商品类型(1普通商品、2服务商品)
     */
    public Integer getType() {
        // Returns the 1/2 product kind code, not typeOfProduct.
        return type;
    }

    /**
     * 设置商品类型(1普通商品、2服务商品)
     *
     * @param type 商品类型(1普通商品、2服务商品)
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 获取否强制发票0默认否;1是
     *
     * @return 否强制发票0默认否;1是
     */
    public Integer getIsVoice() {
        // Returns only this field; getIsForceInvoice reads a different one.
        return isVoice;
    }

    /**
     * 设置否强制发票0默认否;1是
     *
     * @param isVoice 否强制发票0默认否;1是
     */
    public void setIsVoice(Integer isVoice) {
        this.isVoice = isVoice;
    }

    /**
     * 获取中文名
     *
     * @return 中文名
     */
    public String getChineseName() {
        return chineseName;
    }

    /**
     * 设置中文名
     *
     * @param chineseName 中文名
     */
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * 获取产品Id
     *
     * @return 产品Id
     */
    public Long getProductId() {
        return productId;
    }

    /**
     * 设置产品Id
     *
     * @param productId 产品Id
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * 获取商品来源类型
     *
     * @return 商品来源类型
     */
    public Integer getSourceType() {
        return sourceType;
    }

    /**
     * 设置商品来源类型
     *
     * @param sourceType 商品来源类型
     */
    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 获取保修天数
     *
     * @return 保修天数
     */
    public Integer getGuaranteeDays() {
        return guaranteeDays;
    }

    /**
     * 设置保修天数
     *
     * @param guaranteeDays 保修天数
     */
    public void setGuaranteeDays(Integer guaranteeDays) {
        this.guaranteeDays = guaranteeDays;
    }

    /**
     * 获取是否可用
     *
     * @return 是否可用
     */
    public Integer getIsVisible() {
        return isVisible;
    }

    /**
     * 设置是否可用
     *
     * @param isVisible 是否可用
     */
    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * 获取类目节点Id
     *
     * @return 类目节点Id
     */
    public Long getCategoryId() {
        // Returns the category node id; merchantCategoryId is a separate field and is not
        // consulted.
        return categoryId;
    }

    /**
     * 设置类目节点Id
     *
     * @param categoryId 类目节点Id
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 获取审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架
     *
     * @return 审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架
     */
    public Integer getStatus() {
        // Returns the raw audit code; interpreting it as a state is left to the caller.
        return status;
    }

    /**
     * 设置审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架
     *
     * @param status 审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 获取宽度
     *
     * @return 宽度
     */
    public BigDecimal getMerchantProdWidth() {
        return merchantProdWidth;
    }

    /**
     * 设置宽度
     *
     * @param merchantProdWidth 宽度
     */
    public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
        this.merchantProdWidth = merchantProdWidth;
    }

    /**
     * 获取是否支持发票
     *
     * @return 是否支持发票
     */
    public Integer getIsInvoice() {
        // isInvoice, isVatInvoice and isForceInvoice are read independently, so a caller deciding
        // invoice handling must combine them itself.
        return isInvoice;
    }

    /**
     * 设置是否支持发票
     *
     * @param isInvoice 是否支持发票
     */
    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    /**
     * 获取商品引用id
     *
     * @return 商品引用id
     */
    public Long getRefId() {
        // refId is returned as set; nothing resolves it to another product here.
        return refId;
    }

    /**
     * 设置商品引用id
     *
     * @param refId 商品引用id
     */
    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * 获取渠道Code
     *
     * @return 渠道Code
     */
    public String getChannelCode() {
        // Channel code is a free string; no check against known channels happens here.
        return channelCode;
    }

    /**
     * 设置渠道Code
     *
     * @param channelCode 渠道Code
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getId() {
        // These id accessors come after the documented ones but behave the same way: a plain field
        // read and write.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<MpChargingGroupOutVO> getMpChargingGroupList() {
        // Returns the stored list reference, so edits made through it affect this object.
        return mpChargingGroupList;
    }

    public void setMpChargingGroupList(List<MpChargingGroupOutVO> mpChargingGroupList) {
        // Replaces the whole list reference; the previous list is neither merged nor cleared.
        this.mpChargingGroupList = mpChargingGroupList;
    }
}
