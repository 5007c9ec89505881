/*
 * Carries one store product row of a virtual-stock query result: identifiers, product name, codes,
 * a virtual stock amount and an on/off status. Unknown JSON properties are ignored during
 * deserialization instead of causing an error, so payloads with extra fields still map onto the
 * known ones.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 查询店铺虚拟库存商品明细dto
 */
@ApiModel(desc = "QueryStoreVirtualProductDetailDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryStoreVirtualProductDetailDTO implements Serializable {

    /**
     * 店铺商品ID
     */
    @ApiModelProperty(desc = "店铺商品ID")
    private Long productId;
    /**
     * 店铺商品名称
     */
     @ApiModelProperty(desc = "店铺商品名称")
    private String productName;
    /**
     * 标品ID
     */
    @ApiModelProperty(desc = "标品id")
    private String code;
    /**
     * 商家商品编码
     */
    @ApiModelProperty(desc = "发货码")
    private String thirdProductCode;
    /**
     * 虚拟库存数量
     */
    @ApiModelProperty(desc = "虚拟库存数量")
    private BigDecimal virtualStockNum;

    /**
     * 状态:0-停用;1-启用 （默认启用）
     */
    @ApiModelProperty(desc = "状态:0-停用;1-启用 （默认启用）")
    private Integer status;
  
    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * virtualStockNum is nullable. Compare amounts with compareTo, because BigDecimal.equals
     * treats 10 and 10.0 as different.
     */
    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    /**
     * status is a boxed Integer with no initializer, so it reads null until setStatus is called.
     * The default named in the field comment is not applied in this class.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
