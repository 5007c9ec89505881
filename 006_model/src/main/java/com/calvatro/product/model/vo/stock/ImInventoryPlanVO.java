/*
 * Models an inventory plan header: the merchant and warehouse it covers, its type and status
 * codes, and the person and time of counting. It also carries two in-memory extras, a count map
 * and the list of ImInventoryPlanDetailVO lines. Status codes are named by the constants at the
 * top. Beyond those constants the class is plain storage: setters keep the references they are
 * given and getters return them.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;

@ApiModel("盘点计划表VO")
public class ImInventoryPlanVO extends BaseVO {

    /**
     * Status codes for inventoryStatus, matching its annotation: 0 pending submission, 1 counting,
     * 2 completed, 3 closed. They are boxed Integers, so compare with equals, for example
     * INVENTORY_STATUS_2.equals(plan.getInventoryStatus()), which also copes with a null status.
     */
    public static final Integer INVENTORY_STATUS_0 = 0;
    public static final Integer INVENTORY_STATUS_1 = 1;
    public static final Integer INVENTORY_STATUS_2 = 2;
    public static final Integer INVENTORY_STATUS_3 = 3;


    @ApiModelProperty("盘点单号")
    private String inventoryCode;

    @ApiModelProperty("商家id")
    private Long merchantId;

    @ApiModelProperty("商家名称")
    private String merchantName;

    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    @ApiModelProperty("仓库名称")
    private String warehouseName;

    /**
     * Type code as a boxed Integer: 0 is a routine count and 1 is a planned count. No constants
     * exist for these values.
     */
    @ApiModelProperty("盘点类型:0-日常盘点;1-计划盘点;")
    private Integer inventoryType;

    @ApiModelProperty("盘点状态:0-待提交;1-盘点中;2-已完成;3-关闭;")
    private Integer inventoryStatus;

    @ApiModelProperty("盘点人姓名")
    private String inventoryUsername;

    /**
     * java.util.Date is mutable and stored by reference, so changing the passed Date afterwards
     * also changes this plan's time.
     */
    @ApiModelProperty("盘点时间")
    private Date inventoryTime;
    
    @ApiModelProperty("备注")
    private String remark;

    /**
     * Untyped map of counts. Its keys and value types are not fixed by this class, so readers must
     * agree with whoever fills it.
     */
    @Transient
    private Map<String,Object> countMap;
    
    @Transient
    private List<ImInventoryPlanDetailVO> itemList;

    public List<ImInventoryPlanDetailVO> getItemList() {
		return itemList;
	}

	public void setItemList(List<ImInventoryPlanDetailVO> itemList) {
		this.itemList = itemList;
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

	public Map<String, Object> getCountMap() {
		return countMap;
	}

	public void setCountMap(Map<String, Object> countMap) {
		this.countMap = countMap;
	}
    
    
}
