/*
 * Carries a price sheet together with the object it prices, the merchant product it refers to and
 * its list of strategy VOs, on top of the inherited sheet fields. All members are stored and
 * returned as given, with no checks.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.product.model.po.price.PriceSheetPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description 价目表相关信息
 **/
@ApiModel
public class PriceSheetVO extends PriceSheetPO {
    private static final long serialVersionUID = 8197716080002877162L;

    @ApiModelProperty(value = "定价对象id")
    private Long refId;
    @ApiModelProperty(value = "定价对象编码")
    private String refCode;
    @ApiModelProperty(value = "定价对象名称")
    private String refName;

    @ApiModelProperty("商家商品ID")
    private Long mpId;

    @ApiModelProperty("商家商品编码")
    private String merchantProductCode;

    /**
     * The getter returns the stored reference, so this can be null, and an empty list is also
     * accepted.
     */
    @ApiModelProperty("价目对象集合")
    private List<PriceSheetStrategyVO> strategyVOList;

    public PriceSheetVO() {
        super();
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public List<PriceSheetStrategyVO> getStrategyVOList() {
        return strategyVOList;
    }

    public void setStrategyVOList(List<PriceSheetStrategyVO> strategyVOList) {
        this.strategyVOList = strategyVOList;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    /**
     * Appends only refId, refCode and refName to the superclass text, so mpId, merchantProductCode
     * and strategyVOList do not appear. For refId 5, refCode "A" and refName null, the tail is
     * PriceSheetVO{refId=5, refCode='A', refName='null'}.
     */
    @Override
    public String toString() {
        return super.toString() + "PriceSheetVO{" +
                "refId=" + refId +
                ", refCode='" + refCode + '\'' +
                ", refName='" + refName + '\'' +
                '}';
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMerchantProductCode() {
        return merchantProductCode;
    }

    public void setMerchantProductCode(String merchantProductCode) {
        this.merchantProductCode = merchantProductCode;
    }
}
