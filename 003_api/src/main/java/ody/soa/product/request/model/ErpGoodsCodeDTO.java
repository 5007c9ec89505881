/*
 * Describes one ERP goods code entry for a store and merchant on a channel. It holds the goods
 * code, two third-party codes, the Chinese name, two price values and a sale flag. Only storage is
 * done here: no field is checked, defaulted or derived from another, so two price fields may
 * disagree.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ErpGoodsCodeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * canSale is an Integer code with no range check; null is kept.
     */
    private Integer canSale;
    private String channelCode;
    private Long storeId;
    /**
     * singlePrice and salePriceWithTax are separate BigDecimal values; neither is computed from
     * the other in this class.
     */
    private BigDecimal singlePrice;
    private String goodsCode;
    private BigDecimal salePriceWithTax;
    private String chineseName;
    /**
     * thirdMerchantProductCode and thirdProductCode are kept apart; ErpGoodsCodeSkuDTO carries the
     * same pair.
     */
    private String thirdMerchantProductCode;
    private Long merchantId;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
