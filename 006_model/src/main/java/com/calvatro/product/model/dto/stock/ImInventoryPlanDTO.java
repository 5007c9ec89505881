/*
 * Carries the header of a stock count plan: its code, merchant and warehouse (ids and names),
 * count type and status, who counted and when, a remark, and the list of detail lines. Bean
 * Validation requires the code, merchant id, warehouse id and status, and caps the lengths of the
 * code, names and remark. The item list is marked @Transient and holds ImInventoryPlanDetailDTO
 * entries. The accessors read and write fields without copying or checks.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("盘点计划表DTO")
public class ImInventoryPlanDTO implements IEntity,IBaseId<Long> {
	@ApiModelProperty
	private Long id;

    @NotNull
    @Size(min = 1, max = 50, message ="盘点单号输入不正确")
    @ApiModelProperty(value = "盘点单号", notes = "最大长度：50")
	private String inventoryCode;

    @NotNull
    @ApiModelProperty(value = "商家id", notes = "最大长度：19")
	private Long merchantId;

    @Size(min = 0, max = 50, message ="商家名称输入不正确")
    @ApiModelProperty(value = "商家名称", notes = "最大长度：50")
	private String merchantName;

    @NotNull
    @ApiModelProperty(value = "仓库ID", notes = "最大长度：19")
	private Long warehouseId;

    @Size(min = 0, max = 50, message ="仓库名称输入不正确")
    @ApiModelProperty(value = "仓库名称", notes = "最大长度：50")
	private String warehouseName;

    /**
     * Not required, so null passes. Any integer also passes, since no range is declared for the
     * documented codes 0 and 1.
     */
    @ApiModelProperty(value = "盘点类型:0-日常盘点;1-计划盘点;", notes = "最大长度：3")
	private Integer inventoryType;

    /**
     * Required, but like inventoryType it has no range check, so a value outside the documented 0
     * to 3 still validates.
     */
    @NotNull
    @ApiModelProperty(value = "盘点状态:0-待提交;1-盘点中;2-已完成;3-关闭;", notes = "最大长度：10")
	private Integer inventoryStatus;

    @Size(min = 0, max = 100, message ="盘点人姓名输入不正确")
    @ApiModelProperty(value = "盘点人姓名", notes = "最大长度：100")
	private String inventoryUsername;

    @ApiModelProperty(value = "盘点时间", notes = "最大长度：26")
	private Date inventoryTime;
    
    @Size(min = 0, max = 200, message ="备注输入不正确")
    @ApiModelProperty(value = "备注", notes = "最大长度：200")
    private String remark;

    /**
     * Null until set. getItemList returns the stored list itself, so edits made through it change
     * this plan.
     */
    @Transient
	private List<ImInventoryPlanDetailDTO> itemList;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setInventoryType(Integer inventoryType) {
        this.inventoryType = inventoryType;
    }

    public Integer getInventoryType() {
        return inventoryType;
    }

    public void setInventoryStatus(Integer inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public Integer getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryUsername(String inventoryUsername) {
        this.inventoryUsername = inventoryUsername;
    }

    public String getInventoryUsername() {
        return inventoryUsername;
    }

    public void setInventoryTime(Date inventoryTime) {
        this.inventoryTime = inventoryTime;
    }

    public Date getInventoryTime() {
        return inventoryTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

	public List<ImInventoryPlanDetailDTO> getItemList() {
		return itemList;
	}

	public void setItemList(List<ImInventoryPlanDetailDTO> itemList) {
		this.itemList = itemList;
	}

}
