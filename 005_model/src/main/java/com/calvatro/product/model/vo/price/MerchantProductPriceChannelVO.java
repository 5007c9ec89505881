/*
 * Carries the price data of one merchant or store product for a channel as a plain serializable
 * bean: sale and purchase prices each with and without tax, their tax rates, market and
 * recommended retail prices, points, ordering quantities and unit types. Nested lists carry
 * child-product prices of this same type, so a product's prices can form a tree. Further lists
 * carry dining add-on groups and combination groups. Getters and setters only store and return
 * values; nothing here derives one price from another or checks that related fields agree. The
 * class annotations serve JSON binding and two API documentation schemes.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.dto.price.MpCombineGroupPriceDTO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Unknown JSON properties are skipped during Jackson deserialization instead of raising an error,
 * so a payload with extra fields still binds to this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "MerchantProductPriceChannelVO")
@io.swagger.annotations.ApiModel
public class MerchantProductPriceChannelVO  implements Serializable {

    /**
     * Fixed so that Java serialization stays compatible across builds; changing it makes
     * previously serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 6970795252219669711L;

    /**
     * 商家商品ID or 店铺商品ID
     */
    private Long merchantProductId;

    /**
     * 主键ID
     */
    @ApiModelProperty(desc = "ID")
    @io.swagger.annotations.ApiModelProperty("ID")
    private Long id;

    /**
     * Set independently of id and merchantProductId; no code here derives any of these keys from
     * another.
     */
    @ApiModelProperty(desc = "商品价格Id")
    @io.swagger.annotations.ApiModelProperty("商品价格Id")
    private Long priceId;

    @ApiModelProperty(desc = "市场价")
    @io.swagger.annotations.ApiModelProperty("市场价")
    private BigDecimal marketPrice;

    /**
     * The tax-inclusive and tax-exclusive sale prices are two independent fields, so a caller that
     * changes one must also update the other and salePriceTax, since no setter recomputes them.
     */
    @ApiModelProperty(desc = "售价含税")
    @io.swagger.annotations.ApiModelProperty("售价含税")
    private BigDecimal salePriceWithTax;

    @ApiModelProperty(desc = "售价不含税")
    @io.swagger.annotations.ApiModelProperty("售价不含税")
    private BigDecimal salePriceWithoutTax;

    /**
     * Same pairing as the sale prices: purchase prices with and without tax agree with
     * purchasePriceTax only if whoever fills this bean keeps them so.
     */
    @ApiModelProperty(desc = "进价含税")
    @io.swagger.annotations.ApiModelProperty("进价含税")
    private BigDecimal purchasePriceWithTax;

    @ApiModelProperty(desc = "进价不含税")
    @io.swagger.annotations.ApiModelProperty("进价不含税")
    private BigDecimal purchasePriceWithoutTax;

    /**
     * Tax rates are plain BigDecimal values; this class fixes neither their scale nor whether a
     * rate is written as a fraction or a percentage.
     */
    @ApiModelProperty(desc = "售价税率")
    @io.swagger.annotations.ApiModelProperty("售价税率")
    private BigDecimal salePriceTax;

    @ApiModelProperty(desc = "进价税率")
    @io.swagger.annotations.ApiModelProperty("进价税率")
    private BigDecimal purchasePriceTax;


    @ApiModelProperty(desc = "建议零售价")
    @io.swagger.annotations.ApiModelProperty("建议零售价")
    private BigDecimal recommendRetailPrice;

    /**
     * 商品默认计量单位编号
     */
    @ApiModelProperty(desc = "商品默认计量单位编号")
    @io.swagger.annotations.ApiModelProperty("商品默认计量单位编号")
    private String measurementUnitCode;

    /**
     * Points are held as BigDecimal here, so fractional values are accepted, unlike the Long point
     * count in MerchantProductPricePointVO.
     */
    @ApiModelProperty(desc = "所需积分")
    @io.swagger.annotations.ApiModelProperty("所需积分")
    private BigDecimal integralNum;

    /**
     * 商品类型
     * 系列商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     */
    @ApiModelProperty(desc = "商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    @io.swagger.annotations.ApiModelProperty("商品类型 0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;

    /**
     * 子品的价格List
     */
    @ApiModelProperty(desc = "子品的价格List")
    @io.swagger.annotations.ApiModelProperty("子品的价格List")
    private List<MerchantProductPriceChannelVO> childrenMPPriceVOList;


    /**
     * 价格等级
     */
    private  Integer priceLevel ;

    /**
     * 积分
     */
    private MerchantProductPricePointVO pointPrice;

    /**
     * 业态为餐饮时，加料的加料List
     */
    @ApiModelProperty(desc = "业态为餐饮的加料价格")
    @io.swagger.annotations.ApiModelProperty("业态为餐饮的加料价格")
    private List<PriceMpChargingGroupOutVO> priceMpChargingGroupOutVOList;

    /**
     * 组合商品的组合组合
     */
    private List<MpCombineGroupPriceDTO> productCombinePriceDTOS;

    /**
     * 返回类型
     */
    private Integer type;

    /**
     * 商家id
     */
    private Long merchantId;
    /**
     * 店铺id
     */
    private Long storeId;



    /**
     * 数据类型
     */
    private Integer dataType;

    /**
     * 渠道
     */
    private String channelCode;

    /**
     * 品牌
     */
    private Long  brandId;


    /**
     * 商品类目全路径
     */
    private String categoryFullIdPath;

    /**
     * Only codes 1 and 2 are described, for 500 g and 1000 g; the field is a plain Integer, so
     * other values and null pass through unchecked.
     */
    @ApiModelProperty(desc = "零售价单位类型:1-500g;2-1000g")
    @io.swagger.annotations.ApiModelProperty("零售价单位类型:1-500g;2-1000g")
    private Integer salePriceUnitType;

    /**
     * Uses the same codes as salePriceUnitType but is set separately, so the two prices may refer
     * to different weights: with sale type 1 and purchase type 2, the purchase price covers twice
     * the weight and must be halved before it is compared with the sale price.
     */
    @ApiModelProperty(desc = "采购价单位类型:1-500g;2-1000g")
    @io.swagger.annotations.ApiModelProperty("采购价单位类型:1-500g;2-1000g")
    private Integer purchasePriceUnitType;

    /**
     * 起订量
     */
    private Integer orderStartNum;

    /**
     * 商家倍数
     */
    private Integer orderMultipleNum;

    private Long storeMpId;

    /**
     * Accessors below store and return values exactly as given, with no null checks, copying or
     * validation; every field is a reference type, so any of them can be null.
     */
    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    public Integer getPurchasePriceUnitType() {
        return purchasePriceUnitType;
    }

    public void setPurchasePriceUnitType(Integer purchasePriceUnitType) {
        this.purchasePriceUnitType = purchasePriceUnitType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getSalePriceTax() {
        return salePriceTax;
    }

    public void setSalePriceTax(BigDecimal salePriceTax) {
        this.salePriceTax = salePriceTax;
    }

    public BigDecimal getPurchasePriceTax() {
        return purchasePriceTax;
    }

    public void setPurchasePriceTax(BigDecimal purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object;
     * each element is another MerchantProductPriceChannelVO that may hold children of its own.
     */
    public List<MerchantProductPriceChannelVO> getChildrenMPPriceVOList() {
        return childrenMPPriceVOList;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null and empty lists are both
     * accepted.
     */
    public void setChildrenMPPriceVOList(List<MerchantProductPriceChannelVO> childrenMPPriceVOList) {
        this.childrenMPPriceVOList = childrenMPPriceVOList;
    }

    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getSalePriceWithoutTax() {
        return salePriceWithoutTax;
    }

    public void setSalePriceWithoutTax(BigDecimal salePriceWithoutTax) {
        this.salePriceWithoutTax = salePriceWithoutTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getPurchasePriceWithoutTax() {
        return purchasePriceWithoutTax;
    }

    public void setPurchasePriceWithoutTax(BigDecimal purchasePriceWithoutTax) {
        this.purchasePriceWithoutTax = purchasePriceWithoutTax;
    }

    public BigDecimal getRecommendRetailPrice() {
        return recommendRetailPrice;
    }

    public void setRecommendRetailPrice(BigDecimal recommendRetailPrice) {
        this.recommendRetailPrice = recommendRetailPrice;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    /**
     * The setter accepts any Integer, including null and codes outside the documented 0 to 4
     * range.
     */
    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the list reference as stored; each group in it holds its own list of
     * PriceMpChargingOutVO add-on prices.
     */
    public List<PriceMpChargingGroupOutVO> getPriceMpChargingGroupOutVOList() {
        return priceMpChargingGroupOutVOList;
    }

    public void setPriceMpChargingGroupOutVOList(List<PriceMpChargingGroupOutVO> priceMpChargingGroupOutVOList) {
        this.priceMpChargingGroupOutVOList = priceMpChargingGroupOutVOList;
    }

    /**
     * Combination group prices use a DTO type rather than a VO, and they are stored and returned
     * by reference.
     */
    public List<MpCombineGroupPriceDTO> getProductCombinePriceDTOS() {
        return productCombinePriceDTOS;
    }

    public void setProductCombinePriceDTOS(List<MpCombineGroupPriceDTO> productCombinePriceDTOS) {
        this.productCombinePriceDTOS = productCombinePriceDTOS;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public MerchantProductPricePointVO getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(MerchantProductPricePointVO pointPrice) {
        this.pointPrice = pointPrice;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    /**
     * Stored as given with no range check, so zero, negative or null values pass through, as they
     * do for orderMultipleNum.
     */
    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }
}
