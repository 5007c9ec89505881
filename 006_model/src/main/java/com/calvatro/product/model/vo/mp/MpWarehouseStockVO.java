/*
 * Describes the stock of one merchant product in one named warehouse for a merchant, giving total
 * and frozen quantities. It extends BasePO and only stores and returns values.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel
public class MpWarehouseStockVO extends BasePO {

    @ApiModelProperty(value = "商品ID")
    private Long merchantProductId;

    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "仓库名称")
    private String warehouseName;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    /**
     * Quantities use BigDecimal, so fractional amounts fit and null means unset rather than zero.
     * The class does not compute an available amount from total and frozen stock.
     */
    @ApiModelProperty(value = "总库存")
    private BigDecimal realStockNum;

    /**
     * Stored independently of realStockNum; nothing here checks that frozen stock stays at or
     * below the total.
     */
    @ApiModelProperty(value = "冻结库存")
    private BigDecimal freezeStockNum;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }
}
