/*
 * Handles a cost-price change for a has-warehouse goods code. It drops messages whose modify time
 * is not newer than the cached one, then locks the code and merchant pair. It writes the new price
 * to the matching warehouse detail row, recomputes the summary price across all of that pair's
 * warehouse rows, publishes a cost-price sync message and advances two Redis timestamps. The
 * timestamps are written only after the database and queue steps succeed.
 */
package com.calvatro.product.web.mq.mp.listener.hasWarehouse;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.stereotype.Component;

/**
 * 有仓发货码同步 价格
 */
@Component
@Deprecated
public class HasWarehouseSyncPriceListener extends BaseGoodsCodeSyncListener {

    private static String TAG = "【有仓发货码同步】";

    @Override
    public void handler(ErpGoodsCodeSyncRequest request, String messageId) throws Exception {
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", JSONObject.toJSONString(request));
        // Dedupe key per code and merchant pair: code A1 with merchant M9 is keyed on "A1_M9", so
        // every message for that pair shares one cached time.
        String key = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_PRICE_REDIS.getKey(request.getCode() + "_" + request.getThirdMerchantCode());
        Date cacheDate = getTime(key);
        // Only a strictly newer modify time passes: with a cached time of 10:00, a request at
        // 10:00 or 9:59 returns here, while a request at 10:01 goes on.
        if (!cacheDate.before(request.getLastModifyTime())) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", "更新时间cache之前不做处理");
            return;
        }
        String lockKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_PRICE_REDIS_LOCK.getKey(request.getCode() + "_" + request.getThirdMerchantCode());
        // Serializes price updates for the same pair; failing to lock throws, so the message fails
        // rather than being dropped.
        boolean tryLock = this.projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
        if (!tryLock) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", "锁失败 稍后重试");
            throw new RuntimeException("锁失败 稍后重试");
        }
        try {
            //更新三方商品编码信息表
            List<SkuThirdCodeMappingDetailPO> mappingDetailPOS = skuThirdCodeMappingDetailMapper.list(new QueryParam()
                    .eq("isDeleted", 0)
                    .eq("code", request.getCode())
                    .eq("thirdProductCode", request.getThirdMerchantCode()));
            //获取key值为 出库仓库编码 值为SkuThirdCodeMappingDetailPO的map
            Map<String, SkuThirdCodeMappingDetailPO> mappingDetailPOMap = mappingDetailPOS.stream().collect(Collectors.toMap(SkuThirdCodeMappingDetailPO::getOutWarehouseCode, s -> s, (k, v) -> k));
            // Rows are keyed by outbound warehouse code, and a duplicate code keeps the first row.
            // The request's warehouse must already have a row, or the whole update fails and
            // nothing is written.
            if(!mappingDetailPOMap.containsKey(request.getWarehouseCode())){
                throw new RuntimeException("未保存当前仓库数据");
            }
            //修改成本价
            SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetailPO =  mappingDetailPOMap.get(request.getWarehouseCode());
            skuThirdCodeMappingDetailPO.setCostPrice(request.getCostPrice());
            skuThirdCodeMappingDetailPO.setUpdateUsername("HasWarehouseSync");
            skuThirdCodeMappingDetailPO.setUpdateTime(new Date());
            skuThirdCodeMappingDetailMapper.update(new UpdateParam(skuThirdCodeMappingDetailPO)
                    .withUpdateFields("costPrice","updateUsername","updateTime")
                    .eqField("id"));
            //计算价格并更新发货码信息
            mappingDetailPOMap.put(request.getWarehouseCode(),skuThirdCodeMappingDetailPO);
            // The summary is computed over every not-deleted row of the pair, with the
            // just-updated row's new price already in the map. The pair's first value (getKey)
            // becomes the costPrice on the pair's warehouseType 0 mapping rows.
            Pair<BigDecimal, BigDecimal> priceAndStock = ProductStockCacheUtils.getWarehouseMaxPriceAndSumNum(new ArrayList<>(mappingDetailPOMap.values()));
            //有仓默认是0外加 warehouseType是0
            skuThirdCodeMappingMapper.updateField(new UpdateFieldParam()
                    .update("costPrice", priceAndStock.getKey())
                    .update("updateTime", new Date())
                    .update("updateUsername", "HasWarehouseSync").eq("code", request.getCode())
                    .eq("warehouseType",0).eq("thirdProductCode", request.getThirdMerchantCode()));

            Date now = new Date();
            ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO = new ErpGoodsCodeSyncDTO();
            List<ErpGoodsCodeSyncDTO.CodeInfo> list = new ArrayList<>();
            ErpGoodsCodeSyncDTO.CodeInfo codeInfo = new ErpGoodsCodeSyncDTO.CodeInfo();
            codeInfo.setCode(request.getCode());
            codeInfo.setLastModifiedTime(now);
            list.add(codeInfo);
            erpGoodsCodeSyncDTO.setCodeInfoList(list);
            erpGoodsCodeSyncDTO.setWarehouseType(0);
            ProduceUtil.sendMq(MqProduceTopicEnum.COST_PRICE_SYNC_MQ, erpGoodsCodeSyncDTO);
            //更新了价格
            this.redisCacheProxy.put(key, request.getLastModifyTime());
            //记录最后一次更新时间
            key = ThirdSyncTimeRedisEnum.CODE_PRICE_LAST_TIME_REDIS_CACHE.getKey(request.getCode());
            this.redisCacheProxy.put(key,now);
        }catch (Exception e){
            // Any failure is logged and rethrown as a RuntimeException carrying only the original
            // message. Because the Redis writes come last, a failure before them leaves the cached
            // time unchanged, so a redelivered message passes the time check again.
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改成本价", e.getMessage());
            throw new RuntimeException(e.getMessage());
        } finally {
            // Runs on success and on failure alike; it is not reached when tryLock failed, because
            // that throw happens before the try.
            this.projectLock.unlock(lockKey);
        }
    }

    @Override
    public String getType() {
        return "has_" + ThirdMerchantCodeSyncEnum.UPDATE_PRICE_OPT;
    }


}
