/*
 * Describes one dispatch run as a serializable bean: who runs it, which task and batch it belongs
 * to, where it came from, and what to dispatch. The targets come either as full entries in
 * dispatchDTOList or as id and code lists for merchant products and stores. Several flags and
 * types are plain Integers, so null stays distinct from 0. Accessors have no logic, and list
 * setters keep the caller's list itself, so later changes to that list show through the getter.
 */
package ody.soa.product.common.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductDispatchRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer subOptType;
    private Long taskId;
    private String operator;
    private Integer allowUpdate;
    private Integer eager;
    /**
     * Each element is a StoreProductDispatchDTO. The request-level optType, canSale and
     * thirdMerchantProductCode repeat fields that each entry also has, and nothing in this bean
     * merges or checks the two.
     */
    private List<StoreProductDispatchDTO> dispatchDTOList;
    private String sourceChannel;
    private Integer sourceType;
    /**
     * DispatchOptTypeEnum defines 1 for dispatch by merchant product and 2 for dispatch by store.
     */
    private Integer optType;
    /**
     * mpIdList, codeList and storeIdList are independent lists; the bean does not check that they
     * line up by index or that any of them is non-empty.
     */
    private List<Long> mpIdList;
    private List<String> codeList;
    private List<Long> storeIdList;
    private Integer canSale;
    private String thirdMerchantProductCode;
    /**
     * Boxed Long that stays null until setBatchNo is called.
     */
    private Long batchNo;

    public Integer getSubOptType() {
        return subOptType;
    }

    public void setSubOptType(Integer subOptType) {
        this.subOptType = subOptType;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Integer getAllowUpdate() {
        return allowUpdate;
    }

    public void setAllowUpdate(Integer allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    public Integer getEager() {
        return eager;
    }

    public void setEager(Integer eager) {
        this.eager = eager;
    }

    public List<StoreProductDispatchDTO> getDispatchDTOList() {
        return dispatchDTOList;
    }

    public void setDispatchDTOList(List<StoreProductDispatchDTO> dispatchDTOList) {
        this.dispatchDTOList = dispatchDTOList;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Long batchNo) {
        this.batchNo = batchNo;
    }
}
