/*
 * Extends the store warehouse record with channel, coverage and mapping-rule lists, ID and code
 * lists, a store ID and an update flag. It adds derived values for display and validation.
 * getShowStockSyncBtn and getShowWarehouseType read the inherited warehouseType and syncRule
 * against shared enums. As public getters, Jackson also writes them out as showStockSyncBtn and
 * showWarehouseType. updateVirtualAvailable and illegalWarehouseCode do not have getter names, so
 * they stay out of JSON.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.soa.annotation.ApiModel;

import java.util.List;

@ApiModel(desc = "ImStoreWarehouseVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseVO extends ImStoreWarehousePO {

    /**
     * String.matches needs the whole code to match, so WH01 is legal while WH-01 and an empty
     * string are not.
     */
    private static final String WAREHOUSE_CODE_REG = "[0-9a-zA-Z]+";

    private List<ImStoreWarehouseChannelVO> channelList;

    private List<Long> storeIds;

    /**
     * excludeIds is only carried here; the class itself never filters by it.
     */
    private List<Long> excludeIds;

    private List<ImStoreWarehouseCoverageVO> warehouseCoverageList;

    private List<ImWarehouseStockMappingRuleVO> warehouseMappingList;

    private Long storeId;

    private List<Long> ids;

    private Boolean updateVirtualAvailable;

    private List<String> warehouseCodes;

    private List<Long> warehouseIds;

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
    }

    public List<String> getWarehouseCodes() {
        return warehouseCodes;
    }

    public void setWarehouseCodes(List<String> warehouseCodes) {
        this.warehouseCodes = warehouseCodes;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<ImStoreWarehouseChannelVO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ImStoreWarehouseChannelVO> channelList) {
        this.channelList = channelList;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<ImStoreWarehouseCoverageVO> getWarehouseCoverageList() {
        return warehouseCoverageList;
    }

    public void setWarehouseCoverageList(List<ImStoreWarehouseCoverageVO> warehouseCoverageList) {
        this.warehouseCoverageList = warehouseCoverageList;
    }

    public List<ImWarehouseStockMappingRuleVO> getWarehouseMappingList() {
        return warehouseMappingList;
    }

    public void setWarehouseMappingList(List<ImWarehouseStockMappingRuleVO> warehouseMappingList) {
        this.warehouseMappingList = warehouseMappingList;
    }

    public Boolean getUpdateVirtualAvailable() {
        return updateVirtualAvailable;
    }

    public void setUpdateVirtualAvailable(Boolean updateVirtualAvailable) {
        this.updateVirtualAvailable = updateVirtualAvailable;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    /**
     * The checks run in order. No type gives false, and the first enum type gives true whatever
     * syncRule is. Otherwise a null syncRule gives false. Only the second type with a syncRule
     * that parses to the first sync-rule code gives true. Integer.parseInt throws
     * NumberFormatException for a non-numeric syncRule, and that exception reaches the caller.
     */
    public Boolean getShowStockSyncBtn() {
        if (getWarehouseType() == null) {
            return false;
        }
        if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getCode().equals(getWarehouseType())) {
            return true;
        } else if (getSyncRule() == null) {
            return false;
        } else if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode().equals(getWarehouseType()) &&
                StockCommonEnum.IM_STORE_WAREHOUSE_SYNC_RULE_1.getCode().equals(Integer.parseInt(getSyncRule()))) {
            return true;
        }
        return false;
    }

    /**
     * Maps the two known type codes to their enum descriptions; a null or any other code gives
     * null.
     */
    public String getShowWarehouseType() {
        if (getWarehouseType() == null) {
            return null;
        }
        if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getCode().equals(getWarehouseType())) {
            return StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getDesc();
        }
        if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode().equals(getWarehouseType())) {
            return StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getDesc();
        }
        return null;
    }

    /**
     * Unboxes safely: a null flag counts as false instead of throwing NullPointerException.
     */
    public boolean updateVirtualAvailable() {
        return getUpdateVirtualAvailable() != null && getUpdateVirtualAvailable();
    }

    /**
     * Also true for a null code, so callers can reject missing and malformed codes with one check.
     */
    public boolean illegalWarehouseCode() {
        return getWarehouseCode() == null || !getWarehouseCode().matches(WAREHOUSE_CODE_REG);
    }

    public List<Long> getExcludeIds() {
        return excludeIds;
    }

    public void setExcludeIds(List<Long> excludeIds) {
        this.excludeIds = excludeIds;
    }
}
