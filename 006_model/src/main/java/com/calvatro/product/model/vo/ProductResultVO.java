/*
 * Holds one product as returned to callers, extending ProductInfoVO with merchant, store, channel,
 * price, stock, point, audit and split-sale fields plus display labels for several coded values.
 * Apart from equals and hashCode, every method only stores or returns a field, so nothing is
 * derived or checked inside the class. Callers that fill a coded field such as status, priceLevel
 * or auditStatus must fill its matching label themselves. Several accessors override supertype
 * ones, so reads and writes through either type land in this class's own fields. Equality and
 * hashing use only code, merchantProductId, productInfoId and merchantId.
 */
package com.calvatro.product.model.vo;

import com.calvatro.product.model.vo.mp.MerchantProductBarCodeVO;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaVO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The ApiModel and ApiModelProperty texts only describe fields in generated API docs; they add no
 * runtime checks, so a null or out-of-range value passes through every setter unchanged.
 */
@ApiModel("商品返回结果信息VO")
public class ProductResultVO extends ProductInfoVO {
    /**
     * Backs the overridden getCode and setCode below, so callers holding a supertype reference
     * still read and write this field; it is one of the four equality keys.
     */
    @ApiModelProperty("商品编码")
    private String code;

    /**
     * Second equality key; like code, productInfoId and merchantId it must not change while the
     * object is held in a HashSet or used as a HashMap key, because changing it changes hashCode
     * and the entry can no longer be found.
     */
    @ApiModelProperty("商家商品id")
    private Long merchantProductId;

    @ApiModelProperty("类目名称全路径")
    private String categoryFullNamePath;

    @ApiModelProperty("商品图片")
    private String pictureUrl;
    /**
     * Prices are BigDecimal so amounts keep their decimal scale; nothing here relates sale,
     * purchase and settlement price, so none is filled from another.
     */
    @ApiModelProperty("含税售价")
    private BigDecimal salePriceWithTax;
    @ApiModelProperty("采购价-含税")
    private BigDecimal purchasePriceWithTax;

    @ApiModelProperty("结算价")
    private BigDecimal referenceSettlementPrice;
    /**
     * Held as text, so any percentage formatting and rounding happen wherever it is set; sorting
     * on it compares strings, where "9%" sorts after "10%" because '9' is greater than '1'.
     */
    @ApiModelProperty("毛利率")
    private String grossProfitRate;
    /**
     * With maxSalePriceWithTax this forms a range, for example 12.50 to 18.00; no setter checks
     * that the minimum does not exceed the maximum, and either end may be null.
     */
    @ApiModelProperty("最小含税售价")
    private BigDecimal minSalePriceWithTax;
    @ApiModelProperty("最大含税售价")
    private BigDecimal maxSalePriceWithTax;
    @ApiModelProperty("市场价")
    private BigDecimal marketPrice;
    /**
     * groupPrice, minGroupPrice and maxGroupPrice are three independent fields, so a single group
     * price outside its own min and max range is not prevented here.
     */
    @ApiModelProperty("拼团价")
    private BigDecimal groupPrice;
    @ApiModelProperty("最小拼团价")
    private BigDecimal minGroupPrice;
    @ApiModelProperty("最大拼团价")
    private BigDecimal maxGroupPrice;
    /**
     * Numeric code paired with typeOfProductStr; setTypeOfProduct does not refresh the label, so
     * both must be set together or the two will disagree.
     */
    @ApiModelProperty("商品形式")
    private Integer typeOfProduct;

    /**
     * Documented as 0 for no and 1 for yes; being a boxed Integer it can also be null, and
     * unboxing a null in a comparison such as == 1 against an int throws NullPointerException.
     */
    @ApiModelProperty("是否同步价格:0-否;1-是")
    private Integer isSyncPrice;

    @ApiModelProperty("是否同步库存:0-否;1-是")
    private Integer isSyncStock;

    @ApiModelProperty("商品形式名称")
    private String typeOfProductStr;
    /**
     * Third equality key; two results for the same merchant product but different productInfoId
     * are unequal.
     */
    @ApiModelProperty("商品明细表id")
    private Long productInfoId;

    /**
     * The getter returns the stored list itself, so a caller adding or removing entries changes
     * this object; barCodes further down is a separate display string and is not rebuilt from this
     * list.
     */
    @ApiModelProperty("商品条码")
    private List<MerchantProductBarCodeVO> merchantProductBarCodes;

    /**
     * Has no ApiModelProperty description but is an ordinary bean property; the setter keeps the
     * caller's list reference rather than a copy.
     */
    private List<MpCalcUnitVO> unitList;

    @ApiModelProperty("商品数据类型")
    private Integer dataType;

    /**
     * Reads isAssignTaskStock, declared further down; Java lets methods use fields regardless of
     * where in the class they are declared.
     */
    public Integer getIsAssignTaskStock() {
        return isAssignTaskStock;
    }

    public void setIsAssignTaskStock(Integer isAssignTaskStock) {
        this.isAssignTaskStock = isAssignTaskStock;
    }

    /**
     * auditMessage and auditComment further down are separate fields with no link between them;
     * setting one leaves the other untouched.
     */
    @ApiModelProperty("审核原因")
    private String auditMessage;

    /**
     * Backs the overridden getCanSale and setCanSale; canSaleType below is an independent field,
     * and no code here keeps the two consistent.
     */
    @ApiModelProperty("上下架状态")
    private Integer canSale;

    @ApiModelProperty("运营强制下架")
    private Integer canSaleType;
    /**
     * Fourth equality key, so results from different merchants never compare equal even when code
     * and the other ids match.
     */
    @ApiModelProperty("商家id")
    private Long merchantId;
    @ApiModelProperty("商品来源类型")
    private Integer sourceType;
    /**
     * Paired with statusStr as code and label; auditStatus further down is also documented as an
     * audit state, and nothing copies one into the other.
     */
    @ApiModelProperty("审核状态")
    private Integer status;
    @ApiModelProperty("渠道Code")
    private String channelCode;
    @ApiModelProperty("店铺id")
    private Long storeId;
    @ApiModelProperty("商品引用id")
    private Long refId;
    @ApiModelProperty("商家名称")
    private String merchantName;
    @ApiModelProperty("店铺名称")
    private String storeName;

    /**
     * Separate from virtualAvailableStockNum; the class computes neither, so with stockNum 100 and
     * freezeStockNum 30 neither field becomes 70 unless a caller sets it.
     */
    private BigDecimal availableStock;


    private Integer erpSwitchStatus;

    @ApiModelProperty("商品来源名称")
    private String sourceTypeStr;

    @ApiModelProperty("商品入仓")
    private String warehouseTypeStr;

    @ApiModelProperty("商品审核状态名称")
    private String statusStr;

    /**
     * Stock quantities are BigDecimal and can hold fractional amounts such as 2.5; compare them
     * with compareTo, since BigDecimal.equals treats 1.0 and 1.00 as different.
     */
    @ApiModelProperty("商品库存数量")
    private BigDecimal stockNum;
    @ApiModelProperty("总冻结库存")
    private BigDecimal freezeStockNum;
    @ApiModelProperty("可用库存")
    private BigDecimal virtualAvailableStockNum;

    @ApiModelProperty("店铺冻结库存")
    private BigDecimal storeFreezeStockNum;

    @ApiModelProperty("系列虚品的Id")
    private Long parentId;
    @ApiModelProperty("商品类型")
    private String typeStr;

    /**
     * priceLevel and stockLevel each pair with a Str label further down that is set separately;
     * nothing here maps a level number to its name.
     */
    @ApiModelProperty("商品价格层级")
    private Integer priceLevel;
    @ApiModelProperty("商品价格层级")
    private Integer stockLevel;

    /**
     * Stored and returned as the same list reference, like the barcode list, so it may also be
     * null when never set.
     */
    @ApiModelProperty("销售区域")
    private List<MerchantProductSaleAreaVO> merchantProductSaleAreas;

    @ApiModelProperty("类目名称")
    private String categoryName;
    /**
     * Update time travels as preformatted text while firstShelfTime is a Date, so the two use
     * different forms and any formatting or time zone for the string is decided where it is set.
     */
    @ApiModelProperty("更新时间字符串")
    private String updateTimeStr;
    @ApiModelProperty("渠道名称")
    private String channelName;
    @ApiModelProperty("价格策略名称")
    private String priceLevelStr;
    @ApiModelProperty("库存策略名称")
    private String stockLevelStr;

    /**
     * point and the minPoint to maxPoint range are boxed Long values with no checks, so a point
     * outside its range or a null bound is accepted.
     */
    @ApiModelProperty("兑换积分")
    private Long point;
    @ApiModelProperty("最小积分")
    private Long minPoint;
    @ApiModelProperty("最大积分")
    private Long maxPoint;
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the boxed Integer
     * flags elsewhere in the class.
     */
    @ApiModelProperty("是否有积分")
    private boolean hasPoint;
    /**
     * pricingMode and amount are stored independently; nothing here derives amount from point or
     * picks a mode.
     */
    @ApiModelProperty("积分定价模式")
    private Integer pricingMode;
    @ApiModelProperty("积分兑换金额")
    private BigDecimal amount;


    /**
     * thirdMerchantProductCode, thirdProductCode, mappingThirdProductCode, erpGoodsCode and
     * odtsMappingCode are five separate strings; none is filled from another here.
     */
    @ApiModelProperty("第三方商品编码")
    private String thirdMerchantProductCode;

    @ApiModelProperty("发货码")
    private String thirdProductCode;

    private String odtsMappingCode;

    @ApiModelProperty("连锁码")
    private String chainCode;

    @ApiModelProperty("销售状态描述")
    private String saleStateDesc;

    /**
     * Independent of groupPrice and salePriceWithTax; any of them may be set without the others.
     */
    @ApiModelProperty("拼多多单买价")
    private BigDecimal singlePrice;

    @ApiModelProperty("该商品店铺是否被禁用")
    private Integer storeStatus;

    @ApiModelProperty("店铺商品：是都使用自定义图片")
    private Integer customMediaFlag;

    /**
     * Starts at 0, documented as pending release, so a freshly built result reports pending until
     * set; setChannelReleaseStatus accepts null and then replaces that default.
     */
    @ApiModelProperty("三方渠道发布状态: 0-待发布、1-发布成功、2-发布失败")
    private Integer channelReleaseStatus = 0;

    /**
     * Free text kept beside channelReleaseStatus; nothing clears it when the status is set back to
     * 0 or 1.
     */
    @ApiModelProperty("同步失败原因")
    private String failedMessage;

    @ApiModelProperty("三方(拼多多、美团等)商品编码")
    private String mappingThirdProductCode;

    /**
     * The getter returns the stored Date itself and Date is mutable, so a caller calling setTime
     * on it changes this object's value too.
     */
    @ApiModelProperty("首次上架时间")
    private Date firstShelfTime;

    /**
     * Display string kept apart from merchantProductBarCodes; setting the list does not update it.
     */
    @ApiModelProperty("商品条码展示")
    private String barCodes;

    @ApiModelProperty("erp商品编码【发货码】")
    private String erpGoodsCode;

    /**
     * Documented as 0 for no and 1 for yes, with null also possible because it is boxed.
     */
    @ApiModelProperty("是否显示:0-否;1-是")
    private Integer isShow;

    @ApiModelProperty("审核意见")
    private String auditComment;

    @ApiModelProperty("用药天数")
    private Integer daysOfMedication;

    /**
     * Name parts are stored separately; the class never joins prefix, standardName and suffix into
     * a full name.
     */
    private String namePrefix;
    private String nameSuffix;
    private String standardName;
    /**
     * isGift, giftOriginalId, isDismount, dismountOriginalId and forbidSaleFlag back accessors
     * that override supertype ones, so their values live here rather than in any supertype field.
     */
    private Integer isGift;
    private Long giftOriginalId;
    private Integer isDismount;
    private Long dismountOriginalId;
    /**
     * isSysVirtualStock and safetyStockNum are stored as given; no stock figure in this class is
     * reduced by the safety stock.
     */
    private Integer isSysVirtualStock;
    private BigDecimal safetyStockNum;
    private Integer forbidSaleFlag;

    private String drugName;
    /**
     * The three auth flags start true and, being boxed Boolean, can be set to null; code that
     * writes if (getAuthField()) then throws NullPointerException on unboxing.
     */
    private Boolean authField=true;
    private Boolean authGrossProfitRateField=true;
    private Boolean authReferenceSettlementPriceField=true;
    /**
     * Overrides the supertype accessor so the value lives in this class's isGift field; a call
     * through a supertype reference dispatches here.
     */
    @Override
    public Integer getIsGift() {
        return isGift;
    }

    @Override
    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    /**
     * Starts at 0, so getAllowStockNumStoreFlag returns 0 until a caller sets another value or
     * null.
     */
    private Integer allowStockNumStoreFlag=0;
    private Integer isAssignTaskStock;

    /**
     * Documented values are 0 to 3; auditStatusName is its label and must be set alongside it,
     * since setAuditStatus does not update the name.
     */
    @ApiModelProperty(value = "审核状态:0-待审核;1-审核中;2-审核通过;3-审核不通过 ")
    private Integer auditStatus;
    private String auditStatusName;
    /**
     * Documented as 1 when a main image exists and 0 when not; pictureUrl is not consulted to fill
     * it.
     */
    @ApiModelProperty(value = "是否存在主图(1:存在;0:不存在) ")
    private Integer isExistMainImage;


    /**
     * dismountFlag and the dismount numbers below are independent of isDismount; the class does
     * not compute, for example, a per-unit price from beforeDismountPrice and systemDismountNum.
     */
    @ApiModelProperty(value = "拆零标识")
    private Integer dismountFlag;
    private BigDecimal systemDismountNum;
    private BigDecimal manualDismountNum;
    private BigDecimal beforeDismountPrice;
    private BigDecimal beforeDismountStock;

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getStoreFreezeStockNum() {
        return storeFreezeStockNum;
    }

    public void setStoreFreezeStockNum(BigDecimal storeFreezeStockNum) {
        this.storeFreezeStockNum = storeFreezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(BigDecimal systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    /**
     * Overrides the supertype getter so every caller reads this class's code field, which also
     * feeds equals and hashCode.
     */
    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Integer storeStatus) {
        this.storeStatus = storeStatus;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getSaleStateDesc() {
        return saleStateDesc;
    }

    public void setSaleStateDesc(String saleStateDesc) {
        this.saleStateDesc = saleStateDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getCategoryFullNamePath() {
        return categoryFullNamePath;
    }

    public void setCategoryFullNamePath(String categoryFullNamePath) {
        this.categoryFullNamePath = categoryFullNamePath;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMinSalePriceWithTax() {
        return minSalePriceWithTax;
    }

    public void setMinSalePriceWithTax(BigDecimal minSalePriceWithTax) {
        this.minSalePriceWithTax = minSalePriceWithTax;
    }

    public BigDecimal getMaxSalePriceWithTax() {
        return maxSalePriceWithTax;
    }

    public void setMaxSalePriceWithTax(BigDecimal maxSalePriceWithTax) {
        this.maxSalePriceWithTax = maxSalePriceWithTax;
    }

    public String getTypeOfProductStr() {
        return typeOfProductStr;
    }

    public void setTypeOfProductStr(String typeOfProductStr) {
        this.typeOfProductStr = typeOfProductStr;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(Long productInfoId) {
        this.productInfoId = productInfoId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * Overrides the supertype getter so canSale is read from this class's field.
     */
    @Override
    public Integer getCanSale() {
        return canSale;
    }

    @Override
    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getWarehouseTypeStr() {
        return warehouseTypeStr;
    }

    public void setWarehouseTypeStr(String warehouseTypeStr) {
        this.warehouseTypeStr = warehouseTypeStr;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public List<MerchantProductBarCodeVO> getMerchantProductBarCodes() {
        return merchantProductBarCodes;
    }

    public void setMerchantProductBarCodes(List<MerchantProductBarCodeVO> merchantProductBarCodes) {
        this.merchantProductBarCodes = merchantProductBarCodes;
    }

    public List<MerchantProductSaleAreaVO> getMerchantProductSaleAreas() {
        return merchantProductSaleAreas;
    }

    public void setMerchantProductSaleAreas(List<MerchantProductSaleAreaVO> merchantProductSaleAreas) {
        this.merchantProductSaleAreas = merchantProductSaleAreas;
    }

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

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public List<MpCalcUnitVO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<MpCalcUnitVO> unitList) {
        this.unitList = unitList;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPriceLevelStr() {
        return priceLevelStr;
    }

    public void setPriceLevelStr(String priceLevelStr) {
        this.priceLevelStr = priceLevelStr;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public BigDecimal getMinGroupPrice() {
        return minGroupPrice;
    }

    public void setMinGroupPrice(BigDecimal minGroupPrice) {
        this.minGroupPrice = minGroupPrice;
    }

    public BigDecimal getMaxGroupPrice() {
        return maxGroupPrice;
    }

    public void setMaxGroupPrice(BigDecimal maxGroupPrice) {
        this.maxGroupPrice = maxGroupPrice;
    }

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public Long getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(Long minPoint) {
        this.minPoint = minPoint;
    }

    public Long getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(Long maxPoint) {
        this.maxPoint = maxPoint;
    }

    /**
     * JavaBeans naming uses the is prefix for a primitive boolean getter, so the bean property
     * here is hasPoint.
     */
    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public Integer getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(Integer pricingMode) {
        this.pricingMode = pricingMode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    /**
     * Compares only the four key fields and ignores all prices, stocks and labels, so two results
     * that differ only in salePriceWithTax 10 versus 12 are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof means an instance of any subclass never equals a plain
        // ProductResultVO even with identical keys, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ProductResultVO that = (ProductResultVO) o;
        // Objects.equals treats two nulls as equal, so two results with all four keys null compare
        // equal; super.equals is not called, so ProductInfoVO's own fields play no part. Example:
        // code "A1", merchantProductId 5, productInfoId 9 and merchantId 3 on both objects gives
        // true.
        return Objects.equals(code, that.code) &&
                Objects.equals(merchantProductId, that.merchantProductId) &&
                Objects.equals(productInfoId, that.productInfoId) &&
                Objects.equals(merchantId, that.merchantId);
    }

    /**
     * Hashes the same four fields equals compares, so equal objects always share a hash code;
     * Objects.hash accepts null values and hashes them as 0.
     */
    @Override
    public int hashCode() {
        return Objects.hash(code, merchantProductId, productInfoId, merchantId);
    }

    public Integer getIsSyncPrice() {
        return isSyncPrice;
    }

    public void setIsSyncPrice(Integer isSyncPrice) {
        this.isSyncPrice = isSyncPrice;
    }

    public Integer getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(Integer isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    /**
     * Returns 0 for a result whose status was never set, because of the field initializer.
     */
    public Integer getChannelReleaseStatus() {
        return channelReleaseStatus;
    }

    public void setChannelReleaseStatus(Integer channelReleaseStatus) {
        this.channelReleaseStatus = channelReleaseStatus;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getMappingThirdProductCode() {
        return mappingThirdProductCode;
    }

    public void setMappingThirdProductCode(String mappingThirdProductCode) {
        this.mappingThirdProductCode = mappingThirdProductCode;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getStockLevelStr() {
        return stockLevelStr;
    }

    public void setStockLevelStr(String stockLevelStr) {
        this.stockLevelStr = stockLevelStr;
    }

    public String getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(String barCodes) {
        this.barCodes = barCodes;
    }

    public String getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsExistMainImage() {
        return isExistMainImage;
    }

    public void setIsExistMainImage(Integer isExistMainImage) {
        this.isExistMainImage = isExistMainImage;
    }

    public Integer getIsSysVirtualStock() {
        return isSysVirtualStock;
    }

    public void setIsSysVirtualStock(Integer isSysVirtualStock) {
        this.isSysVirtualStock = isSysVirtualStock;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public Integer getErpSwitchStatus() {
        return erpSwitchStatus;
    }

    public void setErpSwitchStatus(Integer erpSwitchStatus) {
        this.erpSwitchStatus = erpSwitchStatus;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    /**
     * Overrides the supertype getter so forbidSaleFlag is read from this class's field.
     */
    @Override
    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    @Override
    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public Integer getAllowStockNumStoreFlag() {
        return allowStockNumStoreFlag;
    }

    public void setAllowStockNumStoreFlag(Integer allowStockNumStoreFlag) {
        this.allowStockNumStoreFlag = allowStockNumStoreFlag;
    }

    /**
     * Returns true unless a caller has set another value, including null.
     */
    public Boolean getAuthField() {
        return authField;
    }

    public void setAuthField(Boolean authField) {
        this.authField = authField;
    }

    public Boolean getAuthGrossProfitRateField() {
        return authGrossProfitRateField;
    }

    public void setAuthGrossProfitRateField(Boolean authGrossProfitRateField) {
        this.authGrossProfitRateField = authGrossProfitRateField;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
    }

    /**
     * Overrides the supertype accessor so drugName is stored in this class's field.
     */
    @Override
    public String getDrugName() {
        return drugName;
    }

    @Override
    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    /**
     * Overrides the supertype accessor; giftOriginalId is kept here and is independent of isGift.
     */
    @Override
    public Long getGiftOriginalId() {
        return giftOriginalId;
    }

    @Override
    public void setGiftOriginalId(Long giftOriginalId) {
        this.giftOriginalId = giftOriginalId;
    }

    @Override
    public Integer getIsDismount() {
        return isDismount;
    }

    @Override
    public void setIsDismount(Integer isDismount) {
        this.isDismount = isDismount;
    }

    /**
     * Overrides the supertype accessor; dismountOriginalId is not checked against isDismount.
     */
    @Override
    public Long getDismountOriginalId() {
        return dismountOriginalId;
    }

    @Override
    public void setDismountOriginalId(Long dismountOriginalId) {
        this.dismountOriginalId = dismountOriginalId;
    }

    public Integer getDaysOfMedication() {
        return daysOfMedication;
    }

    public void setDaysOfMedication(Integer daysOfMedication) {
        this.daysOfMedication = daysOfMedication;
    }

    /**
     * Like the other auth flags, returns true by default and null if a caller set null.
     */
    public Boolean getAuthReferenceSettlementPriceField() {
        return authReferenceSettlementPriceField;
    }

    public void setAuthReferenceSettlementPriceField(Boolean authReferenceSettlementPriceField) {
        this.authReferenceSettlementPriceField = authReferenceSettlementPriceField;
    }
}
