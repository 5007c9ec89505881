/*
 * Carries the filters and paging for one query in independent, pass-through fields. These include
 * single values and lists for codes, error codes and statuses, and lists of channel codes and of
 * merchant, merchant product and store ids. There is also a biz type, a start time as text, and a
 * page number and page size. When both the single and the list form of a filter are set, callers
 * decide which one applies; nothing here chooses.
 */
package com.calvatro.product.model.vo.monitor;

import java.io.Serializable;
import java.util.List;

public class MonitorQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer bizType;
    private List<String> channelCodeList;
    /**
     * code and codeList, like errorCode with errorCodeList and status with statusList, are stored
     * side by side; setting one never fills, clears or merges into the other.
     */
    private String code;
    private List<String> codeList;
    /**
     * Page number and page size are boxed Integers that stay null until set. Unboxing them for
     * arithmetic such as (currentPage - 1) * itemsPerPage, which gives 40 for page 3 of 20, throws
     * NullPointerException if either is unset.
     */
    private Integer currentPage;
    private String errorCode;
    private List<String> errorCodeList;
    private Integer itemsPerPage;
    private List<Long> merchantIdList;
    private List<Long> merchantProductIdList;
    /**
     * The start time is a String, not a Date, so its format is never checked here; a malformed
     * value only fails where it is parsed.
     */
    private String startTime;
    private Integer status;
    private List<Integer> statusList;
    /**
     * List setters keep the caller's list reference, so a null list and an empty list stay
     * distinct, and later edits to the passed list show through.
     */
    private List<Long> storeIdList;

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<String> getErrorCodeList() {
        return errorCodeList;
    }

    public void setErrorCodeList(List<String> errorCodeList) {
        this.errorCodeList = errorCodeList;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<Long> getMerchantProductIdList() {
        return merchantProductIdList;
    }

    public void setMerchantProductIdList(List<Long> merchantProductIdList) {
        this.merchantProductIdList = merchantProductIdList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Integer> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }
}
