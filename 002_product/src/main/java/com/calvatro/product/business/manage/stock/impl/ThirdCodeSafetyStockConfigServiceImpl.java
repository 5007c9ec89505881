/*
 * Maintains safety stock configs, which are keyed by warehouse and third product code: it pages
 * them, updates one by id or inserts one per warehouse, and deletes them by id. After each write,
 * updateThirdCodeSafetyStockCache reloads the affected configs. Under a distributed lock per key,
 * it writes each config's effective safety number into the existing warehouse stock cache entry.
 * It then runs the product third-code check, publishes stock and channel events for the matching
 * products, and passes the reloaded rows to saveLog for operation logging. Writes and cache
 * refreshes happen in that order, so the refresh always reads the state after the write.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ThirdCodeSafetyStockConfigMapper;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.ThirdCodeSafetyStockConfigService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.stock.ThirdProductSafetyStockConfigDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ThirdCodeSafetyStockConfigPO;
import com.calvatro.product.model.vo.stock.ThirdCodeSafetyStockConfigVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.persistence.LockTimeoutException;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service
public class ThirdCodeSafetyStockConfigServiceImpl implements ThirdCodeSafetyStockConfigService {


    private static final Logger logger = LoggerFactory.getLogger(ThirdCodeSafetyStockConfigServiceImpl.class);

    /**
     * Seconds to wait for each per-key lock before giving up.
     */
    private static final int LOCK_WAIT_TIME = 5;

    /**
     * Passed to redisProxy.put as the cache validity (1440) whenever a cache entry is rewritten.
     */
    private static final int STOCK_CACHE_VALIDITY = 60 * 24;

    @Autowired
    private ThirdCodeSafetyStockConfigMapper mapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private OptLogMapper optLogMapper;

    @Autowired
    private ErpStockSyncManage erpStockSyncManage;
    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    private IProjectLock projectLock;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Override
    public PageVO<ThirdCodeSafetyStockConfigVO> page(ThirdProductSafetyStockConfigDTO param) {
        // PageHelper applies the paging to the next query on this thread, so mapper.page has to
        // follow it directly.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ThirdCodeSafetyStockConfigVO> resultList = mapper.page(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    @Override
    public boolean save(ThirdProductSafetyStockConfigDTO param) {
        // warehouseIdList must not be null. One key is built per warehouse with the request's
        // third code, and these keys drive the cache refresh on both paths.
        List<Long> warehouseIdList = param.getWarehouseIdList();
        List<ThirdProductSafetyStockConfigDTO.Key> keys = warehouseIdList.stream().map(item -> new ThirdProductSafetyStockConfigDTO.Key(item, param.getThirdProductCode())).collect(Collectors.toList());
        String funcName = "";
        // With an id, the existing row is edited. Without one, a row is inserted for every
        // requested warehouse.
        if (ObjectUtil.isNotNull(param.getId())) {
            ThirdCodeSafetyStockConfigVO config = getConfigById(param.getId());
            config.setComment(param.getComment());
            config.setSafetyStockNum(param.getSafetyStockNum());
            config.setStatus(param.getStatus());
            config.setUpdateUserid(SessionHelper.getUserId());
            config.setUpdateUsername(SessionHelper.getUsername());
            config.setUpdateTime(new Date());
            if(ObjectUtil.isNull(config.getWarehouseId())){
                config.setWarehouseId(warehouseIdList.get(0));
            }
            // Only these fields are written. Code and creator stay as stored, and the warehouse
            // changes only when it was empty. A null result from getConfigById throws above.
            mapper.update(new UpdateParam(config).withUpdateFields("safetyStockNum", "status", "comment", "updateUserid", "updateUsername", "updateTime", "warehouseId").eq("id", param.getId()));
            funcName = "\u7f16\u8f91\u5b89\u5168\u5e93\u5b58";
        } else {
            // Example: warehouseIdList [3, 7] inserts two rows with the same code, safety number
            // and status, differing only in warehouseId.
            List<ThirdCodeSafetyStockConfigPO> addList = new ArrayList<>();
            for (Long warehouseId : warehouseIdList) {
                ThirdCodeSafetyStockConfigPO config = BeanUtil.copyProperties(param, ThirdCodeSafetyStockConfigPO.class);
                config.setCreateTime(new Date());
                config.setCreateUserid(SessionHelper.getUserId());
                config.setCreateUsername(SessionHelper.getUsername());
                config.setWarehouseId(warehouseId);
                addList.add(config);
            }
            mapper.batchAdd(new BatchInsertParam(addList));
            funcName = "\u65b0\u589e\u5b89\u5168\u5e93\u5b58";
        }
        // The reloaded rows feed the log, and only rows whose isDeleted equals 0L are logged.
        List<ThirdCodeSafetyStockConfigVO> thirdCodeSafetyStockConfigList = updateThirdCodeSafetyStockCache(keys);
        saveLog(thirdCodeSafetyStockConfigList.stream().filter(item -> ObjectUtil.equals(item.getIsDeleted(), 0L)).collect(Collectors.toList()), funcName);
        return true;
    }

    @Override
    public boolean deleteByIds(List<Long> ids) {
        // Returns false with no changes when ids is empty or matches no rows.
        if (CollUtil.isEmpty(ids)) {
            return false;
        }
        List<ThirdCodeSafetyStockConfigPO> configList = mapper.list(new QueryParam().in("id", ids));
        if (CollUtil.isEmpty(configList)) {
            return false;
        }
        // The delete runs before the cache refresh, so the refresh reads the rows' state after
        // deletion.
        mapper.deleteByIds(ids, SessionHelper.getUsername());
        // Keys come from the stored rows, because warehouse and code are not part of the request.
        List<ThirdProductSafetyStockConfigDTO.Key> thirdCodeList = configList.stream().map(item -> new ThirdProductSafetyStockConfigDTO.Key(item.getWarehouseId(), item.getThirdProductCode())).collect(Collectors.toList());
        List<ThirdCodeSafetyStockConfigVO> thirdCodeSafetyStockConfigList = updateThirdCodeSafetyStockCache(thirdCodeList);
        // Only rows whose id was in the delete request are logged.
        saveLog(thirdCodeSafetyStockConfigList.stream().filter(item -> ids.contains(item.getId())).collect(Collectors.toList()), "\u5220\u9664\u5b89\u5168\u5e93\u5b58");
        return true;
    }

    @Override
    public ThirdCodeSafetyStockConfigVO getConfigById(Long id) {
        return mapper.getConfigById(id);
    }

    @Override
    public List<ThirdCodeSafetyStockConfigVO> getConfigByThirdCode(List<Long> warehouseIdList, String thirdProductCode) {
        return mapper.getConfigByThirdCode(warehouseIdList, thirdProductCode);
    }

    /**
     * Returns the reloaded config rows, which the callers then use for logging.
     */
    private List<ThirdCodeSafetyStockConfigVO> updateThirdCodeSafetyStockCache(List<ThirdProductSafetyStockConfigDTO.Key> list) {
        List<ThirdCodeSafetyStockConfigVO> thirdProductCodes = mapper.listByWarehouseIdAndThirdProductCode(list);
        for (ThirdCodeSafetyStockConfigVO thirdProductCodeStock : thirdProductCodes) {
            // The cache gets the stored number only for an active row (status 1, isDeleted 0L).
            // Otherwise it gets zero; for example, a stopped row with safety number 10 writes 0.
            BigDecimal safetyStockNum = ObjectUtil.equal(thirdProductCodeStock.getStatus(), 1) && ObjectUtil.equal(thirdProductCodeStock.getIsDeleted(), 0L) ? thirdProductCodeStock.getSafetyStockNum() : BigDecimal.ZERO;
            String cacheKey = StockCacheEnum.WARE_HOUSE_STOCK.getKey(thirdProductCodeStock.getWarehouseId().toString(), thirdProductCodeStock.getThirdProductCode());
            boolean lock = false;
            try {
                // A lock timeout throws LockTimeoutException, which the catch below does not
                // handle, so it reaches the caller. Any keys not yet processed are left unchanged.
                lock = projectLock.tryLock(cacheKey, LOCK_WAIT_TIME, TimeUnit.SECONDS);
                if (!lock) {
                    throw new LockTimeoutException("\u9501\u7b49\u5f85\u8d85\u65f6\uff01");
                }
                Object cacheValue = redisProxy.get(cacheKey);
                // Only an existing cache entry is patched. A missing entry is not created here.
                if (cacheValue != null) {
                    ErpWarehouseStockPO cacheStock = JSONObject.parseObject((String) cacheValue, ErpWarehouseStockPO.class);
                    cacheStock.setSafetyStockNum(safetyStockNum);
                    String cache = JSONObject.toJSONString(cacheStock);
                    redisProxy.put(cacheKey, cache, STOCK_CACHE_VALIDITY);
                    logger.info("setWarehouseTotalStock {}", cache);
                }
            } catch (InterruptedException e) {
                // On interruption, the entry is dropped instead of being left half-updated, and
                // the business exception is raised.
                redisProxy.remove(cacheKey);
                throw new OdyBusinessException("150000", new Object[]{"\u7f13\u5b58\u64cd\u4f5c\u5f02\u5e38\uff01"});
            } finally {
                // Only a lock actually acquired is released. An unlock failure is logged and does
                // not stop the loop.
                if (lock) {
                    try {
                        projectLock.unlock(cacheKey);
                    } catch (Exception e) {
                        logger.error("\u91ca\u653e\u5206\u5e03\u5f0f\u9501\u5f02\u5e38 {}", cacheKey);
                    }
                }
            }
        }
        // Codes come from the keys, so one code requested for several warehouses appears several
        // times in the list.
        stockChangeNotice(list.stream().map(ThirdProductSafetyStockConfigDTO.Key::getThirdProductCode).collect(Collectors.toList()));
        return thirdProductCodes;
    }

    private void stockChangeNotice(List<String> thirdCodeList) {
        // Only the listed columns are loaded for products whose thirdMerchantProductCode matches
        // any given code.
        List<ProductPO> productList = productMapper.list(new Q("id", "chainCode", "thirdMerchantProductCode", "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code").in("thirdMerchantProductCode", thirdCodeList));
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        // This check runs before the events, and only when at least one product matched.
        erpStockSyncManage.productThirdProductCodeCheckWithNewTx(productList);
        // 更新商下商品库存和支持渠道缓存
        List<Long> productIdList = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(productIdList));
        publisher.publishEvent(new StockChannelChangeEvent(productIdList));
    }

    /**
     * Writes one operation log per config, with a new uuid, the SAFETY_STORE_CONFIG type and the
     * acting session user. A null or empty list writes nothing.
     */
    private void saveLog(List<ThirdCodeSafetyStockConfigVO> list, String functionName) {
        if (CollUtil.isEmpty(list)) {
            return;
        }
        List<OptLogPO> logList = new ArrayList<>();
        for (ThirdCodeSafetyStockConfigVO item : list) {
            OptLogPO log = new OptLogPO();
            log.setId(UuidUtils.getUuid());
            log.setOptType(OptTypeEnum.SAFETY_STORE_CONFIG.getOptType());
            log.setFunctionName(functionName);
            // The status text depends only on whether status equals 1. The other fields are
            // inserted into the template in order: warehouse name, warehouse code, third code,
            // safety number.
            log.setOptDesc(StrUtil.format("\u5b9e\u4f53\u4ed3\uff1a{}\uff0c\u5b9e\u4f53\u4ed3\u7f16\u7801\uff1a{}\uff0c\u53d1\u8d27\u7801\uff1a{}\uff0c\u5e93\u5b58\u6570\u91cf\uff1a{}\uff0c\u542f\u7528\u72b6\u6001\uff1a{}", item.getWarehouseName(), item.getWarehouseCode(), item.getThirdProductCode(), item.getSafetyStockNum(), ObjectUtil.equal(item.getStatus(), 1) ? "\u542f\u7528" : "\u505c\u7528"));
            log.setCreateTime(new Date());
            log.setCreateUserid(SessionHelper.getUserId());
            log.setCreateUsername(SessionHelper.getUsername());
            logList.add(log);
        }
        if (CollUtil.isNotEmpty(logList)) {
            optLogMapper.batchAdd(new BatchInsertParam(logList));
        }

    }
}
