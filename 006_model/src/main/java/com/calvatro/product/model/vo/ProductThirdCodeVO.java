/*
 * Carries one product's third-party code mapping together with its stock, price and flag values,
 * for exchange as JSON and for the Swagger model. Apart from toString, every member is a field
 * with a plain getter and setter, so no value is derived from another. Jackson skips JSON keys
 * that have no matching property instead of failing, so a payload may carry extra fields. No
 * serialVersionUID is declared, so the serialized identity is computed from the class structure
 * and changes whenever fields are added or removed.
 */
package com.calvatro.product.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields inherited from BaseVO are not part of the toString output below, since it does not call
 * the superclass.
 */
@ApiModel("商品临时表VO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductThirdCodeVO extends BaseVO implements Serializable {

    private Long id;
    /**
     * Ids such as storeProductId, storeId and warehouseId are Longs, while code and both
     * third-party codes are Strings, so matching on a code compares exact text.
     */
    @ApiModelProperty("商品id")
    private Long storeProductId;
    @ApiModelProperty("中间表第三方商品编码")
    private String thirdProductCode;
    @ApiModelProperty("商品编码")
    private String code;
    @ApiModelProperty("店铺编码")
    private Long storeId;
    @ApiModelProperty("实体仓编码")
    private Long warehouseId;
    @ApiModelProperty("商品表第三方商品编码")
    private String thirdMerchantProductCode;
    @ApiModelProperty("商品来源渠道")
    private String sourceChannel;
    /**
     * virtualStockNum and stockNum come, by their labels, from two different tables and are only
     * carried side by side; nothing here compares or reconciles them. Being BigDecimal, they need
     * compareTo for numeric equality, because equals also compares scale, so 5.0 and 5.00 are not
     * equal.
     */
    @ApiModelProperty("库存表库存")
    private BigDecimal virtualStockNum;
    @ApiModelProperty("第三方编码表库存")
    private BigDecimal stockNum;
    @ApiModelProperty("版本号")
    private Integer versionNo;
    @ApiModelProperty("创建时间")
    private Date createTime;
    @ApiModelProperty("更新时间")
    private Date updateTime;
    /**
     * isUsed, isLockThirdCode and isDisabled are Integer flags, not booleans, so each may be null;
     * unboxing a null one into an int throws NullPointerException, so check for null or compare
     * with equals.
     */
    @ApiModelProperty("是否正在被使用")
    private Integer isUsed;
    //是否正在被使用
    @ApiModelProperty("是否正在被使用")
    private Integer beforCode;

    /**
     * freezeStockNum, virtualAvailableStockNum and virtualAvailableInventory are stored
     * independently, and no setter recomputes one from another, so whoever changes stock must set
     * each figure itself.
     */
    @ApiModelProperty("冻结库存")
    private BigDecimal freezeStockNum;

    @ApiModelProperty("可用库存")
    private BigDecimal virtualAvailableStockNum;

    @ApiModelProperty("虚拟可用库存")
    private BigDecimal virtualAvailableInventory;


    @ApiModelProperty("成本价")
    private BigDecimal costPrice;

    private Integer isLockThirdCode;

    private Integer isDisabled;

    private BigDecimal assignValue;

    /**
     * Starts as true in every new instance, and Jackson leaves it true when the JSON omits the key
     * because the setter runs only for keys that are present; an explicit null in the JSON does
     * overwrite it.
     */
    private Boolean authField = true;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * beforCode is an Integer and beforeCode further down is a String; Jackson binds each by its
     * exact accessor name, so a JSON key beforeCode fills only the String field.
     */
    public Integer getBeforCode() {
        return beforCode;
    }

    public void setBeforCode(Integer beforCode) {
        this.beforCode = beforCode;
    }

    @ApiModelProperty(value = "前code")
    private String beforeCode;

    public String getBeforeCode() {
        return beforeCode;
    }

    public void setBeforeCode(String beforeCode) {
        this.beforeCode = beforeCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    /**
     * The getter returns the stored Date object itself and the setter keeps the caller's instance,
     * so mutating either reference changes this VO.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getIsLockThirdCode() {
        return isLockThirdCode;
    }

    public void setIsLockThirdCode(Integer isLockThirdCode) {
        this.isLockThirdCode = isLockThirdCode;
    }

    public Integer getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(Integer isDisabled) {
        this.isDisabled = isDisabled;
    }

    /**
     * Lists every field declared in this class except authField, quoting the String values; a
     * newly added field appears here only if it is added by hand. Date values print through
     * Date.toString, which uses the JVM default time zone.
     */
    @Override
    public String toString() {
        return "ProductThirdCodeVO{" +
                "id=" + id +
                ", storeProductId=" + storeProductId +
                ", thirdProductCode='" + thirdProductCode + '\'' +
                ", code='" + code + '\'' +
                ", storeId=" + storeId +
                ", warehouseId=" + warehouseId +
                ", thirdMerchantProductCode='" + thirdMerchantProductCode + '\'' +
                ", sourceChannel='" + sourceChannel + '\'' +
                ", virtualStockNum=" + virtualStockNum +
                ", stockNum=" + stockNum +
                ", versionNo=" + versionNo +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", isUsed=" + isUsed +
                ", beforCode=" + beforCode +
                ", freezeStockNum=" + freezeStockNum +
                ", virtualAvailableStockNum=" + virtualAvailableStockNum +
                ", virtualAvailableInventory=" + virtualAvailableInventory +
                ", costPrice=" + costPrice +
                ", isLockThirdCode=" + isLockThirdCode +
                ", isDisabled=" + isDisabled +
                ", assignValue=" + assignValue +
                ", beforeCode='" + beforeCode + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public BigDecimal getVirtualAvailableInventory() {
        return virtualAvailableInventory;
    }

    public void setVirtualAvailableInventory(BigDecimal virtualAvailableInventory) {
        this.virtualAvailableInventory = virtualAvailableInventory;
    }

    public Boolean getAuthField() {
        return authField;
    }

    public void setAuthField(Boolean authField) {
        this.authField = authField;
    }
}
