/*
 * Links a product SKU code and a warehouse to one trace code as a plain value object. It extends
 * BaseVO and adds only three fields with plain getters and setters.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Each instance pairs one trace code with a single SKU code and warehouse id.
 */
@ApiModel("商品追溯码表VO")
public class MpTraceCodeVO extends BaseVO {

    /**
     * 商品SKU编码
     */
    @ApiModelProperty(value = "商品SKU编码")
    private String mpCode;
    /**
     * 仓库ID
     */
    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;
    /**
     * 追溯码
     */
    @ApiModelProperty(value = "追溯码")
    private String traceCode;


    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getMpCode() {
        return this.mpCode;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public String getTraceCode() {
        return this.traceCode;
    }


}
