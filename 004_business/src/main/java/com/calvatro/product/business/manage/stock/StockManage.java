/*
 * Declares the store stock facade: batch freeze, unfreeze and deduction of store stock, plus
 * separate deduction and unfreeze entry points for stores that have warehouses. It also covers
 * stock queries by item and warehouse or by store product ids, change notices, paged store stock
 * records, and batch real stock in and out that then spreads real stock to the linked stores.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockInBillDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockOutBillDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface StockManage {
    /**
     * 百川冻结库存
     *
     * @param items
     * @param storeIds
     */
    void batchStoreStockFreezeWithTx(final List<StockVirtualFreezeVO> items, final Set<Long> storeIds);

    /**
     * 百川解冻
     *
     * @param stockFreezeVO
     */
    void batchStoreStockUnFreezeWithTx(StockVirtualUnFreezeVO stockFreezeVO);

    /**
     * 百川扣减
     * @param stockFreezeVO
     */
    void batchStoreStockDeductionWithTx(final StockVirtualDeductionVO stockFreezeVO);


    /**
     * Single-query form of listStoreStockByItemIdAndWarehouseId: it takes one StockQueryDTO
     * instead of a list and returns one VO.
     */
    ImVirtualChannelStockVO getStoreStockByItemIdAndWarehouseId(StockQueryDTO stockQueryDTO);

    /**
     * 查询库存
     *
     * @param stockQueryDTOS
     * @return
     */
    List<ImVirtualChannelStockVO> listStoreStockByItemIdAndWarehouseId(List<StockQueryDTO> stockQueryDTOS);

    /**
     * 查询库存
     *
     * @param storeProductIds
     * @param stockSourceType
     * @return
     */
    List<ImVirtualChannelStockVO> listStoreStock(List<Long> storeProductIds, Integer stockSourceType);


    /**
     * 查询库存列表
     * <p>
     * 注意！此查询可查询到虚拟仓库或物理仓库，传入指定则根据入参返回，未指定默认
     *
     * @param storeProductIds
     * @return
     */
    Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeProductIds);

    /**
     * 查询库存列表
     *
     * @param storeProductIds
     * @return
     */
    Map<Long, ImVirtualChannelStockVO> getStoreStockMap(List<Long> storeProductIds, Integer stockSourceType);

    /**
     * 查询库存
     *
     * @param merchantProductIds
     * @return
     */
    Map<Long, BigDecimal> getStoreVirtualAvailableStockMap(List<Long> merchantProductIds);


    /**
     * Takes one merchant product; the list overload below covers several ids in one call.
     */
    void storeStockChangeNotify(Long merchantProductId);

    void storeStockChangeNotify(List<Long> merchantProductIds);

    PageResult<StoreStockRecordVO> getStoreStock(StoreStockReq req);

    /**
     * Takes delivery codes, products, a size and an operator, and returns products grouped under
     * String keys. It declares InterruptedException, so a caller must catch or rethrow it.
     */
    Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMapWithNewTx(List<String> codes, List<ProductPO> products, int size, String operator) throws InterruptedException;
    /**
     * Has the same parameters, result and checked exception as the WithNewTx form. The two differ
     * only in name, so the transaction each one runs in is decided by its implementation.
     */
    Map<String, List<ProductPO>> savehasDeliveryCodeBySkuIdListMap(List<String> codes, List<ProductPO> products, int size, String operator) throws InterruptedException;

    /**
     * Takes only a store id, with no product or quantity arguments.
     */
    void updateCombineStoreStock(Long storeId);

    /**
     * 有仓店铺库存扣减
     */
    void batchWarehouseStoreStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction);

    /**
     * 有仓店铺库存解冻
     */
    void batchWarehouseStoreStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze);

    /**
     * 实体库存批量入库(记流水)，再分配到关联门店
     */
    void batchStockInSyncWithTx(List<ImWarehouseRealStockVO> stockInList, Integer businessType);

    /**
     * 实体库存批量出库(记流水)，再分配到关联门店
     */
    void batchStockOutSyncWithTx(List<ImWarehouseRealStockVO> stockOutList, Integer businessType);

    /**
     * 仓库实体库存按关联比例分配到门店商品库存
     */
    void realStockDistribution(Set<Long> merchantProductIds, Map<Long, ImStoreWarehouseVO> warehouseIdMap, Integer businessType,
                               Set<Long> storeIds, Map<String, Long> codeMappingIdMap);

    /**
     * 批量保存实体入库、出库单并出入库
     */
    void batchRealityStockInAndOutBillWithTx(List<StockRealityStockInBillDTO> stockInBillList, List<StockRealityStockOutBillDTO> stockOutBillList);
}
