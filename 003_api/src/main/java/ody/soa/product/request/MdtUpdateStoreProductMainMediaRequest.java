/*
 * Plain serializable carrier for the main media of one store product: a url, the SKU and product
 * ids it applies to, the store, and a reuse flag. It covers a single item, not a batch.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class MdtUpdateStoreProductMainMediaRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String skuId;
    /**
     * mediaReuseFlag is an Integer code with no range enforced here, and null means unset.
     */
    private Integer mediaReuseFlag;
    private Long storeId;
    /**
     * mpId (Long) and skuId (String) are independent fields, and nothing here checks that they
     * refer to the same product.
     */
    private Long mpId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Integer getMediaReuseFlag() {
        return mediaReuseFlag;
    }

    public void setMediaReuseFlag(Integer mediaReuseFlag) {
        this.mediaReuseFlag = mediaReuseFlag;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
