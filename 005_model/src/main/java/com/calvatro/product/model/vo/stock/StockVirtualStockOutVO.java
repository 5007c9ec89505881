/*
 * Describes a request to take stock out of an item's virtual stock in one warehouse, tied to a
 * bill and an idempotency key, optionally with BOM, add-on and unit-of-measure details. The
 * ApiModel annotations attach descriptions and required flags as metadata. Jackson ignores unknown
 * JSON properties when it reads this object.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The required = true flags below are metadata only; nothing in this class enforces them, so any
 * of those fields can still be null after Jackson fills the object.
 */
@ApiModel(desc = "StockVirtualStockOutVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockVirtualStockOutVO implements Serializable {

	/**
	 * Keep this value unchanged while the field layout stays compatible; a new value breaks the
	 * reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = -5290783570478865556L;

	/**
     * 店铺商品ID
     */
	@ApiModelProperty(desc = "店铺商品ID", required = true)
    private Long itemId;

    /**
     * 仓库ID
     */
    @ApiModelProperty(desc = "仓库ID", required = true)
    private Long warehouseId;

    /**
     * 操作库存数量
     */
    @ApiModelProperty(desc = "操作库存数量", required = true)
    private BigDecimal stockNum;

    /**
     * 幂等唯一标识
     */
    @ApiModelProperty(desc = "幂等唯一标识", required = true)
    private String messageId;

    /**
     * 单据类型编码
     */
    @ApiModelProperty(desc = "单据类型编码", required = true)
    private String billType;

    /**
     * 单据编号
     */
    @ApiModelProperty(desc = "单据编号", required = true)
    private String billCode;

    /**
     * 业务类型
     */
    @ApiModelProperty(desc = "业务类型", required = true)
    private String businessType;

    /**
     * The three nested VOs are marked not required and default to null. Code reading them must
     * handle null; for example, a request with no BOM data arrives with bomStockInVO unset.
     */
    @ApiModelProperty(desc = "BOM相关信息", required = false)
    private BomStockInVO bomStockInVO;

    @ApiModelProperty(desc = "加料相关信息", required = false)
    private ChargingStockInVO chargingStockInVO;

    @ApiModelProperty(desc = "计量单位相关信息", required = false)
    private CalcUnitStockInVO calcUnitStockInVO;


    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public BomStockInVO getBomStockInVO() {
        return bomStockInVO;
    }

    public void setBomStockInVO(BomStockInVO bomStockInVO) {
        this.bomStockInVO = bomStockInVO;
    }

    public ChargingStockInVO getChargingStockInVO() {
        return chargingStockInVO;
    }

    public void setChargingStockInVO(ChargingStockInVO chargingStockInVO) {
        this.chargingStockInVO = chargingStockInVO;
    }

    public CalcUnitStockInVO getCalcUnitStockInVO() {
        return calcUnitStockInVO;
    }

    public void setCalcUnitStockInVO(CalcUnitStockInVO calcUnitStockInVO) {
        this.calcUnitStockInVO = calcUnitStockInVO;
    }

    /**
     * Builds a one-line debug form. String fields are wrapped in single quotes, nested VOs are
     * rendered through their own toString, and null values print as null, e.g. itemId=5,
     * warehouseId=null.
     */
    @Override
    public String toString() {
        return "StockVirtualStockOutVO{" +
                "itemId=" + itemId +
                ", warehouseId=" + warehouseId +
                ", stockNum=" + stockNum +
                ", messageId='" + messageId + '\'' +
                ", billType='" + billType + '\'' +
                ", billCode='" + billCode + '\'' +
                ", businessType='" + businessType + '\'' +
                ", bomStockInVO=" + bomStockInVO +
                ", chargingStockInVO=" + chargingStockInVO +
                '}';
    }
}
