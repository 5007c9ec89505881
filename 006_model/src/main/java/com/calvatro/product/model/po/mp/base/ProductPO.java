/*
 * Holds one product record as a plain mutable bean. Every field has a getter and setter that store
 * and return the value as given, with no checks, so nulls and out-of-range codes pass straight
 * through. It extends ProjectExtPO, which supplies the id that calcPriceId returns and the
 * create/update-user and server-IP properties. Several fields, and the overridden parent getters,
 * carry the project's Transient annotation. The limit-purchase dates are formatted by Jackson, and
 * resetUpdateInfo nulls the inherited update-user id and name.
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
 * The insert exclusion list is an empty array, so this annotation names no field to leave out on
 * insert. The class is Serializable, and every field type here (boxed numbers, String, Date) is
 * Serializable too, so adding a field of a non-serializable type would make Java serialization of
 * a product fail.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ProductPO extends ProjectExtPO implements Serializable {

    // Id fields are boxed Long, so an id that was never set is null rather than 0. Code that
    // compares or unboxes them must handle null, or it will get a NullPointerException on
    // unboxing.
    private Long merchantId;

    private Long merchantProductId;

    private String code;

    private Long parentId;

    // Code fields such as sourceType, status, dataType and the price and stock levels are plain
    // Integer with no range check here. Any value, including null, is stored exactly as given.
    private Integer sourceType;

    private Integer status;

    private String channelCode;

    private Long freightTemplateId;

    private String operationAreaCode;

    private String auditMessage;

    private Long storeId;

    private  Integer dataType;

    private Integer priceLevel;

    private Integer stockLevel;

    // Unlike limitRangeBegin and limitRangeEnd, this Date has no JsonFormat. Jackson therefore
    // writes it with its default or globally configured Date handling, not the yyyy-MM-dd HH:mm:ss
    // GMT+8 pattern.
    private Date firstShelfTime;

    private Integer subTypeOfProduct;

    private Integer typeOfProduct;

    private Integer canSale;

    private Integer canSaleType;

    private Long refId;
    /**
     * 第三方商家商品编码
     */
    private String thirdMerchantProductCode;
    /**
     * 定价方式
     */
    private Integer pricingMethod;
    /**
     * 商品追溯
     */
    private Integer canTrace;
    /**
     * 一段时间内单个会员限购,开始时间
     */
    @ApiModelProperty(value = "一段时间内单个会员限购，开始时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date limitRangeBegin;
    /**
     * 一段时间内单个会员限购，结束时间
     */
    @ApiModelProperty(value = "一段时间内单个会员限购，结束时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date limitRangeEnd;
    /**
     * 一段时间内单个会员限购，限购数量
     */
    @ApiModelProperty(value = "一段时间内单个会员限购，限购数量")
    private Integer limitRangeQuantity;

    /**
     * 限购类型,0:自定义范围限购 1:天 2:月 3:年
     */
    @ApiModelProperty(value = "限购类型,0:自定义范围限购 1:天 2:月 3:年")
    private Integer limitType;

    /**
     * N天内单个会员限购
     */
    @ApiModelProperty(value = "N天内单个会员限购")
    private Integer limitDay;

    /**
     * N天内单个会员限购数量
     */
    @ApiModelProperty(value = "N天内单个会员限购数量")
    private Integer limitDayQuantity;

    /**
     * 单个订单限购的数量
     */
    @ApiModelProperty(value = "单个订单限购的数量")
    private Integer limitOrderQuantity;

    // This string, and the others down to sourceChannel, is stored verbatim. Nothing here trims
    // it, checks its format or enforces uniqueness.
    @ApiModelProperty(value = "连锁吗")
    private String chainCode;

    @ApiModelProperty(value = "门店痛申请ID")
    private String zshSkuId;

    @ApiModelProperty(value = "本位吗")
    private String drugStandardCode;

    // Carries the Transient marker and a 0/1 meaning in its Swagger text. Because it is an
    // Integer, null is a third state that callers must treat separately from 0.
    @ApiModelProperty(value = "是否同步价格:0-否;1-是")
    @Transient
    private Integer isSyncPrice;

    // Same shape as isSyncPrice: Transient, documented as 0 or 1, and null when never set.
    @ApiModelProperty(value = "是否同步库存:0-否;1-是")
    @Transient
    private Integer isSyncStock;

    @ApiModelProperty(value = "商品来源渠道")
    private String sourceChannel;

    @ApiModelProperty(value = "是否使用自定义图片:0-否;1-是")
    private Integer customMediaFlag;

    // The invoice flags are independent Integers, and nothing in this class ties isForceInvoice or
    // isVatInvoice to the value of isInvoice.
    private Integer isInvoice;

    private Integer isForceInvoice;

    private Integer isVatInvoice;

    private Integer warehouseType;

    private Integer isSyncMerchantProductMedia;

    private Integer isShow;

    private Integer dismountFlag;

    /** 是否锁定第三方编码 **/
    @Transient
    private Integer isLockThirdCode;

    private String lsErpCode;

    // Transient, like the drug name, business tag, sale-ban time and stock-calculation flag
    // declared after it.
    @Transient
    private Integer forbidSaleFlag;

    @Transient
    private String drugName;

    // Spelled bussinessTag in both the field and its accessors. Bean tools derive the property
    // name from getBussinessTag, so renaming only one side would split the pairing.
    @Transient
    private String bussinessTag;

    /** 禁售/禁采 时间 */
    @Transient
    private Date forbidSaleTime;

    /**库存等级计算**/
    @Transient
    private Integer stockCalculateFlag;

    // extField4 carries no Transient marker, unlike the group of fields just above it.
    private String extField4;

    public String getBussinessTag() {
        return bussinessTag;
    }

    public void setBussinessTag(String bussinessTag) {
        this.bussinessTag = bussinessTag;
    }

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

    // Stores the caller's Date reference rather than a copy. Because Date is mutable, later
    // changes to that Date object also change this product's range start; the same holds for every
    // Date setter in this class.
    public void setLimitRangeBegin(Date limitRangeBegin) {
        this.limitRangeBegin = limitRangeBegin;
    }

    public Date getLimitRangeEnd() {
        return limitRangeEnd;
    }

    public void setLimitRangeEnd(Date limitRangeEnd) {
        this.limitRangeEnd = limitRangeEnd;
    }

    // limitRangeQuantity, limitDayQuantity and limitOrderQuantity are separate counts. Nothing in
    // this class checks them against each other or against limitType.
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

    // Returns the inherited id unchanged, so a product's price id equals its own id. On an object
    // whose id has not been set, it yields whatever getId returns for a new instance.
    public Long calcPriceId(){
        return getId();
    }

    // Java does not carry method annotations over to an overriding method. Each of these five
    // getters (create user id and name, update user id and name, server IP) is therefore
    // redeclared only to put Transient on it, and still returns the parent's value. The matching
    // setters are not overridden, so only the getters carry the marker.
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

    // Same delegation as the other four overrides. Removing any of them drops its Transient marker
    // without changing the value that is returned.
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

    // This field is declared between the accessors, but it has no initializer. Its position
    // therefore has no effect, and it starts as null like every other field.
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

    // The first shelf time is stored as the given reference. A caller that reuses and mutates the
    // same Date afterwards will also change the value held here.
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

    // Nulls the two inherited update-user fields through their setters. It does not consult the
    // insert context it receives, and it leaves the create-user fields and server IP as they are.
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

    // Returns null until a value is set. Because the field is Transient, its value depends on
    // whoever populates it at runtime.
    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public Date getForbidSaleTime() {
        return forbidSaleTime;
    }

    public void setForbidSaleTime(Date forbidSaleTime) {
        this.forbidSaleTime = forbidSaleTime;
    }

    // Same Transient pattern as forbidSaleFlag: a plain Integer holder that returns null until
    // set.
    public Integer getStockCalculateFlag() {
        return stockCalculateFlag;
    }

    public void setStockCalculateFlag(Integer stockCalculateFlag) {
        this.stockCalculateFlag = stockCalculateFlag;
    }

    // Returns the stored string as given, or null if it was never set.
    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }
}
