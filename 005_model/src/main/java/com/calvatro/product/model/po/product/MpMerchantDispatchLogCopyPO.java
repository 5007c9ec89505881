/*
 * Carries one row of the merchant product dispatch log, mapped to table
 * mp_merchant_lower_hair_product_log. A row holds the product, merchant, store and channel it was
 * sent for, the dispatch outcome, shelf settings, price and stock figures, the sync switches and a
 * serial number. It is a plain data holder: each accessor reads or writes a single field with no
 * checks, so any value, including null, passes through unchanged.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.db.annotation.Column;
import com.calvatro.db.annotation.Table;
import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @Description: 商家商品下发分发日志bean
 * @ClassName: MpMerchantDispatchLogCopyPO
 */
@Table("mp_merchant_lower_hair_product_log")
public class MpMerchantDispatchLogCopyPO extends ProjectBasePO {

	private Long  mpId; //商品id
	private Long  merchantId; //商家id
	private Long  storeId; //门店id
	private String channelCode; //平台渠道编码
	private Long   storeMpId;
	/**
	 * From here on, field names and column names differ: dispatchStatus is stored in
	 * lower_hair_status, so renaming the field does not move its column, but editing the
	 * annotation does.
	 */
	@Column("lower_hair_status")
	private Integer dispatchStatus; //下发状态
	@Column("lower_hair_message")
	private String  dispatchMessage; //下发内容
	/**
	 * Only codes 1 (immediately) and 2 (at a set time) are documented; the field is an Integer, so
	 * null is also possible.
	 */
	@Column("shelf_type")
	private Integer shelfType; //上架方式 1:立即,2,时间
	@Column("shelf_time")
	private Date shelfTime; //上架时间
	@Column("on_shelf")
	private Integer onShelf; //上下架状态
	@Column("sale_price_with_tax")
	private BigDecimal salePriceWithTax; //最新本商家价格
	@Column("virtual_stock_num")
	private BigDecimal virtualStockNum; //虚拟库存
	@Column("price_status")
	private Integer priceStatus;//同步价格状态： 0=禁用；1=启用
	/**
	 * Here -1 marks full custody, as it does in saleStatus and syncSale; that value lies outside
	 * the 0/1 enable switch that priceStatus uses.
	 */
	@Column("stock_status")
	private Integer stockStatus;//同步库存状态： 0=禁用；1=启用 -1=全托管
	/**
	 * The shelf fields use different encodings. saleStatus has 0 pending, 1 on and 2 off, while
	 * syncSale below has 0 off and 1 on. Copying one into the other without mapping therefore
	 * turns a pending 0 into off.
	 */
	@Column("sale_status")
	private Integer saleStatus;//上下架状态：0=待上架；1=已上架 2已下架 -1=全托管
	/**
	 * BigDecimal keeps the synced price and stock exact. Compare these values with compareTo,
	 * since equals also checks scale, so 1.0 and 1.00 are not equal.
	 */
	@Column("sync_price")
	private BigDecimal syncPrice;//同步价格
	@Column("sync_stock")
	private BigDecimal syncStock;//同步库存
	@Column("sync_sale")
	private Integer syncSale;//上下架状态： 0=下架；1=上架; -1=全托管
	@Column("code")
	private String code;// 展示代码
	private Long serialNo; //流水号
	/**
	 * The sense is inverted: 0 means sellable and 1 means not sellable.
	 */
	private Integer canSale;//属性 0 可以 1不可售

	private Integer isSoa;//类型 1 SOA   0非SOA

	public Long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Long serialNo) {
		this.serialNo = serialNo;
	}

	public Integer getIsSoa() {
		return isSoa;
	}

	public void setIsSoa(Integer isSoa) {
		this.isSoa = isSoa;
	}

	public Long getMpId() {
		return mpId;
	}

	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Long getStoreMpId() {
		return storeMpId;
	}

	public void setStoreMpId(Long storeMpId) {
		this.storeMpId = storeMpId;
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

	public Integer getShelfType() {
		return shelfType;
	}

	public void setShelfType(Integer shelfType) {
		this.shelfType = shelfType;
	}

	public Date getShelfTime() {
		return shelfTime;
	}

	public void setShelfTime(Date shelfTime) {
		this.shelfTime = shelfTime;
	}

	public Integer getOnShelf() {
		return onShelf;
	}

	public void setOnShelf(Integer onShelf) {
		this.onShelf = onShelf;
	}

	public BigDecimal getSalePriceWithTax() {
		return salePriceWithTax;
	}

	public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
		this.salePriceWithTax = salePriceWithTax;
	}

	public BigDecimal getVirtualStockNum() {
		return virtualStockNum;
	}

	public void setVirtualStockNum(BigDecimal virtualStockNum) {
		this.virtualStockNum = virtualStockNum;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getPriceStatus() {
		return priceStatus;
	}

	public void setPriceStatus(Integer priceStatus) {
		this.priceStatus = priceStatus;
	}

	public Integer getStockStatus() {
		return stockStatus;
	}

	public void setStockStatus(Integer stockStatus) {
		this.stockStatus = stockStatus;
	}

	public Integer getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(Integer saleStatus) {
		this.saleStatus = saleStatus;
	}

	public BigDecimal getSyncPrice() {
		return syncPrice;
	}

	public void setSyncPrice(BigDecimal syncPrice) {
		this.syncPrice = syncPrice;
	}

	public BigDecimal getSyncStock() {
		return syncStock;
	}

	public void setSyncStock(BigDecimal syncStock) {
		this.syncStock = syncStock;
	}

	public Integer getSyncSale() {
		return syncSale;
	}

	public void setSyncSale(Integer syncSale) {
		this.syncSale = syncSale;
	}

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }
}
