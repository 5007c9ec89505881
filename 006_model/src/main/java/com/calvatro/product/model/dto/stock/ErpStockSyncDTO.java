/*
 * Groups two shapes of an ERP stock-sync record as static nested classes; the outer class holds no
 * fields of its own. RowData keeps every value, NUM and hermes_data_operation_ts included, as a
 * raw String. Data holds typed BigDecimal and Date values, more columns, and the same
 * hermes_dml_operation and hermes_table markers. Nothing in this file converts one shape into the
 * other, so a caller that reads a RowData and builds a Data does all the parsing itself.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ErpStockSyncDTO {

    /**
     * Every field is a String, so assignment does no type checking, and a value such as NUM =
     * "abc" is stored exactly as given.
     */
    public static class RowData implements Serializable {

        private String GOODSID;
        private String GOODSCODE;
        private String hermes_dml_operation;
        private String WHID;
        /**
         * Held as a String and never parsed here. Data has no counterpart field, so this value is
         * not carried over when only Data is built.
         */
        private String hermes_data_operation_ts;
        /**
         * If this is turned into a number with new BigDecimal(String), "12.50" becomes 12.50 with
         * scale 2, "abc" throws NumberFormatException, and null throws NullPointerException.
         */
        private String NUM;
        private String hermes_table;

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

        public String getHermes_dml_operation() {
            return hermes_dml_operation;
        }

        public void setHermes_dml_operation(String hermes_dml_operation) {
            this.hermes_dml_operation = hermes_dml_operation;
        }

        public String getWHID() {
            return WHID;
        }

        public void setWHID(String WHID) {
            this.WHID = WHID;
        }

        public String getHermes_data_operation_ts() {
            return hermes_data_operation_ts;
        }

        public void setHermes_data_operation_ts(String hermes_data_operation_ts) {
            this.hermes_data_operation_ts = hermes_data_operation_ts;
        }

        public String getNUM() {
            return NUM;
        }

        public void setNUM(String NUM) {
            this.NUM = NUM;
        }

        public String getHermes_table() {
            return hermes_table;
        }

        public void setHermes_table(String hermes_table) {
            this.hermes_table = hermes_table;
        }
    }

    /**
     * Typed counterpart of RowData with extra columns such as SKUID, OLDCODE, SHIJ_NUM, STORNUM,
     * COST, ISDONE and UPDATE_TIME. Like RowData, it has no equals or hashCode, so instances
     * compare by identity.
     */
    public static class Data implements Serializable {

        private String WHID;
        private String GOODSID;
        private String GOODSCODE;
        private String SKUID;
        private String OLDCODE;
        /**
         * NUM, SHIJ_NUM, STORNUM and COST are separate nullable BigDecimals, and this class
         * derives none of them from another.
         */
        private BigDecimal NUM;
        private BigDecimal SHIJ_NUM;
        private BigDecimal STORNUM;
        private BigDecimal COST;
        /**
         * Both Date fields are stored and returned by reference, so mutating a returned Date
         * alters this object.
         */
        private Date LASTMODIFYTIME;

        /**
         * ISDONE is a plain String, and this class places no restriction on its value.
         */
        private String ISDONE;
        private Date UPDATE_TIME;

        /**
         * These have the same names and String type as the matching RowData fields, so they can be
         * copied across directly, unlike NUM, which changes from String to BigDecimal.
         */
        private String hermes_dml_operation;
        private String hermes_table;

        public String getWHID() {
            return WHID;
        }

        public void setWHID(String WHID) {
            this.WHID = WHID;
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

        public String getOLDCODE() {
            return OLDCODE;
        }

        public void setOLDCODE(String OLDCODE) {
            this.OLDCODE = OLDCODE;
        }

        public BigDecimal getNUM() {
            return NUM;
        }

        public void setNUM(BigDecimal NUM) {
            this.NUM = NUM;
        }

        public BigDecimal getSTORNUM() {
            return STORNUM;
        }

        public void setSTORNUM(BigDecimal STORNUM) {
            this.STORNUM = STORNUM;
        }

        public BigDecimal getCOST() {
            return COST;
        }

        public void setCOST(BigDecimal COST) {
            this.COST = COST;
        }

        public Date getLASTMODIFYTIME() {
            return LASTMODIFYTIME;
        }

        public void setLASTMODIFYTIME(Date LASTMODIFYTIME) {
            this.LASTMODIFYTIME = LASTMODIFYTIME;
        }

        public String getISDONE() {
            return ISDONE;
        }

        public void setISDONE(String ISDONE) {
            this.ISDONE = ISDONE;
        }

        public Date getUPDATE_TIME() {
            return UPDATE_TIME;
        }

        public void setUPDATE_TIME(Date UPDATE_TIME) {
            this.UPDATE_TIME = UPDATE_TIME;
        }

        public String getHermes_dml_operation() {
            return hermes_dml_operation;
        }

        public void setHermes_dml_operation(String hermes_dml_operation) {
            this.hermes_dml_operation = hermes_dml_operation;
        }

        public String getHermes_table() {
            return hermes_table;
        }

        public void setHermes_table(String hermes_table) {
            this.hermes_table = hermes_table;
        }

        public BigDecimal getSHIJ_NUM() {
            return SHIJ_NUM;
        }

        public void setSHIJ_NUM(BigDecimal SHIJ_NUM) {
            this.SHIJ_NUM = SHIJ_NUM;
        }
    }
}
