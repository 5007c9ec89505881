/*
 * Data holder for one stock freeze entry. It has the same core fields as the deduction and
 * unfreeze entries, plus a store-stock flag, an item id and a virtual warehouse id. It has no
 * logic, so none of the fields is validated or defaulted here.
 */
package com.calvatro.product.business.facade.product.stock.vo;

import com.calvatro.product.model.common.BasePO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * It declares Serializable itself, as well as extending BasePO.
 */
public class StockRealityFreezeVO extends BasePO  implements Serializable {
    /**
     * Fixed so that the serialized form stays compatible across recompiles of this class.
     */
    private static final long serialVersionUID = 2051083868023243734L;

    private Long merchantProductId;

    private Long warehouseId;
    /**
     * 冻结数量
     */
    private BigDecimal stockNum;

    private String messageId;
    /**
     *  单据类型 下单-ORDER、售后单-AFTER_SALES、报损-BREAKAGE
     */
    private String billType;
    /**
     *  单据编号
     */
    private String billCode;
    /**
     * 是否扣减门店库存 0不去除默认，按冻结数量扣减，1去除,按扣减数量冻结；
     */
    private Integer isDeductionStoreStock;

    /**
     * 货品id
     */
    private Long itemId;

    /**
     * 虚拟仓id
     */
    private Long virtualWarehouseId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getIsDeductionStoreStock() {
        return isDeductionStoreStock;
    }

    public void setIsDeductionStoreStock(Integer isDeductionStoreStock) {
        this.isDeductionStoreStock = isDeductionStoreStock;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }
}
