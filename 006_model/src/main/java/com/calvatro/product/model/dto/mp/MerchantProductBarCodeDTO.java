/*
 * Extends the merchant product bar code persistent object with lists of bar codes, merchant ids
 * and ids, plus a data type, a store id and a single mpId.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;

import java.util.List;

public class MerchantProductBarCodeDTO extends MerchantProductBarCodePO {
    private static final long serialVersionUID = 1L;

    /**
     * Lists are kept by reference, so edits to the caller's list after setting remain visible.
     */
    private List<String> barCodeList;
    private Integer dataType;
    private List<Long> merchantIds;
    /**
     * mpIdList and mpId are separate fields; setting one does not fill the other, so a caller may
     * supply either or both.
     */
    private List<Long> mpIdList;
    private Long storeId;
    private Long mpId;

    public List<String> getBarCodeList() {
        return barCodeList;
    }

    public void setBarCodeList(List<String> barCodeList) {
        this.barCodeList = barCodeList;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

}
