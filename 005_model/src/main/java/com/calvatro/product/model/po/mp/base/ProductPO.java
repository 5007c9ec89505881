/*
 * Describes one product as a mutable bean on top of ProjectBasePO. It covers ownership ids
 * (merchant, merchant product, store, parent), status and sale flags, channel and area codes,
 * per-member and per-order purchase limits, invoice flags, sync flags and the dismount flag. Most
 * members are plain getters and setters that store what they are given without checks. The few
 * with behaviour are calcPriceId, which reuses the object's own id; the audit getters re-annotated
 * with @Transient while still returning the inherited values; and resetUpdateInfo, which clears
 * the updater fields when handed a BeforeInsertContext.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforeInsertContext;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@BeforeConfig(excludeFieldOnInsert = {})
public class ProductPO extends ProjectBasePO implements Serializable {
    private Long merchantId;

    private Long merchantProductId;

    private String code;

    private Long parentId;

    private Integer sourceType;

    // The status codes listed on the getter include -1, so code that maps this value must handle a
    // negative number as well as null.
    private Integer status;

    private String channelCode;

    private Long freightTemplateId;

    private String operationAreaCode;

    private String auditMessage;

    private Long storeId;

    private Integer dataType;

    //用于分类规则计算价格，0-实时计算用的odm_price表，非0-自定义计算
    private Integer priceLevel;

    /**
     * 首次上架时间
     */
    private Date firstShelfTime;

    /**库存等级计算**/
    @Transient
    private Integer stockCalculateFlag;

    private Integer subTypeOfProduct;

    private Integer typeOfProduct;

    private Integer canSale;

    private Integer canSaleType;

    private Long refId;

    /**
     * 第三方平台商家商品编码
     */
    private String thirdMerchantProductCode;

    /**
     * 售卖单位和度量单位的转换计算方式，0=动态(每次按最新的指定单位转换率计算)，1=静态(每次取快照转换率计算，若取不到快照，再去取指定单位转换率计算)
     */
    private Integer pricingMethod;

    /**
     * 是否支持溯源，1 支持，0 不支持
     */
    private Integer canTrace;

    // Jackson writes this date as text in the given pattern in GMT+8, so an instant at 00:30 UTC
    // is written as 08:30:00 of the same day; text read back is parsed in the same zone.
    @ApiModelProperty(value = "一段时间内单个会员限购，开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date limitRangeBegin;

    // Uses the same pattern and zone as limitRangeBegin, so both ends of the range appear in GMT+8
    // wall time; the two dates are set independently and nothing here relates one to the other.
    @ApiModelProperty(value = "一段时间内单个会员限购，结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date limitRangeEnd;

    @ApiModelProperty(value = "一段时间内单个会员限购，限购数量")
    private Integer limitRangeQuantity;

    // Per the description, 0 selects the custom range held in limitRangeBegin, limitRangeEnd and
    // limitRangeQuantity, while 1 to 3 name day, month and year periods; this class stores the
    // code without reading it.
    @ApiModelProperty(value = "限购类型,0:自定义范围限购 1:天 2:月 3:年")
    private Integer limitType;

    // limitDay and limitDayQuantity form an N-day window and its cap: for example, 7 and 2
    // describe at most 2 units per member within 7 days.
    @ApiModelProperty(value = "N天内单个会员限购")
    private Integer limitDay;

    @ApiModelProperty(value = "N天内单个会员限购数量")
    private Integer limitDayQuantity;

    // This cap applies to a single order and is separate from the per-member windows above.
    @ApiModelProperty(value = "单个订单限购的数量")
    private Integer limitOrderQuantity;

    @ApiModelProperty(value = "连锁吗")
    private String chainCode;

    @ApiModelProperty(value = "门店痛申请ID")
    private String zshSkuId;

    @ApiModelProperty(value = "本位吗")
    private String drugStandardCode;

    // isSyncPrice and isSyncStock carry the db @Transient marker, as do stockCalculateFlag,
    // isLockThirdCode and forbidSaleTime. This sets them apart from the other fields. The
    // description gives 0 and 1, but the Integer type also allows null.
    @ApiModelProperty(value = "是否同步价格:0-否;1-是")
    @Transient
    private Integer isSyncPrice;

    @ApiModelProperty(value = "是否同步库存:0-否;1-是")
    @Transient
    private Integer isSyncStock;

    @ApiModelProperty(value = "商品来源渠道")
    private String sourceChannel;

    @ApiModelProperty(value = "是否使用自定义图片:0-否;1-是")
    private Integer customMediaFlag;
    /**
     * 商品库存等级，来自配置表 stock_level
     */
    private Integer stockLevel;
    /**
     * 仓库类型，0=中心仓（渠道仓），1=前置仓，2=中间仓（站点仓）
     */
    private Integer warehouseType;

    /**是否支持开票：0否 1是 */
    private Integer isInvoice;
    /**是否强制发票：0否 1是 */
    private Integer isForceInvoice;
    /**是否专票：0否 1是 */
    private Integer isVatInvoice;

    /**
     * 商家erp编码
     */
    private String lsErpCode;

    /**
     * 是否同步商品媒介:0-否;1-是
     */
    private Integer isSyncMerchantProductMedia;

    /**
     * 是否显示商品前台上下架标志
     */
    private Integer isShow;
    /**
     * 是否拆零商品
     */
    private Integer dismountFlag;

    /**
     * 是否锁定第三方编码
     */
    @Transient
    private Integer isLockThirdCode;

    /** 禁售/禁采 时间 */
    @Transient
    private Date forbidSaleTime;

    public String getLsErpCode() {
        return lsErpCode;
    }

    public void setLsErpCode(String lsErpCode) {
        this.lsErpCode = lsErpCode;
    }

    // isInvoice, isForceInvoice and isVatInvoice are set independently; the class does not require
    // isInvoice to be 1 when either of the other two is.
    public Integer getIsInvoice(){
        return isInvoice;
    }

    public void setIsInvoice(Integer isInvoice){
        this.isInvoice = isInvoice;
    }

    public Integer getIsForceInvoice(){
        return isForceInvoice;
    }

    public void setIsForceInvoice(Integer isForceInvoice){
        this.isForceInvoice = isForceInvoice;
    }

    public Integer getIsVatInvoice(){
        return isVatInvoice;
    }

    public void setIsVatInvoice(Integer isVatInvoice){
        this.isVatInvoice = isVatInvoice;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public String getZshSkuId() {
        return zshSkuId;
    }

    public void setZshSkuId(String zshSkuId) {
        this.zshSkuId = zshSkuId;
    }

    public Date getLimitRangeBegin() {
        return limitRangeBegin;
    }

    public void setLimitRangeBegin(Date limitRangeBegin) {
        this.limitRangeBegin = limitRangeBegin;
    }

    public Date getLimitRangeEnd() {
        return limitRangeEnd;
    }

    public void setLimitRangeEnd(Date limitRangeEnd) {
        this.limitRangeEnd = limitRangeEnd;
    }

    public Integer getLimitRangeQuantity() {
        return limitRangeQuantity;
    }

    public void setLimitRangeQuantity(Integer limitRangeQuantity) {
        this.limitRangeQuantity = limitRangeQuantity;
    }

    public Integer getLimitType() {
        return limitType;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public Integer getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(Integer limitDay) {
        this.limitDay = limitDay;
    }

    public Integer getLimitDayQuantity() {
        return limitDayQuantity;
    }

    public void setLimitDayQuantity(Integer limitDayQuantity) {
        this.limitDayQuantity = limitDayQuantity;
    }

    public Integer getLimitOrderQuantity() {
        return limitOrderQuantity;
    }

    public void setLimitOrderQuantity(Integer limitOrderQuantity) {
        this.limitOrderQuantity = limitOrderQuantity;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    // Returns exactly what getId() holds, so the price calculation id and the object's own id are
    // the same value, including null if the base id is unset.
    public Long calcPriceId() {
        return this.getId();
    }

    // Overrides only to add @Transient to the inherited creator id; the returned value is still
    // whatever ProjectBasePO's getter gives. The same pattern repeats below for creator name,
    // updater id, updater name and server IP.
    @Transient
    @Override
    public Long getCreateUserid() {
        return super.getCreateUserid();
    }

    @Transient
    @Override
    public String getCreateUsername() {
        return super.getCreateUsername();
    }

    @Transient
    @Override
    public Long getUpdateUserid() {
        return super.getUpdateUserid();
    }

    @Transient
    @Override
    public String getUpdateUsername() {
        return super.getUpdateUsername();
    }

    @Transient
    @Override
    public String getServerIp() {
        return super.getServerIp();
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    /**
     * 商品编码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 商品编码
     */
    public String getCode() {
        return code;
    }

    /**
     * 默认主商品id,如果是主商品,则父id为自己的id
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * 默认主商品id,如果是主商品,则父id为自己的id
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * 入驻方式 0.正常入驻 1.独立入驻
     */
    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 入驻方式 0.正常入驻 1.独立入驻
     */
    public Integer getSourceType() {
        return sourceType;
    }

    /**
     * 商家商品状态(0-新建 1-上架 2-下架 -1-审核中 3-审核不通过)
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 商家商品状态(0-新建 1-上架 2-下架 -1-审核中 3-审核不通过)
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 渠道编码，对应ms_channel表的code
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * 渠道编码，对应ms_channel表的code
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * 运费模板id
     */
    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    /**
     * 运费模板id
     */
    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    /**
     * 审核原因
     */
    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    /**
     * 审核原因
     */
    public String getAuditMessage() {
        return auditMessage;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Integer getSubTypeOfProduct() {
        return subTypeOfProduct;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getRefId() {
        return refId;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }


    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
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

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getStockCalculateFlag() {
        return stockCalculateFlag;
    }

    public void setStockCalculateFlag(Integer stockCalculateFlag) {
        this.stockCalculateFlag = stockCalculateFlag;
    }

    // Clears the updater id and name and leaves the creator fields and all other fields as they
    // were. ctx is accepted but never read, so the result is the same for any context, null
    // included.
    protected void resetUpdateInfo(BeforeInsertContext ctx) {
        this.setUpdateUserid(null);
        this.setUpdateUsername(null);
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getIsSyncMerchantProductMedia() {
        return isSyncMerchantProductMedia;
    }

    public void setIsSyncMerchantProductMedia(Integer isSyncMerchantProductMedia) {
        this.isSyncMerchantProductMedia = isSyncMerchantProductMedia;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    // Stored as Integer, so 0, 1 and null are all possible. ProductDismountPO and
    // ProductDismountLogPO hold the dismount quantities and price snapshots keyed by a productId.
    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public Integer getIsLockThirdCode() {
        return isLockThirdCode;
    }

    public void setIsLockThirdCode(Integer isLockThirdCode) {
        this.isLockThirdCode = isLockThirdCode;
    }

    // Unlike the limit range dates, this Date and firstShelfTime have no @JsonFormat, so Jackson
    // writes them using whatever default the mapper is configured with rather than the GMT+8 text
    // pattern.
    public Date getForbidSaleTime() {
        return forbidSaleTime;
    }

    public void setForbidSaleTime(Date forbidSaleTime) {
        this.forbidSaleTime = forbidSaleTime;
    }
}
