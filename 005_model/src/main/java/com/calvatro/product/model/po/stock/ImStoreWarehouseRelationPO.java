/*
 * Holds one record linking a store (its id, name, code, channel and merchant) to a physical
 * warehouse and a virtual warehouse, each given by id, name and code. The class adds no behaviour
 * beyond two constructors, plain accessors and a toString. Both constructors take the company id
 * from SystemContext at the moment of construction, so the caller's context decides which company
 * the record belongs to. Only the no-argument constructor also stamps the create and update times
 * and sets the version number to 0.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.BasePO;

import java.sql.Timestamp;

/**
 * Lets JSON carrying fields this class does not declare deserialize without an error; the extra
 * fields are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseRelationPO extends BasePO {

	/**
	 * Fixed serialization id; if the type is serialized, changing this value makes data written
	 * with the old value fail to read back.
	 */
	private static final long serialVersionUID = -8752861984887675440L;
	/**
	 * 门店ID
	 */
	private Long storeId;
	/**
	 * 门店名称
	 */
	private String storeName;
	/**
	 * 门店编码
	 */
	private String storeCode;
	/**
	 * 渠道编码
	 */
	private String channelCode;
	/**
	 * 商家ID
	 */
	private Long merchantId;
	/**
	 * 仓库ID
	 */
	private Long warehouseId;
	/**
	 * 仓库名称
	 */
	private String warehouseName;
	/**
	 * 仓库编码
	 */
	private String warehouseCode;
	/**
	 * 虚拟仓库ID
	 */
	private Long virtualWarehouseId;
	/**
	 * 虚拟仓库名称
	 */
	private String virtualWarehouseName;
	/**
	 * 虚拟仓库编码
	 */
	private String virtualWarehouseCode;


	/**
	 * Both timestamps come from separate clock reads, so they can differ by a millisecond. The
	 * company id is read from SystemContext, so a record built where no company is set in that
	 * context gets whatever value it returns.
	 */
	public ImStoreWarehouseRelationPO(){
		setCreateTime(new Timestamp(System.currentTimeMillis()));
		setUpdateTime(new Timestamp(System.currentTimeMillis()));
		setVersionNo(0);
		setCompanyId(SystemContext.getCompanyId());
	}

	/**
	 * Sets only store, merchant and company. Timestamps and version number are not set here, and
	 * every warehouse, name and code field stays null.
	 */
	public ImStoreWarehouseRelationPO(Long storeId,Long merchantId){
		this.storeId=storeId;
		this.merchantId=merchantId;
		setCompanyId(SystemContext.getCompanyId());
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getVirtualWarehouseName() {
		return virtualWarehouseName;
	}

	public void setVirtualWarehouseName(String virtualWarehouseName) {
		this.virtualWarehouseName = virtualWarehouseName;
	}

	public String getVirtualWarehouseCode() {
		return virtualWarehouseCode;
	}

	public void setVirtualWarehouseCode(String virtualWarehouseCode) {
		this.virtualWarehouseCode = virtualWarehouseCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public Long getVirtualWarehouseId() {
		return virtualWarehouseId;
	}

	public void setVirtualWarehouseId(Long virtualWarehouseId) {
		this.virtualWarehouseId = virtualWarehouseId;
	}

	@Override
	public String toString() {
		// Lists all eleven fields of this class but not the timestamps, version or company held in
		// the base class, because it does not call super.toString().
		return "ImStoreWarehouseRelationPO{" +
				"storeId=" + storeId +
				", storeName='" + storeName + '\'' +
				", storeCode='" + storeCode + '\'' +
				", channelCode='" + channelCode + '\'' +
				", merchantId=" + merchantId +
				", warehouseId=" + warehouseId +
				", warehouseName='" + warehouseName + '\'' +
				", warehouseCode='" + warehouseCode + '\'' +
				", virtualWarehouseId='" + virtualWarehouseId + '\'' +
				", virtualWarehouseName='" + virtualWarehouseName + '\'' +
				", virtualWarehouseCode='" + virtualWarehouseCode + '\'' +
				'}';
	}
}
