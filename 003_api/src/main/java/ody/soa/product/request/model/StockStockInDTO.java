/*
 * Carries one stock-in request: a BigDecimal quantity for a merchant product in a warehouse, plus
 * message id, bill type and bill code strings. The accessors store and return values as given and
 * do no checks, so null, zero or negative values reach whoever reads the object unchanged.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockStockInDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private BigDecimal stockNum;
    private Long merchantProductId;
    private String messageId;
    private String billType;
    private String billCode;
    private Long warehouseId;

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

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

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
