/*
 * Describes one batch of a product within a stock count: the batch number, the count document
 * code, the book, counted and difference quantities, and batch attributes stored as JSON text.
 * Every accessor passes values through unchanged, except the batch attribute getter, which returns
 * the parsed JSON.
 */
package com.calvatro.product.model.vo.stock;

import com.alibaba.fastjson.JSON;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import org.springframework.util.StringUtils;

@ApiModel("盘点商品批次明细表VO")
public class ImInventoryPlanBatchVO extends BaseVO {

    @ApiModelProperty("批次号")
    private String batchNo;

    @ApiModelProperty("批次属性")
    private String batchAttrs;

    @ApiModelProperty("盘点单号")
    private String inventoryCode;

    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty("库存数量")
    private BigDecimal stockNum;

    @ApiModelProperty("盘点库存数量")
    private BigDecimal inventoryStockNum;

    /**
     * Stored as given. This class does not derive it from stockNum and inventoryStockNum.
     */
    @ApiModelProperty("差异库存数量")
    private BigDecimal differStockNum;

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    /**
     * Returns null for a null or empty string, and also for text fastjson cannot parse, so callers
     * cannot tell missing attributes from malformed ones. Otherwise, for example, {"color":"red"}
     * comes back as a JSONObject with the key color. Because the getter and setter types differ,
     * getter-based serializers emit the parsed structure rather than the raw text.
     */
    public Object getBatchAttrs() {
        if (StringUtils.isEmpty(this.batchAttrs)) {
            return null;
        }
        try {
            return JSON.parse(this.batchAttrs);
        } catch (Exception e) {
            return null;
        }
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
