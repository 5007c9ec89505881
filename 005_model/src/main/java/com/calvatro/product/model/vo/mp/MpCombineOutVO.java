/*
 * Describes one child item inside a combination group as returned to callers: its group, the
 * sub-product it points to, quantity, extra price, display order, stock, name and main picture. It
 * nests: mpCombineList holds further MpCombineOutVO entries and mpChargingGroupList holds add-on
 * groups. It also carries several drug-related fields. It has only accessors and no equals or
 * hashCode, so instances compare by identity. That identity comparison also decides how
 * MpCombineGroupOutVO compares its child lists.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(desc = "MpCombineOutVO")
@io.swagger.annotations.ApiModel
public class MpCombineOutVO implements Serializable {
    /**
     * id keys this entry itself; subMpId is a separate field naming the product it stands for.
     */
    @ApiModelProperty(desc = "组合商品主键ID")
    @io.swagger.annotations.ApiModelProperty(value = "组合商品主键ID")
    private Long id;
    /*** 组合商品分组ID*/
    @ApiModelProperty(desc = "组合商品分组ID")
    @io.swagger.annotations.ApiModelProperty(value = "组合商品分组ID")
    private Long combineGroupId;
    @ApiModelProperty(desc = "组合商品分组ID")
    @io.swagger.annotations.ApiModelProperty(value = "组合商品分组ID")
    private String combineGroupName;
    /*** 子商品ID*/
    @ApiModelProperty(desc = "子商品ID")
    @io.swagger.annotations.ApiModelProperty(value = "子商品ID")
    private Long subMpId;
    /*** 子商品数量*/
    @ApiModelProperty(desc = "子商品数量")
    @io.swagger.annotations.ApiModelProperty(value = "子商品数量")
    private Integer subNum;
    /*** 子商品加价*/
    @ApiModelProperty(desc = "子商品加价")
    @io.swagger.annotations.ApiModelProperty(value = "子商品加价")
    private BigDecimal subAddPrice;
    /*** 顺序编号*/
    @ApiModelProperty(desc = "顺序编号")
    @io.swagger.annotations.ApiModelProperty(value = "顺序编号")
    private Integer orderNum;
    /*** 库存*/
    @ApiModelProperty(desc = "库存")
    @io.swagger.annotations.ApiModelProperty(value = "库存")
    private Integer stockNum;

    /*** 子商品名称*/
    @ApiModelProperty(desc = "子商品名称")
    @io.swagger.annotations.ApiModelProperty(value = "子商品名称")
    private String chineseName;

    /**
     * Carries only the Swagger annotation, unlike most fields above it.
     */
    @io.swagger.annotations.ApiModelProperty(value = "主图Url")
    private String mainPictureUrl;

    /**
     * 加料分组列表
     */
    @ApiModelProperty(desc = "加料分组列表")
    @io.swagger.annotations.ApiModelProperty(value = "加料分组列表")
    private List<MpChargingGroupOutVO> mpChargingGroupList;

    /**
     * 子品
     */
    @ApiModelProperty(desc = "子品列表")
    @io.swagger.annotations.ApiModelProperty(value = "子品列表")
    private List<MpCombineOutVO> mpCombineList;

    /**
     * 子品规格
     */
    @ApiModelProperty(desc = "子品规格")
    private String medicalStandard;
    /**
     * These fields carry no annotation or comment and are reached only through the plain accessors
     * below.
     */
    private String lsErpCode;
    private Integer medicalType;

    /**
     * Its accessors sit at the end of the class.
     */
    private Integer medicalOtcType;

    public String getLsErpCode() {
        return lsErpCode;
    }

    public void setLsErpCode(String lsErpCode) {
        this.lsErpCode = lsErpCode;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public String getCombineGroupName() {
        return combineGroupName;
    }

    public void setCombineGroupName(String combineGroupName) {
        this.combineGroupName = combineGroupName;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    /**
     * Returns BigDecimal, so price sums can stay in decimal arithmetic without binary rounding.
     */
    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public List<MpChargingGroupOutVO> getMpChargingGroupList() {
        return mpChargingGroupList;
    }

    public void setMpChargingGroupList(List<MpChargingGroupOutVO> mpChargingGroupList) {
        this.mpChargingGroupList = mpChargingGroupList;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * object.
     */
    public List<MpCombineOutVO> getMpCombineList() {
        return mpCombineList;
    }

    public void setMpCombineList(List<MpCombineOutVO> mpCombineList) {
        this.mpCombineList = mpCombineList;
    }

    /**
     * Integer, so it is null when unset; comparing it with a number after auto-unboxing throws
     * NullPointerException in that case.
     */
    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }
}
