/*
 * Holds the inputs for a shelving (上下架) operation: the chosen product IDs and codes, the store
 * list, shelf type and time, sale status and operation type. It is a plain mutable holder with no
 * checks, so each setter keeps exactly what it is given, null included, and each getter hands back
 * that same reference.
 */
package com.calvatro.product.model.dto.operation;

import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.Date;
import java.util.List;

/**
 * 描述  上下架
 *
 */
public class UpLowerShelvesDTO {
    /**
     * 已选商品IDList
     */
    private List<Long> mpIdList;
    /**
     * 已选店铺信息
     */
    private List<AuthStoreDTO> storeInfoList;
    /**
     * 商品编码
     */
    private List<String> mpCodeList;
    /**
     * 上下架类型
     */
    private Integer shelfType;
    /**
     * 上下架时间
     */
    private Date shelfTime;
    /**
     * 商品可售状态
     */
    private Integer canSale;
    /**
     * 操作类型
     */
    private Integer operationType;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * null if never set.
     */
    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public List<AuthStoreDTO> getStoreInfoList() {
        return storeInfoList;
    }

    public void setStoreInfoList(List<AuthStoreDTO> storeInfoList) {
        this.storeInfoList = storeInfoList;
    }

    public List<String> getMpCodeList() {
        return mpCodeList;
    }

    public void setMpCodeList(List<String> mpCodeList) {
        this.mpCodeList = mpCodeList;
    }

    /**
     * The Integer is boxed, so null means unset, not zero.
     */
    public Integer getShelfType() {
        return shelfType;
    }

    public void setShelfType(Integer shelfType) {
        this.shelfType = shelfType;
    }

    /**
     * Returns the same mutable Date the setter received.
     */
    public Date getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(Date shelfTime) {
        this.shelfTime = shelfTime;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    /**
     * Null when unset, and no range is checked.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }
}
