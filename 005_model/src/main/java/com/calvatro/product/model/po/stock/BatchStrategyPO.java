/*
 * Persistence form of a merchant's batch-stock strategy, with the same name, remark and
 * attribute-list fields as BatchStrategyDTO. It declares no id field and no @Size checks, so
 * nothing on this class itself limits field lengths.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

public class BatchStrategyPO extends BasePO {

    /**
     * 商家ID
     */
    private Long merchantId;

    /**
     * 批次策略名称
     */
    private String batchStrategyName;

    /**
     * 备注
     */
    private String remark;

    /**
     * 批次属性列表
     */
    private String batchAttrs;

    public void setMerchantId(Long merchantId) { this.merchantId=merchantId; }
    public Long getMerchantId() { return merchantId; }

    public void setBatchStrategyName(String batchStrategyName) { this.batchStrategyName=batchStrategyName; }
    public String getBatchStrategyName() { return batchStrategyName; }

    public void setRemark(String remark) { this.remark=remark; }
    public String getRemark() { return remark; }

    public void setBatchAttrs(String batchAttrs) { this.batchAttrs=batchAttrs; }
    public String getBatchAttrs() { return batchAttrs; }
}
