/*
 * Saves a batch of store product monitor records, deciding for each entry whether to insert or
 * update it. saveOrUpdateMonitor drops invalid entries and looks up existing rows to mark each
 * entry as add or update and give it an id. It then fills the third-party merchant product code
 * from the product table and the merchant product id from the merchant product table. Finally it
 * inserts the new entries and updates the rest. Inserts are guarded by distributed locks named
 * from the same key used to find existing rows. All steps mutate the caller's list in place, and
 * the writes depend on the add flag, id and lock key that judgeIsAdd sets first.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.StoreProductMonitorMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.manage.mp.product.StoreProductMonitorManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.Log;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.business.utils.ValidUtil;
import com.calvatro.product.business.utils.lock.LockHelper;
import com.calvatro.product.business.utils.lock.LockTask;
import com.calvatro.product.business.utils.lock.ProductLockProperties;
import com.calvatro.product.model.dto.mp.StoreProductMonitorQueryDTO;
import com.calvatro.product.model.dto.mp.soa.MerchantProductQueryDTO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.StoreProductMonitor;
import com.calvatro.product.model.vo.mp.StoreProductMonitorVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.util.BeanUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreProductMonitorManageImpl implements StoreProductMonitorManage {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductMonitorManageImpl.class);
    private final NewMerchantProductMapper merchantProductMapper;
    private final StoreProductMonitorMapper storeProductMonitorMapper;
    private final ProductSoaMapper productSoaMapper;
    /**
     * Prefix joined with each entry's lock key to name the lock taken before inserting that entry.
     */
    private static final String STORE_PRODUCT_MONITOR_LOCK_PREFIX = "lock:store_product_monitor:add:";

    /**
     * The three mappers come in through the constructor, while productLockProperties is
     * field-injected separately.
     */
    public StoreProductMonitorManageImpl(NewMerchantProductMapper merchantProductMapper, StoreProductMonitorMapper storeProductMonitorMapper, ProductSoaMapper productSoaMapper) {
        this.merchantProductMapper = merchantProductMapper;
        this.storeProductMonitorMapper = storeProductMonitorMapper;
        this.productSoaMapper = productSoaMapper;
    }

    @Override
    @Log
    public void saveOrUpdateMonitor(List<StoreProductMonitorVO> monitorVOList) {
        // A null or empty list does nothing. Each step below edits this same list, removing
        // entries and setting fields, so afterwards the caller's list holds what was written.
        if (CollectionUtils.isNotEmpty(monitorVOList)) {
            // 前置参数校验
            validParams(monitorVOList);
            // 判断新增或更新，只是尽量的过滤，并非是绝对的
            judgeIsAdd(monitorVOList);
            // 组装商家接口码
            assemblyDeliveryCode(monitorVOList);
            // 价格中心组装商品id
            assemblyMerchantProductId(monitorVOList);
            logger.info("saveOrUpdateMonitor monitorVOList {}", JSONArray.toJSONString(monitorVOList));
            // Inserts run before updates, and the two methods split the list on the add flag, so
            // each remaining entry goes to exactly one of them.
            batchAddStoreProductMonitors(monitorVOList);
            batchUpdateStoreProductMonitors(monitorVOList);
        }
    }

    /**
     * Handed to every LockTask to configure the locks taken before inserts.
     */
    @Autowired
    private ProductLockProperties productLockProperties;


    /**
     * 注意，需要前置判断才可以进入
     */
    private void batchUpdateStoreProductMonitors(List<StoreProductMonitorVO> monitorVOList) {
        //更新
        List<StoreProductMonitorVO> updateList = monitorVOList.stream().filter(k -> !k.getAdd()).collect(Collectors.toList());
        logger.info("saveOrUpdateMonitor updateStoreProductMonitors {}", JSONArray.toJSONString(updateList));
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Rows are matched on id, which judgeIsAdd copied from the existing row, and only the
            // listed columns are rewritten.
            List<StoreProductMonitor> updateStoreProductMonitors = BeanUtils.copyList(updateList, StoreProductMonitor.class);
            storeProductMonitorMapper.batchUpdate(new BatchUpdateParam(updateStoreProductMonitors)
                    .withUpdateFields("merchantProductId", "productId", "thirdMerchantProductCode", "thirdProductCode", "status", "failedMessage", "errorCode")
                    .eqField("id"));
        }
    }

    /**
     * 注意，需要前置判断才可以进入
     */
    private void batchAddStoreProductMonitors(List<StoreProductMonitorVO> monitorVOList) {
        //新增
        List<StoreProductMonitorVO> addList = monitorVOList.stream().filter(StoreProductMonitorVO::getAdd).collect(Collectors.toList());
        logger.info("saveOrUpdateMonitor addStoreProductMonitors {}", JSONArray.toJSONString(addList));
        if (CollectionUtils.isNotEmpty(addList)) {

            //分布式加锁+这里再过滤
            Set<String> lockKeys = addList.stream().map(StoreProductMonitorVO::getLockKey).collect(Collectors.toSet());
            List<LockTask> lockTasks = lockKeys.stream().map(lockKey -> new LockTask(STORE_PRODUCT_MONITOR_LOCK_PREFIX, lockKey, productLockProperties)).collect(Collectors.toList());
            // Any entry whose lock key appears in the returned list is dropped below and not
            // inserted in this call.
            List<String> failKeyList = LockHelper.batchLock(lockTasks);
            //只保存加锁成功的记录
            Iterator<StoreProductMonitorVO> iterator = addList.iterator();
            while (iterator.hasNext()){
                StoreProductMonitorVO next = iterator.next();
                if(failKeyList.contains(next.getLockKey())){
                    iterator.remove();
                    logger.info("batchAddStoreProductMonitors 加锁失败:{}", next.getLockKey());
                }
            }
            // Every entry may have been dropped after locking, leaving nothing to insert.
            if (CollectionUtils.isNotEmpty(addList)) {
                try {
                    List<StoreProductMonitor> addStoreProductMonitors = BeanUtils.copyList(addList, StoreProductMonitor.class);
                    storeProductMonitorMapper.batchAdd(new BatchInsertParam(addStoreProductMonitors));
                } catch (Exception e) {
                    logger.info("batchAddStoreProductMonitors occur exception: {}", e.getMessage(), e);
                    // Locks are released only when the insert throws. The exception is logged and
                    // not rethrown, so the updates still run afterwards.
                    LockHelper.batchReleaseLock(lockTasks);
                }
            }
        }
    }

    /**
     * 组装价格中心商品id：商家id+商家自定义编码
     */
    private void assemblyMerchantProductId(List<StoreProductMonitorVO> monitorVOList) {
        // Only entries that lack a merchant product id but have a merchant id need this lookup.
        List<StoreProductMonitorVO> vos = monitorVOList.stream().filter(e -> Objects.isNull(e.getMerchantProductId()) && Objects.nonNull(e.getMerchantId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(vos)) {
            List<MerchantProductQueryDTO> merchantProductQueryDTOList = Lists.newArrayList();
            vos.forEach(e -> {
                MerchantProductQueryDTO queryDTO = new MerchantProductQueryDTO();
                queryDTO.setCode(e.getCode());
                queryDTO.setMerchantId(e.getMerchantId());
                merchantProductQueryDTOList.add(queryDTO);
            });
            List<MerchantProductPO> merchantProductPOList = merchantProductMapper.listByCondition(merchantProductQueryDTOList);
            if (CollectionUtils.isNotEmpty(merchantProductPOList)) {
                // The key is merchant id, a dash, then code; for example, merchant 7 with code A1
                // gives 7-A1. On duplicates the first row is kept. Entries with no matching row
                // keep a null merchant product id.
                Map<String, MerchantProductPO> merchantProductPOMap = merchantProductPOList.stream().collect(Collectors.toMap(k -> k.getMerchantId() + "-" + k.getCode(), Function.identity(), (k1, k2) -> k1));
                for (StoreProductMonitorVO monitorVO : monitorVOList) {
                    if (Objects.isNull(monitorVO.getMerchantProductId())) {
                        Optional.ofNullable(merchantProductPOMap.get(monitorVO.getMerchantId() + "-" + monitorVO.getCode()))
                                .ifPresent(x -> monitorVO.setMerchantProductId(x.getId()));
                    }
                }
            }
        }
    }

    /**
     * 组装商家编码
     */
    private void assemblyDeliveryCode(List<StoreProductMonitorVO> monitorVOList) {
        // Ids of entries that have a product id, fetched together in a single query.
        List<Long> hasProductIds = monitorVOList.stream().filter(e -> Objects.nonNull(e.getProductId())).map(StoreProductMonitorVO::getProductId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(hasProductIds)) {
            // Only products with a non-blank third-party merchant code enter the map, and the
            // first row wins on a repeated id.
            Map<Long, String> idDeliveryCodeMap = productSoaMapper.list(new Q().in("id", hasProductIds)).stream().filter(e -> StringUtils.isNotBlank(e.getThirdMerchantProductCode())).collect(Collectors.toMap(ProductPO::getId, ProductPO::getThirdMerchantProductCode, (k1, k2) -> k1));
            // Every entry with a product id is overwritten, so one whose product is missing or has
            // a blank code ends up with a null code. Entries without a product id keep their
            // value.
            monitorVOList.stream().forEach(e -> Optional.ofNullable(e.getProductId()).ifPresent(x -> e.setThirdMerchantProductCode(idDeliveryCodeMap.get(x))));
        }
    }

    /**
     * Removes each entry for which ValidUtil.fastFail returns a non-blank message and logs it.
     * Entries that pass stay in their order.
     */
    private static void validParams(List<StoreProductMonitorVO> monitorVOList) {
        Iterator<StoreProductMonitorVO> iterator = monitorVOList.iterator();
        while (iterator.hasNext()) {
            StoreProductMonitorVO next = iterator.next();
            // A blank or null result means the entry is valid.
            String fail = ValidUtil.fastFail(next);
            if (StringUtils.isNotBlank(fail)) {
                logger.info("saveOrUpdateMonitor validParams next: {} , fail {}", JSON.toJSONString(next), fail);
                iterator.remove();
            }
        }
    }

    /**
     * 查询现有记录，判断新增或更新
     */
    private void judgeIsAdd(List<StoreProductMonitorVO> monitorVOList) {
        //支持重复派发渠道集合
        List<String> channelConfig = ConfigReadUtil.getStringValues("SP_REPEAT_DISPATCH_CHANNEL");
        // Existing rows are fetched by store id and code only. Entries missing either value are
        // left out of the query.
        List<StoreProductMonitorQueryDTO> queryDTOList = Lists.newArrayList();
        monitorVOList.forEach(e -> {
            if (Objects.nonNull(e.getStoreId()) && StringUtils.isNotBlank(e.getCode())) {
                StoreProductMonitorQueryDTO queryDTO = new StoreProductMonitorQueryDTO();
                queryDTO.setCode(e.getCode());
                queryDTO.setStoreId(e.getStoreId());
                queryDTOList.add(queryDTO);
            }
        });
        // Two maps are built from the same rows. One is keyed by store id and code, for channels
        // that may not dispatch twice. The other also includes both third-party codes, for
        // channels listed in SP_REPEAT_DISPATCH_CHANNEL. On a key clash the first row is kept.
        List<StoreProductMonitor> monitorList = storeProductMonitorMapper.listByCondition(queryDTOList);
        //不能重复派发
        Map<String, StoreProductMonitor> uniqNoSupportRepeatMap = monitorList.stream().collect(Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode()), Function.identity(), (k1, k2) -> k1));
        //支持重复派发
        Map<String, StoreProductMonitor> uniqSupportRepeatMap = monitorList.stream().collect(Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode(), k.getThirdProductCode()), Function.identity(), (k1, k2) -> k1));
        Iterator<StoreProductMonitorVO> iterator = monitorVOList.iterator();
        while (iterator.hasNext()) {
            StoreProductMonitorVO monitorVO = iterator.next();
            // The key uses the same fields as the map for the entry's channel. For example, store
            // 12 with code A1 on a channel not in the config joins only 12 and A1. The third-party
            // codes here are the caller's values, because assemblyDeliveryCode runs later.
            String key = channelConfig.contains(monitorVO.getChannelCode()) ? StrUtils.joinWithDefault(monitorVO.getStoreId().toString(), monitorVO.getCode(), monitorVO.getThirdMerchantProductCode(), monitorVO.getThirdProductCode()) : StrUtils.joinWithDefault(monitorVO.getStoreId().toString(), monitorVO.getCode());
            // An entry is new when its key is absent from the map that matches its channel.
            boolean isAdd = (channelConfig.contains(monitorVO.getChannelCode()) && !uniqSupportRepeatMap.containsKey(key)) || (!channelConfig.contains(monitorVO.getChannelCode()) && !uniqNoSupportRepeatMap.containsKey(key));
            // If a new entry's key already serves as another entry's lock key, set earlier in this
            // loop, the entry is removed, so only the first new entry per key is inserted. The
            // surviving entry gets the key as its lock key and a fresh UUID as its id.
            if (isAdd) {
                //覆盖问题
                if (monitorVOList.stream().map(StoreProductMonitorVO::getLockKey).collect(Collectors.toSet()).contains(key)) {
                    //覆盖丢弃
                    iterator.remove();
                } else {
                    monitorVO.setAdd(isAdd);
                    monitorVO.setLockKey(key);
                    monitorVO.setId(UuidUtils.getUuid());
                }
            } else {
                // A match makes the entry an update of that row. It takes the row's id, which the
                // update matches on, and its lock key is left unset.
                StoreProductMonitor storeProductMonitor = channelConfig.contains(monitorVO.getChannelCode()) ? uniqSupportRepeatMap.get(key) : uniqNoSupportRepeatMap.get(key);
                monitorVO.setAdd(isAdd);
                monitorVO.setId(storeProductMonitor.getId());
            }
        }
    }
}
