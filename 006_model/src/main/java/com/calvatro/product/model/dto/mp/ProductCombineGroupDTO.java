/*
 * Describes one option group of a combination product: the owning merchant, store and product, a
 * group name, how many items must be chosen, and whether the same item may be picked more than
 * once. It also carries a share type and the list of candidate products. It implements IEntity and
 * IBaseId<Long>, and id access goes through the overridden getId and setId. Validation requires
 * merchantId, storeId, productId and a groupName of 1 to 50 characters.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("组合商品分组表DTO")
public class ProductCombineGroupDTO implements IEntity, IBaseId<Long> {

	@ApiModelProperty 
	private Long id;
	
	@NotNull
	@ApiModelProperty(value = "商家ID",notes = "最大长度：19") 
	private Long merchantId;
	
	@NotNull
	@ApiModelProperty(value = "店铺ID",notes = "最大长度：19") 
	private Long storeId;
	
	@NotNull
	@ApiModelProperty(value = "商品ID",notes = "最大长度：19") 
	private Long productId;
	
	@NotNull
	@Size(min = 1, max = 50)
	@ApiModelProperty(value = "分组名称",notes = "最大长度：50") 
	private String groupName;
	
	/**
	 * selectNum carries no constraint, so null, 0 or a count larger than the products list all
	 * pass validation.
	 */
	@ApiModelProperty(value = "必选数量",notes = "最大长度：10") 
	private Integer selectNum;
	
	@ApiModelProperty(value = "是否允许充足选择同一商品:0-不允许;1-允许",notes = "最大长度：10") 
	private Integer isRepeatSame;

	private Integer isAvailable;

	@ApiModelProperty("版本") 
	@JsonIgnore
	private Integer versionNo;
	
	@ApiModelProperty("分摊类型")
	private Integer shareType;

	private List<MpCombineDTO> products;
	
	//复用媒体
	private Integer reuseMediaFlag;
	
	/**
	 * code and subProductId have no API or validation annotations.
	 */
	private String code;
	
	private Long subProductId;

	public Long getSubProductId() {
		return subProductId;
	}

	public void setSubProductId(Long subProductId) {
		this.subProductId = subProductId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getReuseMediaFlag() {
		return reuseMediaFlag;
	}

	public void setReuseMediaFlag(Integer reuseMediaFlag) {
		this.reuseMediaFlag = reuseMediaFlag;
	}

	/**
	 * setId and getId implement IBaseId<Long>, which lets generic id-based code read and assign
	 * this group's id.
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public Long getId() {
		return id;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public Long getStoreId() {
		return storeId;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setSelectNum(Integer selectNum) {
		this.selectNum = selectNum;
	}
	public Integer getSelectNum() {
		return selectNum;
	}
	public void setIsRepeatSame(Integer isRepeatSame) {
		this.isRepeatSame = isRepeatSame;
	}
	public Integer getIsRepeatSame() {
		return isRepeatSame;
	}

	public List<MpCombineDTO> getProducts() {
		return products;
	}

	public void setProducts(List<MpCombineDTO> products) {
		this.products = products;
	}

	public Integer getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Integer getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public Integer getShareType() {
		return shareType;
	}

	public void setShareType(Integer shareType) {
		this.shareType = shareType;
	}
}
