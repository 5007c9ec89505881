/*
 * Holds one SKU's channel data: the skuId, the platform SKU id, product name and barcode, the
 * default category id, the prescription type, and the channel code.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class ThirdSkuQueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String skuId;
    private String platformSkuId;
    private String platformProductName;
    private String channelCode;
    /**
     * Only the category id and prescription type are carried here. Unlike ThirdSkuProductResponse,
     * no matching name fields travel with them.
     */
    private Long platformDefaultCategoryId;
    /**
     * An Integer wrapper, so null means unset and must be checked before unboxing.
     */
    private Integer platformPrescriptionType;
    private String platformBarcode;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public String getPlatformProductName() {
        return platformProductName;
    }

    public void setPlatformProductName(String platformProductName) {
        this.platformProductName = platformProductName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    public Integer getPlatformPrescriptionType() {
        return platformPrescriptionType;
    }

    public void setPlatformPrescriptionType(Integer platformPrescriptionType) {
        this.platformPrescriptionType = platformPrescriptionType;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }
}
