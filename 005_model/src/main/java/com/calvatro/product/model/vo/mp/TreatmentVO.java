/*
 * Holds one treatment entry for a specification's list: an mpId, a Chinese name, a picture URL and
 * a treatment name, each read and written unchanged through plain accessors.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;

@ApiModel
public class TreatmentVO {
    /**
     * mpId is a nullable Long, so an id that was never set reads as null.
     */
    private Long mpId;

    private String chineseName;

    private String pictureUrl;

    private String treatmentName;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }

}
