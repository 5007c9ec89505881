/*
 * Carries the working state of a store stock freeze request: message and bill identifiers, product
 * lookups keyed by product id, three Boolean switches, the virtual stock entries to freeze and a
 * String-keyed map of failed entries. It has no logic beyond one null guard. Collections are
 * stored and returned as the same references, so callers share and mutate them. Fields without an
 * access modifier are package-private, so classes in this package can read or write them directly
 * without the accessors.
 */
package com.calvatro.product.model.vo.order;

import com.google.common.collect.Maps;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description store lock stock used vo
 */
public class StoreStockFreezeVO implements Serializable {

    private String messageId;
    private String billCode;

    Map<Long, ProductPO> productMap;
    List<Long> productIds;
    Map<Long, String> keysMap;
    Map<Long, Integer> stockTypeMap;
    /**
     * The three switches start as FALSE, so their getters return a non-null value unless a setter
     * is given null.
     */
    private Boolean isLock = Boolean.FALSE;
    private Boolean isMq = Boolean.FALSE;
    private Boolean isBatch = Boolean.FALSE;
    List<StockVirtualBaseVO> stockVirtualFreezeList;
    Map<String, StockVirtualBaseVO> errorMap = new HashMap<String, StockVirtualBaseVO>();

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Map<Long, ProductPO> getProductMap() {
        return productMap;
    }

    public void setProductMap(Map<Long, ProductPO> productMap) {
        this.productMap = productMap;
    }

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public Map<Long, String> getKeysMap() {
        return keysMap;
    }

    public void setKeysMap(Map<Long, String> keysMap) {
        this.keysMap = keysMap;
    }

    public Map<Long, Integer> getStockTypeMap() {
        return stockTypeMap;
    }

    public void setStockTypeMap(Map<Long, Integer> stockTypeMap) {
        this.stockTypeMap = stockTypeMap;
    }

    /**
     * Accessors drop the "is" prefix, so by JavaBeans rules the bean properties are named lock, mq
     * and batch.
     */
    public Boolean getLock() {
        return isLock;
    }

    public void setLock(Boolean lock) {
        isLock = lock;
    }

    public Boolean getMq() {
        return isMq;
    }

    public void setMq(Boolean mq) {
        isMq = mq;
    }

    public List<StockVirtualBaseVO> getStockVirtualFreezeList() {
        return stockVirtualFreezeList;
    }

    public void setStockVirtualFreezeList(List<StockVirtualBaseVO> stockVirtualFreezeList) {
        this.stockVirtualFreezeList = stockVirtualFreezeList;
    }

    public Map<String, StockVirtualBaseVO> getErrorMap() {
        // Never returns null. A null field yields a new empty map that is not assigned back, so
        // entries put into that map are not kept.
        return errorMap == null ? Maps.newHashMap() : errorMap;
    }

    public void setErrorMap(Map<String, StockVirtualBaseVO> errorMap) {
        this.errorMap = errorMap;
    }

    public Boolean getBatch() {
        return isBatch;
    }

    public void setBatch(Boolean batch) {
        isBatch = batch;
    }
}
