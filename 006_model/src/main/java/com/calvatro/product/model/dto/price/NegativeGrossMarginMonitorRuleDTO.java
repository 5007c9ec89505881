/*
 * Carries one negative-gross-margin monitoring rule between API callers and the service layer: a
 * named rule with a monitor type, a threshold, status and availability flags, a version number and
 * the channels it applies to. Bean Validation annotations reject a missing or oversized name, a
 * missing type, threshold or channel code list, and Swagger annotations document each field.
 * Channels are held twice, as a validated list of plain codes and as an unvalidated list of
 * channel records. The two lists are independent, so setting one never updates the other.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("商品负毛利监控规则DTO")  
public class NegativeGrossMarginMonitorRuleDTO implements IEntity, IBaseId<Long> {  


	@ApiModelProperty(value = "")
	private Long id;

	@NotNull(message = "规则名称{javax.validation.constraints.NotNull.message}")
	@Size(min = 1, max = 60, message = "规则名称输入不正确")
	@ApiModelProperty(name = "name", value = "规则名称", example = "str", required = true, notes = "最大长度：60")
	private String name;

	/**
	 * Only null is rejected, so codes other than the documented 1 (percentage) and 2 (absolute
	 * value), such as 3, still pass validation.
	 */
	@NotNull(message = "监控类型:1-幅度百分比;2-绝对值{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "monitorType", value = "监控类型:1-幅度百分比;2-绝对值", example = "1", required = true, notes = "最大长度：3")
	private Integer monitorType;

	/**
	 * Only presence is checked; zero or negative thresholds pass validation.
	 */
	@NotNull(message = "监控阈值{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "monitorThreshold", value = "监控阈值", example = "1", required = true, notes = "最大长度：14")
	private BigDecimal monitorThreshold;

	/**
	 * Swagger marks status, isAvailable and versionNo as required, but none has a constraint
	 * annotation, so null passes validation for all three.
	 */
	@ApiModelProperty(name = "status", value = "启用状态:0-未启用;1-启用;", example = "1", required = true, notes = "最大长度：3")
	private Integer status;

	@ApiModelProperty(name = "isAvailable", value = "是否可用，0-不可用，1可用", example = "1", required = true, notes = "最大长度：3")
	private Integer isAvailable;

	@ApiModelProperty(name = "versionNo", value = "版本", example = "1", required = true, notes = "最大长度：11")
	private Integer versionNo;

	@NotNull(message = "适用渠道{javax.validation.constraints.NotNull.message}")
	private List<String> monitorChannelCodeList;

	/**
	 * Carries no constraint and is not derived from monitorChannelCodeList.
	 */
	private List<MerchantPriceMonitorChannelPO> monitorChannelList;

	/**
	 * Implements IBaseId<Long>, so code that is generic over that interface reads and writes the
	 * id through these two methods.
	 */
	@Override
	public void setId(Long id){
        this.id = id;
    }
	@Override
    public Long getId(){
        return this.id;
    }

	public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }

	public void setMonitorType(Integer monitorType){
        this.monitorType = monitorType;
    }
    public Integer getMonitorType(){
        return this.monitorType;
    }

	public void setMonitorThreshold(BigDecimal monitorThreshold){
        this.monitorThreshold = monitorThreshold;
    }
    public BigDecimal getMonitorThreshold(){
        return this.monitorThreshold;
    }

	public void setStatus(Integer status){
        this.status = status;
    }
    public Integer getStatus(){
        return this.status;
    }

	public void setIsAvailable(Integer isAvailable){
        this.isAvailable = isAvailable;
    }
    public Integer getIsAvailable(){
        return this.isAvailable;
    }

	public void setVersionNo(Integer versionNo){
        this.versionNo = versionNo;
    }
    public Integer getVersionNo(){
        return this.versionNo;
    }

    public List<String> getMonitorChannelCodeList() {
        return monitorChannelCodeList;
    }

    public void setMonitorChannelCodeList(List<String> monitorChannelCodeList) {
        this.monitorChannelCodeList = monitorChannelCodeList;
    }

    public List<MerchantPriceMonitorChannelPO> getMonitorChannelList() {
        return monitorChannelList;
    }

    public void setMonitorChannelList(List<MerchantPriceMonitorChannelPO> monitorChannelList) {
        this.monitorChannelList = monitorChannelList;
    }
}
