/*
 * Holds a stock mapping rule that links a real (source) warehouse to a fitted (target) warehouse
 * for one merchant. It also records how the target's stock is assigned: the type, the base it is
 * measured against, and a value. The no-arg constructor sets version 0 and both timestamps. The
 * two id-taking constructors only set the source warehouse and, optionally, the merchant, and skip
 * those defaults. The static factory builds a full rule from a physical store warehouse and its
 * virtual counterpart.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * @Description : 仓库库存分配规则PO
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown=true)
public class ImWarehouseStockMappingRulePO extends BasePO {

    /**
     * The target side is the fitted warehouse whose stock is derived; the source side further down
     * is the real warehouse it draws from.
     */
    @ApiModelProperty("拟合仓库ID")
    private Long targetWarehouseId;

    @ApiModelProperty("拟合仓库名称")
    private String targetWarehouseName;

    @ApiModelProperty("拟合仓库编号")
    private String targetWarehouseCode;

    @ApiModelProperty("实际仓库ID")
    private Long sourceWarehouseId;

    @ApiModelProperty("实际仓库名称")
    private String sourceWarehouseName;

    @ApiModelProperty("实际仓库编号")
    private String sourceWarehouseCode;

    /**
     * Code meanings come from the annotation: 1 ratio, 2 fixed value, 3 shared. The value is not
     * checked here.
     */
    @ApiModelProperty("库存分配方式:1按比例2固定值3共享")
    private Integer assignType;

    @ApiModelProperty("分配基数:1库存总量2可售总量")
    private Integer assignBase;

    /**
     * How this number is read depends on assignType, for example as a ratio or as a fixed
     * quantity.
     */
    @ApiModelProperty("分配值")
    private BigDecimal assignValue;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    public ImWarehouseStockMappingRulePO() {
        this.setCreateTime(new Timestamp(System.currentTimeMillis()));
        this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        this.setVersionNo(0);
    }

    /**
     * Leaves versionNo and both timestamps unset by this class, unlike the no-arg constructor.
     */
    public ImWarehouseStockMappingRulePO(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public ImWarehouseStockMappingRulePO(Long sourceWarehouseId, Long merchantId) {
        this.sourceWarehouseId = sourceWarehouseId;
        this.merchantId = merchantId;
    }

    /**
     * Goes through the no-arg constructor, so the result has version 0 and timestamps set. The
     * merchant comes from the physical warehouse. Its id, name and code become the source, and the
     * virtual warehouse's become the target. With a physical warehouse of id 10 and a virtual one
     * of id 20, sourceWarehouseId is 10 and targetWarehouseId is 20. If either argument is null,
     * the first getter call on it throws NullPointerException.
     */
    public static ImWarehouseStockMappingRulePO buildByWarehouse(ImStoreWarehousePO storeWarehousePO, ImStoreWarehousePO virtualStoreWarehousePO){
        ImWarehouseStockMappingRulePO stockMappingRulePO = new ImWarehouseStockMappingRulePO();
        stockMappingRulePO.setMerchantId(storeWarehousePO.getMerchantId());
        // Fixed value of 100, paired with the enum constants below for assignment type and base.
        stockMappingRulePO.setAssignValue(new BigDecimal(100));
        stockMappingRulePO.setAssignType(StockTypeEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_TYPE_3.getCode());
        stockMappingRulePO.setAssignBase(StockCommonEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_BASE_2.getCode());

        stockMappingRulePO.setSourceWarehouseId(storeWarehousePO.getId());
        stockMappingRulePO.setSourceWarehouseName(storeWarehousePO.getWarehouseName());
        stockMappingRulePO.setSourceWarehouseCode(storeWarehousePO.getWarehouseCode());

        stockMappingRulePO.setTargetWarehouseId(virtualStoreWarehousePO.getId());
        stockMappingRulePO.setTargetWarehouseName(virtualStoreWarehousePO.getWarehouseName());
        stockMappingRulePO.setTargetWarehouseCode(virtualStoreWarehousePO.getWarehouseCode());

        return stockMappingRulePO;
    }

    public Long getTargetWarehouseId() {
        return targetWarehouseId;
    }

    public String getTargetWarehouseName() {
        return targetWarehouseName;
    }

    public String getTargetWarehouseCode() {
        return targetWarehouseCode;
    }

    public Long getSourceWarehouseId() {
        return sourceWarehouseId;
    }

    public String getSourceWarehouseName() {
        return sourceWarehouseName;
    }

    public String getSourceWarehouseCode() {
        return sourceWarehouseCode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public Integer getAssignBase() {
        return assignBase;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setTargetWarehouseId(Long targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    public void setTargetWarehouseName(String targetWarehouseName) {
        this.targetWarehouseName = targetWarehouseName;
    }

    public void setTargetWarehouseCode(String targetWarehouseCode) {
        this.targetWarehouseCode = targetWarehouseCode;
    }

    public void setSourceWarehouseId(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public void setAssignBase(Integer assignBase) {
        this.assignBase = assignBase;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
