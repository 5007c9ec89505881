package com.calvatro.product.model.po.stock.assign;

import com.calvatro.project.support.base.model.BasePO;

public class ManualAssignStoreProductStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long productId;
    private Long taskId;
    private String thirdProductCode;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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
