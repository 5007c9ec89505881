/*
 * Represents an ERP warehouse's stock for one product: warehouse identity and type, product codes
 * and names, total, frozen, available and real amounts, cost price, an availability flag, a
 * version and a last-modified time. It extends BaseVO and adds only plain fields with getters and
 * setters, so each value read back is exactly what was last set. Swagger annotations supply the
 * API descriptions for most of the fields.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * ERP仓库库存表扩展表VO
 */
@ApiModel(value="ErpWarehouseStock对象", description="ERP仓库库存")
public class ErpWarehouseStockVO extends BaseVO implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a field does not by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 仓库id
     */
    @ApiModelProperty(value = "仓库id")
    private Long warehouseId;

    /**
     * ERP商品编码
     */
    @ApiModelProperty(value = "ERP商品编码")
    private String erpGoodsCode;

    /**
     * 中台标品ID
     */
    @ApiModelProperty(value = "中台标品ID")
    private String code;

    /**
     * 中台商品ID
     */
    @ApiModelProperty(value = "中台商品ID")
    private Long storeId;

    /**
     * 库存数量
     */
    @ApiModelProperty(value = "库存数量")
    private BigDecimal stockNum;

    /**
     * 冻结库存数量
     */
    @ApiModelProperty(value = "冻结库存数量")
    private BigDecimal freezeStockNum;

    /**
     * 可用库存数量
     */
    @ApiModelProperty(value = "可用库存数量")
    private BigDecimal availableStockNum;

    /**
     * 成本价
     */
    @ApiModelProperty(value = "成本价")
    private BigDecimal costPrice;

    /**
     * 是否可用，0-不可用，1可用
     */
    @ApiModelProperty(value = "是否可用，0-不可用，1可用")
    private Integer isAvailable;

    /**
     * 最后更新时间
     */
    @ApiModelProperty(value = "最后更新时间")
    private Date lastModifyTime;

    /**
     * 实体仓编码
     */
    @ApiModelProperty(value = "实体仓编码")
    private String warehouseCode;

    /**
     * 实体仓名称
     */
    @ApiModelProperty(value = "实体仓名称")
    private String warehouseName;

    /**
     * 实体仓类型
     */
    @ApiModelProperty(value = "实体仓类型")
    private String warehouseType;

    /**
     * 实体仓类型名称
     */
    @ApiModelProperty(value = "实体仓类型名称")
    private String warehouseTypeName;

    /**
     * 外部仓库编码
     */
    @ApiModelProperty(value = "外部仓库编码")
    private String outWarehouseCode;

    /**
     * 商品名称
     */
    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    /**
     * 商品通用名称
     */
    @ApiModelProperty(value = "商品通用名称")
    private String medicalGeneralName;

    /**
     * 商品规格
     */
    @ApiModelProperty(value = "商品规格")
    private String medicalStandard;

    /**
     * 版本
     */
    @ApiModelProperty(value = "版本")
    private Integer versionNo;

    /**
     * 安全库存数量
     */
    private BigDecimal safetyStockNum;


    /**
     * 实际库存
     */
    private BigDecimal realStockNum;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * stockNum, freezeStockNum and availableStockNum are separate values. Setting stock to 100 and
     * frozen to 30 does not make available 70; it stays null or keeps its last set value. Compare
     * amounts with compareTo, since BigDecimal.equals treats 70 and 70.0 as different.
     */
    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    /**
     * costPrice keeps whatever scale the caller supplies, and no rounding happens here.
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * The getter returns the stored Date object itself and the setter keeps the one passed in, so
     * changing that Date afterwards also changes this object's last-modified time.
     */
    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * isAvailable is documented as 0 for unavailable and 1 for available; the setter takes any
     * Integer, and a null stays null, matching neither value.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * versionNo is only stored here; nothing in this class increments or checks it.
     */
    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * warehouseType and warehouseTypeName are stored independently, so the name is not looked up
     * from the type here.
     */
    public String getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseTypeName() {
        return warehouseTypeName;
    }

    public void setWarehouseTypeName(String warehouseTypeName) {
        this.warehouseTypeName = warehouseTypeName;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * safetyStockNum and realStockNum have no ApiModelProperty annotation, so they carry no
     * description in the generated API model. Like the other amounts, they are never derived from
     * the remaining fields.
     */
    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

}
