/*
 * Holds a mixed set of store and warehouse selection values: single ids beside id lists for
 * stores, warehouses and mp entries, warehouse and external codes, flags and a few descriptive
 * names. Its only behaviour is copyFrom, which overlays same-named properties from any source bean
 * and returns this. That lets it be built as new
 * StockListStoreWarehouseByParamResponse().copyFrom(src). No member relates a single value to its
 * list, so storeId and storeIds, or mpId and mpIds, may disagree.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class StockListStoreWarehouseByParamResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Lists are held by reference: the setter and copyFrom store the caller's list itself, so
     * adding to that list afterwards also changes what this object returns.
     */
    private List<Long> storeIds;
    private List<Long> excludeIds;
    private Long storeId;
    private List<Long> ids;
    /**
     * Boolean wrapper that stays null when neither set nor copied, so test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean updateVirtualAvailable;
    private List<String> warehouseCodes;
    private List<Long> warehouseIds;
    /**
     * flag and dataType are Integers with no range checks; any value or null is kept.
     */
    private Integer flag;
    private String wmsSysSourceCode;
    private List<Long> mpIds;
    private Long mpId;
    private Integer dataType;
    private String mpCode;
    private List<String> outWarehouseCodeList;
    /**
     * A separate property from warehouseIds, though of the same type. copyFrom fills each only
     * from a source property of its own name, so a source with only warehouseIds leaves this one
     * as it was, null on a fresh object.
     */
    private List<Long> warehouseIdList;
    /**
     * Long here, so copying from a bean whose virtualWarehouseId is a String, as in
     * StockGetStoreWarehouseByStoreIdResponse, leaves this unchanged because Spring skips
     * non-assignable types.
     */
    private Long virtualWarehouseId;
    private Long departmentId;
    private String warehouseAddress;
    private String departmentName;
    private String merchantName;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<Long> getExcludeIds() {
        return excludeIds;
    }

    public void setExcludeIds(List<Long> excludeIds) {
        this.excludeIds = excludeIds;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Boolean getUpdateVirtualAvailable() {
        return updateVirtualAvailable;
    }

    public void setUpdateVirtualAvailable(Boolean updateVirtualAvailable) {
        this.updateVirtualAvailable = updateVirtualAvailable;
    }

    public List<String> getWarehouseCodes() {
        return warehouseCodes;
    }

    public void setWarehouseCodes(List<String> warehouseCodes) {
        this.warehouseCodes = warehouseCodes;
    }

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getWmsSysSourceCode() {
        return wmsSysSourceCode;
    }

    public void setWmsSysSourceCode(String wmsSysSourceCode) {
        this.wmsSysSourceCode = wmsSysSourceCode;
    }

    public List<Long> getMpIds() {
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

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Copies the same-named properties of the source into this object.
     */
    public StockListStoreWarehouseByParamResponse copyFrom(Object source) {
        // Without this check Spring's copyProperties would reject a null source with
        // IllegalArgumentException; here a null source simply returns this unchanged.
        if (source != null) {
            BeanUtils.copyProperties(source, this);
        }
        return this;
    }
}
