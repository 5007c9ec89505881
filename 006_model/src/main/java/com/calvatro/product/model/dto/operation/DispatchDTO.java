/*
 * Carries the inputs of one shelf operation: mall products given both as an id list and as a code
 * list, target stores as AuthStoreDTO entries, and single values for shelf type, shelf time, sale
 * state, an immediate-sync flag and operation type. It holds data only, with plain accessors and
 * no checks.
 */
package com.calvatro.product.model.dto.operation;

import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.Date;
import java.util.List;

public class DispatchDTO {

    /**
     * mpIdList and mpCodeList are separate; nothing here checks that they name the same products,
     * that they are the same length, or that either is non-empty.
     */
    private List<Long>  mpIdList;//商城ids
    private List<AuthStoreDTO> storeInfoList;
    private List<String>     mpCodeList;//商城商品编号
    private Integer shelfType;//上下架类型 1.上架2.下架
    private Date shelfTime;//上下架时间
    private Integer canSale;
    /**
     * Primitive boolean, unlike the wrapper fields here: it defaults to false and cannot be null,
     * so an unset flag reads as false. Its getter is isEager.
     */
    private boolean eager;//是否立即同步到时达
    private Integer operationType;//操作类型:0.分包 1.改上下加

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

    public Integer getShelfType() {
        return shelfType;
    }

    public void setShelfType(Integer shelfType) {
        this.shelfType = shelfType;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so a caller calling setTime on it
     * changes this DTO too.
     */
    public Date getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(Date shelfTime) {
        this.shelfTime = shelfTime;
    }

    public boolean isEager() {
        return eager;
    }

    public void setEager(boolean eager) {
        this.eager = eager;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public List<String> getMpCodeList() {
        return mpCodeList;
    }

    public void setMpCodeList(List<String> mpCodeList) {
        this.mpCodeList = mpCodeList;
    }
}
