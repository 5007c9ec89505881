/*
 * Bundles the parameters for dispatching products to stores, for changing their shelf and sale
 * state, and for recording audit results. Several keys appear both as a single value and as a
 * list: mpId with mpIdList, merchantId with merchantIdList, and code with mpCodeList. Nothing in
 * this class enforces which form is filled or that the two agree. There are no validation
 * annotations, so every reference field starts null and eager starts false. Setters store the
 * caller's list and Date objects directly and getters return those same objects, so later changes
 * by any holder are visible to all.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.mqdto.OffSaleStoreProductInfoDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel("商品下发信息DTO")
public class DispatchProductDTO {

    /**
     * The list form of mpId. A request may carry either form, and this class does not reconcile
     * them.
     */
    @ApiModelProperty("商品id集合")
    private List<Long> mpIdList;

    /**
     * The list form of merchantId.
     */
    @ApiModelProperty("商家id集合")
    private List<Long> merchantIdList;

    @ApiModelProperty("商品编码集合")
    private List<String> mpCodeList;

    /**
     * Stores are identified both by id here and by code in storeCodeList. The two lists are
     * independent and are not kept in step.
     */
    @ApiModelProperty("店铺集合")
    private List<Long> storeIdList;

    @ApiModelProperty("店铺编码集合")
    private List<String> storeCodeList;

    /**
     * An Integer code whose values are not defined in this class.
     */
    @ApiModelProperty("审核状态")
    private Integer status;

    @ApiModelProperty("店铺商品上架类型")
    private Integer shelfType;

    /**
     * The Date is held by reference, so changing it after calling setShelfTime also changes this
     * DTO.
     */
    @ApiModelProperty("店铺商品上架时间")
    private Date shelfTime;

    /**
     * The sale state. canSaleType at 424 marks separately whether that state was forced by
     * operations.
     */
    @ApiModelProperty("上下架状态")
    private Integer canSale;

    @ApiModelProperty("运费模板id")
    private Long freightTemplateId;

    @ApiModelProperty("作业区域Code")
    private String operationAreaCode;

    @ApiModelProperty("运营强制下架")
    private Integer canSaleType;

    @ApiModelProperty("审核原因")
    private String auditMessage;

    @ApiModelProperty("用途类型:0-成品;1-原料")
    private Integer useType;

    @ApiModelProperty("商品id")
    private Long mpId;

    @ApiModelProperty("商家id")
    private Long merchantId;

    @ApiModelProperty("编码")
    private String code;

    /**
     * A primitive boolean, so an unset or omitted value is false. The accessor is named isEager,
     * which bean-style serializers map to the property name eager.
     */
    @ApiModelProperty("是否立即下发")
    private boolean eager;

    @ApiModelProperty("组织架构id")
    private List<Long> departmentIds;

    @ApiModelProperty("渠道code")
    private String channelCode;

    @ApiModelProperty("是否显示状态")
    private Integer isShow;

    /**
     * Per-store products to take off sale. It is read together with changeSaleType, whose single
     * and batch codes are given in its annotation.
     */
    @ApiModelProperty("批量选中店铺商品下架")
    private List<OffSaleStoreProductInfoDTO> offSaleStoreProducts;

    @ApiModelProperty(value = "下架类型 1 单个，2批量")
    private Integer changeSaleType;
    /**
     * 父级id
     */
    private Long parentId;
    /**
     * 平台商品类型
     */
    private Integer typeOfProduct;

    /**
     * A Long wrapper with no description, so an unset batch number is null.
     */
    private Long batchNo;

    /**
     * A code held as plain text with no format or length constraint.
     */
    private String thirdMerchantProductCode;

    public List<OffSaleStoreProductInfoDTO> getOffSaleStoreProducts() {
        return offSaleStoreProducts;
    }

    /**
     * Stores the caller's list itself, so later additions to that list show up here.
     */
    public void setOffSaleStoreProducts(List<OffSaleStoreProductInfoDTO> offSaleStoreProducts) {
        this.offSaleStoreProducts = offSaleStoreProducts;
    }

    public Integer getChangeSaleType() {
        return changeSaleType;
    }

    public void setChangeSaleType(Integer changeSaleType) {
        this.changeSaleType = changeSaleType;
    }

    /**
     * Returns false when setEager was never called.
     */
    public boolean isEager() {
        return eager;
    }

    public void setEager(boolean eager) {
        this.eager = eager;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<String> getMpCodeList() {
        return mpCodeList;
    }

    public void setMpCodeList(List<String> mpCodeList) {
        this.mpCodeList = mpCodeList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The setter follows getCode in the file, but accessor order has no effect on bean-style
     * binding.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<String> getStoreCodeList() {
        return storeCodeList;
    }

    public void setStoreCodeList(List<String> storeCodeList) {
        this.storeCodeList = storeCodeList;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the stored list itself, or null, and never an empty default.
     */
    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Long batchNo) {
        this.batchNo = batchNo;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
}
