/*
 * Provides the shared idempotency and bill-log steps for batch store-stock freeze handlers.
 * billCodeValidate drops requests whose bill code already has a log entry and stores the remaining
 * list in StoreStockFreezeContext. addStoreStockBillLogBath then writes one freeze log per
 * remaining request, built from the request and its channel stock record. Both steps share state
 * through StoreStockFreezeContext: rejected requests are recorded with setError, and the list
 * still to be processed is replaced.
 */
package com.calvatro.product.business.manage.stock.store.batch.freeze;

import com.calvatro.product.business.manage.stock.store.batch.StoreStockBatchOperateBase;
import com.calvatro.product.business.manage.stock.store.freeze.StoreStockFreezeContext;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.dao.DuplicateKeyException;

public abstract class AbstractStoreStockBatchFreeze extends StoreStockBatchOperateBase {

    /**
     * 幂等校验
     *
     * @param sortedStockVirtualFreezeList
     */
    protected void billCodeValidate(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        if(CollectionUtils.isEmpty(sortedStockVirtualFreezeList)){
            return;
        }
        // Bill codes are deduplicated before the lookup. The lookup uses the bill type of the
        // first request for every code in the batch.
        List<String> billCodes = sortedStockVirtualFreezeList.stream().map(StockVirtualBaseVO::getBillCode).distinct().collect(java.util.stream.Collectors.toList());
        List<String> hasBillCodes = imStoreStockBillLogManage.listStoreStockBill(billCodes, sortedStockVirtualFreezeList.get(0).getBillType());
        // Removal goes through the iterator, so the list passed in must support remove, and that
        // same list is shrunk in place rather than copied. Example: with codes A, A, B and A
        // already logged, both A entries are flagged and removed, and only B remains.
        Iterator<StockVirtualBaseVO> iterator = sortedStockVirtualFreezeList.iterator();
        while (iterator.hasNext()){
            StockVirtualBaseVO stockVirtualBaseVO = iterator.next();
            if(hasBillCodes.contains(stockVirtualBaseVO.getBillCode())){
                iterator.remove();
                stockVirtualBaseVO.setErrorEnum(OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
                stockVirtualBaseVO.setErrMsg("幂等唯一标识已存在");
                StoreStockFreezeContext.setError(stockVirtualBaseVO);
            }
        }
        // The filtered list is written back so later steps read only requests that passed the
        // check.
        StoreStockFreezeContext.setStockVirtualFreezeList(sortedStockVirtualFreezeList);
    }

    /**
     * Fills one freeze log. Store, warehouse, channel, merchant and product fields come from the
     * channel stock record, while bill type, bill code, order code and the freeze quantity
     * (stockNum) come from the request. Deducted and unfrozen quantities start at zero.
     */
    private void setImStoreStockBillLog(StockVirtualBaseVO stockVirtualFreezeVO, ImStoreStockBillLogPO imStoreStockBillLog, ImVirtualChannelStockVO imVirtualChannelStockVO) {
        imStoreStockBillLog.setOrderCode(stockVirtualFreezeVO.getOrderCode());
        imStoreStockBillLog.setStoreStockId(imVirtualChannelStockVO.getId());
        imStoreStockBillLog.setStoreId(imVirtualChannelStockVO.getStoreId());
        imStoreStockBillLog.setStoreCode(imVirtualChannelStockVO.getStoreCode());
        imStoreStockBillLog.setStoreName(imVirtualChannelStockVO.getStoreName());
        imStoreStockBillLog.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
        imStoreStockBillLog.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
        imStoreStockBillLog.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
        imStoreStockBillLog.setChannelCode(imVirtualChannelStockVO.getChannelCode());
        imStoreStockBillLog.setMerchantId(imVirtualChannelStockVO.getMerchantId());
        imStoreStockBillLog.setProductId(imVirtualChannelStockVO.getProductId());
        imStoreStockBillLog.setItemId(imVirtualChannelStockVO.getItemId());
        imStoreStockBillLog.setMerchantProductId(imVirtualChannelStockVO.getMerchantProductId());
        imStoreStockBillLog.setBillType(stockVirtualFreezeVO.getBillType());
        imStoreStockBillLog.setBillCode(stockVirtualFreezeVO.getBillCode());
        imStoreStockBillLog.setFreezeStockNum(stockVirtualFreezeVO.getStockNum());
        imStoreStockBillLog.setThirdMerchantProductCode(stockVirtualFreezeVO.getThirdMerchantProductCode());
        imStoreStockBillLog.setDeductionStockNum(BigDecimal.ZERO);
        imStoreStockBillLog.setUnFreezeStockNum(BigDecimal.ZERO);
        imStoreStockBillLog.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imStoreStockBillLog.setUpdateTime(new Timestamp(System.currentTimeMillis()));
    }


    /**
     * 批量新增店铺库存单据冻结日志
     *
     * @param sortedStockVirtualFreezeList     虚拟库存列表
     * @param imVirtualChannelStockVOMap 虚拟仓库存map
     */
    public void addStoreStockBillLogBath(List<StockVirtualBaseVO> sortedStockVirtualFreezeList, Map<Long, ImVirtualChannelStockVO> imVirtualChannelStockVOMap) {
        if(CollectionUtils.isEmpty(sortedStockVirtualFreezeList)){
            return;
        }
        List<ImStoreStockBillLogPO> imStoreStockBillLogList = new ArrayList<>();
        for (StockVirtualBaseVO stockVirtualFreezeVO : sortedStockVirtualFreezeList) {
            ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
            // The map is keyed by itemId, and each request's item needs an entry here because the
            // channel stock record is read field by field when the log is filled.
            ImVirtualChannelStockVO imVirtualChannelStockVO = imVirtualChannelStockVOMap.get(stockVirtualFreezeVO.getItemId());
            setImStoreStockBillLog(stockVirtualFreezeVO, imStoreStockBillLog, imVirtualChannelStockVO);
            imStoreStockBillLogList.add(imStoreStockBillLog);
        }
        try {
            // All logs for the batch are saved in a single call.
            imStoreStockBillLogManage.saveStoreStockBillLogBathWithTx(imStoreStockBillLogList);
        } catch (DuplicateKeyException e) {
            // On a duplicate key no request in the batch counts as frozen. Each one is flagged as
            // an idempotency error with the enum's own message, the context list is replaced with
            // an empty one, and the exception is not rethrown.
            for (StockVirtualBaseVO stockVirtualFreeze : sortedStockVirtualFreezeList) {
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
                stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION.getErrMsg());
                StoreStockFreezeContext.setError(stockVirtualFreeze);
            }
            StoreStockFreezeContext.setStockVirtualFreezeList(new ArrayList<>());
        }
    }
}
