/*
 * Extends the submission request with what an edit needs: a numeric skuId, a single yyCfdaId
 * string and a Comments object. Comments holds, per product attribute, a list of Picure entries,
 * each a name and url pair, so several items can be attached to one attribute. Every inherited
 * field, constraint and Swagger description applies unchanged. A modify request must therefore
 * still carry a non-null sourceId and non-blank skuName, specification, packingUnit and factory to
 * pass validation. All accessors store and return references as given.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Adds no constraints of its own, so skuId, yyCfdaId and comments may all be null after validation
 * passes.
 */
public class ApiCenterSkuModifyReq extends ApiCenterSkuApplyReq {
    private Long skuId;
    /**
     * A single String, separate from the inherited cfdaIds list; setting one does not update the
     * other.
     */
    private String yyCfdaId;

    private Comments comments;

    /**
     * Plain name and url pair with no constraints and no equals override, so two entries with the
     * same text are distinct objects and a list keeps both.
     */
    public static class Picure {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Fields have no access modifier, so package classes can set them directly; each attribute
     * maps to its own list, null when nothing was attached. prescriptionAttribute,
     * chineseMedicineCatalog and chineseMedicineSubCatalog have no matching field in the request.
     * yyCfdaId matches the subclass field rather than the inherited list.
     */
    public static class Comments {
        @ApiModelProperty("商品名称")
        List<Picure> skuName;
        @ApiModelProperty("批准文号效期")
        List<Picure> approvalNumber;

        @ApiModelProperty("器械注册证号")
        List<Picure> registrationNo;
        @ApiModelProperty("剂型")
        List<Picure> dosageForm;
        @ApiModelProperty("生产厂家")
        List<Picure> factory;
        @ApiModelProperty("条形码")
        List<Picure> barCode;
        @ApiModelProperty("商品类型")
        List<Picure> commodityType;
        @ApiModelProperty("药品类型")
        List<Picure> drugType;
        @ApiModelProperty("品牌")
        List<Picure> brandName;
        @ApiModelProperty("药品本位码")
        List<Picure> drugStandardCodde;
        @ApiModelProperty("中药产地")
        List<Picure> chineseMedicinalPlaceOfOrigin;
        @ApiModelProperty("处方药属性")
        List<Picure> prescriptionAttribute;
        @ApiModelProperty("经营简码")
        List<Picure> prodscopenoId;

        @ApiModelProperty("运营后台分类ID")
        List<Picure> yyCfdaId;
        @ApiModelProperty("中药大类")
        List<Picure> chineseMedicineCatalog;
        @ApiModelProperty("中药小类")
        List<Picure> chineseMedicineSubCatalog;

        public List<Picure> getSkuName() {
            return skuName;
        }

        public void setSkuName(List<Picure> skuName) {
            this.skuName = skuName;
        }

        public List<Picure> getApprovalNumber() {
            return approvalNumber;
        }

        public void setApprovalNumber(List<Picure> approvalNumber) {
            this.approvalNumber = approvalNumber;
        }

        public List<Picure> getRegistrationNo() {
            return registrationNo;
        }

        public void setRegistrationNo(List<Picure> registrationNo) {
            this.registrationNo = registrationNo;
        }

        public List<Picure> getDosageForm() {
            return dosageForm;
        }

        public void setDosageForm(List<Picure> dosageForm) {
            this.dosageForm = dosageForm;
        }

        public List<Picure> getFactory() {
            return factory;
        }

        public void setFactory(List<Picure> factory) {
            this.factory = factory;
        }

        public List<Picure> getBarCode() {
            return barCode;
        }

        public void setBarCode(List<Picure> barCode) {
            this.barCode = barCode;
        }

        public List<Picure> getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(List<Picure> commodityType) {
            this.commodityType = commodityType;
        }

        public List<Picure> getDrugType() {
            return drugType;
        }

        public void setDrugType(List<Picure> drugType) {
            this.drugType = drugType;
        }

        public List<Picure> getBrandName() {
            return brandName;
        }

        public void setBrandName(List<Picure> brandName) {
            this.brandName = brandName;
        }

        public List<Picure> getDrugStandardCodde() {
            return drugStandardCodde;
        }

        public void setDrugStandardCodde(List<Picure> drugStandardCodde) {
            this.drugStandardCodde = drugStandardCodde;
        }

        public List<Picure> getChineseMedicinalPlaceOfOrigin() {
            return chineseMedicinalPlaceOfOrigin;
        }

        public void setChineseMedicinalPlaceOfOrigin(List<Picure> chineseMedicinalPlaceOfOrigin) {
            this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
        }

        public List<Picure> getPrescriptionAttribute() {
            return prescriptionAttribute;
        }

        public void setPrescriptionAttribute(List<Picure> prescriptionAttribute) {
            this.prescriptionAttribute = prescriptionAttribute;
        }

        public List<Picure> getProdscopenoId() {
            return prodscopenoId;
        }

        public void setProdscopenoId(List<Picure> prodscopenoId) {
            this.prodscopenoId = prodscopenoId;
        }

        public List<Picure> getYyCfdaId() {
            return yyCfdaId;
        }

        public void setYyCfdaId(List<Picure> yyCfdaId) {
            this.yyCfdaId = yyCfdaId;
        }

        public List<Picure> getChineseMedicineCatalog() {
            return chineseMedicineCatalog;
        }

        public void setChineseMedicineCatalog(List<Picure> chineseMedicineCatalog) {
            this.chineseMedicineCatalog = chineseMedicineCatalog;
        }

        public List<Picure> getChineseMedicineSubCatalog() {
            return chineseMedicineSubCatalog;
        }

        public void setChineseMedicineSubCatalog(List<Picure> chineseMedicineSubCatalog) {
            this.chineseMedicineSubCatalog = chineseMedicineSubCatalog;
        }
    }

    /**
     * Boxed Long, null when absent; unboxing a missing id to long throws NullPointerException.
     */
    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getYyCfdaId() {
        return yyCfdaId;
    }

    public void setYyCfdaId(String yyCfdaId) {
        this.yyCfdaId = yyCfdaId;
    }

    /**
     * Returns the stored Comments instance, null when none was sent, so callers must check before
     * reading any attribute list.
     */
    public Comments getComments() {
        return comments;
    }

    public void setComments(Comments comments) {
        this.comments = comments;
    }
}
