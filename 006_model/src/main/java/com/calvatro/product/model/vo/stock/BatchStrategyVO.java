/*
 * Describes a merchant's batch stock strategy: a name, a remark and the list of batch attributes
 * it uses, on top of whatever BaseVO holds.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("批次库存策略VO")
public class BatchStrategyVO extends BaseVO {

    @ApiModelProperty(value="商家ID")
    private Long merchantId;
    @ApiModelProperty(value="批次策略名称")
    private String batchStrategyName;
    @ApiModelProperty(value="备注")
    private String remark;
    /**
     * 使用逗号分隔
     */
    @ApiModelProperty(value="批次属性列表")
    private String batchAttrs;

    /**
     * merchantName alone carries the project's Transient annotation, which sets it apart from the
     * strategy's other fields.
     */
    @Transient
    private String merchantName;

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setBatchStrategyName(String batchStrategyName) {
        this.batchStrategyName = batchStrategyName;
    }

    public String getBatchStrategyName() {
        return batchStrategyName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    /**
     * batchAttrs is returned exactly as stored and splitting on commas is left to the caller, so
     * "color,size" comes back as that single string.
     */
    public String getBatchAttrs() {
        return batchAttrs;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
