/*
 * Extends the stored store-warehouse record with request and view fields: lists of store,
 * warehouse, product and code identifiers, channel sync rules, coverage areas, mapping rules and
 * display names. Most members are plain accessors that hold whatever the caller sets, with null
 * meaning unset. Four methods derive values from inherited warehouse fields. Two are computed
 * getters that Jackson writes out as read-only JSON properties while Swagger hides them. The other
 * two are a null-safe read of the virtual-stock flag and a format check on the warehouse code.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.mp.MpWarehouseRelationPO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Unknown properties in incoming JSON are skipped rather than failing deserialization, so a
 * payload may carry fields this class lacks.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseVO extends ImStoreWarehousePO {

    /**
     * Whole-string pattern used by illegalWarehouseCode: one or more ASCII letters or digits, so
     * "WH01" passes while "WH-01" or a code with a space fails.
     */
    private static final String WAREHOUSE_CODE_REG = "[0-9a-zA-Z]+";

    @ApiModelProperty("拟合店铺库存同步规则映射集合")
    private List<ImStoreWarehouseChannelVO> channelList;

    @ApiModelProperty("店铺ID集合")
    private List<Long> storeIds;

    @ApiModelProperty("仓库覆盖区域列表")
    private List<ImStoreWarehouseCoverageVO> warehouseCoverageList;

    @ApiModelProperty("仓库映射规则列表")
    private List<ImWarehouseStockMappingRuleVO> warehouseMappingList;

    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("仓库ID集合")
    private List<Long> ids;
    @ApiModelProperty("是否为启用虚拟库存的改动")
    private Boolean updateVirtualAvailable;
    @ApiModelProperty("仓库编号集合")
    private List<String> warehouseCodes;

    @ApiModelProperty("仓库名称是否变化标志")
    private Integer flag;

    /**
     * hidden only drops the field from Swagger docs; Jackson still binds and writes it like any
     * other property.
     */
    @ApiModelProperty(value = "WMS系统来源编码",hidden = true)
    private String wmsSysSourceCode;

    @ApiModelProperty("商家商品ID集合")
    private List<Long> mpIds;

    @ApiModelProperty("商家商品ID")
    private Long mpId;

    @ApiModelProperty("数据类型 1产品2商家3店铺4库存组织")
    private Integer dataType;

    @ApiModelProperty("商品编码")
    private String mpCode;

    @ApiModelProperty("商品-仓库关系集合")
    private List<MpWarehouseRelationPO> mpWarehouseRelationPOS;

    private List<String> outWarehouseCodeList;

    private List<Long> warehouseIdList;

    @ApiModelProperty("门店仓自动生成拟合仓id")
    private Long virtualWarehouseId;

    private Long departmentId;

    private String warehouseAddress;

    private String departmentName;

    private String merchantName;

    /**
     * ids, warehouseIds and warehouseIdList are separate fields with their own accessors; setting
     * one leaves the others null, so a reader must use the same field the caller filled.
     */
    private List<Long> warehouseIds;

    public String getMerchantName() {
        return merchantName;
    }

    @Override
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public String getWmsSysSourceCode() {
        return wmsSysSourceCode;
    }

    public void setWmsSysSourceCode(String wmsSysSourceCode) {
        this.wmsSysSourceCode = wmsSysSourceCode;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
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
     * Reads the inherited warehouseType and syncRule. Type 1 returns true whatever the rule. Type
     * 2 returns true only when syncRule parses to the SYNC_RULE_1 code. A null type, a null rule
     * on a non-type-1 warehouse, or any other combination returns false. The get prefix makes
     * Jackson emit it as showStockSyncBtn.
     */
    @ApiModelProperty(hidden = true)
    public Boolean getShowStockSyncBtn(){
        if (getWarehouseType() == null){
            return false;
        }
        if(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getCode().equals(getWarehouseType())){
            return true;
        } else {
            // This null check must precede Integer.parseInt, which throws on null; a non-numeric
            // syncRule still throws NumberFormatException out of this getter and so out of JSON
            // serialization.
            if (getSyncRule() == null){
                return false;
            }
            //合并+统一模式显示按钮
            if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode().equals(getWarehouseType()) && StockCommonEnum.IM_STORE_WAREHOUSE_SYNC_RULE_1.getCode().equals(Integer.parseInt(getSyncRule()))){
                return true;
            }
        }
        return false;
    }

    /**
     * Emitted as showWarehouseType. It maps the type 1 or type 2 code to that enum's description,
     * testing type 1 first; a null or unmatched code yields null, because equals on the enum code
     * simply fails both tests.
     */
    @ApiModelProperty(hidden = true)
    public String getShowWarehouseType(){
        return getWarehouseTypeName(getWarehouseType());
    }

    private String getWarehouseTypeName(Integer warehouseType) {
        if(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getCode().equals(warehouseType)){
            return StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getDesc();
        }
        if(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode().equals(warehouseType)){
            return StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getDesc();
        }
        return null;
    }

    /**
     * Null or FALSE gives false and only TRUE gives true; the && short-circuit avoids unboxing
     * null. Lacking a get/is prefix, it is not treated as a JSON property.
     */
    public boolean updateVirtualAvailable(){
        return this.getUpdateVirtualAvailable() != null && this.getUpdateVirtualAvailable();
    }

    /**
     * The null test must come first, since calling matches on null would throw. matches needs the
     * whole code to fit the pattern, so "A1" is legal and "A1_" is not.
     */
    public boolean illegalWarehouseCode() {
        return this.getWarehouseCode() == null || !this.getWarehouseCode().matches(WAREHOUSE_CODE_REG);
    }

    public List<Long>  getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public List<MpWarehouseRelationPO> getMpWarehouseRelationPOS() {
        return mpWarehouseRelationPOS;
    }

    public void setMpWarehouseRelationPOS(List<MpWarehouseRelationPO> mpWarehouseRelationPOS) {
        this.mpWarehouseRelationPOS = mpWarehouseRelationPOS;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long  getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public List<String> getOutWarehouseCodeList() {
        return outWarehouseCodeList;
    }

    public void setOutWarehouseCodeList(List<String> outWarehouseCodeList) {
        this.outWarehouseCodeList = outWarehouseCodeList;
    }

    public List<Long> getWarehouseIdList() {
        return warehouseIdList;
    }

    public void setWarehouseIdList(List<Long> warehouseIdList) {
        this.warehouseIdList = warehouseIdList;
    }

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
    }
}
