/*
 * Holds one media entry, a picture URL with its file name, type, picType and isMainPicture flag,
 * as a serializable bean whose fields start null and are set one by one.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class ProductMediaDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pictureUrl;
    private String fileName;
    private Integer type;
    private Integer picType;
    /**
     * Integer, so null is possible and must be checked before unboxing to int.
     */
    private Integer isMainPicture;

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

    public Integer getIsMainPicture() {
        return isMainPicture;
    }

    public void setIsMainPicture(Integer isMainPicture) {
        this.isMainPicture = isMainPicture;
    }
}
