/*
 * Barcode entry for a merchant product. It holds the product id, the barcode text, its type as
 * main or auxiliary, the merchant id, an item id, decimal digits, a list of product ids, and a
 * calculation unit name with a second-language variant. It extends BasePO and adds only plain
 * accessors, with no check that type is one of the listed codes.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductBarCodeVO extends BasePO {
	/**
	 * serialVersionUID is fixed at -1; changing it would make instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1L;
    @ApiModelProperty("商品id")
    private Long merchantProductId;
    @ApiModelProperty("商品条形码")
    private String barCode;
	/**
	 * An Integer, so a null type or a code outside 0 and 1 is stored as is.
	 */
	@ApiModelProperty("条形码类型:0-主条码;1-辅条码;")
    private Integer type;
    @ApiModelProperty("商家ID")
    private Long merchantId;
	/**
	 * Carries the project's Transient annotation, which no other field of this bean has.
	 */
	@ApiModelProperty("店铺商品Id")
	@Transient
	private Long itemId;

	private Integer decimalDigits;

    private List<Long> mpIds;

	private String calculationUnitName;
	private String calculationUnitNameLan2;

	public String getBarCode() {
		return barCode;
	}
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
    public Long getMerchantId() {
        return merchantId;
    }
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

	public Integer getDecimalDigits() {
		return decimalDigits;
	}

	public void setDecimalDigits(Integer decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	public List<Long> getMpIds() {
		return mpIds;
	}

	public void setMpIds(List<Long> mpIds) {
		this.mpIds = mpIds;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getCalculationUnitName() {
		return calculationUnitName;
	}

	public void setCalculationUnitName(String calculationUnitName) {
		this.calculationUnitName = calculationUnitName;
	}

	public String getCalculationUnitNameLan2() {
		return calculationUnitNameLan2;
	}

	public void setCalculationUnitNameLan2(String calculationUnitNameLan2) {
		this.calculationUnitNameLan2 = calculationUnitNameLan2;
	}
}
