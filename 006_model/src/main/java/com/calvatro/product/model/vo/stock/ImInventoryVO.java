/*
 * Carries the search and list view of stock count documents. It accepts filters such as id lists,
 * merchant ids, a creation date range, merchant and warehouse names and status, plus paging. It
 * also returns document fields such as the creator and timestamps. It is a plain bean with no
 * logic, and Jackson ignores unknown JSON properties when reading it.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryVO{
	private static final long serialVersionUID = -7877493149054770534L;

    @ApiModelProperty("数据库主键")
    private Long id;

    @ApiModelProperty("主键集合")
    private List<Long> ids;
    
    /**
     * Several merchant ids at once, next to the single merchantId. Both may be set, and the class
     * does not reconcile them.
     */
    @ApiModelProperty("商家id集合")
    private List<Long> merchantIds;

    /**
     * Start of the creation range, as a string. This class neither parses it nor fixes a format,
     * and it does not check that it precedes createEndDate.
     */
    @ApiModelProperty("创建开始时间")
    private String createBeginDate;

    @ApiModelProperty("创建结束时间")
    private String createEndDate;

    @ApiModelProperty("商家名称")
    private String merchantName;
    
    @ApiModelProperty("仓库名称")
    private String warehouseName;
    
    @ApiModelProperty("商家id")
    private Long merchantId;

    @ApiModelProperty("盘点单号")
    private String inventoryCode;

    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    /**
     * Status as a boxed Integer, with the codes listed in the annotation. No constants for them
     * are declared in this class.
     */
    @ApiModelProperty("盘点状态:0-创建;1-盘点中;2-关闭")
    private Integer inventoryStatus;

    /**
     * Primitive page fields default to 0 when absent, unlike the boxed fields, which default to
     * null. For example, an unpaged request leaves currentPage and itemsPerPage at 0.
     */
    @ApiModelProperty("当前页")
    private int currentPage;

    @ApiModelProperty("每页显示条数")
    private int itemsPerPage;

    @ApiModelProperty("创建人姓名")
    private String createUsername;

    /**
     * java.sql.Timestamp keeps sub-second precision and is mutable, and the setter stores the
     * caller's object rather than a copy.
     */
    @ApiModelProperty("创建时间-应用操作时间")
    private Timestamp createTime;

    @ApiModelProperty("最后修改时间")
    private Timestamp updateTime;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public List<Long> getMerchantIds() {
		return merchantIds;
	}

	public void setMerchantIds(List<Long> merchantIds) {
		this.merchantIds = merchantIds;
	}

	public String getCreateBeginDate() {
		return createBeginDate;
	}

	public void setCreateBeginDate(String createBeginDate) {
		this.createBeginDate = createBeginDate;
	}

	public String getCreateEndDate() {
		return createEndDate;
	}

	public void setCreateEndDate(String createEndDate) {
		this.createEndDate = createEndDate;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Long getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public Integer getInventoryStatus() {
		return inventoryStatus;
	}

	public void setInventoryStatus(Integer inventoryStatus) {
		this.inventoryStatus = inventoryStatus;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public String getCreateUsername() {
		return createUsername;
	}

	public void setCreateUsername(String createUsername) {
		this.createUsername = createUsername;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}
    
}
