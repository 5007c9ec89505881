/*
 * Carries a real-warehouse stock-out request. On top of the shared base fields it carries optional
 * BOM, charging and calculation-unit sub-objects and the same two batch lists as the stock-in
 * request. Its toString prints only the base identifying fields, which keeps log lines short.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.util.List;

/**
 * 商品实际仓库库存减库VO
 */
@ApiModel(desc = "StockRealityStockOutVO")
public class StockRealityStockOutVO extends StockReilatyBaseVO {
    private static final long serialVersionUID = 1010536504236697650L;

    /**
     * The three sub-objects are all marked not required, so any of them may be null when the
     * stock-out involves no BOM, charging or unit conversion.
     */
    @ApiModelProperty(desc = "BOM相关信息", required = false)
    private BomStockInVO bomStockInVO;

    @ApiModelProperty(desc = "加料相关信息", required = false)
    private ChargingStockInVO chargingStockInVO;

    @ApiModelProperty(desc = "计量单位相关信息", required = false)
    private CalcUnitStockInVO calcUnitStockInVO;


    /**
     * Batch-level operations of this stock-out, documented in the API model.
     */
    @ApiModelProperty(desc = "批次库存操作")
    private List<BatchStockRealityStockVO> batchStockList;

    /**
     * Has no API annotation, unlike batchStockList; it is stored by reference and stays null until
     * set.
     */
    private List<BatchStockRealityStockVO> batchStockInAndOutList;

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



    public List<BatchStockRealityStockVO> getBatchStockList() {
        return batchStockList;
    }

    public void setBatchStockList(List<BatchStockRealityStockVO> batchStockList) {
        this.batchStockList = batchStockList;
    }

    public List<BatchStockRealityStockVO> getBatchStockInAndOutList() {
        return batchStockInAndOutList;
    }

    public void setBatchStockInAndOutList(List<BatchStockRealityStockVO> batchStockInAndOutList) {
        this.batchStockInAndOutList = batchStockInAndOutList;
    }

    /**
     * Prints only base fields and leaves out the sub-objects and batch lists; for example,
     * merchantProductId 1, warehouseId 2, stockNum 5 and messageId m print as
     * StockRealityStockOutVO{merchantProductId=1, warehouseId=2, stockNum=5, messageId='m', ...},
     * and a null string field prints as 'null'.
     */
    @Override
    public String toString() {
        return "StockRealityStockOutVO{" +
                "merchantProductId=" + super.getMerchantProductId() +
                ", warehouseId=" + super.getWarehouseId() +
                ", stockNum=" + super.getStockNum() +
                ", messageId='" + super.getMessageId() + '\'' +
                ", billType='" + super.getBillType() + '\'' +
                ", billCode='" + super.getBillCode() + '\'' +
                ", businessType='" + super.getBusinessType() + '\'' +
                '}';
    }
}
