/*
 * Applies a stock change for a no-warehouse code. It uses the same timestamp gate as the price
 * listener, keyed by code and third merchant code, but takes no lock. It saves the sync record and
 * recomputes no-warehouse stock through StockCalibrationUtils. It then publishes
 * NO_WAREHOUSE_STOCK_SYNC_MQ and records the per-code time. Last, it notifies the third party with
 * at most one matching product.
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

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
@Deprecated
public class NoWarehouseSyncStockListener extends BaseGoodsCodeSyncListener {

    private static String TAG = "【无仓发货码同步】";

    @Override
    public void handler(final ErpGoodsCodeSyncRequest request, String messageId) throws Exception {

        logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改库存", JSONObject.toJSONString(request));

        final String priceCacheName = ThirdSyncTimeRedisEnum.NO_WARE_HOUSE_STOCK_REDIS.getKey(request.getCode() + "_" +
                request.getThirdMerchantCode());
        Date timeCache = getTime(priceCacheName);

        // With the time flag set, a null last-modify time makes the handler return silently. A
        // time earlier than the cached one is logged and skipped; an equal or later time proceeds.
        if(request.getTime()) {
            if(request.getLastModifyTime()==null) {
                return;
            }
            if(request.getLastModifyTime().after(timeCache) || request.getLastModifyTime().equals(timeCache)) {

            }else {
                logger.info("{}操作类型{} messageId{}  {}", TAG, messageId, "修改库存", "更新时间cache之前不做处理");
                return;
            }
        }


        // No lock guards these steps, so this class does not serialize two messages for the same
        // code.
        this.erpGoodsCodeMappingService.saveOrUpdateGoodsCodeSync(request);

        // The calibration bean is looked up from the static application context on each call
        // instead of being injected.
        EventUtil.applicationContext.getBean(StockCalibrationUtils.class).calculateNoWarehouseStock(request);


        final Date now = new Date();

        final ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO = new ErpGoodsCodeSyncDTO();
        final ErpGoodsCodeSyncDTO.CodeInfo codeInfo = new ErpGoodsCodeSyncDTO.CodeInfo();
        codeInfo.setCode(request.getCode());
        codeInfo.setLastModifiedTime(now);
        erpGoodsCodeSyncDTO.setCodeInfoList(Collections.singletonList(codeInfo));
        erpGoodsCodeSyncDTO.setWarehouseType(1);

        ProduceUtil.sendMq(MqProduceTopicEnum.NO_WAREHOUSE_STOCK_SYNC_MQ, erpGoodsCodeSyncDTO);
        // This cache entry is keyed by code alone and holds the same timestamp sent in the message
        // above.
        this.redisCacheProxy.put(ThirdSyncTimeRedisEnum.NO_WAREHOUSE_CODE_LAST_TIME_REDIS_CACHE.getKey(request.getCode()), now);



        // 只取第一条匹配的商品通知三方库存

        List<ProductPO> poList = productMapper.list(new Q().eq("code", request.getCode())
                .eq("thirdMerchantProductCode", request.getThirdMerchantCode()).withCustomLast(" limit 1"));

        // The "limit 1" query yields zero or one product. With zero, no third-party stock notice
        // is sent.
        if(CollectionUtils.isNotEmpty(poList)) {
            // Each product contributes only its id, as item id, and its third merchant product
            // code.
            List<StockVirtualBaseVO> list = poList.stream().map(po -> {
                StockVirtualBaseVO stockVirtualBaseVO = new StockVirtualBaseVO();
                stockVirtualBaseVO.setItemId(po.getId());
                stockVirtualBaseVO.setThirdMerchantProductCode(po.getThirdMerchantProductCode());
                return stockVirtualBaseVO;
            }).collect(Collectors.toList());


            ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, list);
        }





    }

    @Override
    public String getType() {
        return "no_" + ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT;
    }
}
