/*
 * Pairs a mapping primary key with an electronic price tag name in a plain bean whose fields start
 * as null.
 */
package com.calvatro.product.model.vo.third.price.ept.dto;

public class ElectronicPriceTagDTO {

    //映射主键
    private Long mpId;

    //电子价签名称
    private String eptName;

    public String getEptName() {
        return eptName;
    }

    public void setEptName(String eptName) {
        this.eptName = eptName;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

}
