/*
 * Carries the stock quantity of one batch of a merchant product together with that batch's
 * attributes, which are set as a JSON string and read back as a parsed object.
 */
package com.calvatro.product.model.vo.stock;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import org.springframework.util.StringUtils;

@ApiModel("BatchStockNumVO")
public class BatchStockNumVO implements Serializable {

    @ApiModelProperty(value="批次号")
    private String batchNo;
    @ApiModelProperty(value="商品ID")
    private Long merchantProductId;
    @ApiModelProperty(value="批次属性json")
    private String batchAttrs;
    @ApiModelProperty(value="库存数量")
    private BigDecimal stockNum;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * Parses the stored text with fastjson on every call rather than caching the result. Null or
     * an empty string gives null, text that fails to parse also gives null because the exception
     * is swallowed, and {"lot":"A"} yields a JSON object map. Bean serializers that read this
     * getter therefore emit the parsed structure, not the original string.
     */
    public Object getBatchAttrs() {
        if(StringUtils.isEmpty(batchAttrs)){
            return null;
        }
        try{
            return JSON.parse(batchAttrs);
        }catch (Exception e){
            // unparsable attributes are reported as absent
        }
        return null;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }
}
