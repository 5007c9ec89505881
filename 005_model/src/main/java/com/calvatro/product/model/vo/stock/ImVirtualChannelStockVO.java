package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import java.math.BigDecimal;
import java.util.List;

public class ImVirtualChannelStockVO extends ImVirtualChannelStockPO {
    private static final long serialVersionUID = 1L;

    private BigDecimal actualAvailableStockNum;
    private String chainCode;
    private List<Long> itemIds;
    private List<Long> merchantProductIds;
    private String thirdMerchantProductCode;
    private Integer typeOfProduct;

    public BigDecimal getActualAvailableStockNum() {
        return actualAvailableStockNum;
    }

    public void setActualAvailableStockNum(BigDecimal actualAvailableStockNum) {
        this.actualAvailableStockNum = actualAvailableStockNum;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public List<Long> getMerchantProductIds() {
        return merchantProductIds;
    }

    public void setMerchantProductIds(List<Long> merchantProductIds) {
        this.merchantProductIds = merchantProductIds;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }
}
