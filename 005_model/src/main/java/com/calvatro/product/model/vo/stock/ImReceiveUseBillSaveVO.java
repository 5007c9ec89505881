package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.List;

public class ImReceiveUseBillSaveVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ImReceiveUseBillDetailSaveVO> billDetailSaveVOList;

    public List<ImReceiveUseBillDetailSaveVO> getBillDetailSaveVOList() {
        return billDetailSaveVOList;
    }

    public void setBillDetailSaveVOList(List<ImReceiveUseBillDetailSaveVO> billDetailSaveVOList) {
        this.billDetailSaveVOList = billDetailSaveVOList;
    }
}
