/*
 * Carries one ERP order-sync record as a set of upper-case order, goods, warehouse and quantity
 * fields, with an optional nested ErpStock that holds a parallel stock view. Each accessor only
 * reads or assigns its own field. Nothing copies or converts values between the outer fields and
 * erpStock, so a caller that needs both must fill both. Only the nested ErpStock implements
 * Serializable; the outer class does not.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ErpOrderSyncDTO {

    /**
     * The upper-case fields keep the same exact names in their getters and setters, so under
     * JavaBeans naming the derived property names stay upper case as well, for example
     * HYS_ORDER_NUMBER.
     */
    private String HYS_ORDER_NUMBER;
    private String GOODSID;
    private String GOODSCODE;
    private String SKUID;
    private String WHID;
    /**
     * NUM and TOTAL_NUM are independent BigDecimal values, and nothing here keeps one in step with
     * the other. Compare them with compareTo, because BigDecimal.equals treats 5.0 and 5.00 as
     * different.
     */
    private BigDecimal NUM;
    private BigDecimal TOTAL_NUM;
    /**
     * The Date is stored and returned by reference, so calling setTime on the returned object also
     * changes this DTO.
     */
    private Date LASTMODIFYTIME;

    /**
     * This stays null until setErpStock is called, so a reader must check for null before using
     * it.
     */
    private ErpStock erpStock;

    /**
     * Nested stock view with no equals or hashCode, so two instances that hold the same values
     * still compare by identity.
     */
    public static class ErpStock implements Serializable {

        private String thirdMerchantCode;

        private String code;

        private Long warehouseId;

        private String warehouseCode;

        /**
         * Like every field here it is boxed and nullable, so an unset stockNum is null, not zero.
         */
        private BigDecimal stockNum;

        /**
         * This is a Long while the outer LASTMODIFYTIME is a Date, and no conversion between the
         * two happens in this class.
         */
        private Long lastModifyTime;

        private String sysSource;

        public String getThirdMerchantCode() {
            return thirdMerchantCode;
        }

        public void setThirdMerchantCode(String thirdMerchantCode) {
            this.thirdMerchantCode = thirdMerchantCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseCode() {
            return warehouseCode;
        }

        public void setWarehouseCode(String warehouseCode) {
            this.warehouseCode = warehouseCode;
        }

        public BigDecimal getStockNum() {
            return stockNum;
        }

        public void setStockNum(BigDecimal stockNum) {
            this.stockNum = stockNum;
        }

        public Long getLastModifyTime() {
            return lastModifyTime;
        }

        public void setLastModifyTime(Long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public String getSysSource() {
            return sysSource;
        }

        public void setSysSource(String sysSource) {
            this.sysSource = sysSource;
        }
    }


    public String getHYS_ORDER_NUMBER() {
        return HYS_ORDER_NUMBER;
    }

    public void setHYS_ORDER_NUMBER(String HYS_ORDER_NUMBER) {
        this.HYS_ORDER_NUMBER = HYS_ORDER_NUMBER;
    }

    public String getGOODSID() {
        return GOODSID;
    }

    public void setGOODSID(String GOODSID) {
        this.GOODSID = GOODSID;
    }

    public String getGOODSCODE() {
        return GOODSCODE;
    }

    public void setGOODSCODE(String GOODSCODE) {
        this.GOODSCODE = GOODSCODE;
    }

    public String getSKUID() {
        return SKUID;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }

    public String getWHID() {
        return WHID;
    }

    public void setWHID(String WHID) {
        this.WHID = WHID;
    }

    public BigDecimal getNUM() {
        return NUM;
    }

    public void setNUM(BigDecimal NUM) {
        this.NUM = NUM;
    }

    public BigDecimal getTOTAL_NUM() {
        return TOTAL_NUM;
    }

    public void setTOTAL_NUM(BigDecimal TOTAL_NUM) {
        this.TOTAL_NUM = TOTAL_NUM;
    }

    public Date getLASTMODIFYTIME() {
        return LASTMODIFYTIME;
    }

    public void setLASTMODIFYTIME(Date LASTMODIFYTIME) {
        this.LASTMODIFYTIME = LASTMODIFYTIME;
    }

    public ErpStock getErpStock() {
        return erpStock;
    }

    public void setErpStock(ErpStock erpStock) {
        this.erpStock = erpStock;
    }
}
