/*
 * Serializable response that describes one product record with business properties. It holds ids
 * (merchant product id, id and sku id), two merchant item integers, two lists of channel codes,
 * and descriptive strings such as name, spec, manufacturer, barcode, brand, approval number and
 * register number. Every accessor passes the field straight through, so lists are shared with the
 * caller and any field can be null.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class MdtQueryStandardProductWithBizPropertyResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * merchantProductId and id are separate Long values, and this class does not relate them.
     */
    private Long merchantProductId;
    /**
     * notChannelCode and notOnShelfChannelCode are two distinct string lists. Neither is derived
     * from the other or checked for overlap.
     */
    private List<String> notChannelCode;
    /**
     * merchantItemCanSale and merchantItemStatus are Integers whose values are not defined here.
     */
    private Integer merchantItemCanSale;
    private Integer merchantItemStatus;
    private List<String> notOnShelfChannelCode;
    private Long id;
    /**
     * skuId is a String, while merchantProductId and id are Longs.
     */
    private String skuId;
    private String itemName;
    private String itemSpec;
    private String itemManufacturer;
    /**
     * barcode is stored as a String, so leading zeros are kept. No format check is made.
     */
    private String barcode;
    private String itemBrand;
    /**
     * itemApprovalNumber and itemRegisterNumber are independent strings with no validation.
     */
    private String itemApprovalNumber;
    private String itemRegisterNumber;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public List<String> getNotChannelCode() {
        return notChannelCode;
    }

    public void setNotChannelCode(List<String> notChannelCode) {
        this.notChannelCode = notChannelCode;
    }

    public Integer getMerchantItemCanSale() {
        return merchantItemCanSale;
    }

    public void setMerchantItemCanSale(Integer merchantItemCanSale) {
        this.merchantItemCanSale = merchantItemCanSale;
    }

    public Integer getMerchantItemStatus() {
        return merchantItemStatus;
    }

    public void setMerchantItemStatus(Integer merchantItemStatus) {
        this.merchantItemStatus = merchantItemStatus;
    }

    public List<String> getNotOnShelfChannelCode() {
        return notOnShelfChannelCode;
    }

    public void setNotOnShelfChannelCode(List<String> notOnShelfChannelCode) {
        this.notOnShelfChannelCode = notOnShelfChannelCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public String getItemManufacturer() {
        return itemManufacturer;
    }

    public void setItemManufacturer(String itemManufacturer) {
        this.itemManufacturer = itemManufacturer;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getItemBrand() {
        return itemBrand;
    }

    public void setItemBrand(String itemBrand) {
        this.itemBrand = itemBrand;
    }

    public String getItemApprovalNumber() {
        return itemApprovalNumber;
    }

    public void setItemApprovalNumber(String itemApprovalNumber) {
        this.itemApprovalNumber = itemApprovalNumber;
    }

    public String getItemRegisterNumber() {
        return itemRegisterNumber;
    }

    public void setItemRegisterNumber(String itemRegisterNumber) {
        this.itemRegisterNumber = itemRegisterNumber;
    }
}
