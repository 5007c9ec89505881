/*
 * Deletes a no-warehouse goods code. It uses the same optional time check, dedupe key and lock key
 * as the create listener. It marks the pair's no-warehouse mapping rows deleted, removes the
 * merchant system record, clears stock, publishes a stock sync message and advances the Redis
 * timestamps. Unlike create, it sends no cost-price or store stock message.
 */
package com.calvatro.product.web.mq.mp.listener.noWarehouse;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StockCalibrationUtils;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * 无仓发货码同步 删除发货码
 */
@Component
@Deprecated
public class NoWarehouseSyncDelListener extends BaseGoodsCodeSyncListener {

    private static String TAG = "【无仓发货码同步】";

    @Override
    public void handler(ErpGoodsCodeSyncRequest req, String messageId) throws Exception {
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码", JSONObject.toJSONString(req));
        String key = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_CODE_REDIS.getKey(req.getCode() + "_" + req.getThirdMerchantCode());
        Date cacheDate = getTime(key);
        // Follows the create listener's rule: the check is skipped when the flag is off, a missing
        // time is dropped, and a time equal to the cached one still passes.
        if(req.getTime()){
            if (req.getLastModifyTime() == null) {
                return;
            }
            if(!(req.getLastModifyTime().after(cacheDate) || req.getLastModifyTime().equals(cacheDate))){
                logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码", "更新时间cache之前不做处理");
                return;
            }
        }
        // Same lock key as the create listener, so a delete cannot run alongside a create for the
        // same code and merchant pair.
        String lockKey = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_CODE_REDIS_LOCK.getKey(req.getCode() + "_" + req.getThirdMerchantCode());
        boolean tryLock = this.projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
        if (!tryLock) {
            try {
                this.projectLock.unlock(lockKey);
            } catch (Exception e){}
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码", "锁失败 稍后重试");
            throw new InterruptedException("锁失败 稍后重试");
        }
        // Rows are matched by warehouseType 1, warehouseId -1, merchant code and code. Setting
        // isDeleted to 9954 takes them out of any query that requires isDeleted 0.
        try{
            //更新三方商品编码信息表
            skuThirdCodeMappingMapper.updateField(new UpdateFieldParam().update("isDeleted", 9954)
                    .eq("warehouseType", 1)
                    .eq("warehouseId", -1)
                    .eq("thirdProductCode", req.getThirdMerchantCode())
                    .eq("code", req.getCode()));
            //同步商家系统数据
            erpGoodsCodeMappingService.delete(Collections.singletonList(req));
            //清除库存
            EventUtil.applicationContext.getBean(StockCalibrationUtils.class).clearWarehouseStock(req);
            Date now = new Date();
            // Only the stock topic is notified, with warehouseType 1 and this single code.
            ErpGoodsCodeSyncDTO dto = new ErpGoodsCodeSyncDTO();
            List<ErpGoodsCodeSyncDTO.CodeInfo> list = new ArrayList<>();
            ErpGoodsCodeSyncDTO.CodeInfo info = new ErpGoodsCodeSyncDTO.CodeInfo();
            info.setCode(req.getCode());
            info.setLastModifiedTime(now);
            list.add(info);
            dto.setCodeInfoList(list);
            dto.setWarehouseType(1);
            ProduceUtil.sendMq(MqProduceTopicEnum.NO_WAREHOUSE_STOCK_SYNC_MQ, dto);
            //更新cache
            this.redisCacheProxy.put(key,req.getLastModifyTime());
            //记录最后一次更新时间
            key = ThirdSyncTimeRedisEnum.NO_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE.getKey(req.getCode());
            this.redisCacheProxy.put(key,now);
        }catch (Exception e){
            // Any failure is logged and rethrown as a RuntimeException carrying the message.
            // Because the cache is written last, the dedupe time stays unchanged and a redelivered
            // message passes the check.
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "删除发货码", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            // Releases the lock after both success and failure.
            this.projectLock.unlock(lockKey);
        }
    }

    @Override
    public String getType() {
        return "no_" + ThirdMerchantCodeSyncEnum.DELETED_OPT;
    }

}
