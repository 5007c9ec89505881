/*
 * One product's price entry, as listed by StoreProductPriceResponse: product and store ids, a
 * channel code, an Integer typeOfProduct, three BigDecimal prices and a nested list of
 * SubProductPriceDTO values. Accessors only read and write fields.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;
import java.math.BigDecimal;

public class StoreProductPriceDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer; nothing in this class links its value to whether subList is filled.
     */
    private Integer typeOfProduct;
    private Long productId;
    /**
     * Kept by reference and null until set.
     */
    private List<SubProductPriceDTO> subList;
    private Long storeId;
    private String channelCode;
    /**
     * The three prices are independent; no ordering is enforced, so marketPrice may be below
     * salePriceWithTax. Compare them with compareTo, because BigDecimal equals also compares
     * scale.
     */
    private BigDecimal salePriceWithTax;
    private BigDecimal marketPrice;
    private BigDecimal groupPrice;

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public List<SubProductPriceDTO> getSubList() {
        return subList;
    }

    public void setSubList(List<SubProductPriceDTO> subList) {
        this.subList = subList;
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

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }
}
