/*
 * Records one dispatch of a platform product to a merchant product. It is tagged with a @Table
 * log-table name and holds the outcome status and message along with the price, sale flag, code,
 * delete status, pricing strategy, invoice flags and warehouse type that were sent. Its dispatch
 * status and message accessors implement IDispatchLog the same way as MpMerchantDispatchLogPO. It
 * has no logic beyond plain accessors.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.db.annotation.Column;
import com.calvatro.db.annotation.Table;
import com.calvatro.product.model.common.IDispatchLog;
import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

@Table("mp_platform_lower_hair_product_log")
public class MpPlatformDispatchLogPO extends ProjectBasePO implements IDispatchLog{

    /**
     * platformMpId, merchantId and merchantProductId identify the rows involved in the dispatch,
     * and none of them is checked for null.
     */
    private Long platformMpId;

    private Long merchantId;

    private Long merchantProductId;

    /**分发状态*/
    @Column("lower_hair_status")
    private Integer dispatchStatus;

    /**分发描述信息*/
    @Column("lower_hair_message")
    private String dispatchMessage;

    @Column("sale_price_with_tax")
    private BigDecimal salePriceWithTax;

    @Column("can_sale")
    private Integer canSale;

    @Column("code")
    private String code;  //商品码

    /**
     * delStatus is the only delete-related field declared here, whereas the other beans in this
     * package declare isDeleted.
     */
    @Column("del_status")
    private Integer delStatus;

    private Integer merchantPriceStrategy;

    /**
     * serialNo is a String here but a Long in MpMerchantDispatchLogPO, so its value must be
     * converted to move between the two logs.
     */
    @Column("serial_no")
    private String serialNo;

    /**是否开发票*/
    private Integer isInvoice;
    /**是否强制开发票*/
    private Integer isForceInvoice;
    /**是否增值税发票*/
    private Integer isVatInvoice;

    /** 仓库类型 */
    @Column("warehouse_type")
    private Integer warehouseType;

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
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

    @Override
    public Integer getDispatchStatus() {
        return dispatchStatus;
    }

    @Override
    public void setDispatchStatus(Integer dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    @Override
    public String getDispatchMessage() {
        return dispatchMessage;
    }

    @Override
    public void setDispatchMessage(String dispatchMessage) {
        this.dispatchMessage = dispatchMessage;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(Integer delStatus) {
        this.delStatus = delStatus;
    }

    public Integer getMerchantPriceStrategy() {
        return merchantPriceStrategy;
    }

    public void setMerchantPriceStrategy(Integer merchantPriceStrategy) {
        this.merchantPriceStrategy = merchantPriceStrategy;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * The three invoice flags are independent Integers, and nothing here ties isForceInvoice or
     * isVatInvoice to isInvoice.
     */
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

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
