/*
 * Describes a named selection group inside a merchant's combination product: the owning merchant
 * and product, the group name, how many items must be chosen, and whether the same item may be
 * chosen again. It also holds a sharing type and settings for third-party platform display. The
 * group's child items travel in the products list as MpCombineDTO objects. All accessors read or
 * write their fields directly, so the class's rules live only in its validation and documentation
 * annotations.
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

/**
 * When validated, merchantId, merchantProductId and groupName must be present, and groupName must
 * be 1 to 50 characters long, so an empty string fails the size check.
 */
@ApiModel("组合商品分组表DTO")
public class MpCombineGroupDTO implements IEntity,IBaseId<Long> {

	@ApiModelProperty
	private Long id;

	/**
	 * 商家ID
	 */
	@NotNull
	@ApiModelProperty(value = "商家ID", notes = "最大长度：19")
	private Long merchantId;


	/**
	 * 商品ID
	 */
	@NotNull
	@ApiModelProperty(value = "商品ID", notes = "最大长度：19")
	private Long merchantProductId;


	/**
	 * 分组名称
	 */
	@NotNull
	@Size(min=1,max=50)
	@ApiModelProperty(value = "分组名称", notes = "最大长度：50")
	private String groupName;


	/**
	 * 必选数量
	 */
	@ApiModelProperty(value="必选数量", notes="最大长度：10")
	private Integer selectNum;

	/**
	 * 是否允许充足选择同一商品:0-不允许;1-允许
	 */
	@ApiModelProperty(value="是否允许充足选择同一商品:0-不允许;1-允许", notes="最大长度：10")
	private Integer isRepeatSame;

	/**
	 * No annotation, so null is allowed.
	 */
	private Integer isAvailable;

	@ApiModelProperty("版本")
	@JsonIgnore
	private Integer versionNo;

	/**
	* 分摊类型 
	*/
	@ApiModelProperty(value = "分摊类型")
	private Integer shareType;

	/**
	 *  显示类型  1：平台条形码、平台标品id、平台默认类目  2：平台条形码  3：平台标品id
	 */
	@ApiModelProperty("显示类型  1：平台条形码、平台标品id、平台默认类目  2：平台条形码  3：平台标品id")
	private Integer thirdSkuShowType;

	/**
	 * The three platform fields have no constraints, and nothing in this class checks them against
	 * thirdSkuShowType.
	 */
	private String platformSkuId;

	private String platformBarcode;

	private Long platformDefaultCategoryId;

	private List<MpCombineDTO> products;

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

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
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

	/**
	 * Returns the stored list itself, so changes made through the returned list are seen by this
	 * object.
	 */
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

	public Integer getShareType() {
		return shareType;
	}

	public void setShareType(Integer shareType) {
		this.shareType = shareType;
	}

	public Integer getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public String getPlatformSkuId() {
		return platformSkuId;
	}

	public void setPlatformSkuId(String platformSkuId) {
		this.platformSkuId = platformSkuId;
	}

	public String getPlatformBarcode() {
		return platformBarcode;
	}

	public void setPlatformBarcode(String platformBarcode) {
		this.platformBarcode = platformBarcode;
	}

	public Long getPlatformDefaultCategoryId() {
		return platformDefaultCategoryId;
	}

	public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
		this.platformDefaultCategoryId = platformDefaultCategoryId;
	}

	public Integer getThirdSkuShowType() {
		return thirdSkuShowType;
	}

	public void setThirdSkuShowType(Integer thirdSkuShowType) {
		this.thirdSkuShowType = thirdSkuShowType;
	}
}
