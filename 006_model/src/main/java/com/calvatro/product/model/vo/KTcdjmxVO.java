/*
 * One detail row of a KTcdjhzVO: its own billno (not checked against the header's), a goods id and
 * code, a child-item quantity and a skuid, each held as a plain value.
 */
package com.calvatro.product.model.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class KTcdjmxVO implements Serializable {
    @ApiModelProperty(value = "hyserp.k_tcdjhz#billno")
    private BigDecimal billno;
    @ApiModelProperty(value = "hyserp.goodsdoc#goodsid")
    private String goodsid;
    /**
     * Its annotation names the same source column as the header's skuid, while this row's skuid is
     * described as a master data id; the code does not relate them.
     */
    @ApiModelProperty(value = "odts.third_product_mapping#sku_id")
    private String goodscode;
    /**
     * num is a BigDecimal with no range check, so zero, negative or null quantities are accepted.
     */
    @ApiModelProperty(value = "子品数量")
    private BigDecimal num;
    @ApiModelProperty(value = "主数据id")
    private String skuid;

    public BigDecimal getBillno() {
        return billno;
    }

    public void setBillno(BigDecimal billno) {
        this.billno = billno;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public BigDecimal getNum() {
        return num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }
}
