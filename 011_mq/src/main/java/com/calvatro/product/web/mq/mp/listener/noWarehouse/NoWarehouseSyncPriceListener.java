/*
 * Applies a cost-price change for a no-warehouse code mapping. It first compares the request's
 * last-modify time with a Redis-cached time kept per code and third merchant code, and drops
 * requests that are older. It then takes a lock on the same pair and updates costPrice on the
 * matching mapping row. After that it saves the sync record, publishes a COST_PRICE_SYNC_MQ
 * message and writes the new times to Redis. getType gives the listener's type as "no_" plus the
 * update-price operation.
 */
package com.calvatro.product.web.mq.mp.listener.noWarehouse;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

@Component
@Deprecated
public class NoWarehouseSyncPriceListener extends BaseGoodsCodeSyncListener {

    private static  String TAG = "【无仓发货码同步】";



    @Override
    public void handler(final ErpGoodsCodeSyncRequest request, final String messageId) throws Exception {
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", JSONObject.toJSONString(request));

        // The key suffix joins code and third merchant code with "_"; for example, code A1 and
        // merchant M9 give the suffix "A1_M9".
        final String priceCacheName = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_PRICE_REDIS.getKey(request.getCode() + "_" +
                request.getThirdMerchantCode());
        Date timeCache = getTime(priceCacheName);

        // The time check runs only when the request's time flag is true. With the flag false, the
        // message is handled whatever its timestamp. With the flag true and no last-modify time,
        // the message is ignored without a log line.
        if(request.getTime()) {
            if(request.getLastModifyTime()==null) {
                return;
            }
            // A time equal to the cached one passes, so a redelivered message with the same
            // timestamp is processed again. An earlier one is dropped: cached 10:00 and request
            // 09:59 returns here.
            if(request.getLastModifyTime().after(timeCache) || request.getLastModifyTime().equals(timeCache)) {

            }else {
                logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", "更新时间cache之前不做处理");
                return;
            }
        }

        String lockName = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_PRICE_REDIS_LOCK.getKey(request.getCode() + "_" +
                request.getThirdMerchantCode());

        // The wait is at most 5 seconds. If the lock is not obtained, the InterruptedException
        // below reports failure to the caller, and its message asks for a later retry.
        boolean hasLock = projectLock.tryLock(lockName, 5, TimeUnit.SECONDS);
        if (!hasLock) {
            try{
                projectLock.unlock(lockName);
            }catch (Exception e) {

            }
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", "锁失败 稍后重试");
            throw new InterruptedException("锁失败 稍后重试");
        }

        try {

                // Exactly one mapping row is expected, with warehouseType 1 and warehouseId -1,
                // matched on the third product code and code, with isDeleted in the listed values.
                final SkuThirdCodeMappingPO skuThirdCodeMapping = skuThirdCodeMappingMapper.get(new QueryParam().in("isDeleted", Arrays.asList(9954, 0))
                    .eq("warehouseType", 1)
                    .eq("warehouseId", -1)
                    .eq("thirdProductCode", request.getThirdMerchantCode())
                    .eq("code", request.getCode()));

            // A missing mapping becomes an exception that the catch block below logs and rethrows,
            // so no price, sync record or cache is written.
            if(skuThirdCodeMapping==null ) {
                throw new RuntimeException("skuThirdCodeMapping 不存在");
            }
            // Only the costPrice column changes, and the row is addressed by its id.
            skuThirdCodeMappingMapper.updateField(new UpdateFieldParam().update("costPrice", request.getCostPrice())
                    .eq("id", skuThirdCodeMapping.getId()));
            this.erpGoodsCodeMappingService.saveOrUpdateGoodsCodeSync(request);

            // The same timestamp serves as the downstream lastModifiedTime and the per-code cache
            // value, so the two stay equal.
            final Date now = new Date();

            final ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO = new ErpGoodsCodeSyncDTO();
            final ErpGoodsCodeSyncDTO.CodeInfo codeInfo = new ErpGoodsCodeSyncDTO.CodeInfo();
            codeInfo.setCode(request.getCode());
            codeInfo.setLastModifiedTime(now);
            erpGoodsCodeSyncDTO.setCodeInfoList(Collections.singletonList(codeInfo));
            erpGoodsCodeSyncDTO.setWarehouseType(1);

            ProduceUtil.sendMq(MqProduceTopicEnum.COST_PRICE_SYNC_MQ, erpGoodsCodeSyncDTO);
            // The cached times are written only after the message is sent. If an earlier step
            // fails, the cache keeps its old value and a retry still passes the time check.
            this.redisCacheProxy.put(priceCacheName, request.getLastModifyTime());
            this.redisCacheProxy.put(ThirdSyncTimeRedisEnum.CODE_PRICE_LAST_TIME_REDIS_CACHE.getKey(request.getCode()), now);
        } catch (Exception e) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            // Runs on success and on every exception after the lock was taken.
            projectLock.unlock(lockName);
        }



    }

    @Override
    public String getType() {
        return "no_" + ThirdMerchantCodeSyncEnum.UPDATE_PRICE_OPT;
    }
}
