/*
 * Serializable data holder with ten nullable properties: three Long ids, several Integer codes and
 * two URL strings, each read and written through a plain getter/setter pair. Nothing is validated,
 * derived or defaulted, so an instance holds only what the code that filled it set.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MerchantProductListMerchantProductMediaResponse implements Serializable {

    /**
     * Because the serialization id is fixed at 1L, streams written before a field was added or
     * removed still deserialize, with absent fields left null; changing a field's declared type is
     * an incompatible change.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long merchantProductId;
    private Long itemId;
    private Integer type;
    private Integer clientType;
    private String pictureUrl;
    /**
     * This is an Integer code, not a boolean, so null, 0, 1 or any other int can be stored;
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer isMainPicture;
    /**
     * Nothing in this class sorts by sortValue or keeps it unique, so duplicates and nulls pass
     * through unchanged.
     */
    private Integer sortValue;
    private String videoUrl;
    private Integer videoUploadType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getIsMainPicture() {
        return isMainPicture;
    }

    public void setIsMainPicture(Integer isMainPicture) {
        this.isMainPicture = isMainPicture;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getVideoUploadType() {
        return videoUploadType;
    }

    public void setVideoUploadType(Integer videoUploadType) {
        this.videoUploadType = videoUploadType;
    }
}
