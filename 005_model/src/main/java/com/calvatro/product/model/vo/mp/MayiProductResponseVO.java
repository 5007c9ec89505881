/*
 * Serializable view of one product answer with an item name, images, a merchant sku id, prices and
 * property info. The accessors are plain and hold no checks.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MayiProductResponseVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the given list of image texts by reference, so the order and any
     * duplicates are those the caller supplied.
     */
    private List<String> itemImage;
    private String itemName;
    private Long merchantSkuId;
    /**
     * Both price and salesPrice are held as text, so no number parsing, rounding or scale rule
     * applies in this class.
     */
    private String price;
    /**
     * Property values are typed Object, so a reader has to check each value's runtime type before
     * using it.
     */
    private Map<String, Object> propertyInfo;
    private String salesPrice;

    public List<String> getItemImage() {
        return itemImage;
    }

    public void setItemImage(List<String> itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getMerchantSkuId() {
        return merchantSkuId;
    }

    public void setMerchantSkuId(Long merchantSkuId) {
        this.merchantSkuId = merchantSkuId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Map<String, Object> getPropertyInfo() {
        return propertyInfo;
    }

    public void setPropertyInfo(Map<String, Object> propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }
}
