/*
 * Holds one sheet row for product tag import: a product's general name plus disease and symptom
 * entries to add and to remove. The four disease and symptom getters turn null or empty values
 * into "", so callers can use those strings without null checks. medicalGeneralName is returned as
 * stored and may be null.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import org.apache.commons.lang.StringUtils;

public class ProductTagImportDTO implements IEntity, IBaseId<Long>,ISheetRow {

    private Long id;
    /**
     * Defaults to 0 until setRow records the sheet row; getRow serves ISheetRow with it.
     */
    private int row;

    //品名			疾病库名称(新增)	疾病库名称（删除）	症状（新增）       症状（删除）
    private String medicalGeneralName;
    private String newDiseases;
    private String delDiseases;
    private String newSymptoms;
    private String delSymptoms;

    @Override
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    /**
     * StringUtils.isEmpty is true for both null and "", so a blank cell and a missing one both
     * read back as "". A value made of spaces is not empty and comes back unchanged.
     */
    public String getNewDiseases() {
        if(StringUtils.isEmpty(newDiseases)){
            return "";
        }
        return newDiseases;
    }

    public void setNewDiseases(String newDiseases) {
        this.newDiseases = newDiseases;
    }

    /**
     * Uses the same null-to-"" rule as getNewDiseases, so the stored field itself can still be
     * null.
     */
    public String getDelDiseases() {
        if(StringUtils.isEmpty(delDiseases)){
            return "";
        }
        return delDiseases;
    }

    public void setDelDiseases(String delDiseases) {
        this.delDiseases = delDiseases;
    }

    public String getNewSymptoms() {
        if(StringUtils.isEmpty(newSymptoms)){
            return "";
        }
        return newSymptoms;
    }

    public void setNewSymptoms(String newSymptoms) {
        this.newSymptoms = newSymptoms;
    }

    public String getDelSymptoms() {
        if(StringUtils.isEmpty(delSymptoms)){
            return "";
        }
        return delSymptoms;
    }

    public void setDelSymptoms(String delSymptoms) {
        this.delSymptoms = delSymptoms;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }
}
