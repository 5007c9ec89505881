/*
 * Carries one store-level stock assignment rule, binding a merchant's channel and store to a
 * single product by shipping code and product id, with a type, a ratio and a status. Validation
 * follows the channel rule: under Add the id must be null. Under both Add and Edit, the merchant,
 * channel code, store id, shipping code, product id and ratio are required, and the ratio must lie
 * between 0 and 100 inclusive. Unlike the channel rule, it has no assignment mode field. Product
 * name, type and status are unconstrained.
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
 * The insert-exclusion list given to BeforeConfig is empty.
 */
@BeforeConfig(excludeFieldOnInsert = {})
public class StoreStockAssignRuleDTO implements Serializable {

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

    private String chineseName;

    /**
     * 发货码
     */
    @NotEmpty(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, message = "发货码不能为空！")
    private String thirdProductCode;

    /**
     * 商品id
     */
    @NotNull(groups = {ValidGroup.Add.class, ValidGroup.Edit.class}, message = "店铺商品ID不能为空！")
    private Long productId;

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

    // An id set before Add validation fails the Null check, so only edited or loaded rules should
    // carry one.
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

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChineseName() {
        return chineseName;
    }

    // The product name has no constraint, so a rule validates whether or not it is filled.
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getProductId() {
        return productId;
    }

    // The product id is required alongside the shipping code under both groups, but nothing here
    // checks that the two refer to the same product.
    public void setProductId(Long productId) {
        this.productId = productId;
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

    // Both bounds are inclusive, so 0 and 100 pass while -0.01 or 100.5 fail. A null value skips
    // the bounds and is rejected only by NotNull.
    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Integer getStatus() {
        return status;
    }

    // Stored as given; no validation group checks the status.
    public void setStatus(Integer status) {
        this.status = status;
    }
}
