/*
 * Holds a merchant's batch stock strategy on top of whatever BaseVO supplies: a name, a remark and
 * its batch attributes, read and written only through plain accessors.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("批次库存策略VO")
public class BatchStrategyVO extends BaseVO {
    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("批次策略名称")
    private String batchStrategyName;

    @ApiModelProperty("备注")
    private String remark;

    /**
     * Although described as a list, the attributes are kept in one String, so any splitting or
     * parsing happens wherever the value is produced or read.
     */
    @ApiModelProperty("批次属性列表")
    private String batchAttrs;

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

    public String getBatchAttrs() {
        return batchAttrs;
    }

}
