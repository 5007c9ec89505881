/*
 * Describes one line of an in-warehouse transaction bill: the merchant product it touches, the
 * quantity the bill asked for, the quantity actually processed, its order within the bill, and the
 * id of its header bill.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Unknown JSON properties are skipped during Jackson deserialization rather than making it fail.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryAdjustmentBillItemPO extends BasePO {

    private static final long serialVersionUID = 5075915653318775344L;
    @ApiModelProperty(value = "商家商品ID")
    private Long merchantProductId;
    /**
     * The requested and processed quantities are separate fields and nothing here ties them, so
     * they may differ or either may be null.
     */
    @ApiModelProperty(value = "单据申请处理库存数量")
    private BigDecimal billStockNum;
    @ApiModelProperty(value = "实际处理库存数量")
    private BigDecimal  stockNum;
    @ApiModelProperty(value = "库内事务单行序号")
    private Integer sortValue;
    /**
     * Only the header's id is kept here, not a reference to the header object.
     */
    @ApiModelProperty(value = "库内事务单据表头ID")
    private  Long billId;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getBillStockNum() {
        return billStockNum;
    }

    public void setBillStockNum(BigDecimal billStockNum) {
        this.billStockNum = billStockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }
}
