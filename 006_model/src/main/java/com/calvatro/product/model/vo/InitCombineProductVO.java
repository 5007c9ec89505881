package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class InitCombineProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer canSale;
    private String channelCode;
    private String chineseName;
    private String code;
    private String goodsCode;
    private Long merchantId;
    private BigDecimal salePriceWithTax;
    private List<StoreCombineVO> storeCombineVOList;
    private Long storeId;
    private String thirdProductCode;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public List<StoreCombineVO> getStoreCombineVOList() {
        return storeCombineVOList;
    }

    public void setStoreCombineVOList(List<StoreCombineVO> storeCombineVOList) {
        this.storeCombineVOList = storeCombineVOList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
