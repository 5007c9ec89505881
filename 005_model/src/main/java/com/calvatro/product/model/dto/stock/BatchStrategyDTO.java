/*
 * Transfers a merchant's batch-stock strategy (a name, a remark and a batch attribute list)
 * together with an id exposed through IBaseId. Length limits are declared with Bean Validation
 * @Size and take effect only when a validator runs on the object. The swagger annotations only
 * describe the fields.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

/**
 * @description：批次库存策略DTO
 *
 */
@ApiModel( "批次库存策略DTO" )
public class BatchStrategyDTO implements IEntity, IBaseId<Long> {

    @ApiModelProperty()
    private Long id;

    @ApiModelProperty(value = "商家ID", notes="最大长度：19" )
    private Long merchantId;

    @Size(min = 0, max = 50, message = "批次策略名称输入不正确")
    @ApiModelProperty(value = "批次策略名称", notes="最大长度：64" )
    private String batchStrategyName;

    @Size(min = 0, max = 256, message = "备注输入不正确")
    @ApiModelProperty(value = "备注", notes="最大长度：256" )
    private String remark;

    /**
     * A max of Integer.MAX_VALUE equals the largest possible String length, so this check never
     * rejects a value.
     */
    @Size(min = 0, max = 2147483647, message = "批次属性列表输入不正确")
    @ApiModelProperty(value = "批次属性列表", notes="最大长度：2147483647" )
    private String batchAttrs;

    private int row;

    @Override
    public void setId(Long id) {
        this.id=id;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setMerchantId(Long merchantId) { this.merchantId=merchantId; }
    public Long getMerchantId() { return merchantId; }

    public void setBatchStrategyName(String batchStrategyName) { this.batchStrategyName=batchStrategyName; }
    public String getBatchStrategyName() { return batchStrategyName; }

    public void setRemark(String remark) { this.remark=remark; }
    public String getRemark() { return remark; }

    public void setBatchAttrs(String batchAttrs) { this.batchAttrs=batchAttrs; }
    public String getBatchAttrs() { return batchAttrs; }
}
