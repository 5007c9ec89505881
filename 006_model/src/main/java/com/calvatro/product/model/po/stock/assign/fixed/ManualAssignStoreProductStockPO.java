/*
 * Holds eight properties over BasePO: two Strings, the Integer isDeleted, four Long identifiers
 * and one BigDecimal amount. Each is reached through a getter and setter that stores and returns
 * values unchanged, with no validation or defaults.
 */
package com.calvatro.product.model.po.stock.assign.fixed;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ManualAssignStoreProductStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private Integer isDeleted;
    private Long merchantId;
    private Long productId;
    /**
     * stockNum is a BigDecimal taken as given; no rounding, scale or sign rule is applied here, so
     * 0, -1 and 2.50 are all kept.
     */
    private BigDecimal stockNum;
    private Long storeId;
    /**
     * A boxed Long, so it is null until set; unboxing it to long at that point throws
     * NullPointerException.
     */
    private Long taskId;
    private String thirdProductCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    /**
     * Nothing here ties stockNum to productId or thirdProductCode; any one of the three can be set
     * without the others.
     */
    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
