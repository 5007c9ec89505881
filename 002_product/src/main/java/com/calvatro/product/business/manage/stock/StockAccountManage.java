/*
 * Declares changes to physical warehouse stock: adding to or subtracting from one stock account
 * given as a VO, and a batch save of new and changed stock rows together with journal records for
 * them.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;

import java.util.List;

/**
 * 实物库存账户
 */
public interface StockAccountManage {

    void addRealStockWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO);

    void minusRealStockWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO);

    void saveBatchRealStockWithTx(List<ImWarehouseRealStockPO> addRealStockList, List<ImWarehouseRealStockPO> updateRealStockList, List<ImWarehouseStockJournalRecordPO> addRealStockRecordList);
}
