/*
 * Holds one merchant-to-warehouse record as a persistence object: the warehouse's code, name, type
 * and contacts, its external codes, a sync rule, a virtual flag, a WMS switch, and three separate
 * address groups for the warehouse site, for delivery and for returns. The constructor stamps each
 * new instance with the current time as create and update time, a version number of 0 and the
 * company id from SystemContext, so it needs no further setup for those fields. cloneVirtualVO
 * derives a view object for a virtual twin of this warehouse from a subset of these fields. The
 * sync rule can be set either as raw text or from a StockCommonEnum, and both paths write the same
 * string field.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.po.mp.base.IInventoryOrgInfoSetAble;
import com.calvatro.product.model.po.mp.base.IMerchantOrgInfoSetAble;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * 商家仓库关联关系表(ImStoreWarehouse)实体类
 *
 */
@ApiModel
public class ImStoreWarehousePO extends BasePO implements IMerchantOrgInfoSetAble, IInventoryOrgInfoSetAble {
    

    /** 商家ID */
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    /** 商家编码 */
    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    /** 仓库编号 */
    @ApiModelProperty(value = "仓库编号")
    private String warehouseCode;

    /** 仓库名称 */
    @ApiModelProperty(value = "仓库名称")
    private String warehouseName;

    /** 仓库类型 1：中心仓 2：门店仓 */
    @ApiModelProperty(value = "仓库类型 1：中心仓 2：门店仓")
    private Integer warehouseType;
    
    /** 仓库备注 */
    @ApiModelProperty(value = "仓库备注")
    private String warehouseRemark;

    /** 仓库负责人 */
    @ApiModelProperty(value = "仓库负责人")
    private String warehouseContacter;

    /** 仓库负责人电话 */
    @ApiModelProperty(value = "仓库负责人电话")
    private String warehouseContacterMobile;

    /** 仓库外部编号 */
    @ApiModelProperty(value = "仓库外部编号")
    private String outWarehouseCode;

    /** 同步规则 0：默认共享 1：手工配置 */
    @ApiModelProperty(value = "同步规则 0：默认共享 1：手工配置")
    private String syncRule;
    
    

    /** 是否虚拟仓库 0：否 1：是 */
	@ApiModelProperty(value = "是否虚拟仓库 0：否 1：是")
    private Integer isVirtualWarehouse;

    /** 国家code */
    @ApiModelProperty(value = "国家code")
    private Long countryCode;

    /** 省份code */
    @ApiModelProperty(value = "省份code")
    private Long provinceCode;

    /** 城市code */
    @ApiModelProperty(value = "城市code")
    private Long cityCode;

    /** 区县code */
    @ApiModelProperty(value = "区县code")
    private Long districtCode;

    /** 仓库详细地址 */
    @ApiModelProperty(value = "仓库详细地址")
    private String address;
    
    /** 发货地址国家 */
    @ApiModelProperty(value = "发货地址国家")
    private Long deliverCountryCode;
    
    /**  发货地址省份 */
    @ApiModelProperty(value = "发货地址省份")
    private Long deliverProvinceCode;
    
    /**  发货地址城市 */
    @ApiModelProperty(value = "发货地址城市")
    private Long deliverCityCode;
    
    /**  发货地址区县 */
    @ApiModelProperty(value = "发货地址区县")
    private Long deliverDistrictCode;

    /**  发货地址联系人 */
    @ApiModelProperty(value = "发货地址联系人")
    private String deliverContacter;

    /**  发货地址联系人电话 */
    @ApiModelProperty(value = "发货地址联系人电话")
    private String deliverContacterMobile;
    
    /**  发货详细地址 */
    @ApiModelProperty(value = "发货详细地址")
    private String deliverAddress;
    
    /**  发货地址备注 */
    @ApiModelProperty(value = "发货地址备注")
    private String deliverRemark;

    /**  退货地址国家 */
    @ApiModelProperty(value = "退货地址国家")
    private Long returnCountryCode;

    /**  退货地址省份 */
    @ApiModelProperty(value = "退货地址省份")
    private Long returnProvinceCode;

    /**  退货地址城市 */
    @ApiModelProperty(value = "退货地址城市")
    private Long returnCityCode;

    /**  退货地址区县 */
    @ApiModelProperty(value = "退货地址区县")
    private Long returnDistrictCode;

    /**  退货联系人 */
    @ApiModelProperty(value = "退货联系人")
    private String returnContacter;

    /**  退货联系人电话 */
    @ApiModelProperty(value = "退货联系人电话")
    private String returnContacterMobile;

    /**  退货详细地址 */
    @ApiModelProperty(value = "退货详细地址")
    private String returnAddress;

    /**  退货地址备注 */
    @ApiModelProperty(value = "退货地址备注")
    private String returnRemark;

    /**启动WMS管理:0-不启用;1-启用*/
    @ApiModelProperty("启动WMS管理:0-不启用;1-启用")
    private Integer wmsSwitch;

    /** 外部仓库库区编码 */
    @ApiModelProperty(value = "外部仓库库区编码")
    private String outWarehouseAreaCode;

	/**
	 * External area code, which cloneVirtualVO carries unchanged into the virtual copy along with
	 * the external warehouse code.
	 */
	public String getOutWarehouseAreaCode() {
		return outWarehouseAreaCode;
	}

	public void setOutWarehouseAreaCode(String outWarehouseAreaCode) {
		this.outWarehouseAreaCode = outWarehouseAreaCode;
	}

	/**
	 * The WMS switch is copied as is into the virtual copy, so a virtual warehouse gets the
	 * setting its source had at the moment of cloning; later changes here do not follow it.
	 */
	public Integer getWmsSwitch() {
        return wmsSwitch;
    }

    public void setWmsSwitch(Integer wmsSwitch) {
        this.wmsSwitch = wmsSwitch;
    }

    /**
     * Each new instance starts with create and update times set to now and version 0; the two
     * timestamps come from separate clock reads and can differ by a millisecond.
     */
    public ImStoreWarehousePO() {
    	setCreateTime(new Timestamp(System.currentTimeMillis()));
    	setUpdateTime(new Timestamp(System.currentTimeMillis()));
    	setVersionNo(0);
        // The company id is read once, at construction, so the object keeps whatever value
        // SystemContext returned then, even if it is saved later under a different context.
        setCompanyId(SystemContext.getCompanyId());
    }

    /**
     * Builds a fresh ImStoreWarehouseVO that describes a virtual copy of this warehouse; this
     * entity itself is not changed and nothing is persisted here.
     */
    public ImStoreWarehouseVO cloneVirtualVO() {
    	ImStoreWarehouseVO storeWarehouseVO = new ImStoreWarehouseVO();
    	// Code and name get a "VTL" prefix: code W001 becomes VTLW001 and name Main becomes
    	// VTLMain; Java string concatenation turns a null code or name into VTLnull.
    	storeWarehouseVO.setWarehouseCode("VTL" + this.getWarehouseCode());
    	storeWarehouseVO.setWarehouseName("VTL" + this.getWarehouseName());
    	storeWarehouseVO.setWarehouseType(this.getWarehouseType());
    	storeWarehouseVO.setMerchantId(this.getMerchantId());
    	storeWarehouseVO.setMerchantCode(this.getMerchantCode());
    	// The external warehouse code is copied as is, so the virtual copy refers to the same
    	// external warehouse as its source.
    	storeWarehouseVO.setOutWarehouseCode(this.getOutWarehouseCode());
    	storeWarehouseVO.setOutWarehouseAreaCode(this.getOutWarehouseAreaCode());
    	// isAvailable is read through the getter inherited from BasePO.
    	storeWarehouseVO.setIsAvailable(this.getIsAvailable());
    	// Province, city and district are copied, but country code, syncRule and the delivery and
    	// return address groups are not, so on the VO those keep whatever the VO starts with.
    	storeWarehouseVO.setProvinceCode(this.getProvinceCode());
    	storeWarehouseVO.setCityCode(this.getCityCode());
    	storeWarehouseVO.setDistrictCode(this.getDistrictCode());
    	storeWarehouseVO.setAddress(this.getAddress());
    	storeWarehouseVO.setWarehouseContacter(this.getWarehouseContacter());
    	storeWarehouseVO.setWarehouseContacterMobile(this.getWarehouseContacterMobile());
    	storeWarehouseVO.setWarehouseRemark(this.getWarehouseRemark());
    	// The virtual flag is always taken from a StockCommonConstant value rather than copied,
    	// whatever this entity's own isVirtualWarehouse holds.
    	storeWarehouseVO.setIsVirtualWarehouse(StockCommonConstant.IM_STORE_WAREHOUSE_IS_VIRTUAL_WAREHOUSE_1);
		storeWarehouseVO.setWmsSwitch(this.getWmsSwitch());
		return storeWarehouseVO;
	}
    /**
     * Overrides a declaration from a supertype, so code that holds this object by that type reads
     * the merchant id from this field.
     */
    @Override
    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * 设置商家ID
     * 
     * @param merchantId
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    /**
     * 设置仓库编号
     * 
     * @param warehouseCode
     */
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * 设置仓库名称
     * 
     * @param warehouseName
     */
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * The type code is passed through with no range check; cloneVirtualVO copies it unchanged to
     * the virtual copy.
     */
    public Integer getWarehouseType() {
        return warehouseType;
    }

    /**
     * 设置仓库类型 1：中心仓 2：门店仓
     * 
     * @param warehouseType
     */
    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    /**
     * 设置仓库备注
     * 
     * @param warehouseRemark
     */
    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
    }

    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    /**
     * 设置仓库负责人
     * 
     * @param warehouseContacter
     */
    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    /**
     * 设置仓库负责人电话
     * 
     * @param warehouseContacterMobile
     */
    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    /**
     * 设置仓库外部编号
     * 
     * @param outWarehouseCode
     */
    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    /**
     * Returns the stored text, whichever of the two setters last wrote it.
     */
    public String getSyncRule() {
        return syncRule;
    }

    /**
     * 设置同步规则 0：默认共享 1：手工配置
     * 
     * @param syncRule
     */
    public void setSyncRule(String syncRule) {
        // Stores the text exactly as given, with no check against the rule codes documented on the
        // field.
        this.syncRule = syncRule;
    }

	/**
     * 设置同步规则
     * 
     * @param syncRule
     */
    public void setSyncRule(StockCommonEnum syncRule) {
        // A null enum leaves the current rule unchanged instead of clearing it; clearing needs the
        // String overload, and a bare setSyncRule(null) does not compile because both overloads
        // match, so the call must cast null to String.
        if(syncRule == null){
			return;
		}
        // Stores the enum's getDesc text, not its name or ordinal, so the field holds whatever
        // description the chosen StockCommonEnum constant carries.
        this.syncRule = syncRule.getDesc();
    }

    /**
     * Whatever is stored here, cloneVirtualVO ignores it and marks its result virtual.
     */
    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    /**
     * 设置是否虚拟仓库 0：否 1：是
     * 
     * @param isVirtualWarehouse
     */
    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    /**
     * The country code is kept on this entity but is not carried into the virtual copy.
     */
    public Long getCountryCode() {
        return countryCode;
    }

    /**
     * 设置国家code
     * 
     * @param countryCode
     */
    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    /**
     * 设置省份code
     * 
     * @param provinceCode
     */
    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    /**
     * 设置城市code
     * 
     * @param cityCode
     */
    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    /**
     * 设置区县code
     * 
     * @param districtCode
     */
    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * Site address of the warehouse itself; delivery and return addresses live in their own
     * deliverAddress and returnAddress fields and are set separately.
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置仓库详细地址
     * 
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

	/**
	 * Start of the delivery address group: country, province, city and district codes plus
	 * contact, phone, address and remark, all stored apart from the warehouse site fields, so
	 * setting one group never fills the other.
	 */
	public Long getDeliverCountryCode() {
		return deliverCountryCode;
	}

	/**
	 * 设置 发货地址国家
	 * @param deliverCountryCode
	 */
	public void setDeliverCountryCode(Long deliverCountryCode) {
		this.deliverCountryCode = deliverCountryCode;
	}

	public Long getDeliverProvinceCode() {
		return deliverProvinceCode;
	}

	/**
	 * 设置 发货地址省份
	 * @param deliverProvinceCode
	 */
	public void setDeliverProvinceCode(Long deliverProvinceCode) {
		this.deliverProvinceCode = deliverProvinceCode;
	}

	public Long getDeliverCityCode() {
		return deliverCityCode;
	}

	/**
	 * 设置 发货地址城市
	 * @param deliverCityCode
	 */
	public void setDeliverCityCode(Long deliverCityCode) {
		this.deliverCityCode = deliverCityCode;
	}

	public Long getDeliverDistrictCode() {
		return deliverDistrictCode;
	}

	/**
	 * 设置 发货地址区县
	 * @param deliverDistrictCode
	 */
	public void setDeliverDistrictCode(Long deliverDistrictCode) {
		this.deliverDistrictCode = deliverDistrictCode;
	}

	public String getDeliverContacterMobile() {
		return deliverContacterMobile;
	}

	/**
	 * 设置 发货地址联系人电话
	 * @param deliverContacterMobile
	 */
	public void setDeliverContacterMobile(String deliverContacterMobile) {
		this.deliverContacterMobile = deliverContacterMobile;
	}

	public String getDeliverAddress() {
		return deliverAddress;
	}

	/**
	 * 设置 发货地址详细地址
	 * @param deliverAddress
	 */
	public void setDeliverAddress(String deliverAddress) {
		this.deliverAddress = deliverAddress;
	}

	public String getDeliverRemark() {
		return deliverRemark;
	}

	/**
	 * 设置 发货地址备注
	 * @param deliverRemark
	 */
	public void setDeliverRemark(String deliverRemark) {
		this.deliverRemark = deliverRemark;
	}

	/**
	 * Start of the return address group, shaped like the delivery group and just as independent of
	 * it; none of these fields reach the VO built by cloneVirtualVO.
	 */
	public Long getReturnCountryCode() {
		return returnCountryCode;
	}

	public void setReturnCountryCode(Long returnCountryCode) {
		this.returnCountryCode = returnCountryCode;
	}

	public Long getReturnProvinceCode() {
		return returnProvinceCode;
	}

	public void setReturnProvinceCode(Long returnProvinceCode) {
		this.returnProvinceCode = returnProvinceCode;
	}

	public Long getReturnCityCode() {
		return returnCityCode;
	}

	public void setReturnCityCode(Long returnCityCode) {
		this.returnCityCode = returnCityCode;
	}

	public Long getReturnDistrictCode() {
		return returnDistrictCode;
	}

	public void setReturnDistrictCode(Long returnDistrictCode) {
		this.returnDistrictCode = returnDistrictCode;
	}

	public String getReturnContacter() {
		return returnContacter;
	}

	public void setReturnContacter(String returnContacter) {
		this.returnContacter = returnContacter;
	}

	public String getReturnContacterMobile() {
		return returnContacterMobile;
	}

	public void setReturnContacterMobile(String returnContacterMobile) {
		this.returnContacterMobile = returnContacterMobile;
	}

	public String getReturnAddress() {
		return returnAddress;
	}

	public void setReturnAddress(String returnAddress) {
		this.returnAddress = returnAddress;
	}

	public String getReturnRemark() {
		return returnRemark;
	}

	public void setReturnRemark(String returnRemark) {
		this.returnRemark = returnRemark;
	}

	/**
	 * The delivery contact accessors sit apart from the rest of the delivery group but read and
	 * write the same deliverContacter field.
	 */
	public String getDeliverContacter() {
		return deliverContacter;
	}

	public void setDeliverContacter(String deliverContacter) {
		this.deliverContacter = deliverContacter;
	}

	@Override
	public void setMerchantName(String merchantName) {

	}

	public String getMerchantCode() {
		return merchantCode;
	}

	/**
	 * Overrides a declaration from a supertype and writes the merchant code that cloneVirtualVO
	 * copies to the VO.
	 */
	@Override
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
}
