/*
 * Holds thirteen serializable properties: eleven Strings and two Integers, recipeType and status.
 * Every getter and setter passes values through with no parsing, trimming or validation. The
 * status accessors come before the others in the file, which has no effect on behaviour.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class CkErpProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String approvalNo;
    /**
     * avgChCost is held as a String, not a number, so no numeric check is made. A caller that
     * needs a value must convert it, for example with new BigDecimal, and handle the
     * NumberFormatException that empty or non-numeric text raises.
     */
    private String avgChCost;
    private String barCode;
    private String entId;
    private String goodsCode;
    private String goodsId;
    private String goodsName;
    private String goodsSpec;
    /**
     * kkIsSf is stored as a String, not a Boolean, so any text or null is accepted and kept as
     * given.
     */
    private String kkIsSf;
    private String manufacturer;
    /**
     * recipeType and status are boxed Integers with no allowed range defined here, so null means a
     * value was never set.
     */
    private Integer recipeType;
    private String skuId;
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getAvgChCost() {
        return avgChCost;
    }

    public void setAvgChCost(String avgChCost) {
        this.avgChCost = avgChCost;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getKkIsSf() {
        return kkIsSf;
    }

    public void setKkIsSf(String kkIsSf) {
        this.kkIsSf = kkIsSf;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Integer getRecipeType() {
        return recipeType;
    }

    public void setRecipeType(Integer recipeType) {
        this.recipeType = recipeType;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
