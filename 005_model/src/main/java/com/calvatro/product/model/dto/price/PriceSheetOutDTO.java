/*
 * Describes one price sheet returned to callers: its code, name, priority, status and merchant,
 * the condition values it applies to, and its PriceSheetStrategyDTO price rows. Each of the
 * channel, store, customer, order type and area conditions is a single String field. In
 * AdvancePriceInDTO, by contrast, each condition is one map entry. It is a plain serializable bean
 * with no logic.
 */
package com.calvatro.product.model.dto.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetOutDTO implements Serializable {
    /**
     * The fixed serial id keeps earlier serialized forms readable; change it only if old data
     * should be rejected.
     */
    private static final long serialVersionUID = -3635430423651548846L;

    @ApiModelProperty(value = "价目表编码")
    private String priceSheetCode;

    @ApiModelProperty(value = "价目表名称")
    private String priceSheetName;

    /**
     * sort is a Long priority, and this class fixes no ordering: whether a lower or a higher value
     * wins is not decided here.
     */
    @ApiModelProperty(value = "优先级")
    private Long sort;

    /**
     * status is an Integer, so null and values other than the two documented ones pass through
     * unchecked.
     */
    @ApiModelProperty(value = "状态(1启动，2禁用)")
    private Integer status;

    @ApiModelProperty(value = "商家Id")
    private Long merchantId;

    /**
     * Each condition field holds one String as given; this class does not split it into separate
     * codes or check its format.
     */
    @ApiModelProperty(value = "渠道条件集合")
    private String channelCodes;

    @ApiModelProperty(value = "店铺条件集合")
    private String storeCodes;

    @ApiModelProperty(value = "客户编码渠道编码")
    private String customerCodes;

    @ApiModelProperty(value = "订单类条件集合")
    private String orderTypes;

    @ApiModelProperty(value = "销售区域条件集合")
    private String areaCodes;

    /**
     * The getter hands out the stored list, not a copy.
     */
    @ApiModelProperty(value = "价格集合")
    private List<PriceSheetStrategyDTO> priceSheetStrategyList;

    public String getPriceSheetCode() {
        return priceSheetCode;
    }

    public void setPriceSheetCode(String priceSheetCode) {
        this.priceSheetCode = priceSheetCode;
    }

    public String getPriceSheetName() {
        return priceSheetName;
    }

    public void setPriceSheetName(String priceSheetName) {
        this.priceSheetName = priceSheetName;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(String channelCodes) {
        this.channelCodes = channelCodes;
    }

    public String getStoreCodes() {
        return storeCodes;
    }

    public void setStoreCodes(String storeCodes) {
        this.storeCodes = storeCodes;
    }

    public String getCustomerCodes() {
        return customerCodes;
    }

    public void setCustomerCodes(String customerCodes) {
        this.customerCodes = customerCodes;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }

    public List<PriceSheetStrategyDTO> getPriceSheetStrategyList() {
        return priceSheetStrategyList;
    }

    public void setPriceSheetStrategyList(List<PriceSheetStrategyDTO> priceSheetStrategyList) {
        this.priceSheetStrategyList = priceSheetStrategyList;
    }
}
