/*
 * Carries one product's sync data between components: identifiers, Chinese name, SKU code, price
 * and stock figures, shelf state, dismount thresholds and flag, operation type, and per-area
 * last-modified times. Fastjson reads the annotations when converting to and from JSON. The three
 * timestamp fields use the "yyyy-MM-dd HH:mm:ss" pattern. isSkipPriceAudit, syncStoreStock and
 * syncStorePrice are excluded from both directions, so they only live on the in-memory object. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing a field changes it.
 */
package com.calvatro.product.model.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 商品同步信息
 */
public class SyncDataDTO implements Serializable {


    /**
     * 主表id
     */
    private Long id;

    /**
     * Boxed Long like id and refId, so an unset value stays null rather than becoming 0.
     */
    private Long merchantProductSyncId;

    /**
     * 商品基础数据id
     */
    private Long refId;

    /**
     * 商品中文
     */
    private String chineseName;

    /**
     * 商品skuCode
     */
    private String skuId;

    /**
     * Amounts are BigDecimal, so the decimal scale is kept exactly. Compare them with compareTo,
     * because equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal price;

    private BigDecimal costPrice;

    /**
     * 参考结算价
     */
    private BigDecimal referenceSettlementPrice;

    /**
     * 上下架状态:0-下架,1-上架
     */
    private Integer canSale;

    /**
     * 首次上架时间
     */
    private Date firstShelfTime;

    /**
     * A primitive boolean, so it is false until set. It has no exclusion annotation, so unlike
     * syncStoreStock it travels in JSON.
     */
    private boolean canSaleModify;

    /**
     * Held as BigDecimal rather than an integer type, so fractional quantities pass through
     * without rounding.
     */
    private BigDecimal stock;

    /**
     * 批发库存
     */
    private BigDecimal wholesaleStockNum;

    /**
     * 商家商品编码
     */
    private String erpcode;

    /**
     * Defaults to false, like the other primitive *Modify flags in this class.
     */
    private boolean erpcodeModify;

    /**
     * 同步卸货阈值
     */
    private BigDecimal systemDismountNum;

    /**
     * 卸货调价阈值
     */
    private BigDecimal manualDismountNum;
    /**
     * 操作类型:0-上架;1-下架;2-改价格;3-改库存;4-修改有效期;5-卸货阈值;6-调价阈值
     */
    private Integer operateType;

    /**
     * 卸货调价标志:0无操作1卸货2调价
     */
    private Integer dismountFlag;

    /**
     * Sits beside dismountFlag and the two dismount thresholds. Being primitive, it is never null
     * and starts false.
     */
    private boolean dismountModify;

    /**
     * 详情修改时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date detailLastModifiedTime;

    /**
     * 是否跳过价格审核
     */
    @JSONField(serialize=false,deserialize=false)
    private Integer isSkipPriceAudit;

    /**
     * 规格标准价格修改时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date priceLastModifiedTime;

    /**
     * 库存修改时间
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date stockLastModifiedTime;

    /**
     * 原来是否同步库存
     */
    @JSONField(serialize=false,deserialize=false)
    private boolean syncStoreStock = true;

    /**
     * 原来是否同步价格
     */
    @JSONField(serialize=false,deserialize=false)
    private boolean syncStorePrice = true;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductSyncId() {
        return merchantProductSyncId;
    }

    public void setMerchantProductSyncId(Long merchantProductSyncId) {
        this.merchantProductSyncId = merchantProductSyncId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public boolean isCanSaleModify() {
        return canSaleModify;
    }

    public void setCanSaleModify(boolean canSaleModify) {
        this.canSaleModify = canSaleModify;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }

    public String getErpcode() {
        return erpcode;
    }

    public void setErpcode(String erpcode) {
        this.erpcode = erpcode;
    }

    public boolean isErpcodeModify() {
        return erpcodeModify;
    }

    public void setErpcodeModify(boolean erpcodeModify) {
        this.erpcodeModify = erpcodeModify;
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

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public boolean isDismountModify() {
        return dismountModify;
    }

    public void setDismountModify(boolean dismountModify) {
        this.dismountModify = dismountModify;
    }

    /**
     * The backing field is marked serialize=false and deserialize=false, so a value set here is
     * lost after a JSON round trip and comes back null.
     */
    public Integer getIsSkipPriceAudit() {
        return isSkipPriceAudit;
    }

    public void setIsSkipPriceAudit(Integer isSkipPriceAudit) {
        this.isSkipPriceAudit = isSkipPriceAudit;
    }

    /**
     * The seconds-only format drops milliseconds on output, so 08:15:30.250 is read back as
     * 08:15:30.000. Equality checks against the original Date then fail.
     */
    public Date getDetailLastModifiedTime() {
        return detailLastModifiedTime;
    }

    public void setDetailLastModifiedTime(Date detailLastModifiedTime) {
        this.detailLastModifiedTime = detailLastModifiedTime;
    }

    public Date getPriceLastModifiedTime() {
        return priceLastModifiedTime;
    }

    public void setPriceLastModifiedTime(Date priceLastModifiedTime) {
        this.priceLastModifiedTime = priceLastModifiedTime;
    }

    public Date getStockLastModifiedTime() {
        return stockLastModifiedTime;
    }

    public void setStockLastModifiedTime(Date stockLastModifiedTime) {
        this.stockLastModifiedTime = stockLastModifiedTime;
    }

    /**
     * The field initializer makes this true for any new instance. That includes one rebuilt from
     * JSON, because the field is never read from JSON, so only an explicit setter call makes it
     * false.
     */
    public boolean isSyncStoreStock() {
        return syncStoreStock;
    }

    public void setSyncStoreStock(boolean syncStoreStock) {
        this.syncStoreStock = syncStoreStock;
    }

    /**
     * Starts true for the same reason as syncStoreStock. A deserialized copy always reports true,
     * whatever the sender held.
     */
    public boolean isSyncStorePrice() {
        return syncStorePrice;
    }

    public void setSyncStorePrice(boolean syncStorePrice) {
        this.syncStorePrice = syncStorePrice;
    }


}
