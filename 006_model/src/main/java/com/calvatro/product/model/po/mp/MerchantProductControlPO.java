/*
 * Holds one purchase-control row per merchant product, store, channel and product. It carries
 * Integer switches for sale, purchase, batch control and sequence control, an order start number
 * and an order multiple, a data type and a deletion flag. The fields are plain and not checked
 * against each other. It has the same control fields as MpPurchaseControlPO but lacks isAvailable
 * and versionNo.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.db.annotation.Table;
import com.calvatro.project.support.base.model.BasePO;

/** A merchant product's purchase control: a row of the one control table, whose rows the order start number page lists and saves. */
@Table("mp_purchase_control")
public class MerchantProductControlPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * The four can* flags are Integers, so each may be null as well as 0 or 1; turning one into a
     * boolean or an int needs a null check first.
     */
    private Integer canBatchCtrl;
    private Integer canPurchase;
    private Integer canSale;
    private Integer canSequenceCtrl;
    private String channelCode;
    private Integer dataType;
    private Integer isDeleted;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * Neither number is validated here: zero, negative or null values are stored as given, and
     * this class does not round any quantity to the multiple.
     */
    private Integer orderMultipleNum;
    private Integer orderStartNum;
    /**
     * productId and merchantProductId are independent Longs; setting one does not fill the other.
     */
    private Long productId;
    private Long storeId;

    public Integer getCanBatchCtrl() {
        return canBatchCtrl;
    }

    public void setCanBatchCtrl(Integer canBatchCtrl) {
        this.canBatchCtrl = canBatchCtrl;
    }

    public Integer getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(Integer canPurchase) {
        this.canPurchase = canPurchase;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSequenceCtrl() {
        return canSequenceCtrl;
    }

    public void setCanSequenceCtrl(Integer canSequenceCtrl) {
        this.canSequenceCtrl = canSequenceCtrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
