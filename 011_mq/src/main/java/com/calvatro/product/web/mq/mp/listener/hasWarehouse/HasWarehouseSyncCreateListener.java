/*
 * Applies a create event for a goods code in a known warehouse. It resolves the warehouse and
 * drops events no newer than the modify time cached for the code and merchant code. Then, under a
 * lock on the same key, it saves the mapping detail, recalculates stock, publishes a stock-sync
 * message and records the new times in Redis.
 */
package com.calvatro.product.web.mq.mp.listener.hasWarehouse;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StockCalibrationUtils;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * @description: 创建发货码
 **/
@Component
@Deprecated
public class HasWarehouseSyncCreateListener  extends BaseGoodsCodeSyncListener {


    private static String TAG = "【有仓发货码同步】";

    @Override
    public void handler(ErpGoodsCodeSyncRequest erpGoodsCodeSyncRequest, String messageId) throws Exception {
        // An unknown warehouse code ends handling here. onMessage then counts the message as
        // succeeded, so it is not retried.
        ImStoreWarehouseVO wareHouse = getWareHouse(erpGoodsCodeSyncRequest.getWarehouseCode());
        if(wareHouse == null){
            return;
        }
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码", JSONObject.toJSONString(erpGoodsCodeSyncRequest));
        String cacheKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS.getKey(erpGoodsCodeSyncRequest.getCode() + "_" + erpGoodsCodeSyncRequest.getThirdMerchantCode());
        Date cacheTime = getTime(cacheKey);
        // An equal or newer cached time skips the message, so a redelivered or older event changes
        // nothing.
        if (!cacheTime.before(erpGoodsCodeSyncRequest.getLastModifyTime())) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码", "更新时间cache之前不做处理");
            return;
        }
        String lockKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS_LOCK.getKey(erpGoodsCodeSyncRequest.getCode() + "_" + erpGoodsCodeSyncRequest.getThirdMerchantCode());
        // Waits up to five seconds for the lock. Failing to get it throws InterruptedException,
        // which onMessage turns into a back-out instead of a retry log.
        boolean b = projectLock.tryLock(lockKey, 5, TimeUnit.SECONDS);
        if(!b){
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码","锁失败 稍后重试");
            throw new InterruptedException("锁失败 稍后重试");
        }

        try {
            // Any failure from here on is rethrown as a RuntimeException, so onMessage writes a
            // retry log, and finally releases the lock either way.
            skuThirdCodeMappingDetailService.saveOrUpdateDetail(erpGoodsCodeSyncRequest,wareHouse);

            // 触发重新计算库存
            StockCalibrationUtils stockCalibrationUtils = EventUtil.applicationContext.getBean(StockCalibrationUtils.class);

            stockCalibrationUtils.calculateHaveWarehouseStock(erpGoodsCodeSyncRequest);


            // The same timestamp goes into the outgoing message and into the code's last-sync
            // entry in Redis. The message carries only this code, with warehouse type 0.
            Date current = new Date();
            ErpGoodsCodeSyncDTO syncDTO = new ErpGoodsCodeSyncDTO();
            ErpGoodsCodeSyncDTO.CodeInfo codeInfo = new ErpGoodsCodeSyncDTO.CodeInfo();
            codeInfo.setCode(erpGoodsCodeSyncRequest.getCode());
            codeInfo.setLastModifiedTime(current);
            syncDTO.setCodeInfoList(Collections.singletonList(codeInfo));
            syncDTO.setWarehouseType(0);
            ProduceUtil.sendMq(MqProduceTopicEnum.HAS_WAREHOUSE_STOCK_SYNC_MQ,syncDTO);

            // 更新cache
            redisCacheProxy.put(cacheKey, erpGoodsCodeSyncRequest.getLastModifyTime());
            // The cache is written last, so a failure earlier keeps the old modify time and a
            // retried message still passes the time check.
            redisCacheProxy.put(ThirdSyncTimeRedisEnum.HAS_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE.getKey(erpGoodsCodeSyncRequest.getCode()), current);
        }catch (Exception e){
            e.printStackTrace();
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "创建发货码",e.getMessage());
            throw new RuntimeException(e.getMessage());
        }finally {
            projectLock.unlock(lockKey);
        }
    }


    @Override
    public String getType() {
        // Key under which GoodsCodeSyncContext registers this listener, and so the suffix of the
        // topic it consumes.
        return "has_"+ ThirdMerchantCodeSyncEnum.CREATE_OPT;
    }
}
