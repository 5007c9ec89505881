/*
 * Header object that groups a list of KTcdjmxVO detail rows under one billno, together with a
 * skuid string; it only stores values through getters and setters.
 */
package com.calvatro.product.model.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class KTcdjhzVO implements Serializable {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "hyserp.k_tcdjmx#billno")
    private BigDecimal billno;
    @ApiModelProperty(value = "odts.third_product_mapping#sku_id")
    private String skuid;
    /**
     * The getter returns the stored list itself, so adding to it changes this object's details,
     * and null is kept if set.
     */
    @ApiModelProperty(value = "明细")
    private List<KTcdjmxVO> kTcdjmxVOList;

    public BigDecimal getBillno() {
        return billno;
    }

    public void setBillno(BigDecimal billno) {
        this.billno = billno;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public List<KTcdjmxVO> getkTcdjmxVOList() {
        return kTcdjmxVOList;
    }

    public void setkTcdjmxVOList(List<KTcdjmxVO> kTcdjmxVOList) {
        this.kTcdjmxVOList = kTcdjmxVOList;
    }
}
