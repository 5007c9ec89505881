/*
 * Pairs a specification text and code with the list of TreatmentVO entries that belong to that
 * specification.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;

import java.util.List;

/**
 * 规格缩略vo
 */
@ApiModel
public class SpecVO {
    private String spec;

    private String code;

    private List<TreatmentVO> treatmentList;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object; it stays null until
     * set.
     */
    public List<TreatmentVO> getTreatmentList() {
        return treatmentList;
    }

    public void setTreatmentList(List<TreatmentVO> treatmentList) {
        this.treatmentList = treatmentList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
