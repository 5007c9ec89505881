/*
 * Relation record linking a store, with its name, code and channel, to a physical warehouse and a
 * virtual warehouse for one merchant. It is documented with the project's own soa annotations
 * rather than Swagger's. It extends BasePO but overrides the ID and company ID accessors to use
 * fields declared here. Its toString override prints a subset of its fields.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "ImStoreWarehouseRelationVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseRelationVO extends BasePO implements Serializable {
    private static final long serialVersionUID = 1099144629604306251L;

    @ApiModelProperty(desc = "店铺ID", required = true)
    private Long storeId;

    /**
     * A single storeId and a storeIdList sit side by side; neither is filled from the other, so
     * each is set independently.
     */
    @ApiModelProperty(desc = "店铺ID List", required = true)
    private List<Long> storeIdList;

    @ApiModelProperty(desc = "店铺名称", required = true)
    private String storeName;

    @ApiModelProperty(desc = "店铺编码", required = true)
    private String storeCode;

    @ApiModelProperty(desc = "渠道编码", required = true)
    private String channelCode;

    @ApiModelProperty(desc = "商家ID", required = true)
    private Long merchantId;

    @ApiModelProperty(desc = "仓库ID", required = true)
    private Long warehouseId;

    @ApiModelProperty(desc = "实体仓库名称")
    private String warehouseName;

    @ApiModelProperty(desc = "实体仓库编号")
    private String warehouseCode;

    /**
     * Unlike warehouseId, which is a Long, the virtual warehouse ID is held as a String.
     */
    @ApiModelProperty(desc = "虚拟仓库ID")
    private String virtualWarehouseId;

    @ApiModelProperty(desc = "虚拟仓库名称")
    private String virtualWarehouseName;

    @ApiModelProperty(desc = "虚拟仓库编号")
    private String virtualWarehouseCode;

    /**
     * The overriding accessors below route every getId, setId, getCompanyId and setCompanyId call
     * on this object to this field and to id.
     */
    private Long companyId;

    private Long id;


    /**
     * Returns this class's id field, which is null until setId is called on this object.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns this class's companyId field, which is null until setCompanyId is called.
     */
    @Override
    public Long getCompanyId() {
        return companyId;
    }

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

    /**
     * Returns the held list instance itself, so a caller's changes to it are seen by this object
     * too.
     */
    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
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

    @Override
    public String toString() {
        // Prints the store, channel, merchant and both warehouse fields, but leaves out id,
        // companyId and storeIdList, so those do not appear in the text.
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
