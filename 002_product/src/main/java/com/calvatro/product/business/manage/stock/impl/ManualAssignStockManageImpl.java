/*
 * Handles manual, fixed stock assignment for channel stock assign tasks at two levels: channel to
 * store, and store to store product. Page and detail queries read from the task detail mapper,
 * then fill in merchant, channel and store names from StoreInfoReadService with one batch lookup
 * per result. The two assign methods build detail rows from the task header, write one operation
 * log per row and batch-insert the rows in a single transaction. Product-level assignment also
 * adds to a running total per task and product, evicts the matching Redis entries, and passes the
 * product ids to third-party sync and a stock channel change event. The assignable-stock methods
 * reuse the page queries to read the remaining quantity.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskDetailMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.dao.stock.StoreStockAssignRuleMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ManualAssignStockManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockQueryDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.stock.StockAssignLevelEnum;
import com.calvatro.product.model.enums.stock.StockAssignModelEnum;
import com.calvatro.product.model.enums.stock.StockAssignTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskDetailPO;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockPageVO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreProductQueryVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Spring singleton whose fields are all injected collaborators, so all per-call data comes from
 * parameters and the session helper.
 */
@Service
public class ManualAssignStockManageImpl implements ManualAssignStockManage {

    private static final Logger log = LoggerFactory.getLogger(ManualAssignStockManageImpl.class);

    /**
     * Only getByTaskId is used here; it supplies the task's internal id and third product code,
     * which are copied onto every new detail row.
     */
    @Autowired
    private ChannelStockAssignTaskMapper mapper;

    /**
     * Backs every page and detail query and the batch insert of assignment rows; its page queries
     * also expose the remaining assignable quantity.
     */
    @Autowired
    private ChannelStockAssignTaskDetailMapper detailMapper;

    /**
     * Used only to look up product names for the product-level operation log.
     */
    @Autowired
    private StoreStockAssignRuleMapper storeStockAssignRuleMapper;

    @Autowired
    private OptLogMapper optLogMapper;

    /**
     * Holds the running stock total per task and product, which is kept in step with the
     * product-level detail rows.
     */
    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;

    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Used here only to evict cached totals after product stock changes.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    /**
     * Pages channel-level assignment rows, then fills in merchant and channel names with one
     * lookup for each kind.
     */
    @Override
    public PageVO<ManualAssignStockPageVO> channelStockAssignPage(ManualAssignStockQueryDTO param) {
        // PageHelper.startPage applies to the next query on this thread, so it must stay directly
        // before the mapper call; the returned Page carries the total row count.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ManualAssignStockPageVO> resultList = detailMapper.channelStockAssignPage(param);

        if (CollUtil.isNotEmpty(resultList)) {
            // Ids are collected into sets with nulls dropped, so each merchant and channel is
            // looked up once per page.
            Map<Long, String> merchantMap = storeInfoReadService.getMerchantNameMap(resultList.stream().map(ManualAssignStockPageVO::getMerchantId).filter(Objects::nonNull).collect(Collectors.toSet()));
            Map<String, String> channelMap =  storeInfoReadService.getChannelNameMap(resultList.stream().map(ManualAssignStockPageVO::getChannelCode).filter(Objects::nonNull).collect(Collectors.toSet()));
            for (ManualAssignStockPageVO stock : resultList) {
                // A row whose id has no entry in the map keeps its name unset.
                if(merchantMap.containsKey(stock.getMerchantId())){
                    stock.setMerchantName(merchantMap.get(stock.getMerchantId()));
                }
                if(channelMap.containsKey(stock.getChannelCode())){
                    stock.setChannelName(channelMap.get(stock.getChannelCode()));
                }
            }
        }
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    /**
     * Lists store-level rows for one task and channel without paging, then copies store code,
     * merchant, channel and store names from one batch store lookup keyed by store id.
     */
    @Override
    public List<ManualAssignStockDetailVO> channelStoreStockAssignDetail(Long taskId, String channelCode) {
        List<ManualAssignStockDetailVO> list = detailMapper.channelStoreStockAssignDetail(taskId, channelCode);
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(list.stream().map(ManualAssignStockDetailVO::getStoreId).collect(Collectors.toSet()));

        for (ManualAssignStockDetailVO detail : list) {
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
            detail.setStoreCode(store.getStoreCode());
            detail.setMerchantName(store.getMerchantName());
            detail.setChannelName(store.getChannelName());
            detail.setStoreName(store.getStoreName());
        }
        return list;
    }

    /**
     * Records one fixed channel-to-store assignment row per input item. Every item is treated as
     * belonging to the task of the first element, so the list must be non-empty and share one task
     * id. The task's internal id and third product code are copied onto every row. rollbackFor
     * Exception makes checked exceptions roll back the log and detail inserts together as well.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void channelStoreStockAssign(List<ManualAssignStockDTO> list) {
        Long taskId = list.get(0).getTaskId();
        ChannelStockAssignTaskVO task = mapper.getByTaskId(taskId);
        List<ChannelStockAssignTaskDetailPO> saveList = new ArrayList<>();
        for (ManualAssignStockDTO stock : list) {
            ChannelStockAssignTaskDetailPO detail = new ChannelStockAssignTaskDetailPO();
            detail.setTaskId(task.getId());
            detail.setAssignLevel(StockAssignLevelEnum.CHANNEL_TO_STORE.getValue());
            detail.setAssignMode(StockAssignModelEnum.STORE.getValue());
            detail.setAssignType(StockAssignTypeEnum.FIXED.getValue());
            detail.setMerchantId(stock.getMerchantId());
            detail.setChannelCode(stock.getChannelCode());
            detail.setStoreId(stock.getStoreId());
            detail.setThirdProductCode(task.getThirdProductCode());
            detail.setAssignValue(BigDecimal.valueOf(100));
            detail.setAssignStockNum(stock.getAssignStockNum());
            detail.setCreateTime(new Date());
            detail.setCreateUserid(SessionHelper.getUserId());
            detail.setCreateUsername(SessionHelper.getUsername());
            saveList.add(detail);
        }
        // The operation log is written before the detail rows; both share the transaction, so a
        // failing batch insert also discards the log entries.
        saveAssignStoreStockLog(saveList, "人工分配店铺库存");
        detailMapper.batchAdd(new BatchInsertParam(saveList));
        log.info("人工分配店铺库存 {}", JSON.toJSONString(saveList));
    }

    /**
     * Same paging pattern as the channel page, but names are filled in by store; rows whose store
     * id has no match keep their names unset.
     */
    @Override
    public PageVO<ManualAssignStockPageVO> storeStockAssignPage(ManualAssignStockQueryDTO param) {
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ManualAssignStockPageVO> resultList = detailMapper.storeStockAssignPage(param);

        if (CollUtil.isNotEmpty(resultList)) {
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(resultList.stream().map(ManualAssignStockPageVO::getStoreId).collect(Collectors.toSet()));
            for (ManualAssignStockPageVO stock : resultList) {
                if(storeMap.containsKey(stock.getStoreId())){
                    StoreQueryStoreBasicInfoPageResponse store = storeMap.get(stock.getStoreId());
                    stock.setStoreCode(store.getStoreCode());
                    stock.setMerchantName(store.getMerchantName());
                    stock.setChannelName(store.getChannelName());
                    stock.setStoreName(store.getStoreName());
                }
            }
        }
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    /**
     * Store names come from the batch lookup. The SKU id, Chinese name and third product code are
     * replaced by empty strings when null, so the caller never receives null in these three
     * fields.
     */
    @Override
    public List<ManualAssignStockDetailVO> storeProductAssignDetail(Long taskId, Long storeId) {
        List<ManualAssignStockDetailVO> list = detailMapper.storeProductAssignDetail(taskId, storeId);
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(list.stream().map(ManualAssignStockDetailVO::getStoreId).collect(Collectors.toSet()));
        for (ManualAssignStockDetailVO detail : list) {
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
            detail.setStoreCode(store.getStoreCode());
            detail.setMerchantName(store.getMerchantName());
            detail.setChannelName(store.getChannelName());
            detail.setStoreName(store.getStoreName());

            detail.setThirdSkuId(ObjectUtil.defaultIfNull(detail.getThirdSkuId(), ""));
            detail.setChineseName(ObjectUtil.defaultIfNull(detail.getChineseName(), ""));
            //发货码
            detail.setThirdProductCode(ObjectUtil.defaultIfNull(detail.getThirdProductCode(), ""));
        }
        return list;
    }

    /**
     * Product-level counterpart of channelStoreStockAssign, with the same rule of a non-empty list
     * for a single task, and also copying the product id. After the log and the detail insert, it
     * adds each row's quantity to the running per-product totals, then passes the product ids to
     * third-party sync and publishes a StockChannelChangeEvent that carries the same ids.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void storeProductStockAssign(List<ManualAssignStockDTO> list) {
        Long taskId = list.get(0).getTaskId();
        ChannelStockAssignTaskVO task = mapper.getByTaskId(taskId);
        ArrayList<ChannelStockAssignTaskDetailPO> saveList = new ArrayList<>();
        for (ManualAssignStockDTO stock : list) {
            ChannelStockAssignTaskDetailPO detail = new ChannelStockAssignTaskDetailPO();
            detail.setTaskId(task.getId());
            detail.setAssignLevel(StockAssignLevelEnum.STORE_TO_PRODUCT.getValue());
            detail.setAssignMode(StockAssignModelEnum.PRODUCT.getValue());
            detail.setAssignType(StockAssignTypeEnum.FIXED.getValue());
            detail.setMerchantId(stock.getMerchantId());
            detail.setChannelCode(stock.getChannelCode());
            detail.setStoreId(stock.getStoreId());
            detail.setProductId(stock.getProductId());
            detail.setThirdProductCode(task.getThirdProductCode());
            detail.setAssignValue(BigDecimal.valueOf(100));
            detail.setAssignStockNum(stock.getAssignStockNum());
            detail.setCreateTime(new Date());
            detail.setCreateUserid(SessionHelper.getUserId());
            detail.setCreateUsername(SessionHelper.getUsername());
            saveList.add(detail);
        }

        saveAssignProductStockLog(saveList, "人工分配店铺商品库存");
        detailMapper.batchAdd(new BatchInsertParam(saveList));
        log.info("人工分配店铺商品库存 {}", JSON.toJSONString(saveList));

        // Runs after the detail insert inside the same transaction, so a failure while updating
        // the totals also rolls back the detail rows and the logs.
        updateManualAssignStock(task, saveList);

        // Product ids are taken in row order, and any duplicates in the input are kept.
        List<Long> storeMpIdList = saveList.stream().map(ChannelStockAssignTaskDetailPO::getProductId).collect(Collectors.toList());
        syncThirdProductManage.syncThirdMp(storeMpIdList, 3, 2);
        EventUtil.sendEvent(new StockChannelChangeEvent(storeMpIdList));
    }

    /**
     * Upserts the running total in the manual store product stock table for each new detail row.
     * Existing rows for the task and these product ids are loaded in one query. Each detail then
     * either adds its quantity to the matching row or creates a new row that starts at that
     * quantity. For example, an existing total of 30 plus an assignment of 20 is written back as
     * 50, while a product with no row gets a new row holding 20.
     */
    private void updateManualAssignStock(ChannelStockAssignTaskVO task, ArrayList<ChannelStockAssignTaskDetailPO> saveList) {
        //更新人工分配店铺库存表
        List<ManualAssignStoreProductStockPO> existProductStockList = manualAssignStoreProductStockMapper.list(new Q()
                .eq("taskId", task.getId())
                .in("productId", saveList.stream().map(ChannelStockAssignTaskDetailPO::getProductId).collect(Collectors.toList())));

        Map<Long, ManualAssignStoreProductStockPO> existProductStockMap = new HashMap<>();
        if (CollUtil.isNotEmpty(existProductStockList)) {
            // When the query returns several rows for one product id, the merge function keeps the
            // first row found.
            existProductStockMap = existProductStockList.stream().collect(Collectors.toMap(ManualAssignStoreProductStockPO::getProductId, Function.identity(), (v1, v2) -> v1));
        }
        List<ManualAssignStoreProductStockPO> addList = new ArrayList<>();
        List<ManualAssignStoreProductStockPO> updateList = new ArrayList<>();
        List<String> cacheKeyList = new ArrayList<>();
        for (ChannelStockAssignTaskDetailPO detail : saveList) {
            // The cache key is built from the task id and the product id, which matches the
            // granularity of the table rows.
            String key = StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(detail.getTaskId().toString(), detail.getProductId().toString());
            cacheKeyList.add(key);
            if (existProductStockMap.containsKey(detail.getProductId())) {
                ManualAssignStoreProductStockPO stock = existProductStockMap.get(detail.getProductId());
                stock.setUpdateTime(new Date());
                stock.setUpdateUserid(SessionHelper.getUserId());
                stock.setUpdateUsername(SessionHelper.getUsername());
                // The quantity is added to stockNum rather than replacing it, so repeated
                // assignments for one product accumulate.
                stock.setStockNum(stock.getStockNum().add(detail.getAssignStockNum()));
                updateList.add(stock);
            } else {
                ManualAssignStoreProductStockPO storeProductStock = new ManualAssignStoreProductStockPO();
                storeProductStock.setTaskId(detail.getTaskId());
                storeProductStock.setMerchantId(detail.getMerchantId());
                storeProductStock.setChannelCode(detail.getChannelCode());
                storeProductStock.setStoreId(detail.getStoreId());
                storeProductStock.setProductId(detail.getProductId());
                storeProductStock.setThirdProductCode(detail.getThirdProductCode());
                storeProductStock.setStockNum(detail.getAssignStockNum());
                storeProductStock.setCreateTime(new Date());
                storeProductStock.setCreateUserid(SessionHelper.getUserId());
                storeProductStock.setCreateUsername(SessionHelper.getUsername());
                // New rows get update fields equal to their creation fields, so the update time is
                // set from the start.
                storeProductStock.setUpdateTime(new Date());
                storeProductStock.setUpdateUserid(SessionHelper.getUserId());
                storeProductStock.setUpdateUsername(SessionHelper.getUsername());
                addList.add(storeProductStock);
            }
        }
        if (CollUtil.isNotEmpty(addList)) {
            manualAssignStoreProductStockMapper.batchAdd(new BatchInsertParam(addList));
            log.info("新增人工分配店铺库存 {}", JSON.toJSONString(addList));
        }
        if (CollUtil.isNotEmpty(updateList)) {
            // Only the four listed columns are written, matched on id, so other columns of the
            // loaded rows are left unchanged in the database.
            manualAssignStoreProductStockMapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("stockNum", "updateUserid", "updateUsername", "updateTime").eqField("id"));
            log.info("更新人工分配店铺库存 {}", JSON.toJSONString(updateList));
        }
        // Cache entries are evicted per task and product after the table writes and again after
        // commit, so the next read loads the new total instead of a stale cached one.
        if (CollUtil.isNotEmpty(cacheKeyList)) {
            for (String key : cacheKeyList) {
                redisCacheProxy.remove(key);
            }
            // registerSynchronization needs active transaction synchronization, which the
            // transactional caller provides; outside a transaction Spring throws
            // IllegalStateException here.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    for (String key : cacheKeyList) {
                        redisCacheProxy.remove(key);
                    }
                }
            });
        }
    }

    /**
     * Pages product-level assignment rows and returns them with no name enrichment.
     */
    @Override
    public PageVO<ManualAssignStockPageVO> storeProductStockAssignPage(ManualAssignStockQueryDTO param) {
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ManualAssignStockPageVO> resultList = detailMapper.storeProductStockAssignPage(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    /**
     * Looks up the single store from the parameter before querying rows; when that store is not
     * found, the rows are returned without channel name, store name or store code.
     */
    @Override
    public List<ChannelStockAssignTaskDetailVO> storeProductStockAssignDetail(ChannelStockAssignTaskDetailDTO param) {
        // The single id is wrapped in a list because getStoreMap takes a collection.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(Lists.newArrayList(param.getStoreId()));
        StoreQueryStoreBasicInfoPageResponse store = storeMap.get(param.getStoreId());

        List<ChannelStockAssignTaskDetailVO> list = detailMapper.storeProductStockAssignDetail(param);
        if (store != null) {
            for (ChannelStockAssignTaskDetailVO detail : list) {
                detail.setChannelName(store.getChannelName());
                detail.setStoreName(store.getStoreName());
                detail.setStoreCode(store.getStoreCode());
            }
        }
        return list;
    }

    /**
     * Reuses the channel page query, filtered to one task and channel and without a preceding
     * startPage call, and returns the remaining assignable quantity of the first row. No rows, or
     * a null surplus, yields zero.
     */
    @Override
    public BigDecimal channelAssignableStockNum(Long taskId, String channelCode) {
        ManualAssignStockQueryDTO param = new ManualAssignStockQueryDTO();
        param.setTaskId(taskId);
        param.setChannelCode(channelCode);
        Page<ManualAssignStockPageVO> list = detailMapper.channelStockAssignPage(param);
        if (CollUtil.isEmpty(list)) {
            return BigDecimal.ZERO;
        }
        return ObjectUtil.defaultIfNull(list.get(0).getSurplusAssignStockNum(), BigDecimal.ZERO);
    }

    /**
     * Store-level counterpart of channelAssignableStockNum: it filters the store page query by
     * task and store, and returns the first row's remaining quantity or zero.
     */
    @Override
    public BigDecimal storeAssignableStockNum(Long taskId, Long storeId) {
        ManualAssignStockQueryDTO param = new ManualAssignStockQueryDTO();
        param.setTaskId(taskId);
        param.setStoreId(storeId);
        Page<ManualAssignStockPageVO> list = detailMapper.storeStockAssignPage(param);
        if (CollUtil.isEmpty(list)) {
            return BigDecimal.ZERO;
        }
        return ObjectUtil.defaultIfNull(list.get(0).getSurplusAssignStockNum(), BigDecimal.ZERO);
    }

    /**
     * Builds one operation log entry per store-level detail row, with a generated id and the given
     * function name, and batch-inserts the entries. Empty input returns before any store lookup is
     * made. When a store cannot be resolved, the description uses the store id in both the store
     * name and store code positions.
     */
    private void saveAssignStoreStockLog(List<ChannelStockAssignTaskDetailPO> list, String functionName) {
        if(CollUtil.isEmpty(list)){
            return;
        }
        List<OptLogPO> logList=new ArrayList<>();

        // Null store ids are dropped from the lookup set; such rows find no store and take the
        // fallback description.
        Map<Long, StoreQueryStoreBasicInfoPageResponse>  storeMap=storeInfoReadService.getStoreMap(list.stream().map(ChannelStockAssignTaskDetailPO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        for (ChannelStockAssignTaskDetailPO item : list) {
            StoreQueryStoreBasicInfoPageResponse store=storeMap.get(item.getStoreId());
            OptLogPO log = new OptLogPO();
            log.setId(UuidUtils.getUuid());
            log.setOptType(OptTypeEnum.MANUAL_ASSIGN_STORE_STOCK.getOptType());
            log.setFunctionName(functionName);
            if(store==null) {
                log.setOptDesc(StrUtil.format("任务编码：{}，发货码：{}，分配库存数量 {}  给  店铺：{},店铺编码：{}", item.getTaskId(), item.getThirdProductCode(), item.getAssignStockNum(), item.getStoreId(), item.getStoreId()));
            }else{
                log.setOptDesc(StrUtil.format("任务编码：{}，发货码：{}，分配库存数量 {}  给  店铺：{},店铺编码：{}", item.getTaskId(), item.getThirdProductCode(), item.getAssignStockNum(),store.getStoreName(), store.getStoreCode()));
            }

            log.setMerchantId(item.getMerchantId());
            log.setStoreId(item.getStoreId());
            log.setCreateTime(new Date());
            log.setCreateUserid(SessionHelper.getUserId());
            log.setCreateUsername(SessionHelper.getUsername());
            logList.add(log);
        }
        if(CollUtil.isNotEmpty(logList)) {
            optLogMapper.batchAdd(new BatchInsertParam(logList));
        }
    }

    /**
     * Product-level counterpart of saveAssignStoreStockLog: product names for all row product ids
     * come from one selectProductList call, and a product missing from that result is described by
     * its id in both the name and id positions.
     */
    private void saveAssignProductStockLog(List<ChannelStockAssignTaskDetailPO> list, String functionName) {
        if(CollUtil.isEmpty(list)){
            return;
        }
        List<OptLogPO> logList=new ArrayList<>();
        // Empty input has already returned above, so this query always receives at least one
        // product id.
        List<StoreProductQueryVO> productList = storeStockAssignRuleMapper.selectProductList(list.stream().map(ChannelStockAssignTaskDetailPO::getProductId).collect(Collectors.toList()));

        Map<Long, StoreProductQueryVO>  productMap  = productList.stream().collect(Collectors.toMap(StoreProductQueryVO::getProductId,Function.identity()));
        for (ChannelStockAssignTaskDetailPO item : list) {
            StoreProductQueryVO product=productMap.get(item.getProductId());
            OptLogPO log = new OptLogPO();
            log.setId(UuidUtils.getUuid());
            log.setOptType(OptTypeEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getOptType());
            log.setFunctionName(functionName);
            if(product==null){
                log.setOptDesc(StrUtil.format("任务编码：{}，发货码：{}，分配库存数量 {}  给  店铺商品： {} ,店铺商品ID：{}", item.getTaskId(), item.getThirdProductCode(), item.getAssignStockNum(),item.getProductId(),item.getProductId()));
            }else {
                log.setOptDesc(StrUtil.format("任务编码：{}，发货码：{}，分配库存数量 {}  给  店铺商品： {} ,店铺商品ID：{}", item.getTaskId(), item.getThirdProductCode(), item.getAssignStockNum(),product.getChineseName(), product.getProductId()));
            }
            log.setMerchantId(item.getMerchantId());
            log.setStoreId(item.getStoreId());
            log.setCreateTime(new Date());
            log.setCreateUserid(SessionHelper.getUserId());
            log.setCreateUsername(SessionHelper.getUsername());
            logList.add(log);
        }
        if(CollUtil.isNotEmpty(logList)) {
            optLogMapper.batchAdd(new BatchInsertParam(logList));
        }
    }
}
