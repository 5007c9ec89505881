/*
 * Warehouse channel strategy links. The batch save accepts any collection of views, and rows are
 * updated or deleted one at a time. Lists come by warehouse within a company, by store, by a view
 * filter, or by several warehouse ids within one store.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.po.stock.ImStoreWarehouseChannelPO;

/**
 * 仓库渠道策略关联接口
 *
 */
public interface ImStoreWarehouseChannelMapper{

    void  batchSave(@Param("imStoreWarehouseChannelList") Collection<ImStoreWarehouseChannelVO> imStoreWarehouseChannelList);

    int update(ImStoreWarehouseChannelVO imStoreWarehouseChannelVO);

    List<ImStoreWarehouseChannelVO> listByWarehouseId(@Param("storeWarehouseId") Long storeWarehouseId, @Param("companyId") Long companyId);

    List<ImStoreWarehouseChannelVO> listByParam(ImStoreWarehouseChannelVO imStoreWarehouseChannelVO);

    List<ImStoreWarehouseChannelVO> listByStoreId(@Param("storeId") Long storeId);

    /**
     * Returns entities rather than views, unlike the other list queries here. Warehouse ids bind
     * as warehouseIds.
     */
    List<ImStoreWarehouseChannelPO> listByWarehouseIdAndStoreId(@Param("warehouseIds") List<Long> warehouseIds, @Param("storeId") Long storeId);

    int delete(@Param("id") Long id, @Param("companyId") Long companyId);
}
