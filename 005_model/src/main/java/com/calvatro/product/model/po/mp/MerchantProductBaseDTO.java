/*
 * Holds one merchant product's base record as a mutable bean of boxed fields with plain getters
 * and setters, no validation and no links enforced between fields, so each field declared here is
 * null until a constructor or setter fills it. The class annotation makes Jackson skip unknown
 * JSON properties instead of failing, and Jackson builds an instance through the no-arg
 * constructor and then applies values through the setters. The no-arg constructor stamps audit
 * times and a company id kept in BasePO, and the two-argument one does not. The Swagger
 * annotations only document fields, and the codes they list are not checked anywhere in this
 * class.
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

/**
 * 备注说明：商家商品定义主表
 *
 * */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductBaseDTO extends BasePO {
    /**
     * Fixed so Java serialization keeps reading earlier serialized instances after compatible
     * field changes; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -131906786573768848L;

    /**
     * Integer with no Swagger annotation, kept apart from typeOfProduct and from the String
     * subType; nothing here keeps the three in step.
     */
    private Integer subTypeOfProduct;
    /**
     * 商家Id
     */
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    /**
     * 商品编码
     */
    @ApiModelProperty(value = "商品编码")
    private String code;

    /**
     * 商品体积，单位CM^3
     */
    @ApiModelProperty(value = "体积单位CM^3")
    private BigDecimal merchantProdVolume;

    /**
     * 保质期天数
     */
    @ApiModelProperty(value = "保质期天数")
    private Integer shelflifeDays;

    /**
     * 包退天数
     */
    @ApiModelProperty(value = "包退天数")
    private Integer returnDays;

    /**
     * 第三方商品编码
     */
    @ApiModelProperty(value = "第三方商品编码")
    private String thirdMerchantProductCode;

    /**
     * 商家商品英文名称
     */
    @ApiModelProperty(value = "英文名")
    private String englishName;

    /**
     * 商品类型
     */
    @ApiModelProperty(value = "商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;

    /**
     * 商家MC Id
     */
    private Long merchantCategoryId;

    /**
     * 系列主商品Id
     */
    private Long parentId;

    /**
     * 商家商品毛重
     */
    @ApiModelProperty(value = "商品毛重")
    private BigDecimal grossWeight;

    /**
     * 商家商品副标题
     */
    @ApiModelProperty(value = "副标题")
    private String subtitle;

    /**
     * 商家商品副标题（多语言方式）
     */
    @ApiModelProperty(value = "副标题(二语言)")
    private String subtitleLan2;

    /**
     * 商品货号
     */
    @ApiModelProperty(value = "货号")
    private String artNo;

    /**
     * 品牌表Id 外键
     */
    @ApiModelProperty(value = "品牌表ID 外键")
    private Long brandId;

    /**
     * 包换天数
     */
    @ApiModelProperty(value = "包换天数")
    private Integer replacementDays;

    /**
     * 商家商品最大净重
     */
    @ApiModelProperty(value = "商品最大净重")
    private BigDecimal netWeight;

    /**
     * 商家商品最小净重
     */
    private BigDecimal netWeightStart;

    /**
     * 商家商品备注信息
     */
    private String remark;

    /**
     * 商品长度
     */
    @ApiModelProperty(value = "商品长度")
    private BigDecimal merchantProdLength;

    /**
     * 运费模板ID
     */
    @ApiModelProperty(value = "运费模板id")
    private Long freightTemplateId;

    /**
     * 高度
     */
    @ApiModelProperty(value = "高度")
    private BigDecimal merchantProdHeight;

    /**
     * 商品类型
     */
    @ApiModelProperty(value = "商品类型(1普通商品、6服务商品)")
    private Integer type;

    /**
     * 名称
     */
    @ApiModelProperty(value = "中文名")
    private String chineseName;

    /**
     * 产品Id
     */
    @ApiModelProperty(value = "产品Id")
    private Long productId;

    /**
     * Has no Swagger annotation; as a boxed Integer it stays null until set, and a caller that
     * unboxes it to int before then gets a NullPointerException.
     */
    private Integer sourceType;

    /**
     * 保修天数
     */
    @ApiModelProperty(value = "保修天数")
    private Integer guaranteeDays;

    /**
     * 类目节点Id
     */
    @ApiModelProperty(value = "类目节点Id")
    private Long categoryId;

    /**
     * 审核状态
     */
    @ApiModelProperty(value = "审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架")
    private Integer status;


    /**
     * 商品宽度
     */
    @ApiModelProperty(value = "宽度")
    private BigDecimal merchantProdWidth;

    /**
     * 基础资料引用Id
     */
    @ApiModelProperty(value = "基础资料引用Id")
    private Long refId;

    /**
     * 销售渠道
     */
    private String channelCode;
    /**
     * 店铺ID
     */
    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    /**
     * 上下架状态
     */
    @ApiModelProperty(value = "上下架状态 0-下架 1-上架")
    private Integer canSale;

    /**
     * 下架类型
     */
    @ApiModelProperty(value = "下架类型 2为运营下架")
    private Integer canSaleType;

    /**
     * Codes 1 or 2 per the annotation; the setter stores any Integer, null included, so callers
     * must check the range themselves.
     */
    @ApiModelProperty(value = "库存策略:1-独立库存;2-共享库存")
    private Integer stockLevel;

    /**
     * No annotation or range is given; the value is stored and returned unchanged.
     */
    private Integer dataType;

    /**
     * Separate from productId, refId and platformMpId; this class copies none of them into
     * another, so each must be set on its own.
     */
    @ApiModelProperty(value = "商品id")
    private Long merchantProductId;

    /**
     * Only the stored value; getDefaultWarehouseType does not read it, so a null here is not
     * replaced by that default unless a caller does so.
     */
    private Integer warehouseType;

    /**
     * Kept as a String while the other ids here are Long, so it compares as text, and "1" and "01"
     * count as different values.
     */
    private String prodscopenoId;

    /**
     * Id of a calculation unit held as a Long; no unit code is stored beside it in this class.
     */
    private Long saleCalcUnitId;

    /**
     * Integer with no documented codes; left null until set.
     */
    private Integer priceLevel;

    /**
     * 0 or 1 per the annotation; any other value passes through unchanged.
     */
    @ApiModelProperty(value = "用途类型:0-成品;1-原料")
    private Integer useType;

    /**
     * 0, 1 or 2 per the annotation; not cross-checked against useType.
     */
    @ApiModelProperty(value = "加工类型:0-无需加工;1-先加工;2-后加工")
    private Integer machiningType;

    /**
     * 0 or 1 per the annotation; this class does not tie it to typeOfProduct being 4, so a product
     * of any type can carry a value here.
     */
    @ApiModelProperty(value = "组合商品类型:0-固定组合;1-可选组合")
    private Integer combineType;

    /**
     * Free-text code; empty and null strings are both accepted.
     */
    @ApiModelProperty(value = "作业区域Code")
    private String operationAreaCode;

    /**
     * Id held independently of merchantProductId and productId.
     */
    @ApiModelProperty(value = "运营商品id")
    private Long platformMpId;

    /**
     * A name rather than an id, so it is carried as plain text.
     */
    @ApiModelProperty(value = "产地")
    private String placeOriginName;

    /**
     * 首次上架时间
     */
    private Timestamp firstShelfTime;

    /**
     * Stored as a Long with no annotation or documented codes.
     */
    private Long mpModel;

    /**
     * String path kept beside the numeric categoryId; setting one does not update the other, so
     * they disagree if only one is changed.
     */
    private String categoryFullIdPath;
    /**
     * A String, unlike the Integer subTypeOfProduct; the two appear as separate properties in
     * JSON.
     */
    private String subType;

    /**
     * canSaleType and canSale are independent fields: setting canSale to 1 does not clear a stored
     * canSaleType.
     */
    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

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

    /**
     * Returns the held Timestamp object itself, so a caller that calls setTime on it changes this
     * bean's value too.
     */
    public Timestamp getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Timestamp firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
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

    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }

    /**
     * Also the constructor Jackson uses: it sets createTime and updateTime from two separate clock
     * readings, so they can differ by a millisecond, and copies the company id from SystemContext
     * at the moment of creation. When reading JSON these defaults are set first, and any
     * createTime, updateTime or companyId in the input then overwrites them through the setters.
     */
    public MerchantProductBaseDTO() {
        super();
        setCreateTime(new Timestamp(System.currentTimeMillis()));
        setUpdateTime(new Timestamp(System.currentTimeMillis()));
        setCompanyId(SystemContext.getCompanyId());
    }

    /**
     * Fills only channelCode and typeOfProduct; unlike the no-arg constructor it leaves
     * createTime, updateTime and companyId as BasePO's constructor leaves them, so callers that
     * need audit data must set it.
     */
    public MerchantProductBaseDTO(String channelCode, Integer typeOfProduct) {
        super();
        this.channelCode = channelCode;
        this.typeOfProduct = typeOfProduct;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getMerchantProdVolume() {
        return merchantProdVolume;
    }

    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

    public Integer getShelflifeDays() {
        return shelflifeDays;
    }

    public void setShelflifeDays(Integer shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }

    public Integer getReturnDays() {
        return returnDays;
    }

    public void setReturnDays(Integer returnDays) {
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

    /**
     * Codes 0 to 4 per the annotation; besides this setter, only the two-argument constructor
     * assigns it.
     */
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

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public Integer getReplacementDays() {
        return replacementDays;
    }

    public void setReplacementDays(Integer replacementDays) {
        this.replacementDays = replacementDays;
    }

    /**
     * netWeight and netWeightStart are set separately, and nothing here keeps the start value at
     * or below this one.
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getMerchantProdLength() {
        return merchantProdLength;
    }

    public void setMerchantProdLength(BigDecimal merchantProdLength) {
        this.merchantProdLength = merchantProdLength;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public BigDecimal getMerchantProdHeight() {
        return merchantProdHeight;
    }

    public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
        this.merchantProdHeight = merchantProdHeight;
    }

    /**
     * Independent of typeOfProduct; the annotation lists only 1 and 6, but any Integer is
     * accepted.
     */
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

    /**
     * Review code 0 to 4 per the annotation; the setter enforces no order of transitions between
     * them.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getMerchantProdWidth() {
        return merchantProdWidth;
    }

    public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
        this.merchantProdWidth = merchantProdWidth;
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
     * Returns MpCommonConstant.YES every time, whatever warehouseType holds; Jackson treats the
     * getter as a read-only defaultWarehouseType property, writing it on output and, with unknown
     * properties ignored, skipping it on input.
     */
    public Integer getDefaultWarehouseType() {
        return MpCommonConstant.YES;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

}
