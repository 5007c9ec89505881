/*
 * Carries one pricing strategy of a price sheet between layers. On top of the inherited
 * persistence fields it adds unit names, ladder steps, coverage codes, prices and product
 * identifiers. Unknown JSON properties are skipped during Jackson deserialization instead of
 * causing a failure, so callers may send extra keys. Every member is a plain field whose getter
 * and setter store and return the reference as given, with no copying, defaulting or checks, so
 * any field may be null.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.price.PriceSheetStrategyPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 价目表策略相关VO
 **/
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetStrategyVO extends PriceSheetStrategyPO {

    private static final long serialVersionUID = -581075077011432084L;

    /**
     * Typed as Long rather than Boolean, so a flag must be compared numerically, and null is a
     * third state distinct from any number.
     */
    @ApiModelProperty(value = "是否需要删除")
    private Long toDeleted;

    @ApiModelProperty(value = "定价单位")
    private String assistUnitName;

    @ApiModelProperty(value = "主计量单位名称")
    private String mainUnitName;

    /**
     * The getter returns this same list object, so a change a caller makes through it is seen by
     * every other holder of this VO.
     */
    @ApiModelProperty(value = "阶梯价格数组")
    private List<PriceSheetStrategyStepVO> ladderPriceArr;

    /**
     * A boxed Integer, so an unset count reads as null rather than 0, and unboxing it unchecked
     * throws NullPointerException.
     */
    @ApiModelProperty(value = "数量")
    private Integer count;

    /**
     * Held as a list, while the channel, store, customer and order-type codes are each held as one
     * String; this class defines no separator format for those strings.
     */
    @ApiModelProperty(value = "覆盖区域编码列表")
    private List<String> areaCodes;

    @ApiModelProperty(value = "渠道")
    private String channelCodes;


    @ApiModelProperty(value = "店铺")
    private String storeCodes;


    @ApiModelProperty("客户渠道编码")
    private String customerCodes;


    @ApiModelProperty("订单类型")
    private String orderTypes;

    /**
     * A single code kept apart from the areaCodes list; nothing here keeps the two consistent.
     */
    @ApiModelProperty("实际区域编码")
    private String areaCode;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    /**
     * Both prices are BigDecimal, so compare them with compareTo, because equals also compares
     * scale and treats 1.0 and 1.00 as unequal.
     */
    @ApiModelProperty("阶梯价")
    private BigDecimal stepPrice;

    @ApiModelProperty("商品价")
    private BigDecimal mpPrice;

    @ApiModelProperty("店铺商品ID")
    private Long itemId;

    @ApiModelProperty("商家商品ID")
    private Long mpId;

    @ApiModelProperty("价目表编码")
    private String priceSheetCode ;

    public Long getToDeleted() {
        return toDeleted;
    }

    public void setToDeleted(Long toDeleted) {
        this.toDeleted = toDeleted;
    }

    public String getAssistUnitName() {
        return assistUnitName;
    }

    public void setAssistUnitName(String assistUnitName) {
        this.assistUnitName = assistUnitName;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public List<PriceSheetStrategyStepVO> getLadderPriceArr() {
        return ladderPriceArr;
    }

    public void setLadderPriceArr(List<PriceSheetStrategyStepVO> ladderPriceArr) {
        this.ladderPriceArr = ladderPriceArr;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<String> getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(List<String> areaCodes) {
        this.areaCodes = areaCodes;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getStepPrice() {
        return stepPrice;
    }

    public void setStepPrice(BigDecimal stepPrice) {
        this.stepPrice = stepPrice;
    }

    public BigDecimal getMpPrice() {
        return mpPrice;
    }

    public void setMpPrice(BigDecimal mpPrice) {
        this.mpPrice = mpPrice;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getPriceSheetCode() {
        return priceSheetCode;
    }

    public void setPriceSheetCode(String priceSheetCode) {
        this.priceSheetCode = priceSheetCode;
    }
}
