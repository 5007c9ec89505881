/*
 * Describes one virtual stock configuration entry for a store product: its id, product identity,
 * total virtual stock number and two 0/1 flags. Swagger annotations document each field for the
 * API. Jackson skips unknown JSON keys when reading the object, so input with extra fields parses
 * without error.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreVirtualStockConfigDetailVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized copies loadable after compatible field
	 * changes. Changing the number makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -7877445623154770854L;

	@ApiModelProperty(value = "主键Id")
    private Long id;
    
    /** 店铺商品id **/
    @ApiModelProperty(value = "店铺商品ID")
    private Long productId;

    /**  商品编码 **/
    @ApiModelProperty(value = "商品编码")
    private String code;
    
    /** 第三方商品编码 **/
    @ApiModelProperty(value = "第三方商品编码")
    private String thirdProductCode;

    /**  总虚拟库存数量**/
    @ApiModelProperty(value = "总虚拟库存数量")
    private BigDecimal virtualStockNum;

    /**
     * 状态:0-停用;1-启用 （默认启用）
     */
    @ApiModelProperty(value = "状态:0-停用;1-启用 （默认启用）")
    private Integer status;
    
    /**
     * 是否生效:0-失效;1-生效 （默认失效）
     */
    @ApiModelProperty(value = "是否生效:0-失效;1-生效 （默认失效）")
    private Integer isEffective;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    /**
     * The documented default of 1 is not applied in this class, so a new instance holds null until
     * status is set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Likewise, the documented default of 0 is not applied here, so isEffective stays null until
	 * it is set.
	 */
	public Integer getIsEffective() {
		return isEffective;
	}

	public void setIsEffective(Integer isEffective) {
		this.isEffective = isEffective;
	}


}
