/*
 * Holds one imported raw-material row as a plain bean with its own fields, not extending any DTO.
 * Several values come in pairs, a readable name or code beside an identifier (brand, model, main
 * unit, warehouse type, and bar codes as one string and as a list). Every setter only assigns its
 * own field, so filling an identifier from its name is left to the code that uses this bean.
 * getRow satisfies ISheetRow, and row stays 0 until setRow is called.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class MaterialImportDTO implements ISheetRow {

    private int row;

    /**
     * getter for property row
     */
    @Override
    public int getRow() {
        return row;
    }

    /**
     * setter for property row value
     */
    public void setRow(int row) {
        this.row = row;
    }


    /**
     * Boxed, so it is null until set; the same holds for every Integer, Long and BigDecimal field
     * here.
     */
    @ApiModelProperty(value = "商品类型")
    private Integer type;

    @ApiModelProperty(value = "商家id")
    private Long merchantId;

    @ApiModelProperty(value = "原料名称")
    private String chineseName;

    @ApiModelProperty(value = "原料名称第二语言")
    private String englishName;

    @ApiModelProperty(value = "编码")
    private String code;

    @ApiModelProperty(value = "品牌名")
    private String brandName;
    @ApiModelProperty(value = "品牌id")
    private Long brandId;

    /**
     * mpModel is the Long id paired with mpModelName, and each is set on its own.
     */
    @ApiModelProperty(value = "型号名称")
    private String mpModelName;
    @ApiModelProperty(value = "型号Id")
    private Long mpModel;

    /**
     * The main unit appears three ways, as id, name and code, and this class does not keep them
     * consistent with one another.
     */
    @ApiModelProperty(value = "主计量单位Id")
    private Long mainUnitId;

    @ApiModelProperty(value = "主计量单位名称")
    private String mainUnitName;
    @ApiModelProperty(value = "主计量单位编码")
    private String mainUnitCode;

    @ApiModelProperty(value = "入仓类型")
    private Integer warehouseType;

    /**
     * Display name beside the numeric warehouseType; unlike the fields around it, it carries no
     * ApiModelProperty annotation.
     */
    private String warehouseTypeName;

    @ApiModelProperty(value = "货号")
    private String artNo;
    /**
     * 产地
     */
    @ApiModelProperty(value = "产地")
    private String placeOriginName;

    @ApiModelProperty(value = "SKU条形码")
    private String barCode;
    /**
     * barCodes holds the extra bar codes as one string while barCodeList holds them as a list;
     * nothing here splits the string into the list.
     */
    @ApiModelProperty(value = "更多条形码")
    private String barCodes;
    private List<String> barCodeList;

    @ApiModelProperty(value = "采购价")
    private BigDecimal purchasePrice;

    /**
     * Floor and ceiling form a weight range in grams; the setters accept each bound on its own,
     * without comparing them.
     */
    @ApiModelProperty(value = "净重g(起)")
    private BigDecimal weightFloor;

    @ApiModelProperty(value = "净重g(止)")
    private BigDecimal weightCeiling;

    /**
     * Has no ApiModelProperty description and no use in this class beyond its accessors.
     */
    private Integer dataType;


    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    
    public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public String getMpModelName() {
        return mpModelName;
    }

    public void setMpModelName(String mpModelName) {
        this.mpModelName = mpModelName;
    }

    public Long getMpModel() {
		return mpModel;
	}

	public void setMpModel(Long mpModel) {
		this.mpModel = mpModel;
	}

	public Long getMainUnitId() {
		return mainUnitId;
	}

	public void setMainUnitId(Long mainUnitId) {
		this.mainUnitId = mainUnitId;
	}

	public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public String getMainUnitCode() {
        return mainUnitCode;
    }

    public void setMainUnitCode(String mainUnitCode) {
        this.mainUnitCode = mainUnitCode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(String barCodes) {
        this.barCodes = barCodes;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public BigDecimal getWeightFloor() {
        return weightFloor;
    }

    public void setWeightFloor(BigDecimal weightFloor) {
        this.weightFloor = weightFloor;
    }

    public BigDecimal getWeightCeiling() {
        return weightCeiling;
    }

    public void setWeightCeiling(BigDecimal weightCeiling) {
        this.weightCeiling = weightCeiling;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this object's bar codes.
     */
    public List<String> getBarCodeList() {
        return barCodeList;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setBarCodeList(List<String> barCodeList) {
        this.barCodeList = barCodeList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Accepts any Integer, including null; no check against particular product types is made here.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
