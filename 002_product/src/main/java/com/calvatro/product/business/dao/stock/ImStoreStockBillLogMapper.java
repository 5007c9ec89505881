/*
 * Reads and writes store stock bill logs. Diff queries compare stock by merchant product or third
 * code, freeze queries read frozen stock by warehouse, store product or order, and batch writes
 * save logs or apply deductions and unfreezes. It does not extend the generic mapper, so every
 * statement is declared here and bound by method name.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.ImStoreStockBillLogDTO;
import com.calvatro.product.model.dto.StockDiffJobReq;
import com.calvatro.product.model.dto.stock.ErpOrderSyncDTO;
import com.calvatro.product.model.job.OmsBillLogCheckParam;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImFreezeStockPO;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.DiffStockVO;
import com.calvatro.product.model.vo.stock.FreezeStockVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockBillLogVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockOrderBillLogVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ImStoreStockBillLogMapper {

    /**
     * The request is passed without a name, so the mapping reads its properties directly.
     */
    List<ImStoreStockBillLogDTO> listByCondition(StockDiffJobReq req);

    /**
     * The id list is iterated under the name merchantProductIdList.
     */
    List<DiffStockVO> diffMerchantProductStockByBillLog(@Param("merchantProductIdList") List<Long> merchantProductIdList);

    /**
     * object is typed Object, so its shape is left to the mapping; code and merchantProductId are
     * bound beside it.
     */
    List<ImStoreStockBillLogDTO> listDeletionStockJournalRecordByThirdCode(@Param("code") String code, @Param("merchantProductId") Long merchantProductId, @Param("object") Object object);

    List<DiffStockVO> diffThirdCodeStockByBillLog(@Param("thirdProductCodeList") List<String> thirdProductCodeList);

    List<ImFreezeStockPO> listWareHouseItemIdFreeze(@Param("imFreezeStockPOList") List<ImFreezeStockPO> imFreezeStockPOList);

    /**
     * processType is bound once beside the list, so one call uses a single process type for every
     * log in billLogList; returns the affected row count.
     */
    int calibrateStoreStockBillLog(@Param("processType") Integer processType, @Param("billLogList") List<ImStoreStockBillLogDTO> billLogList);

    List<DiffStockVO> listFreezeStockByMerchantProductId(@Param("merchantProductId") Long merchantProductId);

    /**
     * Both filter pages read their keys from one map bound as filters.
     */
    List<ImFreezeStoreStockBillLogVO> listFreezeBillLogByPage(@Param("filters") Map<String, Object> filters);

    List<ImFreezeStoreStockOrderBillLogVO> listFreezeStoreStockByPage(@Param("filters") Map<String, Object> filters);

    List<ImStoreStockBillLogDTO> listStoreStockBillByProductIds(@Param("productIdList") List<Long> productIdList);

    /**
     * Returns only codes as strings; listStoreStockBillList takes the same two values and returns
     * whole POs.
     */
    List<String> listStoreStockBill(@Param("billCodes") List<String> billCodes, @Param("billType") String billType);

    List<ImFreezeStockPO> listStoreProductFreeze(@Param("list") List<ProductPO> list);

    /**
     * The warehouse stock list is bound under the short name p.
     */
    List<ImFreezeStockPO> listWareHouseFreeze(@Param("p") List<ErpWarehouseStockPO> p);

    /**
     * Returns one PO, so the three values must match at most one row.
     */
    ImFreezeStockPO getWareHouseFreeze(@Param("warehouseId") Long warehouseId, @Param("erpGoodsCode") String erpGoodsCode, @Param("code") String code);

    /**
     * The PO is passed without a name, so the mapping reads its properties as conditions and must
     * match at most one row.
     */
    ImStoreStockBillLogPO getImStoreStockBillLog(ImStoreStockBillLogPO imStoreStockBillLog);

    List<ImStoreStockBillLogPO> listStoreStockBillList(@Param("billCodes") List<String> billCodes, @Param("billType") String billType);

    /**
     * Saves the whole list in one statement and returns the row count.
     */
    int saveStoreStockBillLogBath(@Param("saveList") List<ImStoreStockBillLogPO> saveList);

    /**
     * Each VO in billLogList supplies one deduction; batchUnFreezeStock below binds its list under
     * the same name.
     */
    int batchDeductionStock(@Param("billLogList") List<StockVirtualDeductionVO> billLogList);

    int batchUnFreezeStock(@Param("billLogList") List<StockVirtualUnFreezeVO> billLogList);

    List<ImStoreStockBillLogDTO> listBillLogByOrderCodeAndThirdProductCode(@Param("syncList") List<ErpOrderSyncDTO> syncList);

    /**
     * Five values are bound by name, including a whole job parameter object that the mapping reads
     * as jobParam.property; createTime is a string, so its format must suit the statement.
     */
    List<ImStoreStockBillLogPO> listNoUnFreezeBillLogs(@Param("billId") Long billId, @Param("createTime") String createTime, @Param("limit") Integer limit, @Param("channelCodes") List<String> channelCodes, @Param("jobParam") OmsBillLogCheckParam jobParam);

    /**
     * Both sets are bound by name beside productId and storeType; being Sets, they carry no
     * duplicate entries.
     */
    List<FreezeStockVO> listStoreThirdCodeFreeze(@Param("productId") Long productId, @Param("warehouseIds") Set<Long> warehouseIds, @Param("thirdProductCodeList") Set<String> thirdProductCodeList, @Param("storeType") String storeType);
}
