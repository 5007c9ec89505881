/*
 * Declares a batch save-or-update of symptom sync log records and a job method that takes no
 * arguments and returns nothing.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.po.MedicalDiseaseSymptomsSyncLogPO;

import java.util.List;

/**
 * @Description 医学疾病症状service接口
 **/
public interface MedicalDiseaseSymptomsService {

    void saveOrUpdateMedicalDiseaseSymptoms(List<MedicalDiseaseSymptomsSyncLogPO> list);

    void pushMedicalDiseaseSymptomsErrorJob();

}
