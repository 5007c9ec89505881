/*
 * Holds the parameters for querying and maintaining store warehouses: filters by single values and
 * by lists, paging fields, the warehouse's own attributes, and separate delivery and return
 * contact-and-address blocks. Every member is a plain field with a getter and setter, and the
 * class has no validation, defaults or links between fields, so any combination of values may
 * arrive. Instances are Serializable and are read from and written to JSON by Jackson. One
 * instance can also carry a batch of further instances of the same class in its nested list.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * Two separate sets of annotations describe the model, the project's own ApiModel and Swagger's,
 * and fields carry either set, both or neither, so the two generated documentations list different
 * fields; ignoreUnknown lets Jackson skip JSON properties with no matching field instead of
 * failing the whole read.
 */
@ApiModel(desc="StoreWarehouseInDTO")
@io.swagger.annotations.ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreWarehouseInDTO implements Serializable{

    /**
     * Fixed stream identifier for Java serialization; changing it makes bytes written under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1619441126440625335L;

	/**
	 * The merchant id list sits beside the single merchantId field further down, and both are
	 * stored independently, so a caller may fill either, both or neither.
	 */
	@ApiModelProperty(desc = "商家Ids") 
	@io.swagger.annotations.ApiModelProperty("商家Ids")
    private List<Long> merchantIds;
	
	/**
     * 仓库ID
     */
	@io.swagger.annotations.ApiModelProperty("仓库Id")
    private Long id;
	
	/**
     * 仓库编号
     */
	@ApiModelProperty(desc = "仓库编号") 
	@io.swagger.annotations.ApiModelProperty("仓库编号")
    private String warehouseCode;
	
	/**
	 * List counterpart of warehouseCode; it has only the project annotation, so it does not appear
	 * in the Swagger model.
	 */
	@ApiModelProperty(desc = "仓库编码集合") 
    private List<String> warehouseCodes;

    /**
     * 仓库名称
     */
	@ApiModelProperty(desc = "仓库名称") 
	@io.swagger.annotations.ApiModelProperty("仓库名称")
    private String warehouseName;
	
	/**
     * 是否可用
     */
	@ApiModelProperty(desc = "是否可用") 
	@io.swagger.annotations.ApiModelProperty("是否可用")
    private Integer isAvailable;
	
	/**
     * 商家ID
     */
	@ApiModelProperty(desc = "商家ID") 
	@io.swagger.annotations.ApiModelProperty("商家ID")
    private Long merchantId;
	
	/**
     * 国家code
     */
	@ApiModelProperty(desc = "国家code") 
	@io.swagger.annotations.ApiModelProperty("国家code")
    private Long countryCode;
	
	/**
     * 省份code
     */
	@ApiModelProperty(desc = "省份code") 
	@io.swagger.annotations.ApiModelProperty("省份code")
    private Long provinceCode;
	
	/**
     * 城市code
     */
	@ApiModelProperty(desc = "城市code") 
	@io.swagger.annotations.ApiModelProperty("城市code")
    private Long cityCode;
	
	/**
     * 区县code
     */
	@ApiModelProperty(desc = "区县code") 
	@io.swagger.annotations.ApiModelProperty("区县code")
    private Long districtCode;
	
	/**
     * 当前页
     */
	@ApiModelProperty(desc = "当前页", required = true) 
	@io.swagger.annotations.ApiModelProperty("当前页")
    private Integer currentPage;
	
	/**
     * 每页条数
     */
	@ApiModelProperty(desc = "每页条数", required = true) 
	@io.swagger.annotations.ApiModelProperty("每页条数")
    private Integer itemsPerPage;
	
	/** 是否被页面选中 **/
	private Boolean checked;
	
	/**
	 * Kept apart from id and has no documentation annotation, so it is absent from both generated
	 * models.
	 */
	private Long storeWarehouseId;
	
	/**
	 * 覆盖区域Code
	 */
	@ApiModelProperty(desc = "覆盖区域Code")
	private String areaCode;

	/**
	 * Jackson writes and parses this timestamp as year-month-day hour:minute:second text in the
	 * GMT+8 zone whatever the server's own zone, so the instant read back matches the one written
	 * only when both sides use this pattern; text in any other layout fails to parse.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Timestamp updateTime;

	/**
	 * List counterpart of the single id field; the two are not reconciled anywhere in this class.
	 */
	@ApiModelProperty(desc = "仓库id列表")
	private List<Long> ids;
	
	/**
	 * Nested instances of this same class let one request carry several warehouse entries, and
	 * each of them can hold its own list in turn.
	 */
	private List<StoreWarehouseInDTO> swcList;
	
	/**
	 * Carries only the Swagger annotation, so the project's own model leaves it out.
	 */
	@io.swagger.annotations.ApiModelProperty("仓库外部编号")
	private String outWarehouseCode;
	
	/**
     * 仓库类型
     */
	@ApiModelProperty(desc = "仓库类型") 
	private Integer warehouseType;
	
	/**
	 * Like outWarehouseCode, documented only through Swagger.
	 */
	@io.swagger.annotations.ApiModelProperty("备注")
	private String warehouseRemark;
	
	/**
     * 地址
     */
	@io.swagger.annotations.ApiModelProperty("仓库详细地址")
	private String address;
	
	/**
     * 仓库负责人
     */
	@io.swagger.annotations.ApiModelProperty("仓库负责人")
	private String warehouseContacter;
	
	/**
     * 仓库负责人电话
     */
	@io.swagger.annotations.ApiModelProperty("仓库负责人电话")
	private String warehouseContacterMobile;
	
	/**
     * 是否虚拟仓库
     */
	@io.swagger.annotations.ApiModelProperty("是否虚拟仓库")
	private Integer isVirtualWarehouse;

    /**
     * Delivery contact and address block; the region levels are Long codes, the same
     * representation as countryCode through districtCode above, and none of these fields is
     * annotated for either documentation.
     */
    private Long deliverCountryCode;
    private Long deliverProvinceCode;
    private Long deliverCityCode;
    private Long deliverDistrictCode;
    private String deliverContacter;
    private String deliverContacterMobile;
    private String deliverAddress;
    private String deliverRemark;

    /**
     * Return contact and address block, with the same eight-field layout as the delivery block and
     * likewise without annotations.
     */
    private Long returnCountryCode;
    private Long returnProvinceCode;
    private Long returnCityCode;
    private Long returnDistrictCode;
    private String returnContacter;
    private String returnContacterMobile;
    private String returnAddress;
    private String returnRemark;

	@ApiModelProperty(desc = "店铺ID")
	@io.swagger.annotations.ApiModelProperty("店铺ID")
	private Long storeId;
	/**
	 * Held as a String, so the scene values named in the description, 1 and 2, arrive as text
	 * rather than as numbers.
	 */
	@ApiModelProperty(desc = "场景类型(1-根据区域Code查中心仓;2-根据店铺查门店仓;)")
	private String sceneType;
	@ApiModelProperty(desc = "渠道Code")
	private String channelCode;
	/**
	 * Separate from isVirtualWarehouse, which is an Integer flag marking this warehouse itself as
	 * virtual; this field holds a warehouse id instead.
	 */
	@ApiModelProperty(desc = "虚拟仓库Id")
	private Long virtualWarehouseId;

	/**
	 * Returns the stored list reference itself, so changes a caller makes to it also change this
	 * DTO.
	 */
	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public Long getStoreWarehouseId() {
		return storeWarehouseId;
	}

	public void setStoreWarehouseId(Long storeWarehouseId) {
		this.storeWarehouseId = storeWarehouseId;
	}

	/**
	 * Returns the nested list as stored; an unset list reads as null rather than empty.
	 */
	public List<StoreWarehouseInDTO> getSwcList() {
		return swcList;
	}

	public void setSwcList(List<StoreWarehouseInDTO> swcList) {
		this.swcList = swcList;
	}

	public Long getVirtualWarehouseId() {
		return virtualWarehouseId;
	}

	public void setVirtualWarehouseId(Long virtualWarehouseId) {
		this.virtualWarehouseId = virtualWarehouseId;
	}

	public List<String> getWarehouseCodes() {
		return warehouseCodes;
	}

	public void setWarehouseCodes(List<String> warehouseCodes) {
		this.warehouseCodes = warehouseCodes;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOutWarehouseCode() {
		return outWarehouseCode;
	}

	public void setOutWarehouseCode(String outWarehouseCode) {
		this.outWarehouseCode = outWarehouseCode;
	}

	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	public String getWarehouseRemark() {
		return warehouseRemark;
	}

	public void setWarehouseRemark(String warehouseRemark) {
		this.warehouseRemark = warehouseRemark;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWarehouseContacter() {
		return warehouseContacter;
	}

	public void setWarehouseContacter(String warehouseContacter) {
		this.warehouseContacter = warehouseContacter;
	}

	public String getWarehouseContacterMobile() {
		return warehouseContacterMobile;
	}

	public void setWarehouseContacterMobile(String warehouseContacterMobile) {
		this.warehouseContacterMobile = warehouseContacterMobile;
	}

	public Integer getIsVirtualWarehouse() {
		return isVirtualWarehouse;
	}

	public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
		this.isVirtualWarehouse = isVirtualWarehouse;
	}

    public Long getDeliverCountryCode() {
        return deliverCountryCode;
    }

    public void setDeliverCountryCode(Long deliverCountryCode) {
        this.deliverCountryCode = deliverCountryCode;
    }

    public Long getDeliverProvinceCode() {
        return deliverProvinceCode;
    }

    public void setDeliverProvinceCode(Long deliverProvinceCode) {
        this.deliverProvinceCode = deliverProvinceCode;
    }

    public Long getDeliverCityCode() {
        return deliverCityCode;
    }

    public void setDeliverCityCode(Long deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    public Long getDeliverDistrictCode() {
        return deliverDistrictCode;
    }

    public void setDeliverDistrictCode(Long deliverDistrictCode) {
        this.deliverDistrictCode = deliverDistrictCode;
    }

    public String getDeliverContacter() {
        return deliverContacter;
    }

    public void setDeliverContacter(String deliverContacter) {
        this.deliverContacter = deliverContacter;
    }

    public String getDeliverContacterMobile() {
        return deliverContacterMobile;
    }

    public void setDeliverContacterMobile(String deliverContacterMobile) {
        this.deliverContacterMobile = deliverContacterMobile;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getDeliverRemark() {
        return deliverRemark;
    }

    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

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
     * No default is assigned here, so a page number that was never set reads as null even though
     * the annotation marks it as required.
     */
    public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Like currentPage, this stays null until it is set, and a null page size unboxed into an int
	 * throws NullPointerException.
	 */
	public Integer getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(Integer itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	/**
	 * An Integer rather than a Boolean, so availability is whatever number the caller sends, and
	 * null when it is not sent.
	 */
	public Integer getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(Long countryCode) {
		this.countryCode = countryCode;
	}

	public Long getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(Long provinceCode) {
		this.provinceCode = provinceCode;
	}

	public Long getCityCode() {
		return cityCode;
	}

	public void setCityCode(Long cityCode) {
		this.cityCode = cityCode;
	}

	public Long getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(Long districtCode) {
		this.districtCode = districtCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * Returns the merchant id list as stored, with no copy, in the same way as getIds.
	 */
	public List<Long> getMerchantIds() {
		return merchantIds;
	}

	public void setMerchantIds(List<Long> merchantIds) {
		this.merchantIds = merchantIds;
	}
}
