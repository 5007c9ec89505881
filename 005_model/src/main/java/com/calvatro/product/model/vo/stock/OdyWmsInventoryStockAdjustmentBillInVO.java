/*
 * Holds an inventory-count adjustment bill received as input: its code, id, warehouse code, a list
 * of AdjustUtemVO lines and a declared line count. All members are plain fields with accessors,
 * and Jackson ignores unknown JSON properties when deserializing.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "WMS盘点库存调整单据入参VO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OdyWmsInventoryStockAdjustmentBillInVO implements Serializable {

    @ApiModelProperty(value = "单据编码", required = true)
    private String code;

    @ApiModelProperty(value = "单据ID", required = true)
    private Long id;

    @ApiModelProperty(value = "调整明细", required = true)
    private List<AdjustUtemVO> itemList;

    /**
     * totalItem is stored separately from itemList, and nothing here checks that it equals
     * itemList.size(). required = true only marks the Swagger docs and does not reject a missing
     * value.
     */
    @ApiModelProperty(value = "明细总数", required = true)
    private Integer totalItem;

    @ApiModelProperty(value = "仓库编码", required = true)
    private String warehouseCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<AdjustUtemVO> getItemList() {
        return itemList;
    }

    public void setItemList(List<AdjustUtemVO> itemList) {
        this.itemList = itemList;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Integer totalItem) {
        this.totalItem = totalItem;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
}
