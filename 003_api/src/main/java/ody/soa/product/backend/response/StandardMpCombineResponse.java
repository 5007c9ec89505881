/*
 * Serializable record for one sub product in a combination, holding its id, prodscopenoId, medical
 * product type, brand, cost and sale prices, and several Integer flags and rates. Every field
 * starts null and is set without checks.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class StandardMpCombineResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long subMpId;
    private String prodscopenoId;
    private Integer medicalProductType;
    /**
     * subCostPrice and subPrice are separate BigDecimal values with no rounding or relation
     * enforced; for value comparison use compareTo, since equals also compares scale, so 2.0 and
     * 2.00 differ.
     */
    private BigDecimal subCostPrice;
    private BigDecimal subPrice;
    /**
     * forbidSaleFlag, shareRate and isFree are raw Integers not interpreted here; a null unboxed
     * to int throws NullPointerException.
     */
    private Integer forbidSaleFlag;
    private Integer shareRate;
    private Long brandId;
    private Integer isFree;
    /**
     * brandName is stored alongside brandId and never looked up from it in this class.
     */
    private String brandName;

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public BigDecimal getSubCostPrice() {
        return subCostPrice;
    }

    public void setSubCostPrice(BigDecimal subCostPrice) {
        this.subCostPrice = subCostPrice;
    }

    public BigDecimal getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(BigDecimal subPrice) {
        this.subPrice = subPrice;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public Integer getShareRate() {
        return shareRate;
    }

    public void setShareRate(Integer shareRate) {
        this.shareRate = shareRate;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
