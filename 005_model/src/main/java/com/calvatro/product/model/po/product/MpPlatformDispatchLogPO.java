/*
 * Carries one row of the platform product dispatch log, mapped to table
 * mp_platform_lower_hair_product_log. A row links a platform product to a merchant and to that
 * merchant's product, with the dispatch outcome, price, sale flag, display code, delete flag,
 * warehouse type and serial number. Each accessor only reads or writes its field.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.db.annotation.Column;
import com.calvatro.db.annotation.Table;
import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

/**
 * @Description: 平台商品下发分发日志bean
 * @ClassName: MpPlatformDispatchLogPO
 */
@Table("mp_platform_lower_hair_product_log")
public class MpPlatformDispatchLogPO extends ProjectBasePO {

	private Long  platformMpId; //平台商品id
	private Long  merchantId; //商家id
	private Long  merchantProductId; //商家商品id
	/**
	 * As in the merchant log, the dispatch fields map to lower_hair_* columns, so the annotation,
	 * not the field name, decides the column.
	 */
	@Column("lower_hair_status")
	private Integer dispatchStatus; //下发状态
	@Column("lower_hair_message")
	private String  dispatchMessage; //下发内容
	@Column("sale_price_with_tax")
	private BigDecimal salePriceWithTax; //商家价格（所有）
	/**
	 * 0 means sellable and 1 means not sellable, the reverse of a true/false reading.
	 */
	private Integer canSale;//属性 0 可以 1不可售
	private String code;// 展示代码
	/**
	 * No codes are documented for delStatus in this class; it is a nullable Integer.
	 */
	private Integer delStatus;// 是否删除
	@Column("warehouse_type")
	private Integer warehouseType;// 仓库类型（1 正品仓，2 残次仓，3 赠品仓，4 待退仓）
	/**
	 * This serial number is a Long, whereas the task schedule record holds its serial number as a
	 * String, so values must be converted when passed between them.
	 */
	private Long serialNo;// 流水号

	public Long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Long serialNo) {
		this.serialNo = serialNo;
	}

	public Long getPlatformMpId() {
		return platformMpId;
	}

	public void setPlatformMpId(Long platformMpId) {
		this.platformMpId = platformMpId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Integer getDispatchStatus() {
		return dispatchStatus;
	}

	public void setDispatchStatus(Integer dispatchStatus) {
		this.dispatchStatus = dispatchStatus;
	}

	public String getDispatchMessage() {
		return dispatchMessage;
	}

	public void setDispatchMessage(String dispatchMessage) {
		this.dispatchMessage = dispatchMessage;
	}

	public BigDecimal getSalePriceWithTax() {
		return salePriceWithTax;
	}

	public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
		this.salePriceWithTax = salePriceWithTax;
	}

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getDelStatus() {
		return delStatus;
	}

	public void setDelStatus(Integer delStatus) {
		this.delStatus = delStatus;
	}

	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}
}
