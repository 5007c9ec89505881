/*
 * Flat display row for the stock of one store product. It holds product and merchant identity,
 * store and channel, and three groups of counts: the SKU itself, its goods code, and its virtual
 * stock. It also holds switches for stock sync, virtual stock and assignment tasks. Each switch is
 * kept twice, once as a raw value and once as a matching ...Str display text. The class never
 * derives one from the other, so whoever fills the row must set both, or the text can disagree
 * with the value. Every field is a nullable wrapper or reference, and a fresh instance holds null
 * throughout.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreStockRecordVO implements Serializable {

    /**
     * 商品名称
     */
    private String chineseName;
    /**
     * 商品id
     */
    private String storeProductId;
    /**
     * 第三方商品Code
     */
    private String thirdMerchantProductCode;
    /**
     * 商品编码
     */
    private String code;
    /**
     * 第三方商家ID
     */
    private String thirdMerchantId;
    /**
     * sku总库存
     */
    private BigDecimal totalStock;
    /**
     * 冻结库存
     */
    private BigDecimal freezeStock;
    /**
     * 可用库存
     */
    private BigDecimal availableStock;
    /**
     * 安全库存
     */
    private BigDecimal safetyStock;
    /**
     * 是否启用 0-停用  1-启用
     */
    private Integer isSyncStock;

    /**
     * 是否独占
     */
    private Boolean isExclusive;

    /**
     * 是否独占（展示文本）
     */
    private String isExclusiveStr;

    /**
     * 是否指定仓库
     */
    private Boolean isDesignatedWarehouse;

    /**
     * 是否指定仓库（展示文本）
     */
    private String isDesignatedWarehouseStr;

    /**
     * 是否启用同步库存（展示文本）
     */
    private String isSyncStockStr;

    /**
     * 货品编码总库存
     */
    private BigDecimal goodsCodeTotalStock;
    /**
     * 货品编码冻结库存
     */
    private BigDecimal goodsCodeFreezeStock;
    /**
     * 货品编码可用库存
     */
    private BigDecimal goodsCodeAvailableStock;

    /**
     * 是否启用 0-停用  1-启用
     */
    private Integer isSysVirtualStock;

    /**
     * 是否启用虚拟库存（展示文本）
     */
    private String isSysVirtualStockStr;

    /**
     * 虚拟库存 总库存
     */
    private BigDecimal virtualTotalStock;

    /**
     * 虚拟库存 冻结库存
     */
    private BigDecimal virtualFreezeStock;

    /**
     * 虚拟库存 可用库存
     */
    private BigDecimal virtualAvailableStock;
    /**
     * 店铺名称
     */
    private String storeName;
    /**
     * 门店ID
     */
    private Long storeId;
    /**
     * 商家名称
     */
    private String merchantName;
    /**
     * 商家ID
     */
    private Long merchantId;
    /**
     * 渠道名称
     */
    private String channelName;
    /**
     * 渠道编码
     */
    private String channelCode;

    /**
     * 是否启用 0-停用  1-启用
     */
    private Integer isAssignTaskStock;

    /**
     * 是否启用分仓分配（展示文本）
     */
    private String isAssignTaskStockStr;

    /**
     * 任务id
     */
    private Integer assignTaskId;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * storeProductId is a String here, while StoreProductStockVO keeps productId as a Long.
     * Matching the two needs a conversion: the value "1001" and the number 1001 are not equal as
     * objects.
     */
    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * thirdMerchantId is also a String, whereas merchantId and storeId are Long values.
     */
    public String getThirdMerchantId() {
        return thirdMerchantId;
    }

    public void setThirdMerchantId(String thirdMerchantId) {
        this.thirdMerchantId = thirdMerchantId;
    }

    /**
     * totalStock, freezeStock and availableStock are stored separately. Nothing here checks that
     * available equals total minus frozen, so each of the three must be filled explicitly.
     */
    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
    }

    /**
     * safetyStock is a separate figure. No method here subtracts it from availableStock or
     * compares the two.
     */
    public BigDecimal getSafetyStock() {
        return safetyStock;
    }

    public void setSafetyStock(BigDecimal safetyStock) {
        this.safetyStock = safetyStock;
    }

    /**
     * The field documentation gives 0 for disabled and 1 for enabled, but any Integer or null is
     * accepted. Changing the value leaves isSyncStockStr untouched.
     */
    public Integer getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(Integer isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    /**
     * The goodsCode* counts form their own group, apart from the SKU-level totalStock group. They
     * have the same null and consistency rules, with no relation between the groups enforced.
     */
    public BigDecimal getGoodsCodeTotalStock() {
        return goodsCodeTotalStock;
    }

    public void setGoodsCodeTotalStock(BigDecimal goodsCodeTotalStock) {
        this.goodsCodeTotalStock = goodsCodeTotalStock;
    }

    public BigDecimal getGoodsCodeFreezeStock() {
        return goodsCodeFreezeStock;
    }

    public void setGoodsCodeFreezeStock(BigDecimal goodsCodeFreezeStock) {
        this.goodsCodeFreezeStock = goodsCodeFreezeStock;
    }

    public BigDecimal getGoodsCodeAvailableStock() {
        return goodsCodeAvailableStock;
    }

    public void setGoodsCodeAvailableStock(BigDecimal goodsCodeAvailableStock) {
        this.goodsCodeAvailableStock = goodsCodeAvailableStock;
    }

    /**
     * isSysVirtualStock uses the same documented 0/1 convention as isSyncStock. It pairs with
     * isSysVirtualStockStr, which must be set separately.
     */
    public Integer getIsSysVirtualStock() {
        return isSysVirtualStock;
    }

    public void setIsSysVirtualStock(Integer isSysVirtualStock) {
        this.isSysVirtualStock = isSysVirtualStock;
    }

    /**
     * The virtual counts are a third independent group. A row can show virtual figures even when
     * isSysVirtualStock is 0, because nothing ties them together.
     */
    public BigDecimal getVirtualTotalStock() {
        return virtualTotalStock;
    }

    public void setVirtualTotalStock(BigDecimal virtualTotalStock) {
        this.virtualTotalStock = virtualTotalStock;
    }

    public BigDecimal getVirtualFreezeStock() {
        return virtualFreezeStock;
    }

    public void setVirtualFreezeStock(BigDecimal virtualFreezeStock) {
        this.virtualFreezeStock = virtualFreezeStock;
    }

    public BigDecimal getVirtualAvailableStock() {
        return virtualAvailableStock;
    }

    public void setVirtualAvailableStock(BigDecimal virtualAvailableStock) {
        this.virtualAvailableStock = virtualAvailableStock;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * storeId is a Long, unlike the String product and third-party ids in this row.
     */
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * isSyncStockStr is display text for isSyncStock and stays null until it is set explicitly.
     */
    public String getIsSyncStockStr() {
        return isSyncStockStr;
    }

    public void setIsSyncStockStr(String isSyncStockStr) {
        this.isSyncStockStr = isSyncStockStr;
    }

    public String getIsExclusiveStr() {
        return isExclusiveStr;
    }

    public void setIsExclusiveStr(String isExclusiveStr) {
        this.isExclusiveStr = isExclusiveStr;
    }

    public String getIsDesignatedWarehouseStr() {
        return isDesignatedWarehouseStr;
    }

    public void setIsDesignatedWarehouseStr(String isDesignatedWarehouseStr) {
        this.isDesignatedWarehouseStr = isDesignatedWarehouseStr;
    }

    public String getIsSysVirtualStockStr() {
        return isSysVirtualStockStr;
    }

    public void setIsSysVirtualStockStr(String isSysVirtualStockStr) {
        this.isSysVirtualStockStr = isSysVirtualStockStr;
    }

    /**
     * Because the field is the Boolean wrapper, the accessor uses get rather than is, and the bean
     * property is named isExclusive. A null value means the flag was not set, which is not the
     * same as false.
     */
    public Boolean getIsExclusive() {
        return isExclusive;
    }

    /**
     * The parameter name differs from the field name, so the unqualified assignment reaches the
     * field without needing this. The same applies to setIsDesignatedWarehouse.
     */
    public void setIsExclusive(Boolean exclusive) {
        isExclusive = exclusive;
    }

    public Boolean getIsDesignatedWarehouse() {
        return isDesignatedWarehouse;
    }

    public void setIsDesignatedWarehouse(Boolean designatedWarehouse) {
        isDesignatedWarehouse = designatedWarehouse;
    }

    /**
     * isAssignTaskStock follows the same documented 0/1 convention and pairs with
     * isAssignTaskStockStr.
     */
    public Integer getIsAssignTaskStock() {
        return isAssignTaskStock;
    }

    public void setIsAssignTaskStock(Integer isAssignTaskStock) {
        this.isAssignTaskStock = isAssignTaskStock;
    }

    public String getIsAssignTaskStockStr() {
        return isAssignTaskStockStr;
    }

    public void setIsAssignTaskStockStr(String isAssignTaskStockStr) {
        this.isAssignTaskStockStr = isAssignTaskStockStr;
    }

    /**
     * assignTaskId is an Integer here but a Long in StoreProductStockVO. Copying a Long id above
     * Integer.MAX_VALUE into this field cannot be done without loss.
     */
    public Integer getAssignTaskId() {
        return assignTaskId;
    }

    public void setAssignTaskId(Integer assignTaskId) {
        this.assignTaskId = assignTaskId;
    }
}
