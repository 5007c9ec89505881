/*
 * Creates or updates a no-warehouse goods code. After an optional modify-time check and a per-pair
 * lock, it saves the third-party code mapping, recalculates stock, syncs the merchant system
 * record, publishes stock and cost-price messages, advances the Redis timestamps, and finally asks
 * for a store stock refresh. It shares its dedupe key and lock key with the delete listener, so
 * create and delete for one code and merchant pair cannot run together and are ordered by the same
 * cached time.
 */
package com.calvatro.product.web.mq.mp.listener.noWarehouse;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StockCalibrationUtils;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 无仓发货码同步 新建发货码
 */
@Component
@Deprecated
public class NoWarehouseSyncCreateListener extends BaseGoodsCodeSyncListener {

    private static String TAG = "【无仓发货码同步】";

    @Override
    public void handler(ErpGoodsCodeSyncRequest req, String messageId) throws Exception {
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码", JSONObject.toJSONString(req));
        String key = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_CODE_REDIS.getKey(req.getCode() + "_" + req.getThirdMerchantCode());
        Date cacheDate = getTime(key);
        // The time check runs only when the request asks for it; a request with the flag set but
        // no modify time is dropped silently.
        if(req.getTime()){
            if (req.getLastModifyTime() == null) {
                return;
            }
            // Unlike the has-warehouse listeners, an equal time passes: with a cached time of
            // 10:00, a request at 10:00 proceeds, and only 9:59 or earlier returns.
            if(!(req.getLastModifyTime().after(cacheDate) || req.getLastModifyTime().equals(cacheDate))){
                logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码", "更新时间cache之前不做处理");
                return;
            }
        }
        String lockKey = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_CODE_REDIS_LOCK.getKey(req.getCode() + "_" + req.getThirdMerchantCode());
        boolean tryLock = this.projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
        if (!tryLock) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码", "锁失败 稍后重试");
            // Thrown before the try, so it skips the catch and finally blocks and leaves the lock
            // alone.
            throw new InterruptedException("锁失败 稍后重试");
        }
        // The mapping is saved before stock is calculated and the merchant record is synced; any
        // failure stops the remaining steps.
        try{
            //更新三方商品编码信息表
            skuThirdCodeMappingService.saveOrUpdateMapping(req);
            //计算库存
            EventUtil.applicationContext.getBean(StockCalibrationUtils.class).calculateNoWarehouseStock(req);
            //同步商家系统数据
            erpGoodsCodeMappingService.saveOrUpdateGoodsCodeSync(req);
            Date now = new Date();
            ErpGoodsCodeSyncDTO dto = new ErpGoodsCodeSyncDTO();
            List<ErpGoodsCodeSyncDTO.CodeInfo> list = new ArrayList<>();
            ErpGoodsCodeSyncDTO.CodeInfo info = new ErpGoodsCodeSyncDTO.CodeInfo();
            info.setCode(req.getCode());
            info.setLastModifiedTime(now);
            list.add(info);
            dto.setCodeInfoList(list);
            // warehouseType 1 marks no-warehouse codes; the same message goes to both the stock
            // topic and the cost-price topic.
            dto.setWarehouseType(1);
            ProduceUtil.sendMq(MqProduceTopicEnum.NO_WAREHOUSE_STOCK_SYNC_MQ, dto);
            ProduceUtil.sendMq(MqProduceTopicEnum.COST_PRICE_SYNC_MQ, dto);
            //更新cache
            this.redisCacheProxy.put(key,req.getLastModifyTime());
            //记录最后一次更新时间
            key = ThirdSyncTimeRedisEnum.NO_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE.getKey(req.getCode());
            this.redisCacheProxy.put(key,now);
            //更新store stock
            List<ProductPO> products = productMapper.list(new Q()
                    .eq("code", req.getCode())
                    .eq("thirdMerchantProductCode", req.getThirdMerchantCode())
                    .withCustomLast(" limit 1"));
            // The limit 1 loads only the first matching product, so at most one item goes into the
            // store stock message.
            if (CollectionUtils.isNotEmpty(products)) {
                List<StockVirtualBaseVO> stockVirtualBaseVOS = products.stream().map(
                        e -> {
                            StockVirtualBaseVO stockVirtualBaseVO = new StockVirtualBaseVO();
                            stockVirtualBaseVO.setItemId(e.getId());
                            stockVirtualBaseVO.setThirdMerchantProductCode(e.getThirdMerchantProductCode());
                            return stockVirtualBaseVO;
                        }).collect(Collectors.toList());
                ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, stockVirtualBaseVOS);
            }
        }catch (Exception e){
            // Failures are logged and rethrown as a RuntimeException carrying only the message.
            // The store stock step runs after the cache write, but a redelivered message still
            // passes the time check, because an equal time is accepted.
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            this.projectLock.unlock(lockKey);
        }
    }

    @Override
    public String getType() {
        return "no_" + ThirdMerchantCodeSyncEnum.CREATE_OPT;
    }

}
