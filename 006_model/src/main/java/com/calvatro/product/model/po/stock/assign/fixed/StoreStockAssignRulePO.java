/*
 * Persistent store-level assignment rule. Like ChannelStockAssignRulePO it is keyed by merchant,
 * channel and store, but it also names a product through thirdProductCode and productId, and it
 * has no assignMode. It carries an assignType, a decimal assignValue, a status and the delete
 * flag, and it only stores them. Each field is null until set, and the class annotations match
 * those of the other persistent records here.
 */
package com.calvatro.product.model.po.stock.assign.fixed;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.base.model.DefaultIdInsertPolicy;

import java.math.BigDecimal;

@BeforePolicy(idInsertPolicy = DefaultIdInsertPolicy.class)
@BeforeConfig(excludeFieldOnInsert = { })
public class StoreStockAssignRulePO extends ProjectBasePO {

    private Long merchantId;

    private String channelCode;

    private Long storeId;

    // The two product keys are set separately; nothing here keeps thirdProductCode and productId
    // consistent with each other.
    private String thirdProductCode;

    private Long productId;

    private Integer assignType;

    // Exact decimal: 10 and 10.00 differ under equals but are equal under compareTo.
    private BigDecimal assignValue;

    // Nullable Integer; unboxing a null status, for example in an int comparison, throws
    // NullPointerException.
    private Integer status;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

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

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getProductId() {
        return productId;
    }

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

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
