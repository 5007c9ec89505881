/*
 * Serializable record for one media item, linking it to several identifiers and carrying picture
 * and video locations, file details, type codes, a main-picture flag and a sort value. All fields
 * start null and change only through their setters, which store values without checks.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class ProductMediaDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long merchantProdId;
    /**
     * skuId and mediaId are Strings while id, merchantProdId and itemId are Longs, so matching
     * them against numeric ids needs explicit conversion.
     */
    private String skuId;
    private Long itemId;
    private String mediaId;
    /**
     * type, picType, clientType and videoUploadType are raw Integer codes; this class does not
     * interpret them, and null stays distinct from every code.
     */
    private Integer type;
    private Integer picType;
    private Integer clientType;
    private String pictureUrl;
    private String fileName;
    /**
     * fileSize is kept as text, so sorting or summing sizes needs parsing, and non-numeric text is
     * stored without complaint.
     */
    private String fileSize;
    /**
     * Integer rather than Boolean; nothing here ensures that only one entry in a list is marked as
     * the main picture.
     */
    private Integer isMainPicture;
    /**
     * Sort order is only recorded; lists of these objects are not sorted by this class, so
     * consumers must order by sortValue themselves.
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

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPicType() {
        return picType;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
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
