/*
 * Provides shared steps for store stock sync strategies that work on a batch of stock items:
 * parameter checks, product and store stock lookup, checks against each bill's journal records,
 * merging per item and warehouse, and writing journal records. Failures are not thrown. Each step
 * marks an item with an error code and message, the first error set on an item is kept, and later
 * steps skip or filter out marked items. The stock map returned by getStockMap is keyed by item
 * id, and batchAddStoreStockRecordInfo later reads it to fill the records it writes.
 */
package com.calvatro.product.service.mq.stock.store.sync;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImStoreStockBillCheckVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 库存同步策略模式基础类
 */
public abstract class StoreStockBatchSyncBase<T extends StockVirtualBaseVO> {

    private static final Logger log = LoggerFactory.getLogger(StoreStockBatchSyncBase.class);

    private final Map<StoreStockSyncMqTagEnum,IStoreStockSyncManage<?>> map = new HashMap<>();
    private static final String LOCK_PROFILE = "store:stock:operate:";

    @Autowired
    private StockManage stockManage;

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

    /**
     * Returns only the items that pass bean validation and carry a bill type from
     * STORE_FREEZE_BILL_TYPE. Rejected items stay in the input list, marked PARAM_EXCEPTION with
     * their message. A wrong bill type replaces any validator message, so an item that fails both
     * checks reports only the bill type.
     */
    protected List<T> batchParamValidate(List<T> stockVirtualBaseList) {
        List<T> successList = new ArrayList<>();
        for (T stockVirtualBase : stockVirtualBaseList) {
            String errMsg = ValidatorUtil.validator(stockVirtualBase);
            if(!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualBase.getBillType())){
                errMsg = "billType: 单据类型不正确";
            }
            if(StringUtils.isNotEmpty(errMsg)){
                stockVirtualBase.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
                stockVirtualBase.setErrMsg(errMsg);
            }else{
                successList.add(stockVirtualBase);
            }
        }
        return successList;
    }

    /**
     * Adds product data and the store stock id to each item, and returns the store stock rows
     * keyed by item id. Both lookups are batched, one for all item ids and one for all item and
     * warehouse triples, and matching then happens in memory. Items with no product or stock row
     * are marked on the caller's objects rather than removed, so later steps must filter on the
     * error code.
     */
    protected <T extends StockVirtualBaseVO> Map<Long,ImVirtualChannelStockVO> getStockMap(List<T> stockVirtualBaseList){
        List<Long> itemIdList = new ArrayList<>();
        List<StockQueryDTO> paramList = new ArrayList<>();
        for (StockVirtualBaseVO stockVirtualBase : stockVirtualBaseList) {
            itemIdList.add(stockVirtualBase.getItemId());
            paramList.add(new StockQueryDTO(stockVirtualBase.getItemId(),stockVirtualBase.getWarehouseId(),stockVirtualBase.getWarehouseType()));
        }
        //验证商品是否存在
        List<MerchantProductBaseDTO> storeMpList = storeMpInfoManage.getStoreMerchantProductByItemIds(itemIdList);
        // An empty product result marks every item PRODUCT_NOT_EXISTS. The per-item loop below
        // cannot replace that code, because only the first error is kept.
        if(CollectionUtil.isEmpty(storeMpList)){
            setErrMsg(stockVirtualBaseList,OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
        }
        // Keyed by product id and looked up with each item's item id; when two products share an
        // id, the first one wins.
        Map<Long, MerchantProductBaseDTO> storeMpMap = storeMpList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (v1, v2) -> v1));
        // Stock is queried per item, warehouse and warehouse type, but the map below is keyed by
        // item id alone. When several rows share an item id, only the first row returned is kept.
        List<ImVirtualChannelStockVO> imVirtualChannelStockList = stockManage.listStoreStockByItemIdAndWarehouseId(paramList);
        if (CollectionUtil.isEmpty(imVirtualChannelStockList)) {
            setErrMsg(stockVirtualBaseList,OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
        }
        //获取库存信息
        Map<Long, ImVirtualChannelStockVO> imVirtualChannelStockMap = imVirtualChannelStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (v1, v2) -> v1));
        for (StockVirtualBaseVO stockVirtualBase : stockVirtualBaseList) {
            MerchantProductBaseDTO merchantProductBase = storeMpMap.get(stockVirtualBase.getItemId());
            // A missing product skips the stock lookup, so such an item carries only
            // PRODUCT_NOT_EXISTS.
            if(merchantProductBase==null){
                setErrMsg(stockVirtualBase,OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
                continue;
            }
            stockVirtualBase.setStockLevel(merchantProductBase.getStockLevel());
            stockVirtualBase.setMerchantId(merchantProductBase.getMerchantId());
            stockVirtualBase.setMerchantProductId(merchantProductBase.getMerchantProductId());
            stockVirtualBase.setCompanyId(merchantProductBase.getCompanyId());
            stockVirtualBase.setCode(merchantProductBase.getCode());
            ImVirtualChannelStockVO virtualChannelStock = imVirtualChannelStockMap.get(stockVirtualBase.getItemId());
            if(virtualChannelStock==null){
                setErrMsg(stockVirtualBase,OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                continue;
            }
            stockVirtualBase.setStoreStockId(virtualChannelStock.getId());
        }
        stockVirtualBaseList = stockVirtualBaseList.stream().filter(item -> item.getErrorEnum() == null).collect(Collectors.toList());
        log.info("冻结前店铺库存信息：{}",JSON.toJSONString(imVirtualChannelStockMap.values()));
        return imVirtualChannelStockMap;
    }

    /**
     * 批量查询单据并校验
     */
    protected List<T> batchBillValidate(List<T> list,int processType) {
        if(CollectionUtil.isEmpty(list)){
            return list;
        }
        List<String> billCodeList = list.stream().map(StockVirtualBaseVO::getBillCode).collect(Collectors.toList())
                ;
        // 单据不存在
        // 同一个message消息、重复的冻结类型
        // 当前冻结数目大于单据冻结数目
        List<ImStoreStockBillCheckVO> billCheckList = imVirtualChannelFreezeJournalRecordManage.listStockJournalRecord(billCodeList, StockCommonStringEnum.BILL_TYPE_SIO.getCode(), processType);
        Map<String, List<ImStoreStockBillCheckVO>> billCodeMap = billCheckList.stream().collect(Collectors.groupingBy(ImStoreStockBillCheckVO::getBillCode));
        for (StockVirtualBaseVO item : list) {
            if(CollectionUtil.isEmpty(billCheckList) || !billCodeMap.containsKey(item.getBillCode())){
                setErrMsg(item,OmsStockErrorEnum.STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION);
                log.error("billCode:{} messageId:{} errMsg:{} data:{}",item.getBillCode(),item.getMessageId(),item.getErrMsg(),JSON.toJSONString(item));
                continue;
            }else{
                List<ImStoreStockBillCheckVO> billCodeItem = billCodeMap.get(item.getBillCode());
                List<String> messageIdList = billCodeItem.stream().map(ImStoreStockBillCheckVO::getMessageId).filter(Objects::nonNull).collect(Collectors.toList());
                // A message id already recorded for the bill means this message was applied
                // before, so the item is marked as a duplicate and its amount is not checked.
                if(messageIdList.contains(item.getMessageId())){
                    setErrMsg(item,OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
                    log.error("billCode:{} messageId:{} errMsg:{} data:{}",item.getBillCode(),item.getMessageId(),item.getErrMsg(),JSON.toJSONString(item));
                    continue;
                }
                //当前冻结数目大于单据冻结数目
                BigDecimal stockNum = billCodeItem.stream().map(i-> ObjectUtils.defaultIfNull(i.getStockNum(), BigDecimal.ZERO)).reduce(BigDecimal.ZERO, BigDecimal::add).add(item.getStockNum());
                // Only the first record of the group supplies the bill's limits.
                ImStoreStockBillCheckVO imStoreStockBillCheckVO = billCodeItem.get(0);
                // Stays zero for any processType other than 1, 2 or 3, so any positive total is
                // then rejected.
                BigDecimal billStockNum = BigDecimal.ZERO;
                // processType: 1 冻结，2 解冻，3 扣减
                if(Objects.equals(processType,1)){
                    billStockNum = imStoreStockBillCheckVO.getFreezeStockNum();
                }else if(Objects.equals(processType,2)){
                    billStockNum = imStoreStockBillCheckVO.getUnFreezeStockNum();
                }else if(Objects.equals(processType,3)){
                    billStockNum = imStoreStockBillCheckVO.getDeductionStockNum();
                }
                // A total equal to the limit passes; only a total strictly above it is marked.
                if(stockNum.compareTo(billStockNum)>0){
                    setErrMsg(item,OmsStockErrorEnum.STOCK_FREEZE_NUM_EXCEPTION);
                    log.error("billCode:{} messageId:{} errMsg:{} data:{},bill:{}",item.getBillCode(),item.getMessageId(),item.getErrMsg(),JSON.toJSONString(item),JSON.toJSONString(billCodeItem));
                }
            }
        }
        return list.stream().filter(item-> item.getErrorEnum()==null).collect(Collectors.toList());
    }

    /**
     * Groups items by item id, warehouse type and third-party product code, and sums each group's
     * stockNum into the group's first item, which becomes the map key. The value lists every item
     * of the group. Example: A (item 5, stock 2) and B (item 5, stock 3), with the same type and
     * code, give key A with stockNum 5 and value [A, B]. A is changed in place, so its entry in
     * the list also shows 5.
     */
    protected <T extends StockVirtualBaseVO> Map<T,List<T>> merge(List<T> list) {
        Function<StockVirtualBaseVO, String> groupFunc = item -> item.getItemId() + "_" + item.getWarehouseType() + item.getThirdMerchantProductCode();
        // The TreeMap iterates groups by ascending item id, then by group key, which gives a fixed
        // order whatever the input order. Its comparator, not equals, decides whether two keys are
        // the same.
        Map<T,List<T>> result = new TreeMap<>(Comparator.<T, Long>comparing(StockVirtualBaseVO::getItemId).thenComparing(groupFunc));
        Map<String, List<T>> stockVirtualMap = list.stream().collect(Collectors.groupingBy(groupFunc));
        stockVirtualMap.forEach((itemId,stockVirtualList)->{
            BigDecimal stockNum = stockVirtualList.stream().map(StockVirtualBaseVO::getStockNum).reduce(BigDecimal.ZERO, BigDecimal::add);
            T stockVirtualBaseVO = stockVirtualList.get(0);
            stockVirtualBaseVO.setStockNum(stockNum);
            result.put(stockVirtualBaseVO,stockVirtualList);
        });
        log.info("合并后的事务单据 {}", JSON.toJSONString(result.keySet()));
        return result;
    }

    /**
     * Writes one journal record per unmarked item, taking location and product fields from the
     * stock row that getStockMap returned. It relies on getStockMap having marked every item with
     * no stock row, so each remaining item finds its row in stockMap. Nothing is saved when the
     * list is empty or every item is marked.
     */
    protected void batchAddStoreStockRecordInfo(List<T> list,Map<Long,ImVirtualChannelStockVO> stockMap,Integer processType) {
        if(CollectionUtil.isEmpty(list)){
            return;
        }
        // Reassigns only the local variable; the caller's list still holds the marked items.
        list = list.stream().filter(item -> item.getErrorEnum() == null).collect(Collectors.toList());
        ArrayList<ImVirtualChannelFreezeJournalRecordPO> imVirtualChannelFreezeJournalRecordList = new ArrayList<>();
        for (StockVirtualBaseVO stockVirtualBase : list) {
            ImVirtualChannelStockVO imVirtualChannelStock = stockMap.get(stockVirtualBase.getItemId());
            imVirtualChannelFreezeJournalRecordList.add(setImVirtualChannelFreezeJournalRecord(stockVirtualBase,imVirtualChannelStock, processType));
        }
        if(CollectionUtil.isNotEmpty(imVirtualChannelFreezeJournalRecordList)) {
            imVirtualChannelFreezeJournalRecordManage.saveImVirtualChannelFreezeJournalRecordBathWithTx(imVirtualChannelFreezeJournalRecordList);
        }
    }

    /**
     * Copies store, warehouse, product and channel fields from the stock row, and bill, message
     * and product code fields from the item. The recorded amount is snapshotStockNum, not the
     * stockNum that merge sums.
     */
    private ImVirtualChannelFreezeJournalRecordPO setImVirtualChannelFreezeJournalRecord(StockVirtualBaseVO stockVirtualBase,ImVirtualChannelStockVO imVirtualChannelStockVO,Integer processType) {
        ImVirtualChannelFreezeJournalRecordPO record = new ImVirtualChannelFreezeJournalRecordPO();
        record.setStoreStockId(imVirtualChannelStockVO.getId());
        record.setItemId(imVirtualChannelStockVO.getItemId());
        record.setStoreId(imVirtualChannelStockVO.getStoreId());
        record.setStoreName(imVirtualChannelStockVO.getStoreName());
        record.setStoreCode(imVirtualChannelStockVO.getStoreCode());
        record.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
        record.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
        record.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
        record.setProductId(imVirtualChannelStockVO.getProductId());
        record.setMerchantId(imVirtualChannelStockVO.getMerchantId());
        record.setMerchantProductId(imVirtualChannelStockVO.getMerchantProductId());
        record.setChannelCode(imVirtualChannelStockVO.getChannelCode());
        record.setBillType(stockVirtualBase.getBillType());
        record.setBillCode(stockVirtualBase.getBillCode());
        // batchBillValidate compares incoming message ids with the message ids on a bill's journal
        // records, so this value is what lets a repeated message be rejected.
        record.setMessageId(stockVirtualBase.getMessageId());
        record.setStockNum(stockVirtualBase.getSnapshotStockNum());
        record.setThirdMerchantProductCode(stockVirtualBase.getThirdMerchantProductCode());
        record.setProcessType(processType);
        record.setVirRecordStatus("1");
        record.setCreateTime(new Timestamp(System.currentTimeMillis()));
        record.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        return record;
    }


    /**
     * Only the first error sticks. Once an item has an error code, later calls leave both the code
     * and the message unchanged, so the earliest failing check is what gets reported.
     */
    protected <T extends StockVirtualBaseVO> void setErrMsg(T stockVirtualBase,OmsStockErrorEnum errEnum) {
        if(stockVirtualBase.getErrorEnum()==null) {
            stockVirtualBase.setErrorEnum(errEnum);
            stockVirtualBase.setErrMsg(errEnum.getErrMsg());
        }
    }

    /**
     * Follows the same first-error rule, but stores a custom message instead of the enum's default
     * text.
     */
    protected <T extends StockVirtualBaseVO> void setErrMsg(T stockVirtualBase,OmsStockErrorEnum errEnum,String errMsg) {
        if(stockVirtualBase.getErrorEnum()==null) {
            stockVirtualBase.setErrorEnum(errEnum);
            stockVirtualBase.setErrMsg(errMsg);
        }
    }

    /**
     * Applies the single-item rule to each element, so items that are already marked keep their
     * error.
     */
    protected <T extends StockVirtualBaseVO> void setErrMsg(List<T> list,OmsStockErrorEnum errEnum) {
        for (T stockVirtualBaseVO : list) {
            setErrMsg(stockVirtualBaseVO,errEnum);
        }
    }

    protected <T extends StockVirtualBaseVO> void setErrMsg(List<T> list,OmsStockErrorEnum errEnum,String errMsg) {
        for (T stockVirtualBaseVO : list) {
            setErrMsg(stockVirtualBaseVO,errEnum,errMsg);
        }
    }


}
