/*
 * Bundles the inputs for dispatching merchant products to stores: which products, merchants and
 * stores are involved, how and when store products go on shelf, whether merchant stock is copied,
 * and prices and sale states keyed by string. It holds no logic. Every getter returns the stored
 * list or map itself, so a caller that changes a returned collection also changes the DTO's state.
 * Reference fields start as null, and merchantStockFlag starts as false.
 */
package com.calvatro.product.model.dto;

import com.calvatro.user.client.model.dto.AuthStoreDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

@ApiModel(value = "商品下发信息DTO")
public class MerchantProductDispatchDTO {

    @ApiModelProperty(value = "商品id集合")
    private List<Long> mpIdList;

    @ApiModelProperty(value = "店铺集合")
    List<AuthStoreDTO> storeList;

    @ApiModelProperty(value = "商家id集合")
    private List<Long> merchantIdList;

    @ApiModelProperty(value = "店铺商品上架类型")
    private Integer shelfType;

    @ApiModelProperty(value = "店铺商品上架时间")
    private Date shelfTime;

    @ApiModelProperty(value = "是否复制商家商品库存")
    private boolean merchantStockFlag;

    /**
     * All three price maps map String keys to BigDecimal values. Nothing here builds or checks the
     * keys, so the code that fills a map and the code that reads it must agree on the key format.
     */
    @ApiModelProperty(value = "售价map  商家_标品id")
    private Map<String, BigDecimal> merchantPriceMap;

    @ApiModelProperty(value = "店铺id_商家商品id")
    private Map<String, BigDecimal> storePricePriceMap;

    @ApiModelProperty(value = "店铺id_商家商品id")
    private Map<String, BigDecimal> storeSinglePriceMap;

    /**
     * Like the price maps, this map is not validated, and Map.get on an absent key gives null
     * rather than a default state.
     */
    @ApiModelProperty(value = "上下架状态")
    private Map<String, Integer> canSaleMap;

    public Map<String, Integer> getCanSaleMap() {
        return canSaleMap;
    }

    public void setCanSaleMap(Map<String, Integer> canSaleMap) {
        this.canSaleMap = canSaleMap;
    }

    public Map<String, BigDecimal> getStorePricePriceMap() {
        return storePricePriceMap;
    }

    public void setStorePricePriceMap(Map<String, BigDecimal> storePricePriceMap) {
        this.storePricePriceMap = storePricePriceMap;
    }

    public Map<String, BigDecimal> getStoreSinglePriceMap() {
        return storeSinglePriceMap;
    }

    public void setStoreSinglePriceMap(Map<String, BigDecimal> storeSinglePriceMap) {
        this.storeSinglePriceMap = storeSinglePriceMap;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public List<AuthStoreDTO> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<AuthStoreDTO> storeList) {
        this.storeList = storeList;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public Integer getShelfType() {
        return shelfType;
    }

    public void setShelfType(Integer shelfType) {
        this.shelfType = shelfType;
    }

    public Date getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(Date shelfTime) {
        this.shelfTime = shelfTime;
    }

    public Boolean getMerchantStockFlag() {
        return merchantStockFlag;
    }

    /**
     * The field is a primitive boolean behind Boolean accessors, so the getter autoboxes and
     * passing null here throws NullPointerException on unboxing.
     */
    public void setMerchantStockFlag(Boolean merchantStockFlag) {
        this.merchantStockFlag = merchantStockFlag;
    }

    public Map<String, BigDecimal> getMerchantPriceMap() {
        return merchantPriceMap;
    }

    public void setMerchantPriceMap(Map<String, BigDecimal> merchantPriceMap) {
        this.merchantPriceMap = merchantPriceMap;
    }
}
