/*
 * Describes one measurement unit tied to a merchant product id, with a unit name, a unit code, a
 * standard flag and a conversion rate. It is a plain serializable bean with no logic and no checks
 * on its values.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class CaculationUnitListMpCaculationUnitByParamResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Links this unit row to its merchant product; nothing here checks that the id exists.
     */
    private Long merchantProductId;
    private String measurementUnit;
    /**
     * A nullable Integer, so an unset flag reads as null, not 0.
     */
    private Integer isStandard;
    private String measurementUnitCode;
    /**
     * Kept as BigDecimal, so a rate such as 0.1 is stored exactly rather than rounded as it would
     * be in a double.
     */
    private BigDecimal conversionRate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }
}
