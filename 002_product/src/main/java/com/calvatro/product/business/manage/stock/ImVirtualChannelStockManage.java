/*
 * Declares store product channel stock rows, a Long-keyed IBaseService over
 * ImVirtualChannelStockPO with view ImVirtualChannelStockVO. It covers lookup by item ids and
 * store, batch add and update, and a call per row id.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 门店商品库存维度扣减库存
 */
public interface ImVirtualChannelStockManage extends IBaseService<Long, ImVirtualChannelStockPO, IEntity, ImVirtualChannelStockVO, PageQueryArgs, QueryArgs> {


    /**
     * Lists stock for the item ids within one store id.
     */
    List<ImVirtualChannelStockVO> listStoreProductStockByItemId(List<Long> channelProductList, Integer storeId);

    void batchAddSingleStoreStockWithTx(List<ImVirtualChannelStockPO> addList);

    void batchUpdateSingleStoreStockWithTx(List<ImVirtualChannelStockPO> modifyStoreProductStockList);

    void updateStockNotify(List<Long> ids);

    /**
     * Takes both the rows to add and the rows to modify in one call.
     */
    void saveBatchImVirtualChannelStockPOWithTx(List<ImVirtualChannelStockPO> addImStockList, List<ImVirtualChannelStockPO> modifyStoreProductStockList);
}
