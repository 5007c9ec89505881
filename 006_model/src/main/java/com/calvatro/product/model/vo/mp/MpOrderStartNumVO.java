/*
 * Carries the minimum purchase quantity and order multiple settings for one merchant product. Per
 * its class comment, it also holds what a page needs to show them: names, codes, picture, type
 * name and merchant name. Next to the single values orderStartNum and orderMultipleNum, it holds a
 * Min/Max pair for each that bounds a range of those values. It extends Pagination and implements
 * IEntity and Serializable. Every member is a plain field whose getter and setter store and return
 * values without checks.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.page.Pagination;
import com.calvatro.project.base.IEntity;

import java.io.Serializable;

/**
 * @Title: 最低购买数量VO
 * @Description: 用于展示页面最低购买数量
 */
public class MpOrderStartNumVO extends Pagination implements IEntity, Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * class changes; altering it makes them fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6072994435382152837L;
	private Integer tabType;

    /**
     * Kept apart from id below, which is this record's primary key, so the two values need not be
     * equal.
     */
    private Long merchantProductId;//商品id
    
    private Long id;//商品id 主键

    private String mpCode;//商品编码

    private Long storeId;//渠道id

    private Long merchantId;//商家id

    private Integer dataType;//商品类型

    private String mpName;//商品名称

    private String artNo;//货品编码

    private Integer type;//配控类型

    /**
     * Boxed Integer, so an unset value (null) stays distinct from an explicit 0.
     */
    private Integer orderStartNum;//最低购买数量

    private Integer orderMultipleNum;//最小倍结数量

    private Integer orderMultipleNumMin; //最小倍结数量 区间
    /**
     * Upper end of the range opened by orderMultipleNumMin. The setters never compare the two, so
     * a reversed pair such as Min 10 and Max 5 is stored exactly as given.
     */
    private Integer orderMultipleNumMax;

    private Integer orderStartNumMin; //最低购买量 区间
    /**
     * Upper end of the minimum purchase range. Either end may be null, and nothing here checks
     * that orderStartNumMin is at most this value.
     */
    private Integer orderStartNumMax;

    /**
     * Plain Integer with no flag values defined in this class; its meaning is set by whoever fills
     * it.
     */
    private Integer isdelete;

    private Long productInfoId;//货品id
    
    private String pictureUrl;//商品主图
    
    private String typeName;//商品类型名称
    
    private String merchantName;//商家名称

	public Integer getTabType() {
		return tabType;
	}

	public void setTabType(Integer tabType) {
		this.tabType = tabType;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMpCode() {
		return mpCode;
	}

	public void setMpCode(String mpCode) {
		this.mpCode = mpCode;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public String getMpName() {
		return mpName;
	}

	public void setMpName(String mpName) {
		this.mpName = mpName;
	}

	public String getArtNo() {
		return artNo;
	}

	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getOrderStartNum() {
		return orderStartNum;
	}

	public void setOrderStartNum(Integer orderStartNum) {
		this.orderStartNum = orderStartNum;
	}

	public Integer getOrderMultipleNum() {
		return orderMultipleNum;
	}

	public void setOrderMultipleNum(Integer orderMultipleNum) {
		this.orderMultipleNum = orderMultipleNum;
	}

	public Integer getOrderMultipleNumMin() {
		return orderMultipleNumMin;
	}

	public void setOrderMultipleNumMin(Integer orderMultipleNumMin) {
		this.orderMultipleNumMin = orderMultipleNumMin;
	}

	public Integer getOrderMultipleNumMax() {
		return orderMultipleNumMax;
	}

	public void setOrderMultipleNumMax(Integer orderMultipleNumMax) {
		this.orderMultipleNumMax = orderMultipleNumMax;
	}

	public Integer getOrderStartNumMin() {
		return orderStartNumMin;
	}

	public void setOrderStartNumMin(Integer orderStartNumMin) {
		this.orderStartNumMin = orderStartNumMin;
	}

	public Integer getOrderStartNumMax() {
		return orderStartNumMax;
	}

	public void setOrderStartNumMax(Integer orderStartNumMax) {
		this.orderStartNumMax = orderStartNumMax;
	}

	public Integer getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(Integer isdelete) {
		this.isdelete = isdelete;
	}

	public Long getProductInfoId() {
		return productInfoId;
	}

	public void setProductInfoId(Long productInfoId) {
		this.productInfoId = productInfoId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
    
    
}
