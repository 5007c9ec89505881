/*
 * Handles a stock change for a has-warehouse goods code. After the same strictly-newer modify-time
 * check as the price listener, it recalculates stock through StockCalibrationUtils, publishes a
 * stock sync message for the code, and records the processing time under a per-code Redis key.
 * Unlike the price listener, it takes no lock.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 有仓发货码同步 库存
 */
@Component
@Deprecated
public class HasWarehouseSyncStockListener extends BaseGoodsCodeSyncListener {

    private static String TAG = "【有仓发货码同步】";

    @Override
    public void handler(ErpGoodsCodeSyncRequest req, String messageId) throws Exception {
        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改库存", JSONObject.toJSONString(req));
        String key = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_STOCK_REDIS.getKey(req.getCode() + "_" + req.getThirdMerchantCode());
        Date cacheDate = getTime(key);
        // A cached time equal to or after the request's modify time means the message is stale or
        // repeated, so it returns without doing any work.
        if (!cacheDate.before(req.getLastModifyTime())) {
            logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改库存", "更新时间cache之前不做处理");
            return;
        }
        //计算库存
        EventUtil.applicationContext.getBean(StockCalibrationUtils.class).calculateHaveWarehouseStock(req);
        Date now = new Date();
        // The message holds only this code, stamped with the current time, and warehouseType 0,
        // the has-warehouse type also used by the price listener.
        ErpGoodsCodeSyncDTO dto = new ErpGoodsCodeSyncDTO();
        List<ErpGoodsCodeSyncDTO.CodeInfo> list = new ArrayList<>();
        ErpGoodsCodeSyncDTO.CodeInfo info = new ErpGoodsCodeSyncDTO.CodeInfo();
        info.setCode(req.getCode());
        info.setLastModifiedTime(now);
        list.add(info);
        dto.setCodeInfoList(list);
        dto.setWarehouseType(0);
        ProduceUtil.sendMq(MqProduceTopicEnum.HAS_WAREHOUSE_STOCK_SYNC_MQ, dto);
        //记录最后一次更新时间
        key = ThirdSyncTimeRedisEnum.HAS_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE.getKey(req.getCode());
        this.redisCacheProxy.put(key,now);
    }

    @Override
    public String getType() {
        return "has_" + ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT;
    }

}
