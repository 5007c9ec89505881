/*
 * Reads and changes virtual channel stock rows: store and merchant stock lookups by item, store
 * product or code, freeze, unfreeze and deduction updates including negative-stock variants, and
 * store stock pages with counts. Update methods return affected row counts, so zero shows the
 * target row was not changed.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StoreStockRecordVO;
import com.calvatro.product.model.vo.stock.StoreStockReq;
import com.calvatro.product.model.vo.stock.SubProductAvailableStockDTO;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ImVirtualChannelStockMapper extends BaseJdbcMapper<ImVirtualChannelStockPO, Long> {

    /**
     * Same name as the delete on the combine mappers; subList is iterated by that name and the
     * long is the row count.
     */
    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    /**
     * itemIds, type and companyId are all bound by name.
     */
    List<ImVirtualChannelStockPO> listSumStockByParam(@Param("itemIds") List<Long> itemIds, @Param("type") Integer type, @Param("companyId") Long companyId);

    /**
     * Each store freeze change takes a row id and a BigDecimal amount; the returned int is the
     * number of rows touched.
     */
    int freezeStoreFreezeStock(@Param("storeStockId") Long storeStockId, @Param("storeFreezeStockNum") BigDecimal storeFreezeStockNum);

    int deductionStoreFreezeStock(@Param("storeStockId") Long storeStockId, @Param("deductionStoreFreezeStockNum") BigDecimal deductionStoreFreezeStockNum);

    /**
     * This overload and the next share one method name, and MyBatis keys statements by that name,
     * so one mapped statement receives either the list or the id and amount pair.
     */
    int updateStoreStockByMerchantStock(@Param("updateVirtualChannelStock") List<ImVirtualChannelStockVO> updateVirtualChannelStock);

    int updateStoreStockByMerchantStock(@Param("id") Long id, @Param("storeVirtualStockNum") BigDecimal storeVirtualStockNum);

    List<ImVirtualChannelStockVO> listStoreProductStockByItemId(@Param("storeMpIds") List<Long> storeMpIds, @Param("warehouseType") Integer warehouseType);

    List<StoreStockRecordVO> getStoreStock(StoreStockReq req);

    /**
     * Takes the same request as getStoreStock; the count matches the page only if both statements
     * use the same conditions.
     */
    Long countStoreStock(StoreStockReq req);

    List<SubProductAvailableStockDTO> querySubProductAvailableStockNum(@Param("mpId") Long mpId);

    /**
     * type and type2 are two separate values bound by name beside the store product ids.
     */
    List<ImVirtualChannelStockVO> listImVirtualChannelStockByStoreMpId(@Param("storeMpIds") List<Long> storeMpIds, @Param("type") Integer type, @Param("type2") Integer type2);

    /**
     * Each row comes back as a map rather than a typed object, so callers read values by key.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);

    List<SyncMerchantProductStockVO> findImVirtualChannelStockByCode(SyncMerchantProductDTO params);

    /**
     * Returns Integer rather than int; the sync log object is passed without a name, so the
     * mapping reads its properties.
     */
    Integer updateVirtualStockNum(ImRealStockSyncLog imRealStockSyncLog);

    int updateMerchantProductDeductionNum(@Param("deductionStock") BigDecimal deductionStock, @Param("merchantProductId") Long merchantProductId);

    /**
     * The list and the id are bound by name.
     */
    List<ImVirtualChannelStockVO> getImVirtualChannelStocks(@Param("sortedStockVirtualFreezeList") List<StockVirtualBaseVO> sortedStockVirtualFreezeList, @Param("id") Long id);

    /**
     * Takes no input and returns a single String, so the statement must yield at most one row.
     */
    String findChainErpThirdUpdateTime();

    /**
     * storeIds is a Set, so duplicate store ids never reach the statement.
     */
    List<ImVirtualChannelStockVO> findImVirtualChannelStockByChainCode(@Param("storeIds") Set<Long> storeIds, @Param("chanCodeList") List<String> chanCodeList);

    /**
     * The negative-stock freeze, unfreeze and deduction each take the amount, the stock row id and
     * companyId by name.
     */
    int negativeStoreStockFreeze(@Param("stockNum") BigDecimal stockNum, @Param("imVirtualChannelStockId") Long imVirtualChannelStockId, @Param("companyId") Long companyId);

    int updateNegativeStoreStockUnFreeze(@Param("stockNum") BigDecimal stockNum, @Param("imVirtualChannelStockId") Long imVirtualChannelStockId, @Param("companyId") Long companyId);

    int updateNegativeDeductionNum(@Param("stockNum") BigDecimal stockNum, @Param("imVirtualChannelStockId") Long imVirtualChannelStockId, @Param("companyId") Long companyId);

    int save(ImVirtualChannelStockPO vc);

    List<ImVirtualChannelStockPO> listVirtualChannelStockByItemIds(@Param("itemIds") List<Long> itemIds, @Param("warehouseId") Long warehouseId, @Param("companyId") Long companyId);

    /**
     * Four values are bound by name: the merchant product id list, store, warehouse and company.
     */
    List<ImVirtualChannelStockPO> listVirtualChannelStockByMpIdsStoreId(@Param("merchantProductIds") List<Long> merchantProductIds, @Param("storeId") Long storeId, @Param("warehouseId") Long warehouseId, @Param("companyId") Long companyId);

    /**
     * A List<Long> is bound under the name map, which the mapping must use.
     */
    int updateMerchantProductStock(@Param("map") List<Long> map);

    List<ImVirtualChannelStockVO> queryImVirtualChannelStockByStoreMpId(@Param("storeMpIds") List<Long> storeMpIds, @Param("warehouseType") Integer warehouseType);

    /**
     * The query DTOs are iterated under the name list.
     */
    List<ImVirtualChannelStockVO> listStoreStockByItemIdAndWarehouseId(@Param("list") List<StockQueryDTO> list);
}
