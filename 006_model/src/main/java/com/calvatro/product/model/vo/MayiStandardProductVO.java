package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.List;

public class MayiStandardProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String antSerProdNo;
    private Integer pageNo;
    private Integer pageSize;
    private String merchantItemCode;
    private String operStartTime;
    private String operEndTime;
    private List<String> operTypeList;
    private List<String> statusList;

    public String getAntSerProdNo() {
        return antSerProdNo;
    }

    public void setAntSerProdNo(String antSerProdNo) {
        this.antSerProdNo = antSerProdNo;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getMerchantItemCode() {
        return merchantItemCode;
    }

    public void setMerchantItemCode(String merchantItemCode) {
        this.merchantItemCode = merchantItemCode;
    }

    public String getOperStartTime() {
        return operStartTime;
    }

    public void setOperStartTime(String operStartTime) {
        this.operStartTime = operStartTime;
    }

    public String getOperEndTime() {
        return operEndTime;
    }

    public void setOperEndTime(String operEndTime) {
        this.operEndTime = operEndTime;
    }

    public List<String> getOperTypeList() {
        return operTypeList;
    }

    public void setOperTypeList(List<String> operTypeList) {
        this.operTypeList = operTypeList;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }
}
