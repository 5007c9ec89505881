/*
 * Carries one store-level virtual stock record between layers and over JSON. It holds store,
 * merchant, product and channel identifiers, stock quantities kept both as BigDecimal and as
 * String, display names, and Start/End bounds for filtering on quantities. Every method only reads
 * or writes its own field, so no value is derived or checked here. Through IStoreOrgInfoSetAble,
 * code that knows only the interface can read the store id and write the store name, store code
 * and channel code.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.po.mp.base.IStoreOrgInfoSetAble;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Unknown JSON properties are skipped during deserialization instead of raising an error, so
 * callers may send fields this class lacks; ApiModel puts the class in the Swagger model listing.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreVirtualStockVO extends BasePO implements IStoreOrgInfoSetAble {
    private static final long serialVersionUID = -8414530521247182480L;

    /**
     * 店铺ID
     */
    @ApiModelProperty("店铺ID")
    private Long storeId;
    /**
     * 店铺名称
     */
    @ApiModelProperty("店铺名称")
    private String storeName;
    /**
     * 店铺编码
     */
    @ApiModelProperty("店铺编码")
    private String storeCode;

    /**
     * 产品ID
     */
    @ApiModelProperty("产品ID")
    private Long productId;
    /**
     * 商家ID
     */
    @ApiModelProperty("商家ID")
    private Long merchantId;
    /**
     * 商家商品ID
     */
    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;
    /**
     * 店铺商品ID
     */
    @ApiModelProperty("店铺商品ID")
    private Long itemId;

    /**
     * 渠道编码
     */
    @ApiModelProperty("渠道编码")
    private String channelCode;
    /**
     * 总库存数量
     */
    @ApiModelProperty("总库存数量")
    private BigDecimal virtualStockNum;
    /**
     * 总库存数量
     */
    @ApiModelProperty("总库存数量")
    private String virtualStockNumStr;
    /**
     * 冻结库存数量
     */
    @ApiModelProperty("冻结库存数量")
    private BigDecimal freezeStockNum;
    /**
     * 冻结库存数量
     */
    @ApiModelProperty("冻结库存数量")
    private String freezeStockNumStr;
    /**
     * 可用库存数量
     */
    @ApiModelProperty("可用库存数量")
    private BigDecimal virtualAvailableStockNum;
    /**
     * 可用库存数量
     */
    @ApiModelProperty("可用库存数量")
    private String virtualAvailableStockNumStr;
    /**
     * 商品编码
     */
    @ApiModelProperty("商品编码")
    private String code;
    /**
     * 商品名称
     */
    @ApiModelProperty("商品名称")
    private String chineseName;
    /**
     * 虚拟库存数量查询开始
     */
    @ApiModelProperty("虚拟库存数量查询开始")
    private BigDecimal virtualStockNumStart;
    /**
     * 虚拟库存数量查询结束
     */
    @ApiModelProperty("虚拟库存数量查询结束")
    private BigDecimal virtualStockNumEnd;
    /**
     * 虚拟可用库存开始
     */
    @ApiModelProperty("虚拟可用库存开始")
    private BigDecimal virtualAvailableStockNumStart;
    /**
     * 虚拟可用库存结束
     */
    @ApiModelProperty("虚拟可用库存结束")
    private BigDecimal virtualAvailableStockNumEnd;
    /**
     * 主计量单位名称
     */
    @ApiModelProperty("主计量单位名称")
    private String mainUnit;
    /**
     * 商家名
     */
    @ApiModelProperty("商家名")
    private String merchantName;
    /**
     * 入仓类型中文名：入仓/不入仓
     */
    @ApiModelProperty("入仓类型中文名：入仓/不入仓")
    private String chineseWarehouseType;

    /**
     * 商品的refId
     */
    @ApiModelProperty("商品的refId")
    private Long refId;


    /**
     * 库存前端显示排序
     */
    private Integer stockSort;

    /**
     * These three fields carry no Javadoc or Swagger description, and nothing in this class fixes
     * their meaning; like the rest, they are plain holders with no checks.
     */
    private String thirdMerchantProductCode;
    private Long virtualStockId;
    private String thirdProductCode;

    /**
     * Implements the interface getter. The store id is the only value read through
     * IStoreOrgInfoSetAble here, while store name, store code and channel code are written through
     * it, so those setters carry Override instead of their getters.
     */
    @Override
    public Long getStoreId() {
        return storeId;
    }

    /**
     * Not part of the interface, so the store id has to be set directly on this class before the
     * interface getter returns anything but null.
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Reached through IStoreOrgInfoSetAble as well as directly. It only overwrites the name and
     * keeps no link to storeId, so a caller that changes the id must refresh the name and code
     * too.
     */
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

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Interface setter; the channel code is stored as given, and null is allowed.
     */
    @Override
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * The numeric total and its String twin are independent fields, so setting one never changes
     * the other. For example, setting 12.50 here leaves virtualStockNumStr as it was, and the
     * caller that fills them keeps them in step.
     */
    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public String getVirtualStockNumStr() {
        return virtualStockNumStr;
    }

    public void setVirtualStockNumStr(String virtualStockNumStr) {
        this.virtualStockNumStr = virtualStockNumStr;
    }

    /**
     * The frozen quantity, like the total, is only stored; nothing here adds it to or subtracts it
     * from the other quantities.
     */
    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public String getFreezeStockNumStr() {
        return freezeStockNumStr;
    }

    public void setFreezeStockNumStr(String freezeStockNumStr) {
        this.freezeStockNumStr = freezeStockNumStr;
    }

    /**
     * The available quantity is set, not derived. With total 10 and frozen 3 it stays null until a
     * caller sets it, for example to 7, and no check enforces total minus frozen.
     */
    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public String getVirtualAvailableStockNumStr() {
        return virtualAvailableStockNumStr;
    }

    public void setVirtualAvailableStockNumStr(String virtualAvailableStockNumStr) {
        this.virtualAvailableStockNumStr = virtualAvailableStockNumStr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Lower bound of a range filter on the total. With its End partner it sits beside the result
     * fields, so one instance can serve as both query and row, and nothing here checks that Start
     * is not above End.
     */
    public BigDecimal getVirtualStockNumStart() {
        return virtualStockNumStart;
    }

    public void setVirtualStockNumStart(BigDecimal virtualStockNumStart) {
        this.virtualStockNumStart = virtualStockNumStart;
    }

    public BigDecimal getVirtualStockNumEnd() {
        return virtualStockNumEnd;
    }

    public void setVirtualStockNumEnd(BigDecimal virtualStockNumEnd) {
        this.virtualStockNumEnd = virtualStockNumEnd;
    }

    /**
     * Same pattern for the available quantity; a null bound is stored as null, and what it means
     * is up to the query that reads it.
     */
    public BigDecimal getVirtualAvailableStockNumStart() {
        return virtualAvailableStockNumStart;
    }

    public void setVirtualAvailableStockNumStart(BigDecimal virtualAvailableStockNumStart) {
        this.virtualAvailableStockNumStart = virtualAvailableStockNumStart;
    }

    public BigDecimal getVirtualAvailableStockNumEnd() {
        return virtualAvailableStockNumEnd;
    }

    public void setVirtualAvailableStockNumEnd(BigDecimal virtualAvailableStockNumEnd) {
        this.virtualAvailableStockNumEnd = virtualAvailableStockNumEnd;
    }

    public String getMainUnit() {
        return mainUnit;
    }

    public void setMainUnit(String mainUnit) {
        this.mainUnit = mainUnit;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChineseWarehouseType() {
        return chineseWarehouseType;
    }

    public void setChineseWarehouseType(String chineseWarehouseType) {
        this.chineseWarehouseType = chineseWarehouseType;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * Display ordering value; as an Integer it may be null and has no default.
     */
    public Integer getStockSort() {
        return stockSort;
    }

    public void setStockSort(Integer stockSort) {
        this.stockSort = stockSort;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
