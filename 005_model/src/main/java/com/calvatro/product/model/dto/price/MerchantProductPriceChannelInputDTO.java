/*
 * Groups the inputs of a per-channel merchant product price calculation: the price rows, the
 * channel code, an online flag, the store and its data type, two parameter objects for the display
 * list and its add-ons, and a pricing method. It is a plain holder with no logic. Every field
 * starts null and nothing checks how they combine, so code reading it must handle absent values.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.vo.price.MerchantProductPirceChannelInputDataVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelParamsVO;

import java.util.List;

public class MerchantProductPriceChannelInputDTO {

    /**
     * The setter keeps the caller's list reference rather than a copy, so edits to that list are
     * seen through this object.
     */
    private List<MerchantProductPirceChannelInputDataVO> merchantProductList;//价格数据

    private String channelCode;//渠道代码
    /**
     * isOnLine, dataType and pricingMethod are Integer, so null is a possible state. Compare them
     * with equals, because == on Integer is reliable only inside the small cached range.
     */
    private Integer isOnLine;  //是否线上
    private Long storeId;//店铺id
    private Integer dataType;//店铺dataType

    /**
     * listMerchantProduct and listSeriesMerchantProduct share the type
     * MerchantProductPriceChannelParamsVO, so the compiler cannot catch one being set in place of
     * the other; keep the base list and the add-on list apart by hand.
     */
    private MerchantProductPriceChannelParamsVO listMerchantProduct;//计算项目展示列表的商家商品(多个)
    private MerchantProductPriceChannelParamsVO listSeriesMerchantProduct;//计算项目展示列表的商家商品加项(多个)

    private Integer pricingMethod;//定价方式

    public MerchantProductPriceChannelParamsVO getListMerchantProduct() {
        return listMerchantProduct;
    }

    public void setListMerchantProduct(MerchantProductPriceChannelParamsVO listMerchantProduct) {
        this.listMerchantProduct = listMerchantProduct;
    }

    public MerchantProductPriceChannelParamsVO getListSeriesMerchantProduct() {
        return listSeriesMerchantProduct;
    }

    public void setListSeriesMerchantProduct(MerchantProductPriceChannelParamsVO listSeriesMerchantProduct) {
        this.listSeriesMerchantProduct = listSeriesMerchantProduct;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(Integer isOnLine) {
        this.isOnLine = isOnLine;
    }

    public List<MerchantProductPirceChannelInputDataVO> getMerchantProductList() {
        return merchantProductList;
    }

    public void setMerchantProductList(List<MerchantProductPirceChannelInputDataVO> merchantProductList) {
        this.merchantProductList = merchantProductList;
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

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

}
