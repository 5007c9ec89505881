/*
 * Carries one product task: its type, a serial number and a pid, the product ids it covers, a map
 * of changes keyed by String, and stock updates keyed by String.
 */
package com.calvatro.product.model.dto.product;

import com.calvatro.product.model.vo.mp.UpdateStockVO;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MdtProductTaskDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * modifyMap values are plain Objects, so a reader must know the type behind each key; nothing
     * here checks them.
     */
    private Map<String, Object> modifyMap;
    private List<Long> mpIds;
    private String pid;
    private String serialNo;
    /**
     * stockMap and modifyMap are stored as passed, not copied, so changes the caller makes to them
     * show through.
     */
    private Map<String, UpdateStockVO> stockMap;
    private Integer taskType;

    public Map<String, Object> getModifyMap() {
        return modifyMap;
    }

    public void setModifyMap(Map<String, Object> modifyMap) {
        this.modifyMap = modifyMap;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Map<String, UpdateStockVO> getStockMap() {
        return stockMap;
    }

    public void setStockMap(Map<String, UpdateStockVO> stockMap) {
        this.stockMap = stockMap;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
