/*
 * Describes one child product under a combined product, linked upward by parentId. It carries ids
 * at several levels plus the Chinese drug name and medical type, as a plain mutable bean with no
 * validation, so any field may be null.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("根据主品parentId返回商家商品子品信息")
public class PrescriptionVo {

    /**
     * This row id is separate from refId and merchantProductId, which point at the store product
     * and the product records.
     */
    @ApiModelProperty(value = "id")
    private Long id;

    /**
     * 店铺商品id
     */
    @ApiModelProperty(value = "店铺商品id")
    private Long refId;

    /**
     * 商品id
     */
    @ApiModelProperty(value = "商品id")
    private Long merchantProductId;

    /**
     * Unlike the fields around them, smpRefId and smpMerchantId carry no Swagger description, so
     * they appear without text in the generated API docs.
     */
    private Long smpRefId;

    private Long smpMerchantId;

    @ApiModelProperty(value = "药品中文名")
    private String chineseName;

    @ApiModelProperty(value = "医药药品类型")
    private Integer medicalType;

    /**
     * Rows sharing one parentId are the children of the same combined product.
     */
    @ApiModelProperty(value = "组合商品id")
    private Long parentId;

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getSmpRefId() {
        return smpRefId;
    }

    public void setSmpRefId(Long smpRefId) {
        this.smpRefId = smpRefId;
    }

    public Long getSmpMerchantId() {
        return smpMerchantId;
    }

    public void setSmpMerchantId(Long smpMerchantId) {
        this.smpMerchantId = smpMerchantId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
