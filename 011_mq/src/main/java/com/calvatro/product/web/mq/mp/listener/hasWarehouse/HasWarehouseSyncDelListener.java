/*
 * Applies a delete event for a goods code. It drops events no newer than the modify time cached
 * for the code and merchant code. Then, under a lock on the same key, it deletes the mapping
 * detail, recalculates stock, publishes a stock-sync message and stores the new times in Redis.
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
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * @description: 删除发货码
 **/
@Component
@Deprecated
public class HasWarehouseSyncDelListener extends BaseGoodsCodeSyncListener {


    private static String TAG = "【有仓发货码同步】";

    @Override
    public void handler(ErpGoodsCodeSyncRequest erpGoodsCodeSyncRequest, String messageId) throws Exception {

        // Unlike the create listener, this one does no warehouse lookup, so the delete goes ahead
        // whether or not the warehouse code is known.
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码", JSONObject.toJSONString(erpGoodsCodeSyncRequest));
        String cacheKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS.getKey(erpGoodsCodeSyncRequest.getCode() + "_" + erpGoodsCodeSyncRequest.getThirdMerchantCode());
        Date cacheTime = getTime(cacheKey);
        // A cached 2000 ms against a message at 1500 ms returns here without touching the detail,
        // stock or cache.
        if (!cacheTime.before(erpGoodsCodeSyncRequest.getLastModifyTime())) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码", "更新时间cache之前不做处理");
            return;
        }
        String lockKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS_LOCK.getKey(erpGoodsCodeSyncRequest.getCode() + "_" + erpGoodsCodeSyncRequest.getThirdMerchantCode());
        // A lock not obtained within five seconds raises InterruptedException, which onMessage
        // turns into a back-out.
        boolean b = projectLock.tryLock(lockKey, 5, TimeUnit.SECONDS);
        if(!b){
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码","锁失败 稍后重试");
            throw new InterruptedException("锁失败 稍后重试");
        }

        try {
            // Failures from here are rethrown as RuntimeException, which onMessage records in the
            // retry log, and finally releases the lock either way.
            skuThirdCodeMappingDetailService.deletedDetail(erpGoodsCodeSyncRequest);

            // 触发重新计算库存
            StockCalibrationUtils stockCalibrationUtils = EventUtil.applicationContext.getBean(StockCalibrationUtils.class);

            // After a delete, this calls the recalculation method rather than the one the create
            // listener calls after saving.
            stockCalibrationUtils.reCalculateHaveWarehouseStock(erpGoodsCodeSyncRequest);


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
            // The cache is written only after the stock message is sent, so an earlier failure
            // leaves the old time and a retry is not filtered out.
            redisCacheProxy.put(ThirdSyncTimeRedisEnum.HAS_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE.getKey(erpGoodsCodeSyncRequest.getCode()), current);
        }catch (Exception e){
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码",e.getMessage());
            throw new RuntimeException(e.getMessage());
        }finally {
            projectLock.unlock(lockKey);
        }
    }


    @Override
    public String getType() {

        // Key under which this listener is registered, and so the suffix of the topic it consumes.
        return "has_"+ ThirdMerchantCodeSyncEnum.DELETED_OPT;
    }
}
