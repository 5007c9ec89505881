/*
 * Holds one link between a store and a warehouse. It pairs store, merchant, company and channel
 * identifiers with both a physical warehouse (Long id, name, code) and a virtual warehouse (String
 * id, name, code). Accessors only read and write fields; id and companyId live in fields declared
 * here, and the inherited accessors are overridden to use them. toString renders the store and
 * warehouse fields for logs.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Skips unknown JSON properties during deserialization rather than failing.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseRelationVO extends BasePO implements Serializable {

    /**
     * Kept fixed so Java deserialization accepts instances written with this value; changing it
     * makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 1099144629604306251L;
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
     * 渠道编码
     */
    @ApiModelProperty("渠道编码")
    private String channelCode;

    /**
     * 商家ID
     */
    @ApiModelProperty("商家ID")
    private Long merchantId;

    /**
     * 实体仓库ID
     */
    @ApiModelProperty("实体仓库ID")
    private Long warehouseId;
    /**
     * 实体仓库名称
     */
    @ApiModelProperty("实体仓库名称")
    private String warehouseName;
    /**
     * 实体仓库编号
     */
    @ApiModelProperty("实体仓库编号")
    private String warehouseCode;

    /**
     * 虚拟仓库ID
     */
    @ApiModelProperty("虚拟仓库ID")
    private String virtualWarehouseId;
    /**
     * 虚拟仓库名称
     */
    @ApiModelProperty("虚拟仓库名称")
    private String virtualWarehouseName;
    /**
     * 虚拟仓库编号
     */
    @ApiModelProperty("虚拟仓库编号")
    private String virtualWarehouseCode;

    /**
     * 公司ID
     */
    @ApiModelProperty("公司ID")
    private Long companyId;

    /**
     * ID
     */
    @ApiModelProperty("ID")
    private Long id;

    /**
     * Overrides the inherited getId_2 to return this class's own id field. setId below writes that
     * same field, so a value set through setId comes back here.
     */
    @Override
    public Long getId_2() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getCompanyId() {
        return companyId;
    }

    /**
     * Like the id, the company id is held in the field above and is read and written through these
     * overridden accessors.
     */
    @Override
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * The virtual warehouse id is a String, unlike the Long physical warehouseId, so the two ids
     * cannot be compared or swapped without conversion.
     */
    public String getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(String virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getVirtualWarehouseName() {
        return virtualWarehouseName;
    }

    public void setVirtualWarehouseName(String virtualWarehouseName) {
        this.virtualWarehouseName = virtualWarehouseName;
    }

    public String getVirtualWarehouseCode() {
        return virtualWarehouseCode;
    }

    public void setVirtualWarehouseCode(String virtualWarehouseCode) {
        this.virtualWarehouseCode = virtualWarehouseCode;
    }

    /**
     * Lists the eleven store, channel, merchant and warehouse fields but not id or companyId. Null
     * values print as null, with string fields in quotes; for example, storeId 5 with no name
     * gives storeId=5, storeName='null'.
     */
    @Override
    public String toString() {
        return "ImStoreWarehouseRelationVO{" +
                "storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", merchantId=" + merchantId +
                ", warehouseId=" + warehouseId +
                ", warehouseName='" + warehouseName + '\'' +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", virtualWarehouseId='" + virtualWarehouseId + '\'' +
                ", virtualWarehouseName='" + virtualWarehouseName + '\'' +
                ", virtualWarehouseCode='" + virtualWarehouseCode + '\'' +
                '}';
    }
}
