/*
 * Carries one row of a channel product listing back to the caller, combining the channel product's
 * own fields with details of its merchant product, merchant, store, pricing and stock. Identity
 * comes through the BasePO superclass, whose getId and setId are overridden to use this class's
 * own id field, and JSON binding skips unknown properties. Every field is a boxed type with no
 * initializer, so a row whose source lacked a value reports null rather than zero or an empty
 * string. No field is computed from another: tax-inclusive and tax-exclusive prices, and the two
 * merchant product id fields, are each set independently.
 */
package com.calvatro.product.model.vo.mp.listmpchannelbypage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用于封装查询电商渠道商品列表的返回结果
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductChannelResultVO extends BasePO implements Serializable {

    /**
     * Channel product id, kept in this class because the getId and setId overrides below read and
     * write this field.
     */
    @ApiModelProperty(value = "渠道商品id")
    private Long id;

    /**
     * Merchant product id. merchantProductId carries the same annotation text but is a separate
     * field, so filling one leaves the other null.
     */
    @ApiModelProperty(value = "商家商品id")
    private Long mpId;

    @ApiModelProperty(value = "mpMainPictureUrl")
    private String mpMainPictureUrl;

    @ApiModelProperty(value = "商家商品名称")
    private String mpChineseName;

    @ApiModelProperty(value = "商品商品编码")
    private String mpCode;


    @ApiModelProperty(value = "商家商品品牌id")
    private Long brandId;

    @ApiModelProperty(value = "商家商品品牌名称")
    private String mpBrandName;

    @ApiModelProperty(value = "商家商品类目id")
    private Long mpCategoryId;

    @ApiModelProperty(value = "商家商品id")
    private Long merchantProductId;

    @ApiModelProperty(value = "商家商品类目路径")
    private String mpCategoryFullNamePath;

    /**
     * Listing status of the channel product; as an Integer it can be null, which is distinct from
     * any status code.
     */
    @ApiModelProperty(value = "渠道商品上下架状态")
    private Integer canSale;


    /**
     * Uses the same type codes as the type filter in MerchantProductChannelParamsVO, for example 2
     * for card vouchers and 21 for points products.
     */
    @ApiModelProperty(value = "商品类型 1实体商品、2卡券、3海购、4赠品、10实体卡、11虚拟卡、20券、 5生鲜产品、6增值服务、7其他、21积分商品")
    private Integer mpType;

    /**
     * Product form code on the same scale as typeOfProduct in the params object: 0 ordinary, 1
     * series main, 2 series child, 3 series virtual, 4 combination.
     */
    @ApiModelProperty(value = "商品形式  0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer mpTypeOfProduct;

    @ApiModelProperty(value = "渠道商品上下架状态")
    private Long mpMerchantId;

    /**
     * The merchant and store names sit beside their ids without annotations, and nothing keeps a
     * name in step with its id, so calling a setter on one leaves the other as it was.
     */
    private String mpMerchantName;

    @ApiModelProperty(value = "商家Id")
    private Long merchantId;

    @ApiModelProperty(value = "产品Id")
    private Long productId;

    private String merchantName;

    @ApiModelProperty(value = "门店Id")
    private Long storeId;

    private String storeName;

    @ApiModelProperty(value = "渠道商品所属渠道")
    private String channelCode;

    /**
     * Annotated as the sales unit-of-measure id. It sits alongside the bar code, third-party unit
     * code and measurement unit fields below, which are independent strings.
     */
    @ApiModelProperty(value = "销售计量单位id")
    private Long barCodeId;

    @ApiModelProperty(value = "渠道商品条码")
    private String mpChannelBarCode;

    @ApiModelProperty(value = "渠道商品第三方编码")
    private String mpChannelThirdUnitCode;

    @ApiModelProperty(value = "渠道商品计量单位")
    private String mpChannelMeasurementUnit;

    /**
     * Order multiple and minimum order quantity are separate Integers, and this class does not
     * relate them, so orderStartNum is stored whether or not it is a multiple of orderMultipleNum.
     */
    @ApiModelProperty(value = "订货倍数")
    private Integer orderMultipleNum;

    @ApiModelProperty(value = "起订量")
    private Integer orderStartNum;

    // ========================= 以下信息都是价格相关信息 ================================//
    @ApiModelProperty(value = "关联的价格表的主键")
    private Long priceId;

    /**
     * 销售单价（不含税）
     */
    @ApiModelProperty(value = "售价不含税")
    private BigDecimal salePriceWithoutTax;

    /**
     * 销售单价（含税）
     */
    @ApiModelProperty(value = "售价含税")
    private BigDecimal salePriceWithTax;

    /**
     * 市场价
     */
    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;

    /**
     * 采购单价（不含税）
     */
    private BigDecimal purchasePriceWithoutTax;

    /**
     * 采购价（含税）
     */
    private BigDecimal purchasePriceWithTax;

    /**
     * 推荐零售价格
     */
    private BigDecimal recommendRetailPrice;

    /**
     * 价格层级
     */
    @ApiModelProperty(value = "价格层级")
    private Integer priceLevel;

    // ============================ 以上信息都是价格相关信息 ================================//
    private Integer pssmIsAvailable;

    /**
     * pssmId and pssmIsAvailable are separate unannotated fields, so the id may be set while the
     * flag stays null.
     */
    private Long pssmId;

    /**
     * Held as a BigDecimal, so fractional quantities are kept intact where an integer count would
     * drop them; null means no value was supplied.
     */
    @ApiModelProperty(value = "虚拟库存数量")
    private BigDecimal virtualStockNum;

    /**
     * recycleStatus, status and priceAuditStatus are unannotated Integer codes whose values are
     * not defined in this class.
     */
    private Integer recycleStatus;

    private Integer status;

    private Integer priceAuditStatus;

    private String userName;

    /**
     * Per the annotation, 0 means a physical warehouse exists and 1 means none; other values are
     * stored without complaint.
     */
    @ApiModelProperty(value = "仓库类型:0:有实体仓 1:无实体仓")
    private Integer warehouseType;

    /**
     * Id of the series virtual product this row belongs to, the same kind of id the params
     * object's parentIds list holds.
     */
    @ApiModelProperty(value = "系列虚品的Id")
    private Long parentId;

    /**
     * Annotated as product form but held as free text, independent of the numeric mpTypeOfProduct
     * code.
     */
    @ApiModelProperty(value = "商品形式")
    private String saleAttribute;

    private Long refId;


    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getPriceAuditStatus() {
        return priceAuditStatus;
    }

    public void setPriceAuditStatus(Integer priceAuditStatus) {
        this.priceAuditStatus = priceAuditStatus;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getPssmId() {
        return pssmId;
    }

    public void setPssmId(Long pssmId) {
        this.pssmId = pssmId;
    }

    public Integer getPssmIsAvailable() {
        return pssmIsAvailable;
    }

    public void setPssmIsAvailable(Integer pssmIsAvailable) {
        this.pssmIsAvailable = pssmIsAvailable;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Integer getMpType() {
        return mpType;
    }

    public void setMpType(Integer mpType) {
        this.mpType = mpType;
    }

    public String getMpMerchantName() {
        return mpMerchantName;
    }

    public void setMpMerchantName(String mpMerchantName) {
        this.mpMerchantName = mpMerchantName;
    }

    /**
     * Overrides BasePO's accessor so that code holding this row as a BasePO gets the channel
     * product id stored in this class.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Does not call the superclass setter, so only this class's id field changes.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMpMainPictureUrl() {
        return mpMainPictureUrl;
    }

    public void setMpMainPictureUrl(String mpMainPictureUrl) {
        this.mpMainPictureUrl = mpMainPictureUrl;
    }

    public String getMpChineseName() {
        return mpChineseName;
    }

    public void setMpChineseName(String mpChineseName) {
        this.mpChineseName = mpChineseName;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getMpBrandName() {
        return mpBrandName;
    }

    public void setMpBrandName(String mpBrandName) {
        this.mpBrandName = mpBrandName;
    }

    public Long getMpCategoryId() {
        return mpCategoryId;
    }

    public void setMpCategoryId(Long mpCategoryId) {
        this.mpCategoryId = mpCategoryId;
    }

    public String getMpCategoryFullNamePath() {
        return mpCategoryFullNamePath;
    }

    public void setMpCategoryFullNamePath(String mpCategoryFullNamePath) {
        this.mpCategoryFullNamePath = mpCategoryFullNamePath;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getMpTypeOfProduct() {
        return mpTypeOfProduct;
    }

    public void setMpTypeOfProduct(Integer mpTypeOfProduct) {
        this.mpTypeOfProduct = mpTypeOfProduct;
    }

    public Long getMpMerchantId() {
        return mpMerchantId;
    }

    public void setMpMerchantId(Long mpMerchantId) {
        this.mpMerchantId = mpMerchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getBarCodeId() {
        return barCodeId;
    }

    public void setBarCodeId(Long barCodeId) {
        this.barCodeId = barCodeId;
    }

    public String getMpChannelBarCode() {
        return mpChannelBarCode;
    }

    public void setMpChannelBarCode(String mpChannelBarCode) {
        this.mpChannelBarCode = mpChannelBarCode;
    }

    public String getMpChannelThirdUnitCode() {
        return mpChannelThirdUnitCode;
    }

    public void setMpChannelThirdUnitCode(String mpChannelThirdUnitCode) {
        this.mpChannelThirdUnitCode = mpChannelThirdUnitCode;
    }

    public String getMpChannelMeasurementUnit() {
        return mpChannelMeasurementUnit;
    }

    public void setMpChannelMeasurementUnit(String mpChannelMeasurementUnit) {
        this.mpChannelMeasurementUnit = mpChannelMeasurementUnit;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    /**
     * Returns the stored BigDecimal. BigDecimal is immutable, so sharing the instance cannot let
     * callers change this row's price.
     */
    public BigDecimal getSalePriceWithoutTax() {
        return salePriceWithoutTax;
    }

    public void setSalePriceWithoutTax(BigDecimal salePriceWithoutTax) {
        this.salePriceWithoutTax = salePriceWithoutTax;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    /**
     * Independent of salePriceWithoutTax: setting a tax-inclusive price of 113.00 leaves the
     * tax-exclusive price at whatever it was, which is null by default.
     */
    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getPurchasePriceWithoutTax() {
        return purchasePriceWithoutTax;
    }

    public void setPurchasePriceWithoutTax(BigDecimal purchasePriceWithoutTax) {
        this.purchasePriceWithoutTax = purchasePriceWithoutTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getRecommendRetailPrice() {
        return recommendRetailPrice;
    }

    public void setRecommendRetailPrice(BigDecimal recommendRetailPrice) {
        this.recommendRetailPrice = recommendRetailPrice;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Integer getRecycleStatus() {
        return recycleStatus;
    }

    public void setRecycleStatus(Integer recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * Reads the separate merchantProductId field, not mpId, so the two can differ when the row is
     * filled from different sources.
     */
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    /**
     * Stores the given text as is, keeping null and empty strings alike.
     */
    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }
}
