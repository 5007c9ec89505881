/*
 * Holds three dosage-related values as plain strings: medication frequency, day frequency and
 * interval. None of them is parsed or checked here.
 */
package ody.soa.product.request.model;

import java.io.Serializable;

public class MerchantProductPreDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String medicationFrequency;
    private String dayFrequency;
    /**
     * Kept as a String, so any unit or format is whatever the sender supplies.
     */
    private String interval;

    public String getMedicationFrequency() {
        return medicationFrequency;
    }

    public void setMedicationFrequency(String medicationFrequency) {
        this.medicationFrequency = medicationFrequency;
    }

    public String getDayFrequency() {
        return dayFrequency;
    }

    public void setDayFrequency(String dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
