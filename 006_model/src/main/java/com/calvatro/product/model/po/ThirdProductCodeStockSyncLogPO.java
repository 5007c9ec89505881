/*
 * Logs one stock sync for a third-party product code. It holds a trace id, the channel code, the
 * store product, store stock and warehouse involved, two Integer type codes, and the real, frozen
 * and available stock before and after the sync. The Table annotation binds the class to
 * third_product_code_stock_sync_log. All members are plain accessors with no checks, so each value
 * is null until set.
 */
package com.calvatro.product.model.po;

import com.calvatro.db.annotation.Table;
import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

/**
 * 商品代码库存同步日志
 */
@Table("third_product_code_stock_sync_log")
public class ThirdProductCodeStockSyncLogPO extends BasePO {
    //追踪Id
    private String traceId;
    //渠道编码
    private String code;
    //第三方渠道商品代码
    private String thirdProductCode;
    //来源类型
    private Integer type;
    //门店商品ID
    private Long storeProductId;
    //门店库存ID
    private Long storeStockId;
    //仓库ID
    private Long warehouseId;
    //业务类型
    private Integer businessType;
    //库存同步前实际库存数
    private BigDecimal beforeStockNum;
    //库存同步前冻结库存数
    private BigDecimal beforeFreezeStockNum;
    //库存同步前可售库存数
    private BigDecimal beforeAvailableStockNum;
    //库存同步后实际库存数
    private BigDecimal afterStockNum;
    //库存同步后冻结库存数
    private BigDecimal afterFreezeStockNum;
    //库存同步后可售库存数
    private BigDecimal afterAvailableStockNum;
    /**
     * 操作人类型
     */
    private String otpye;

    /**
     * traceId is a free String that this class neither generates nor validates, so the caller must
     * supply it.
     */
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * The channel code sits in a field named just code, so its accessors are getCode and setCode
     * rather than a channel-specific name.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * type and businessType are both boxed Integer codes with no range check, so null or any
     * number is accepted.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    /**
     * The three before values and the three after values are independent. For example, before real
     * 10, frozen 2, available 8 and after real 7, frozen 2, available 5 shows a drop of 3. The
     * class stores whatever numbers it is given and checks no relation between them.
     */
    public BigDecimal getBeforeStockNum() {
        return beforeStockNum;
    }

    public void setBeforeStockNum(BigDecimal beforeStockNum) {
        this.beforeStockNum = beforeStockNum;
    }

    public BigDecimal getBeforeFreezeStockNum() {
        return beforeFreezeStockNum;
    }

    public void setBeforeFreezeStockNum(BigDecimal beforeFreezeStockNum) {
        this.beforeFreezeStockNum = beforeFreezeStockNum;
    }

    public BigDecimal getBeforeAvailableStockNum() {
        return beforeAvailableStockNum;
    }

    public void setBeforeAvailableStockNum(BigDecimal beforeAvailableStockNum) {
        this.beforeAvailableStockNum = beforeAvailableStockNum;
    }

    public BigDecimal getAfterStockNum() {
        return afterStockNum;
    }

    public void setAfterStockNum(BigDecimal afterStockNum) {
        this.afterStockNum = afterStockNum;
    }

    public BigDecimal getAfterFreezeStockNum() {
        return afterFreezeStockNum;
    }

    public void setAfterFreezeStockNum(BigDecimal afterFreezeStockNum) {
        this.afterFreezeStockNum = afterFreezeStockNum;
    }

    public BigDecimal getAfterAvailableStockNum() {
        return afterAvailableStockNum;
    }

    public void setAfterAvailableStockNum(BigDecimal afterAvailableStockNum) {
        this.afterAvailableStockNum = afterAvailableStockNum;
    }

    /**
     * Callers must use getOtpye and setOtpye exactly as spelled.
     */
    public String getOtpye() { return otpye; }

    public void setOtpye(String otpye) { this.otpye = otpye; }
}
