/*
 * Carries a merchant shelving request with the same fields as DispatchDTO minus the eager flag:
 * product ids and codes, target stores, shelf type and time, sale state and operation type. It
 * only stores values, with no validation or link between them.
 */
package com.calvatro.product.model.dto.operation;

import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.Date;
import java.util.List;

public class MerchantUpLowerShelvesDTO {
    private List<Long> mpIdList;//商城ids
    private List<AuthStoreDTO> storeInfoList;
    private List<String>     mpCodeList;//商城商品编号
    private Integer shelfType;//上下架类型 1.上架2.下架
    private Date shelfTime;//上下架时间
    /**
     * Stored independently of shelfType; nothing here derives one from the other, so a caller can
     * set them to disagreeing values.
     */
    private Integer canSale;//上下架状态 0.可销售、1.销售结束
    private Integer operationType;//操作类型:0.分包 1.改上下加

    /**
     * The list getters and getShelfTime return the stored references, not copies, so modifying
     * what they return modifies this DTO.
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

    public Integer getShelfType() {
        return shelfType;
    }

    public void setShelfType(Integer shelfType) {
        this.shelfType = shelfType;
    }

    public Date getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(Date shelfTime) {
        this.shelfTime = shelfTime;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }
}
