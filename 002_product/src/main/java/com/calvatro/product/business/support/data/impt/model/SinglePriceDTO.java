/*
 * Carries price data for one product: its code, product type, merchant product id, price record
 * id, tax-inclusive sale price and store id. It implements Serializable, but not ISheetRow or
 * IBaseId, so it has no sheet row number or entity key. Each setter stores its value as given.
 */
package com.calvatro.product.business.support.data.impt.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class SinglePriceDTO implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read across recompiles as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -1110416008707324266L;
    private String             code;


    private Integer            typeOfProduct;

    private Long               merchantProductId;

    private Long priceId;


    /**
     * BigDecimal keeps the price exact in decimal. Compare prices with compareTo rather than
     * equals, because 1.0 and 1.00 differ under equals.
     */
    private BigDecimal         salePriceWithTax;

    private Long               storeId;





    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }


}
