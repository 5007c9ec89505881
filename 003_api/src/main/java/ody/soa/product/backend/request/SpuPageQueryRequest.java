package ody.soa.product.backend.request;

import java.io.Serializable;

public class SpuPageQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String medicalStandard;
    private String medicalGeneralName;

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }
}
