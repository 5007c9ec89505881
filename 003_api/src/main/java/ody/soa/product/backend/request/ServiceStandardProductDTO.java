/*
 * Carries one standard product record as a serializable bean: a code, categoryCode, type and
 * spuServiceItemId, free-text String fields such as medicalName, highRiskPrompt, itemMerit,
 * itemDefect and serveDetail, and a list of ProductMediaDTO items. Accessors only read or write
 * single fields, so everything starts null and nothing is validated. The media list is stored and
 * returned as the same reference, so edits made through it after setting change this object.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class ServiceStandardProductDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String categoryCode;
    private String medicalUnsuitPopulation;
    private String itemDefect;
    /**
     * Null and an empty list are both allowed, and no check here limits how many entries carry
     * isMainPicture.
     */
    private List<ProductMediaDTO> mediaDTOList;
    private String medicalName;
    private String highRiskPrompt;
    /**
     * A Long, unlike the String code and categoryCode, so it may be null and needs a check before
     * unboxing.
     */
    private Long spuServiceItemId;
    private String medicalTargetDisease;
    /**
     * Integer, null until set; the values it takes are not defined in this class.
     */
    private Integer type;
    private String itemMerit;
    private String serveDetail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getMedicalUnsuitPopulation() {
        return medicalUnsuitPopulation;
    }

    public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
        this.medicalUnsuitPopulation = medicalUnsuitPopulation;
    }

    public String getItemDefect() {
        return itemDefect;
    }

    public void setItemDefect(String itemDefect) {
        this.itemDefect = itemDefect;
    }

    public List<ProductMediaDTO> getMediaDTOList() {
        return mediaDTOList;
    }

    public void setMediaDTOList(List<ProductMediaDTO> mediaDTOList) {
        this.mediaDTOList = mediaDTOList;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getHighRiskPrompt() {
        return highRiskPrompt;
    }

    public void setHighRiskPrompt(String highRiskPrompt) {
        this.highRiskPrompt = highRiskPrompt;
    }

    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getItemMerit() {
        return itemMerit;
    }

    public void setItemMerit(String itemMerit) {
        this.itemMerit = itemMerit;
    }

    public String getServeDetail() {
        return serveDetail;
    }

    public void setServeDetail(String serveDetail) {
        this.serveDetail = serveDetail;
    }
}
