/*
 * Models a merchant's store warehouse: identity and type codes, a contact, and three address
 * groups (the warehouse itself, delivery and returns), each held as Long region codes plus text.
 * The constructor stamps create and update times, a version number of zero and the company id from
 * SystemContext. cloneVirtualVO derives a virtual-warehouse view object from this one without
 * changing it. The enum overload of setSyncRule turns a StockCommonEnum into its code text.
 * Merchant id and code go through overridden methods, so code typed to IMerchantOrgInfoSetAble or
 * another supertype can read and fill them.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.po.mp.base.IMerchantOrgInfoSetAble;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.sql.Timestamp;

public class ImStoreWarehousePO extends BasePO implements IMerchantOrgInfoSetAble {

    /**
     * cloneVirtualVO carries this value over unchanged. No method here reads or tests it.
     */
    private Integer wmsSwitch;

    /**
     * Exposed through the overridden getMerchantId, so code typed to a supertype reads this field.
     * cloneVirtualVO copies it as well.
     */
    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;

    /**
     * Filled through the overridden setMerchantCode and copied as is by cloneVirtualVO.
     */
    private String merchantCode;

    /**
     * 仓库编号
     */
    @ApiModelProperty(desc = "仓库编号")
    private String warehouseCode;
    /**
     * 仓库名称
     */
    @ApiModelProperty(desc = "仓库名称")
    private String warehouseName;
    /**
     * 仓库类型
     */
    @ApiModelProperty(desc = "仓库类型")
    private Integer warehouseType;
    /**
     * 仓库备注
     */
    private String warehouseRemark;
    /**
     * 仓库联系人
     */
    private String warehouseContacter;
    /**
     * 仓库联系人手机
     */
    private String warehouseContacterMobile;
    /**
     * 外部仓库编号
     */
    @ApiModelProperty(desc = "仓库外部编号")
    private String outWarehouseCode;
    /**
     * 推送组织号规则
     */
    private String syncRule;
    /**
     * 是否虚拟仓库
     */
    @ApiModelProperty(desc = "是否虚拟仓库")
    private Integer isVirtualWarehouse;
    /**
     * 仓库信息
     */
    private Long countryCode;
    /**
     * The location group holds region codes as Long, unlike the String codes in
     * ImStoreWarehouseCoveragePO, so values passed between the two need converting. cloneVirtualVO
     * copies province, city, district and address from this group, but not countryCode.
     */
    private Long provinceCode;
    private Long cityCode;
    private Long districtCode;
    private String address;

    /**
     * 发货地址
     */
    private Long deliverCountryCode;
    /**
     * The deliver group mirrors the location group field for field and adds contacter, mobile and
     * remark. cloneVirtualVO copies none of it.
     */
    private Long deliverProvinceCode;
    private Long deliverCityCode;
    private Long deliverDistrictCode;
    /**
     * The delivery contact is kept separate from warehouseContacter and its mobile. The virtual
     * clone receives only the warehouse contact.
     */
    private String deliverContacter;
    private String deliverContacterMobile;
    private String deliverAddress;
    private String deliverRemark;

    /**
     * 退货地址
     */
    private Long returnCountryCode;
    /**
     * The return group has the same shape as the deliver group and is likewise left unset on the
     * virtual clone.
     */
    private Long returnProvinceCode;
    private Long returnCityCode;
    private Long returnDistrictCode;
    private String returnContacter;
    private String returnContacterMobile;
    private String returnAddress;
    private String returnRemark;

	/**
	 * 仓库外部区域编码
	 */
    private String outWarehouseAreaCode;

    /**
     * This area code is distinct from outWarehouseCode. The clone copies outWarehouseCode but not
     * this value.
     */
    public String getOutWarehouseAreaCode() {
        return outWarehouseAreaCode;
    }

    public void setOutWarehouseAreaCode(String outWarehouseAreaCode) {
        this.outWarehouseAreaCode = outWarehouseAreaCode;
    }

    /**
     * Each timestamp comes from its own System.currentTimeMillis call, so create and update times
     * can differ by a millisecond. The company id is whatever SystemContext returns at
     * construction, and a caller that needs another company must set it afterwards.
     */
    public ImStoreWarehousePO() {
        this.setCreateTime(new Timestamp(System.currentTimeMillis()));
        this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        this.setVersionNo(0);
        this.setCompanyId(SystemContext.getCompanyId());
    }

    /**
     * Builds a new ImStoreWarehouseVO and leaves this warehouse unchanged. Only the fields set
     * below are carried over, and of the inherited values only isAvailable is copied. The result
     * is always flagged virtual, whatever this object's own flag holds.
     */
    public ImStoreWarehouseVO cloneVirtualVO(){
        ImStoreWarehouseVO storeWarehouseVO = new ImStoreWarehouseVO();
        // Code and name get the literal prefix "VTL". Warehouse code "W01" becomes "VTLW01", and a
        // null code becomes the text "VTLnull" by string concatenation rather than staying null.
        storeWarehouseVO.setWarehouseCode("VTL"+this.getWarehouseCode());
        storeWarehouseVO.setWarehouseName("VTL"+this.getWarehouseName());
        storeWarehouseVO.setWarehouseType(this.getWarehouseType());
        // Merchant id and code are copied as is, so the virtual clone belongs to the same merchant
        // as its source.
        storeWarehouseVO.setMerchantId(this.getMerchantId());
        storeWarehouseVO.setMerchantCode(this.getMerchantCode());
        storeWarehouseVO.setOutWarehouseCode(this.getOutWarehouseCode());
        // Availability follows the source, so cloning an unavailable warehouse yields an
        // unavailable virtual one.
        storeWarehouseVO.setIsAvailable(this.getIsAvailable());
        storeWarehouseVO.setProvinceCode(this.getProvinceCode());
        storeWarehouseVO.setCityCode(this.getCityCode());
        storeWarehouseVO.setDistrictCode(this.getDistrictCode());
        storeWarehouseVO.setAddress(this.getAddress());
        // The contact comes from the warehouse contact fields, never from the deliver or return
        // contacts.
        storeWarehouseVO.setWarehouseContacter(this.getWarehouseContacter());
        storeWarehouseVO.setWarehouseContacterMobile(this.getWarehouseContacterMobile());
        storeWarehouseVO.setWarehouseRemark(this.getWarehouseRemark());
        // Set to 1 whatever this warehouse's own isVirtualWarehouse holds, including null or
        // another code.
        storeWarehouseVO.setIsVirtualWarehouse(1);
        // Copied as is, so the virtual warehouse shares the source's setting.
        storeWarehouseVO.setWmsSwitch(this.getWmsSwitch());
        return storeWarehouseVO;
    }


    public Integer getWmsSwitch() {
        return wmsSwitch;
    }

    public void setWmsSwitch(Integer wmsSwitch) {
        this.wmsSwitch = wmsSwitch;
    }


    @Override
    public Long getMerchantId() {
        return merchantId;
    }

    @Override
    public void setMerchantName(String merchantName) {

    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * @return the warehouseCode
     */
    public String getWarehouseCode() {
        return warehouseCode;
    }

    /**
     * @param warehouseCode
     *            the warehouseCode to set
     */
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * @return the warehouseName
     */
    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * @param warehouseName
     *            the warehouseName to set
     */
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * @return the warehouseType
     */
    public Integer getWarehouseType() {
        return warehouseType;
    }

    /**
     * @param warehouseType
     *            the warehouseType to set
     */
    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    /**
     * @return the warehouseRemark
     */
    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    /**
     * @param warehouseRemark
     *            the warehouseRemark to set
     */
    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
    }

    /**
     * @return the warehouseContacter
     */
    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    /**
     * @param warehouseContacter
     *            the warehouseContacter to set
     */
    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    /**
     * @return the warehouseContacterMobile
     */
    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    /**
     * @param warehouseContacterMobile
     *            the warehouseContacterMobile to set
     */
    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    /**
     * @return the outWarehouseCode
     */
    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    /**
     * @param outWarehouseCode
     *            the outWarehouseCode to set
     */
    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getSyncRule() {
        return syncRule;
    }

    /**
     * Stores the text as given. Unlike the enum overload below, passing null here clears the
     * field.
     */
    public void setSyncRule(String syncRule) {
        this.syncRule = syncRule;
    }

    public void setSyncRule(StockCommonEnum syncRule) {
        // A null enum returns early and leaves syncRule as it was.
        if (syncRule == null) {
            return;
        }
        // Stored as the String.valueOf text of the enum's code: a code of 3 is saved as "3".
        // getSyncRule then returns that text, not the enum.
        this.syncRule = String.valueOf(syncRule.getCode());
    }

    /**
     * @return the isVirtualWarehouse
     */
    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    /**
     * @param isVirtualWarehouse
     *            the isVirtualWarehouse to set
     */
    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        // Only this object's flag changes here. cloneVirtualVO sets 1 on its copy and never writes
        // this field.
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    /**
     * @return the countryCode
     */
    public Long getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode
     *            the countryCode to set
     */
    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @return the provinceCode
     */
    public Long getProvinceCode() {
        return provinceCode;
    }

    /**
     * @param provinceCode
     *            the provinceCode to set
     */
    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * @return the cityCode
     */
    public Long getCityCode() {
        return cityCode;
    }

    /**
     * @param cityCode
     *            the cityCode to set
     */
    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * @return the districtCode
     */
    public Long getDistrictCode() {
        return districtCode;
    }

    /**
     * @param districtCode
     *            the districtCode to set
     */
    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        // Address text is copied to the virtual clone with the province, city and district codes.
        // Each is copied independently, so a clone can carry a partial location when some of them
        // are null.
        return address;
    }

    /**
     * @param address
     *            the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the deliverCountryCode
     */
    public Long getDeliverCountryCode() {
        return deliverCountryCode;
    }

    /**
     * @param deliverCountryCode
     *            the deliverCountryCode to set
     */
    public void setDeliverCountryCode(Long deliverCountryCode) {
        this.deliverCountryCode = deliverCountryCode;
    }

    /**
     * @return the deliverProvinceCode
     */
    public Long getDeliverProvinceCode() {
        return deliverProvinceCode;
    }

    /**
     * @param deliverProvinceCode
     *            the deliverProvinceCode to set
     */
    public void setDeliverProvinceCode(Long deliverProvinceCode) {
        this.deliverProvinceCode = deliverProvinceCode;
    }

    /**
     * @return the deliverCityCode
     */
    public Long getDeliverCityCode() {
        return deliverCityCode;
    }

    /**
     * @param deliverCityCode
     *            the deliverCityCode to set
     */
    public void setDeliverCityCode(Long deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    /**
     * @return the deliverDistrictCode
     */
    public Long getDeliverDistrictCode() {
        return deliverDistrictCode;
    }

    /**
     * @param deliverDistrictCode
     *            the deliverDistrictCode to set
     */
    public void setDeliverDistrictCode(Long deliverDistrictCode) {
        this.deliverDistrictCode = deliverDistrictCode;
    }

    /**
     * @return the deliverContacterMobile
     */
    public String getDeliverContacterMobile() {
        return deliverContacterMobile;
    }

    /**
     * @param deliverContacterMobile
     *            the deliverContacterMobile to set
     */
    public void setDeliverContacterMobile(String deliverContacterMobile) {
        this.deliverContacterMobile = deliverContacterMobile;
    }

    /**
     * @return the deliverAddress
     */
    public String getDeliverAddress() {
        return deliverAddress;
    }

    /**
     * @param deliverAddress
     *            the deliverAddress to set
     */
    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    /**
     * @return the deliverRemark
     */
    public String getDeliverRemark() {
        return deliverRemark;
    }

    /**
     * @param deliverRemark
     *            the deliverRemark to set
     */
    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    /**
     * The return-address accessors work as plain field access. None of these values is validated,
     * so a mobile or address may be null or empty.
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
     * The deliverContacter accessors sit apart from the rest of the deliver group but read and
     * write the field declared with it.
     */
    public String getDeliverContacter() {
        return deliverContacter;
    }

    public void setDeliverContacter(String deliverContacter) {
        this.deliverContacter = deliverContacter;
    }

	public String getMerchantCode() {
		return merchantCode;
	}

	@Override
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
}
