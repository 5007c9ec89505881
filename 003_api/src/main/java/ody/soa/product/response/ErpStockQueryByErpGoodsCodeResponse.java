/*
 * Serializable stock snapshot identified by erpGoodsCode, with the same wholesale, real and small
 * categories, each a map of BigDecimal quantities plus its own total field. All fields are
 * independent, null until set, and stored without copies or checks.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class ErpStockQueryByErpGoodsCodeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, BigDecimal> wholesaleWarehouseStock;
    /**
     * Not derived from wholesaleWarehouseStock: with map values 4 and 6, the getter returns
     * whatever was set, or null, rather than 10, so whoever fills the response must set it.
     */
    private BigDecimal wholesaleTotalStock;
    private String erpGoodsCode;
    private Map<String, BigDecimal> realWarehouseStock;
    /**
     * Like the other totals, this BigDecimal keeps the scale it was given, so 5 and 5.00 are
     * unequal under equals.
     */
    private BigDecimal realTotalStock;
    private Map<String, BigDecimal> smallWarehouseStock;
    private BigDecimal smallTotalStock;

    /**
     * Returns the stored map itself, so a caller that changes it changes this response too.
     */
    public Map<String, BigDecimal> getWholesaleWarehouseStock() {
        return wholesaleWarehouseStock;
    }

    public void setWholesaleWarehouseStock(Map<String, BigDecimal> wholesaleWarehouseStock) {
        this.wholesaleWarehouseStock = wholesaleWarehouseStock;
    }

    public BigDecimal getWholesaleTotalStock() {
        return wholesaleTotalStock;
    }

    public void setWholesaleTotalStock(BigDecimal wholesaleTotalStock) {
        this.wholesaleTotalStock = wholesaleTotalStock;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public Map<String, BigDecimal> getRealWarehouseStock() {
        return realWarehouseStock;
    }

    public void setRealWarehouseStock(Map<String, BigDecimal> realWarehouseStock) {
        this.realWarehouseStock = realWarehouseStock;
    }

    public BigDecimal getRealTotalStock() {
        return realTotalStock;
    }

    public void setRealTotalStock(BigDecimal realTotalStock) {
        this.realTotalStock = realTotalStock;
    }

    public Map<String, BigDecimal> getSmallWarehouseStock() {
        return smallWarehouseStock;
    }

    public void setSmallWarehouseStock(Map<String, BigDecimal> smallWarehouseStock) {
        this.smallWarehouseStock = smallWarehouseStock;
    }

    public BigDecimal getSmallTotalStock() {
        return smallTotalStock;
    }

    public void setSmallTotalStock(BigDecimal smallTotalStock) {
        this.smallTotalStock = smallTotalStock;
    }
}
