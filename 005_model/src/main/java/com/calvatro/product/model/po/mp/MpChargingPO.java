/*
 * Holds one charging item: the group it belongs to, its name, the linked raw-material product, how
 * much of that product it uses and in which unit, its place in the ordering, and a price, as plain
 * fields with getters and setters and no checks.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.BasePO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(desc = "MpChargingPO")
public class MpChargingPO extends BasePO {

    @ApiModelProperty(desc = "加料分组id")
    private Long chargingGroupId;

    @ApiModelProperty(desc = "加料名称")
    private String chargingName;

    @ApiModelProperty(desc = "关联原料商品ID")
    private Long merchantProductId;

    /**
     * Only meaningful together with unitCode; the class converts nothing between units, so set
     * both together.
     */
    @ApiModelProperty(desc = "消耗量值")
    private BigDecimal wastageNum;

    @ApiModelProperty(desc = "消耗量计量单位")
    private String unitCode;

    /**
     * Position within the ordering; ties and gaps are not prevented here.
     */
    @ApiModelProperty(desc = "顺序编号")
    private Integer orderNum;
    /**
     * Has no annotation, unlike the other fields; BigDecimal keeps prices exact, but equals treats
     * 2.0 and 2.00 as different, so compare with compareTo.
     */
    private BigDecimal chargingPrice;

    public BigDecimal getChargingPrice() {
        return chargingPrice;
    }

    public void setChargingPrice(BigDecimal chargingPrice) {
        this.chargingPrice = chargingPrice;
    }

    public Long getChargingGroupId() {
        return chargingGroupId;
    }

    public void setChargingGroupId(Long chargingGroupId) {
        this.chargingGroupId = chargingGroupId;
    }

    public String getChargingName() {
        return chargingName;
    }

    public void setChargingName(String chargingName) {
        this.chargingName = chargingName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getWastageNum() {
        return wastageNum;
    }

    public void setWastageNum(BigDecimal wastageNum) {
        this.wastageNum = wastageNum;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }
}
