/*
 * Holds one merchant product record as a plain bean of nullable fields with getters and setters,
 * extending ProjectExtPO for the id and audit fields used below. Codes, flags, sale limits, sync
 * switches and invoice settings are kept as boxed Integer or String values, so null stands for
 * unset, and no method checks a range or ties one field to another. The only logic works on
 * inherited state: calcPriceId returns the inherited id, five audit getters are re-declared only
 * to carry @Transient, and resetUpdateInfo clears the updater fields. The class is Serializable
 * with no explicit serialVersionUID, so Java derives the version from the class shape, and adding
 * or renaming a field changes it.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectExtPO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforeInsertContext;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The exclusion list is empty, so this annotation names no field of this class to leave out on
 * insert.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class MerchantProductPO extends ProjectExtPO implements Serializable {
    // merchantId and merchantProductId are separate Long values; nothing here keeps them
    // consistent, and either may be null.
    private Long merchantId;
    private Long merchantProductId;
    private String code;
    private Long parentId;

    private Integer sourceType;

    // status is an Integer code with no value set defined in this class; the setter stores any
    // number or null unchanged.
    private Integer status;

    private String channelCode;

    /**
     * 款式运费模板id
     */
    private Long freightTemplateId;

    /**
     * 营运区划code
     */
    private String operationAreaCode;

    private String auditMessage;

    private Long storeId;
    //    商品类型 普通,秒杀促销价格等
    private Integer dataType;
    /**
     * 价格等级
     */
    private Integer priceLevel;
    /**
     * 库存优先级
     */
    private Integer stockLevel;
    /**
     * 首次上架时间
     */
    private Date firstShelfTime;
    /**
     * 子商品类型
     */
    private Integer subTypeOfProduct;
    /**
     * 主商品类型
     */
    private Integer typeOfProduct;
    /**
     * 是否可售：0否,1是
     */
    private Integer canSale;
    /**
     * 是否可售类型（工厂模式）：0直接不可售，1API配置不可售
     */
    private Integer canSaleType;
    /**
     * 关联主数据erpCode
     */
    private Long refId;
    /**
     * 第三方商品编号
     */
    private String thirdMerchantProductCode;

    /**
     * 价格计算方法 (0云仓 1配销)
     */
    private Integer pricingMethod;

    /**
     * 是否防伪 0-否 1-是
     */
    private Integer canTrace;

    // Jackson writes and reads this Date with the pattern and zone given below, not as epoch
    // milliseconds: an instant at midnight UTC is written as that same day at 08:00:00, and a
    // parsed string is read as GMT+8 wall time.
    @ApiModelProperty("一段时间内单个会员限购，开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date limitRangeBegin;

    // Uses the same format and zone as limitRangeBegin; nothing in this class compares the two
    // dates, so an end before the begin is stored as given.
    @ApiModelProperty("一段时间内单个会员限购，结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date limitRangeEnd;

    // An Integer count with no bound check here; zero, negative values and null all pass through
    // the setter unchanged.
    @ApiModelProperty("一段时间内单个会员限购，限购数量")
    private Integer limitRangeQuantity;

    // Only the code list in the description ties limitType to its values; the setter accepts any
    // Integer or null, and no limit field is cleared when the type changes.
    @ApiModelProperty("限购类型,0:自定义范围限购 1:天 2:月 3:年")
    private Integer limitType;

    // limitDay and limitDayQuantity form a pair separate from the range fields; both pairs can be
    // set at once, and this class does not choose between them.
    @ApiModelProperty("N天内单个会员限购")
    private Integer limitDay;

    @ApiModelProperty("N天内单个会员限购数量")
    private Integer limitDayQuantity;

    @ApiModelProperty("单个订单限购的数量")
    private Integer limitOrderQuantity;

    @ApiModelProperty("连锁吗")
    private String chainCode;

    @ApiModelProperty("门店痛申请ID")
    private String zshSkuId;

    @ApiModelProperty("本位吗")
    private String drugStandardCode;

    // isSyncPrice and isSyncStock are 0/1 switches by their descriptions, but any Integer or null
    // is stored as given.
    @ApiModelProperty("是否同步价格:0-否;1-是")
    private Integer isSyncPrice;
    @ApiModelProperty("是否同步库存:0-否;1-是")
    private Integer isSyncStock;

    @ApiModelProperty("商品来源渠道")
    private String sourceChannel;

    @ApiModelProperty("是否使用自定义图片:0-否;1-是")
    private Integer customMediaFlag;

    // isInvoice, isForceInvoice and isVatInvoice are independent Integer fields; no method relates
    // one to another.
    private Integer isInvoice;

    private Integer isForceInvoice;

    private Integer isVatInvoice;

    // warehouseType through dismountFlag carry no description; like the other flags, they accept
    // null and any Integer.
    private Integer warehouseType;

    private Integer isSyncMerchantProductMedia;

    private Integer isShow;

    private Integer dismountFlag;

    private String lsErpCode;

    private String extField4;

    public String getLsErpCode() {
        return lsErpCode;
    }

    public void setLsErpCode(String lsErpCode) {
        this.lsErpCode = lsErpCode;
    }

    public Integer getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Integer getIsForceInvoice() {
        return isForceInvoice;
    }

    public void setIsForceInvoice(Integer isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
    }

    public Integer getIsVatInvoice() {
        return isVatInvoice;
    }

    public void setIsVatInvoice(Integer isVatInvoice) {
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

    // Stores the caller's Date object itself, not a copy, so later changes to that object show up
    // here; the getter hands out the same object in the same way.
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

    // Returns the inherited id unchanged, so the price id of a merchant product is its own record
    // id; it is null whenever that id is null.
    public Long calcPriceId() {
        return getId();
    }

    // This getter and the four that follow are re-declared only to add @Transient; each returns
    // the parent value untouched, so any difference in handling depends only on how that
    // annotation is read.
    @Override
    @Transient
    public Long getCreateUserid() {
        return super.getCreateUserid();
    }

    @Override
    @Transient
    public String getCreateUsername() {
        return super.getCreateUsername();
    }

    @Override
    @Transient
    public Long getUpdateUserid() {
        return super.getUpdateUserid();
    }

    @Override
    @Transient
    public String getUpdateUsername() {
        return super.getUpdateUsername();
    }

    @Override
    @Transient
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

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    // auditStatus is declared here among the accessors rather than with the other fields; its
    // value set is not defined in this class.
    private Integer auditStatus;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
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

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    public Integer getSubTypeOfProduct() {
        return subTypeOfProduct;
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

    // Clears the updater id and name through the inherited setters and does not use ctx; any
    // updater values set before this call are lost, so set them afterwards if they must be kept.
    protected void resetUpdateInfo(BeforeInsertContext ctx) {
        setUpdateUserid(null);
        setUpdateUsername(null);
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

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    // Unlike the limit dates, this field has no @JsonFormat, so Jackson uses its default Date
    // handling, which is epoch milliseconds unless the mapper is configured otherwise.
    private Date forbidSaleTime;

    public Date getForbidSaleTime() {
        return forbidSaleTime;
    }

    public void setForbidSaleTime(Date forbidSaleTime) {
        this.forbidSaleTime = forbidSaleTime;
    }
}
