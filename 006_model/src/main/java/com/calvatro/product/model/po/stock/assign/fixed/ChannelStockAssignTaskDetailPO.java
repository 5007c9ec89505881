/*
 * Persistent detail row that points to a task through taskId and holds one assignment result for a
 * merchant, channel, store and product. It combines the keys of both rule classes in this package:
 * assignMode from the channel rule, and thirdProductCode and productId from the store rule. To
 * these it adds an assignLevel, the applied assignValue and the resulting assignStockNum. The
 * class only stores values; every field reads null until set, and each setter keeps the reference
 * it is given.
 */
package com.calvatro.product.model.po.stock.assign.fixed;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.base.model.DefaultIdInsertPolicy;

import java.math.BigDecimal;

@BeforePolicy(idInsertPolicy = DefaultIdInsertPolicy.class)
@BeforeConfig(excludeFieldOnInsert = { })
public class ChannelStockAssignTaskDetailPO extends ProjectBasePO {

    // Refers to a ChannelStockAssignTaskPO; nothing in this class checks that the task exists.
    private Long taskId;

    // Appears only on the detail row; neither rule class has a level field.
    private Integer assignLevel;

    private Integer assignMode;

    private Integer assignType;

    private Long merchantId;

    private String channelCode;

    private Long storeId;

    private String thirdProductCode;

    private Long productId;

    // Records the value used for this row, which can differ from the rule's current value if the
    // rule changes later.
    private BigDecimal assignValue;

    // A stock count held as BigDecimal, so fractional amounts can be stored; use compareTo,
    // because equals treats 5 and 5.0 as different.
    private BigDecimal assignStockNum;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getAssignLevel() {
        return assignLevel;
    }

    public void setAssignLevel(Integer assignLevel) {
        this.assignLevel = assignLevel;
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

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public BigDecimal getAssignStockNum() {
        return assignStockNum;
    }

    public void setAssignStockNum(BigDecimal assignStockNum) {
        this.assignStockNum = assignStockNum;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
