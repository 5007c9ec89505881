/*
 * Extends ImWarehouseStockJournalRecordPO with query and display fields. These are a creation time
 * range and a formatted creation time as strings, merchant id and name lists for filtering, text
 * values for bill and process type, a sale attribute and an afterNum quantity. Nothing here links
 * them to the inherited fields; each value is whatever the caller last set.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import java.math.BigDecimal;
import java.util.List;

public class ImWarehouseStockJournalRecordVO extends ImWarehouseStockJournalRecordPO {
    private static final long serialVersionUID = 1L;

    /**
     * Held as given and not computed from any inherited quantity, so it changes only through
     * setAfterNum.
     */
    private BigDecimal afterNum;
    private String billTypeValue;
    /**
     * The time bounds are plain strings with no parsing or order check when set.
     */
    private String createTimeEnd;
    private String createTimeStart;
    private String createTimeStr;
    /**
     * Both lists are stored by reference without copying, and merchantIdList is not kept in step
     * with merchantNameList or with the single merchantName.
     */
    private List<Long> merchantIdList;
    private String merchantName;
    private List<String> merchantNameList;
    private String processTypeValue;
    private String saleAttribute;

    public BigDecimal getAfterNum() {
        return afterNum;
    }

    public void setAfterNum(BigDecimal afterNum) {
        this.afterNum = afterNum;
    }

    public String getBillTypeValue() {
        return billTypeValue;
    }

    public void setBillTypeValue(String billTypeValue) {
        this.billTypeValue = billTypeValue;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public List<String> getMerchantNameList() {
        return merchantNameList;
    }

    public void setMerchantNameList(List<String> merchantNameList) {
        this.merchantNameList = merchantNameList;
    }

    public String getProcessTypeValue() {
        return processTypeValue;
    }

    public void setProcessTypeValue(String processTypeValue) {
        this.processTypeValue = processTypeValue;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }
}
