/*
 * Carries one child item of a combination product as a plain bean. Each field has a paired getter
 * and setter with no checks or conversions, so any field may stay null until a caller sets it. The
 * parentId field links the item to its combination product. The id fields identify the item
 * itself, its store-level and merchant-level product records, and the smp counterparts.
 */
package com.calvatro.product.model.vo.product;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("根据主品parentId返回商家商品子品信息")
public class PrescriptionVo {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("店铺商品id")
    private Long refId;

    @ApiModelProperty("商品id")
    private Long merchantProductId;

    /**
     * The two smp fields have no API description annotation, so they get no description in the
     * generated model docs.
     */
    private Long smpRefId;

    private Long smpMerchantId;

    @ApiModelProperty("药品中文名")
    private String chineseName;

    /**
     * Kept as a raw Integer code, and this class defines no set of allowed values.
     */
    @ApiModelProperty("医药药品类型")
    private Integer medicalType;

    @ApiModelProperty("组合商品id")
    private Long parentId;

    public void setRefId(Long refId) {
        this.refId = refId;
    }
    public Long getRefId() {
        return refId;
    }
    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
    public Long getMerchantProductId() {
        return merchantProductId;
    }
    public void setSmpRefId(Long smpRefId) {
        this.smpRefId = smpRefId;
    }
    public Long getSmpRefId() {
        return smpRefId;
    }
    public void setSmpMerchantId(Long smpMerchantId) {
        this.smpMerchantId = smpMerchantId;
    }
    public Long getSmpMerchantId() {
        return smpMerchantId;
    }
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
    public String getChineseName() {
        return chineseName;
    }
    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }
    public Integer getMedicalType() {
        return medicalType;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setParentId(Long parentId){
        this.parentId = parentId;
    }

    public Long getParentId(){
        return this.parentId;
    }
}
