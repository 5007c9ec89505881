/*
 * Carries one line of a stock assignment task: the channel or store that receives stock, at a
 * level, by a mode and type, with a ratio and an assigned quantity. Only two fields carry
 * constraints, both under SaveDetail: the mode must be present, and the ratio must be present and
 * at least zero. These checks run when a task is validated with SaveDetail, because the task's
 * detail list cascades into each element. All other fields, including the task link and the
 * product identifiers, pass validation whether set or not.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import com.calvatro.product.model.common.ValidGroup;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

/**
 * Unlike the task and rule classes beside it, this class has no BeforeConfig annotation.
 */
public class ChannelStockAssignTaskDetailDTO implements Serializable {

    /**
     * 主键
     */
    private Long id;

    /**
     * 库存分配任务表ID
     */
    private Long taskId;

    /**
     * 级别
     */
    private Integer assignLevel;

    /**
     * 分配方式
     */
    @NotNull(groups = ValidGroup.SaveDetail.class, message = "分配方式不能为空")
    private Integer assignMode;

    /**
     * 分配类型
     */
    private Integer assignType;

    /**
     * 分配渠道
     */
    private String channelCode;

    /**
     * 分配店铺
     */
    private Long storeId;

    /**
     * 发货码
     */
    private String thirdProductCode;

    /**
     * 商品ID
     */
    private Long productId;

    /**
     * 分配比例
     */
    @NotNull(groups = ValidGroup.SaveDetail.class, message = "分配比例不能为空")
    @DecimalMin(groups = ValidGroup.SaveDetail.class, value = "0", message = "分配比例不能小于0")
    private BigDecimal assignValue;

    /**
     * 分配数量
     */
    private Integer assignStockNum;

    /**
     * 发货码列表
     */
    private List<String> thirdProductCodes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    /**
     * The mode is required under SaveDetail, while the type just below it is not, so a detail with
     * a mode and no type still validates.
     */
    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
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

    /**
     * The ratio has a lower bound of zero but, unlike the rule classes, no upper bound of 100, so
     * a value such as 150 passes SaveDetail. The value is stored as given, with whatever scale the
     * caller used.
     */
    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Integer getAssignStockNum() {
        return assignStockNum;
    }

    /**
     * The assigned quantity is an Integer, whereas the task's stock totals are BigDecimal; no
     * conversion between the two happens in this class.
     */
    public void setAssignStockNum(Integer assignStockNum) {
        this.assignStockNum = assignStockNum;
    }

    public List<String> getThirdProductCodes() {
        return thirdProductCodes;
    }

    /**
     * A single code field and this list exist side by side, and nothing here keeps them
     * consistent. The list reference is stored without a copy.
     */
    public void setThirdProductCodes(List<String> thirdProductCodes) {
        this.thirdProductCodes = thirdProductCodes;
    }
}
