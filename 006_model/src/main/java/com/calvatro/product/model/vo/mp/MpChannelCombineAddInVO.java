/*
 * Request bean that ties a combined product to a store and a sales channel. It carries the freight
 * template, operation area, sale unit, tax-inclusive total and market price, a price level, and
 * the merchants involved. Every field is a plain value with a getter and setter, and the class
 * itself checks nothing. The merchantIds list is kept by reference rather than copied.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel
public class MpChannelCombineAddInVO implements Serializable {

    @ApiModelProperty("商品主键ID")
    private Long id;


    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("渠道编码")
    private String channelCode;

    /**
     * 运费模板id
     */
    @ApiModelProperty("运费模板ID")
    private Long freightTemplateId;

    /**
     * 作业区域
     */
    @ApiModelProperty("作业区域编码")
    private String operationAreaCode;

    /**
     * 销售计量单位id
     */
    @ApiModelProperty("销售计量单位ID")
    private Long saleCalcUnitId;

    /**
     * 组合商品总价
     */
    @ApiModelProperty("组合商品总价")
    private BigDecimal salePriceWithTax;

    /**
     * 市场价
     */
    @ApiModelProperty("市场价")
    private BigDecimal marketPrice;

    /**
     * Price level is a bare Integer with no range defined here, and null means it was never set.
     */
    @ApiModelProperty("价格层级")
    private Integer priceLevel;

    /**
     * IDs of the merchants this request covers; this class does not tell a null list apart from an
     * empty one.
     */
    @ApiModelProperty("商家id列表")
    private List<Long> merchantIds;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list also
     * show up in this bean.
     */
    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public Long getSaleCalcUnitId() {
        return saleCalcUnitId;
    }

    public void setSaleCalcUnitId(Long saleCalcUnitId) {
        this.saleCalcUnitId = saleCalcUnitId;
    }

    /**
     * Tax-inclusive total of the combined product, per its annotation. It is held as BigDecimal so
     * money amounts avoid binary floating-point rounding.
     */
    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }
}
