/*
 * Extends the generic base service over batch real stock POs with single-row quantity updates and
 * with stock in and stock out for a merchant product in a warehouse.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImBatchWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImBatchWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.StockRealityStockInVO;
import com.calvatro.product.model.vo.stock.StockRealityStockOutVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;

/**
 * 批次实体库存
 */
public interface ImBatchWarehouseRealStockService extends IBaseService<Long, ImBatchWarehouseRealStockPO, IEntity, ImBatchWarehouseRealStockVO, PageQueryArgs, QueryArgs> {

    /**
     * Each of the three single-row updates takes a row id and a BigDecimal quantity and returns an
     * int.
     */
    int updateByInWithTx(Long id, BigDecimal stockNum);

    int updateByOutWithTx(Long id, BigDecimal stockNum);

    /**
     * A separate stock-out update, distinct from updateByOutWithTx, whose name marks it as the
     * negative case.
     */
    int updateNegativeByOutWithTx(Long id, BigDecimal stockNum);

    /**
     * Stock in takes the stock-in VO, the merchant product, the warehouse real stock row and a
     * journal record id, and returns a list of batch update results.
     */
    List<BatchStockUpdateResultDTO> stockInWithTx(StockRealityStockInVO stockRealityStockInVO, MerchantProductVO merchantProduct, ImWarehouseRealStockPO warehouseRealStock, Long imWarehouseStockJournalRecordId);

    /**
     * Stock out takes the same inputs plus a canNegative flag, which stock in does not have.
     */
    List<BatchStockUpdateResultDTO> stockOutWithTx(StockRealityStockOutVO stockRealityStockOutVO, MerchantProductVO merchantProduct, ImWarehouseRealStockPO warehouseRealStock, Long imWarehouseStockJournalRecordId, boolean canNegative);
}
