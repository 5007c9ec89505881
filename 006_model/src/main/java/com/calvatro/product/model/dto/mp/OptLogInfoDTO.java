/*
 * Gathers the inputs for writing operation logs over a batch of products: the affected product
 * ids, an operation type, sub-type and value, and an operator, time and batch number. Optional
 * per-product maps hold prices before and after, sale status, and product snapshots taken before
 * the change. These maps are keyed by product id to line up with productIdList, but nothing here
 * enforces that every id has an entry. Lookups can therefore return null. There are no validation
 * annotations or defaults, so every field starts out null.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.base.ProductPO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OptLogInfoDTO {

    private Integer dataType; // 数据类型
    private List<Long> productIdList; // 商品id列表
    /**
     * Keyed by product id. Example: if product 101 goes from 10.00 to 12.50, the before map holds
     * 101→10.00 and the after map holds 101→12.50.
     */
    private Map<Long, BigDecimal> beforePriceMap; // 操作前价格
    private Map<Long, BigDecimal> afterPriceMap; // 操作后价格
    private Integer optType; // 操作对象
    private String optValue; // 操作值
    private Integer subOptType; // 子操作类别
    /**
     * Sale status as an Integer code per product id; absent ids simply have no entry.
     */
    private Map<Long, Integer> canSaleMap; // 可售状态
    private String operator; // 操作人
    private Date optTime; // 操作时间
    private String batchNumber;

    // 按商品记录商品信息
    private Map<Long, ProductPO> beforeProductMap; // 修改前商品信息

    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Map<Long, Integer> getCanSaleMap() {
        return canSaleMap;
    }

    public void setCanSaleMap(Map<Long, Integer> canSaleMap) {
        this.canSaleMap = canSaleMap;
    }

    public Integer getSubOptType() {
        return subOptType;
    }

    public void setSubOptType(Integer subOptType) {
        this.subOptType = subOptType;
    }

    public String getOptValue() {
        return optValue;
    }

    public void setOptValue(String optValue) {
        this.optValue = optValue;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public Map<Long, BigDecimal> getBeforePriceMap() {
        return beforePriceMap;
    }

    public void setBeforePriceMap(Map<Long, BigDecimal> beforePriceMap) {
        this.beforePriceMap = beforePriceMap;
    }

    public Map<Long, BigDecimal> getAfterPriceMap() {
        return afterPriceMap;
    }

    public void setAfterPriceMap(Map<Long, BigDecimal> afterPriceMap) {
        this.afterPriceMap = afterPriceMap;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    /**
     * Returns the stored map itself, not a copy, so callers that change it also change this DTO.
     */
    public Map<Long, ProductPO> getBeforeProductMap() {
        return beforeProductMap;
    }

    public void setBeforeProductMap(Map<Long, ProductPO> beforeProductMap) {
        this.beforeProductMap = beforeProductMap;
    }
}
