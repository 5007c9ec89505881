/*
 * Carries one operation strategy as a set of permission switches (sale, sale return, purchase,
 * purchase return, distribution, buying goods) plus an operating status code and name and a day
 * coefficient. The descriptions give each switch as an Integer where 0 means not allowed and 1
 * means allowed; null is also possible, and nothing here maps it to either value. Jackson skips
 * unknown JSON properties when reading this class, so extra fields in incoming payloads are
 * dropped instead of causing a failure. The Swagger annotations only document the fields.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationStrategyPO extends BasePO {

    @ApiModelProperty(value = "是否允许销售 0不可以， 1 可以")
    private Integer allowedSale;

    @ApiModelProperty(value = "是否允许采退 0不可以， 1 可以")
    private Integer allowedPurchasesReturn;

    @ApiModelProperty(value = "是否允许配送 0不可以， 1 可以")
    private Integer allowedDistribution;

    /**
     * opStatusCode and opStatusName are set separately, so nothing keeps the name in step with the
     * code.
     */
    @ApiModelProperty(value = "经营状态编码")
    private String opStatusCode;

    @ApiModelProperty(value = "经营状态名称")
    private String opStatusName;

    @ApiModelProperty(value = "是否允许采购 0不可以， 1 可以")
    private Integer allowedPurchases;

    @ApiModelProperty(value = "是否允许进货 0不可以， 1 可以")
    private Integer allowedBuyGoods;
    /**
     * dmsCoefficientDay has no description and no range check; it is stored and returned as given.
     */
    private Integer dmsCoefficientDay;

    /**
     * Uses the same 0/1 convention as the other switches, with null left unmapped.
     */
    @ApiModelProperty(value = "是否允许销售退货0不可以， 1 可以")
    private Integer allowedSaleReturn;

    public Integer getAllowedSaleReturn() {
        return allowedSaleReturn;
    }

    public void setAllowedSaleReturn(Integer allowedSaleReturn) {
        this.allowedSaleReturn = allowedSaleReturn;
    }

    public Integer getAllowedSale() {
        return allowedSale;
    }

    public void setAllowedSale(Integer allowedSale) {
        this.allowedSale = allowedSale;
    }

    public Integer getAllowedPurchasesReturn() {
        return allowedPurchasesReturn;
    }

    public void setAllowedPurchasesReturn(Integer allowedPurchasesReturn) {
        this.allowedPurchasesReturn = allowedPurchasesReturn;
    }

    public Integer getAllowedDistribution() {
        return allowedDistribution;
    }

    public void setAllowedDistribution(Integer allowedDistribution) {
        this.allowedDistribution = allowedDistribution;
    }

    public String getOpStatusCode() {
        return opStatusCode;
    }

    public void setOpStatusCode(String opStatusCode) {
        this.opStatusCode = opStatusCode;
    }

    public String getOpStatusName() {
        return opStatusName;
    }

    public void setOpStatusName(String opStatusName) {
        this.opStatusName = opStatusName;
    }

    public Integer getAllowedPurchases() {
        return allowedPurchases;
    }

    public void setAllowedPurchases(Integer allowedPurchases) {
        this.allowedPurchases = allowedPurchases;
    }

    public Integer getAllowedBuyGoods() {
        return allowedBuyGoods;
    }

    public void setAllowedBuyGoods(Integer allowedBuyGoods) {
        this.allowedBuyGoods = allowedBuyGoods;
    }

    public Integer getDmsCoefficientDay() {
        return dmsCoefficientDay;
    }

    public void setDmsCoefficientDay(Integer dmsCoefficientDay) {
        this.dmsCoefficientDay = dmsCoefficientDay;
    }
}
