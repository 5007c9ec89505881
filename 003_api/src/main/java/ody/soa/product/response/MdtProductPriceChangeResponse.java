/*
 * Serializable record holding merchantProductId, mediaId, merchantId, productPictureUrl and
 * merchantName. All five are independent fields, null until set. merchantName is not looked up
 * from merchantId, so the two can disagree if they are set from different sources.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MdtProductPriceChangeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private Long mediaId;
    private Long merchantId;
    /**
     * A plain string; nothing here checks that it is a valid URL.
     */
    private String productPictureUrl;

    private String merchantName;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getProductPictureUrl() {
        return productPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        this.productPictureUrl = productPictureUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
