/*
 * Carries one channel-level stock assignment rule for a merchant's store between layers, as plain
 * fields with getters and setters and no logic of its own. Which fields must be set depends on the
 * Bean Validation group the caller validates with. Under Add the id must be null. Merchant,
 * channel code, store id and the ratio are required under both Add and Edit. Store code, store
 * name, mode, type and status have no constraint, so they pass either group whether set or not.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.project.support.base.model.BeforeConfig;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

/**
 * The insert-exclusion list given to BeforeConfig is empty, so no field of this class is named
 * there.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class ChannelStockAssignRuleDTO implements Serializable {

    /**
     * 主键
     */
    @Null(groups = ValidGroup.Add.class, message = "不能有值！")
    private Long id;

    /**
     * 商家ID
     */
    @NotNull(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, message = "商家ID不能为空！")
    private Long merchantId;

    /**
     * 渠道编码（所属渠道）
     */
    @NotEmpty(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, message = "渠道编码不能为空！")
    private String channelCode;

    /**
     * 店铺id
     */
    @NotNull(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, message = "店铺ID不能为空！")
    private Long storeId;

    /**
     * 店铺编码
     */
    private String storeCode;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 分配方式
     */
    private Integer assignMode;

    /**
     * 分配类型
     */
    private Integer assignType;

    /**
     * 分配比例
     */
    @NotNull(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, message = "分配比例不能为空！")
    @DecimalMin(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, value = "0", message = "分配比例不能小于0")
    @DecimalMax(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, value = "100", message = "分配比例不能大于100")
    private BigDecimal assignValue;

    /**
     * 状态
     */
    private Integer status;

    public Long getId() {
        return id;
    }

    // Leave this null when building a rule to add, or Add validation reports the Null violation;
    // Edit puts no constraint on the id at all.
    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    // NotEmpty rejects both null and a zero-length code, but only when validation runs with Add or
    // Edit; outside those groups nothing is checked.
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getAssignMode() {
        return assignMode;
    }

    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    // DecimalMin and DecimalMax are inclusive by default, so 0 and 100 both pass while -0.5 or
    // 100.01 fail. A null value skips both bounds and is caught only by NotNull. The BigDecimal is
    // stored as given, keeping whatever scale the caller used.
    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Integer getStatus() {
        return status;
    }

    // Stored as given; no group checks the status, so any integer or null is accepted.
    public void setStatus(Integer status) {
        this.status = status;
    }
}
