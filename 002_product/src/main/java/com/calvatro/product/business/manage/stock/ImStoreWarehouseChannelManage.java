/*
 * Declares batch saving of warehouse channel VOs and listing them by store warehouse id.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;

import java.util.List;

/**
 * 仓库渠道分配
 */
public interface ImStoreWarehouseChannelManage {

    void batchSaveWithTx(List<ImStoreWarehouseChannelVO> imStoreWarehouseChannelList);

    List<ImStoreWarehouseChannelVO> listImStoreWarehouseChannelByWarehouseId(Long storeWarehouseId);
}
