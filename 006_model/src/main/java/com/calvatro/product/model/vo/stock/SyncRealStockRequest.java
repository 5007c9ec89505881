/*
 * Request to sync real stock for one channel and one warehouse, both identified by code. It
 * carries a list of per-goods-code stock entries.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.List;

public class SyncRealStockRequest implements Serializable {
    /**
     * 渠道编码
     */
    private String channelCode;
    /**
     * 仓库编码
     */
    private String warehouseOutCode;

    /**
     * 商品信息
     */
    private List<SyncRealStockDTO> codeInfoList;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getWarehouseOutCode() {
        return warehouseOutCode;
    }

    public void setWarehouseOutCode(String warehouseOutCode) {
        this.warehouseOutCode = warehouseOutCode;
    }

    /**
     * The getter returns the stored list as is. It is null until set, so code iterating it must
     * check first.
     */
    public List<SyncRealStockDTO> getCodeInfoList() {
        return codeInfoList;
    }

    public void setCodeInfoList(List<SyncRealStockDTO> codeInfoList) {
        this.codeInfoList = codeInfoList;
    }
}
