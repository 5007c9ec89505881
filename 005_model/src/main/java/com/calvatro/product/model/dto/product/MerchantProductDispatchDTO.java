/*
 * Bundles the inputs for dispatching merchant products to stores: the products that already exist,
 * a map of all incoming product data keyed by String, one or more merchant ids, product ids, the
 * target stores, and a shelf type and shelf time. Unlike most of the other DTOs, it is not
 * Serializable and implements no entity interface. The getters return the stored list and map
 * directly, so a caller that modifies a returned collection changes this object's state.
 */
package com.calvatro.product.model.dto.product;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;

import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;

/**
 * 店铺商品下发信息DTO
 */
@ApiModel("商品下发信息DTO")
public class MerchantProductDispatchDTO {

    /**
     * 存在的商品集合
     */
    @ApiModelProperty("存在的商品集合")
    private List<ProductPO> existProductList;

    /**
     * 所有的商品
     */
    @ApiModelProperty("所有的商品")
    private Map<String, SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> allProductMap;

    /**
     * 商家id
     */
    @ApiModelProperty("商家id")
    private Long merchantId;
    /**
     * 商家id集合
     */
    @ApiModelProperty("商家id集合")
    private List<Long> merchantIdList;
    /**
     * 商品id集合
     */
    @ApiModelProperty("商品id集合")
    private List<Long> mpIdList;
    /**
     * 店铺集合
     */
    @ApiModelProperty("店铺集合")
    List<AuthStoreDTO> storeList;
    /**
     * Shelf type and shelf time are independent fields. Nothing here requires shelfTime to be set
     * for any shelfType value.
     */
    @ApiModelProperty("店铺商品上架类型")
    private Integer shelfType;
    @ApiModelProperty("店铺商品上架时间")
    private Date shelfTime;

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

    /**
     * merchantIdList sits beside the single merchantId. Each is stored on its own, and nothing
     * here keeps them consistent.
     */
    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    /**
     * storeList is declared without private, so classes in the same package can also read or
     * replace it directly, without going through these accessors.
     */
    public List<AuthStoreDTO> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<AuthStoreDTO> storeList) {
        this.storeList = storeList;
    }

    public List<ProductPO> getExistProductList() {
        return existProductList;
    }

    public void setExistProductList(List<ProductPO> existProductList) {
        this.existProductList = existProductList;
    }

    public Map<String, SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> getAllProductMap() {
        return allProductMap;
    }

    public void setAllProductMap(Map<String, SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> allProductMap) {
        this.allProductMap = allProductMap;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
