/*
 * Configures how stock from one store warehouse is allotted to a sales channel. It holds the
 * allocation type, the base that type applies to, the allocation value, a zero-out threshold, and
 * whether the channel holds stock exclusively and at what priority. A new instance is stamped with
 * create and update times and version 0, and the overridden store accessors are those of
 * IStoreOrgInfoSetAble.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.po.mp.base.IStoreOrgInfoSetAble;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseChannelPO extends BasePO implements IStoreOrgInfoSetAble {

	/**
	 * Fixed serialization id; changing it breaks deserialization of instances serialized under the
	 * old value.
	 */
	private static final long serialVersionUID = -6452679960653349972L;
	
	@ApiModelProperty(value = "店铺ID")
	private Long storeId;

	@ApiModelProperty(value = "店铺名称")
	private String storeName;

	@ApiModelProperty(value = "店铺编码")
	private String storeCode;
    @ApiModelProperty(value="仓库ID")
    private Long storeWarehouseId;
    @ApiModelProperty(value="渠道编码")
 	private String channelCode;
 	/**
 	 * assignType, assignBase and assignValue are read together. Nothing here checks that the type
 	 * and base are among the listed codes, or that the value suits the chosen type.
 	 */
 	@ApiModelProperty(value="库存分配方式1 按比例 2 固定值 3 共享")
 	private Integer assignType;
 	@ApiModelProperty(value="分配基数1库存总量 2可售总量")
 	private Integer assignBase;
 	@ApiModelProperty(value="分配值")
 	private BigDecimal assignValue;
 	/**
 	 * The threshold is kept as a plain BigDecimal; this class does not compare it against any
 	 * stock figure.
 	 */
 	@ApiModelProperty(value="置零阈值")
 	private BigDecimal alarmValue;
 	@ApiModelProperty(value="商家ID")
 	private Long merchantId;
    /**
     * The flag is inverted from the usual sense: 0, not 1, is the exclusive case.
     */
    @ApiModelProperty(value="渠道独享 0是 1否")
    private Integer isNeedHold;
    @ApiModelProperty(value="独占优先级")
    private Integer holdLevel;

    /**
     * Version starts at 0 here. Unlike ImStoreWarehouseCoveragePO, this constructor does not set
     * the company id, which is left to callers.
     */
    public ImStoreWarehouseChannelPO(){
		this.setCreateTime(new Timestamp(System.currentTimeMillis()));
		this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
		this.setVersionNo(0);
	}

	public Long getStoreWarehouseId() {
		return storeWarehouseId;
	}

	public void setStoreWarehouseId(Long storeWarehouseId) {
		this.storeWarehouseId = storeWarehouseId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	@Override
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Integer getAssignType() {
		return assignType;
	}

	public void setAssignType(Integer assignType) {
		this.assignType = assignType;
	}

	public Integer getAssignBase() {
		return assignBase;
	}

	public void setAssignBase(Integer assignBase) {
		this.assignBase = assignBase;
	}

	public BigDecimal getAssignValue() {
		return assignValue;
	}

	public void setAssignValue(BigDecimal assignValue) {
		this.assignValue = assignValue;
	}

	public BigDecimal getAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(BigDecimal alarmValue) {
		this.alarmValue = alarmValue;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

    public Integer getIsNeedHold() {
        return isNeedHold;
    }

    public void setIsNeedHold(Integer isNeedHold) {
        this.isNeedHold = isNeedHold;
    }

    public Integer getHoldLevel() {
        return holdLevel;
    }

    public void setHoldLevel(Integer holdLevel) {
        this.holdLevel = holdLevel;
    }

	@Override
	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}
	 @Override
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreCode() {
		return storeCode;
	}
	@Override
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
}
