// Stand-in for OrderItemDTO, a client class of the order system.
package ody.soa.oms.response;

public class OrderItemDTO {

    private Long itemId;
    private String storeSkuId;
    private String thirdMerchantProductCode;
    private Integer itemQuantity;
    private Integer deliveryItemQuantity;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getStoreSkuId() {
        return storeSkuId;
    }

    public void setStoreSkuId(String storeSkuId) {
        this.storeSkuId = storeSkuId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Integer itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public Integer getDeliveryItemQuantity() {
        return deliveryItemQuantity;
    }

    public void setDeliveryItemQuantity(Integer deliveryItemQuantity) {
        this.deliveryItemQuantity = deliveryItemQuantity;
    }
}
