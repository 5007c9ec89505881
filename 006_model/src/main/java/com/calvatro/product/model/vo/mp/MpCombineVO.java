/*
 * Holds one sub-item of a combined product: the group it belongs to, which sub-product it is, how
 * many units, its add-on price and its position. Each of these is documented for Swagger through
 * @ApiModelProperty. The seven fields from chineseName onward are marked @Transient. They carry
 * the name, unit price, codes and ids of the main and sub product next to the sub-item. Every
 * accessor only stores or returns its field, with no checks.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(value = "组合商品表VO")
public class MpCombineVO extends ProjectBaseVO {
    @ApiModelProperty("组合分组id")
    private Long combineGroupId;

    @ApiModelProperty("子商品id")
    private Long subMpId;

    @ApiModelProperty("子商品数量")
    private Integer subNum;

    /**
     * Kept as BigDecimal so price arithmetic on it avoids binary floating-point rounding; the
     * setter accepts null unchanged.
     */
    @ApiModelProperty("子品加价")
    private BigDecimal subAddPrice;

    /**
     * Position of this sub-item within its group; nothing in the class keeps these numbers unique
     * or in sequence.
     */
    @ApiModelProperty("顺序编号")
    private Integer orderNum;
    
    @ApiModelProperty("商品名称")
    @Transient
    private String chineseName;
    
    @ApiModelProperty("商品单价")
    @Transient
    private BigDecimal salePriceWithTax;
    
    @ApiModelProperty("组合品主品id")
    @Transient
    private Long merchantProductId;
    
    @ApiModelProperty("组合品主品编码")
    @Transient
    private String code;
    
    @ApiModelProperty("组合品子品编码")
    @Transient
    private String subMpCode;
    
    /**
     * Plural counterpart to merchantProductId. The getter returns the stored list itself, so a
     * caller that changes it changes this object's list too.
     */
    @ApiModelProperty("组合品主品id集合")
    @Transient
    private List<Long> merchantProductIdList;

    @Transient
    private Long merchantId;
    public void setCombineGroupId(Long combineGroupId){
        this.combineGroupId = combineGroupId;
    }

    public Long getCombineGroupId(){
        return this.combineGroupId;
    }

    public void setSubMpId(Long subMpId){
        this.subMpId = subMpId;
    }

    public Long getSubMpId(){
        return this.subMpId;
    }

    public void setSubNum(Integer subNum){
        this.subNum = subNum;
    }

    public Integer getSubNum(){
        return this.subNum;
    }

    public void setSubAddPrice(BigDecimal subAddPrice){
        this.subAddPrice = subAddPrice;
    }

    public BigDecimal getSubAddPrice(){
        return this.subAddPrice;
    }

    public void setOrderNum(Integer orderNum){
        this.orderNum = orderNum;
    }

    public Integer getOrderNum(){
        return this.orderNum;
    }

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public BigDecimal getSalePriceWithTax() {
		return salePriceWithTax;
	}

	public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
		this.salePriceWithTax = salePriceWithTax;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSubMpCode() {
		return subMpCode;
	}

	public void setSubMpCode(String subMpCode) {
		this.subMpCode = subMpCode;
	}

	public List<Long> getMerchantProductIdList() {
		return merchantProductIdList;
	}

	public void setMerchantProductIdList(List<Long> merchantProductIdList) {
		this.merchantProductIdList = merchantProductIdList;
	}

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
