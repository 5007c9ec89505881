/*
 * Carries one batch line of a stock count: the batch number and attributes, the count order code,
 * the merchant product, and the book, counted and difference quantities. Bean Validation requires
 * batchAttrs, inventoryCode and merchantProductId, and limits inventoryCode to 1 to 50 characters.
 * The accessors only read and write fields.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("盘点商品批次明细表DTO")
public class ImInventoryPlanBatchDTO implements IEntity,IBaseId<Long> {
	@ApiModelProperty
	private Long id;

	@ApiModelProperty(value = "批次号", notes = "最大长度：50")
	private String batchNo;

	@NotNull
	@ApiModelProperty(value = "批次属性", notes = "最大长度：1073741824")
	private String batchAttrs;

    @NotNull
	@Size(min = 1, max = 50, message ="盘点单号输入不正确")
    @ApiModelProperty(value = "盘点单号", notes = "最大长度：50")
	private String inventoryCode;

    @NotNull
    @ApiModelProperty(value = "商家商品ID", notes = "最大长度：19")
	private Long merchantProductId;

	/**
	 * The quantities use BigDecimal, so fractional counts stay exact.
	 */
	@ApiModelProperty(value = "库存数量", notes = "最大长度：12")
	private BigDecimal stockNum;

	@ApiModelProperty(value = "盘点库存数量", notes = "最大长度：12")
	private BigDecimal inventoryStockNum;

	/**
	 * Stored as given rather than derived here from stockNum and inventoryStockNum, so nothing in
	 * this class keeps the three values consistent.
	 */
	@ApiModelProperty(value = "差异库存数量", notes = "最大长度：12")
	private BigDecimal differStockNum;
	
	private int row;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getBatchAttrs() {
		return batchAttrs;
	}

	public void setBatchAttrs(String batchAttrs) {
		this.batchAttrs = batchAttrs;
	}

	public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

	public void setInventoryStockNum(BigDecimal inventoryStockNum) {
		this.inventoryStockNum = inventoryStockNum;
	}

	public BigDecimal getInventoryStockNum() {
		return inventoryStockNum;
	}

	public void setDifferStockNum(BigDecimal differStockNum) {
		this.differStockNum = differStockNum;
	}

	public BigDecimal getDifferStockNum() {
		return differStockNum;
	}

}
