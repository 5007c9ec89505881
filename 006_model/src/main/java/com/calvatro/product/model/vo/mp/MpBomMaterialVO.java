/*
 * Describes one raw material line of a product bill of materials: which merchant product it uses,
 * in what quantity and unit, and with what wastage. It extends ProjectBaseVO and adds only fields
 * with plain getters and setters. The unit name, product code, product name and unit list read as
 * lookups filled in beside the stored values.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.ProjectBaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each instance is one material line, tied to its bill through bomId.
 */
@ApiModel("商品BOM原料表VO")
public class MpBomMaterialVO extends ProjectBaseVO {
    /**
     * bom主键Id
     */
    @ApiModelProperty(value = "bom主键Id")
    private Long bomId;
    /**
     * 商家商品ID
     */
    @ApiModelProperty(value = "商家商品ID")
    private Long merchantProductId;
    /**
     * 商品数量
     */
    @ApiModelProperty(value = "商品数量")
    private BigDecimal mpNum;
    /**
     * 计量单位
     */
    @ApiModelProperty(value = "计量单位")
    private String unitCode;
    /**
     * 损耗率(单位:%)
     */
    @ApiModelProperty(value = "损耗率(单位:%)")
    private Integer wastageRate;
    /**
     * 商家商品编码
     */
    private String merchantProductCode;
    private String merchantProductName;
    /**
     * 计量单位名称
     */
    private String unitName;
    /**
     * 商品主计量单位，包装单位集合
     */
    private List<MpCalcUnitVO> unitList;

    /**
     * Has no description, and the class puts nothing into it.
     */
    private Long refId;

    public void setBomId(Long bomId) {
        this.bomId = bomId;
    }

    public Long getBomId() {
        return this.bomId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return this.merchantProductId;
    }

    public void setMpNum(BigDecimal mpNum) {
        this.mpNum = mpNum;
    }

    public BigDecimal getMpNum() {
        return this.mpNum;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitCode() {
        return this.unitCode;
    }

    public void setWastageRate(Integer wastageRate) {
        this.wastageRate = wastageRate;
    }

    public Integer getWastageRate() {
        return this.wastageRate;
    }

    public String getMerchantProductName() {
        return merchantProductName;
    }

    public void setMerchantProductName(String merchantProductName) {
        this.merchantProductName = merchantProductName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getMerchantProductCode() {
        return merchantProductCode;
    }

    public void setMerchantProductCode(String merchantProductCode) {
        this.merchantProductCode = merchantProductCode;
    }

    public List<MpCalcUnitVO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<MpCalcUnitVO> unitList) {
        this.unitList = unitList;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }
}
