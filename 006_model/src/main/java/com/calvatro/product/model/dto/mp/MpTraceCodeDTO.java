/*
 * Holds one product trace code record: the SKU code, the warehouse id and the trace code text,
 * with length limits declared through Bean Validation.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

@ApiModel(value = "商品追溯码表DTO")
public class MpTraceCodeDTO implements IEntity{

    @ApiModelProperty
    private Long id;

    /**
     * 商品SKU编码
     */
    @Size(min = 0, max = 50)
    @ApiModelProperty(value = "商品SKU编码", notes = "最大长度：50")
    private String mpCode;

    /**
     * 仓库ID
     */
    @ApiModelProperty(value = "仓库ID", notes = "最大长度：19")
    private Long warehouseId;

    /**
     * 追溯码
     */
    @Size(min = 0, max = 100)
    @ApiModelProperty(value = "追溯码", notes = "最大长度：100")
    private String traceCode;


    public  void setId(Long id){
        this.id = id;
    }
    public  Long getId(){
        return id;
    }

    public  void setMpCode(String mpCode){
        this.mpCode = mpCode;
    }
    public  String getMpCode(){
        return mpCode;
    }

    public  void setWarehouseId(Long warehouseId){
        this.warehouseId = warehouseId;
    }
    public  Long getWarehouseId(){
        return warehouseId;
    }

    public  void setTraceCode(String traceCode){
        this.traceCode = traceCode;
    }
    public  String getTraceCode(){
        return traceCode;
    }
}
