/*
 * Declares the operation that folds stored virtual stock quantities into a list of channel stock
 * entries.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;

import java.util.List;

public interface StoreVirtualStockManage {


    void calculateVirtualTotalStock(List<ImVirtualChannelStockVO> imVirtualChannelStockVOList);
}
