/*
 * Builds stock-sync queue messages for product ids under a parent trace id pid. It loads all sync
 * stock rows, reports requested ids that have no row, fills in stock, and drops rows that may not
 * be sent. The remaining rows are grouped by merchant shop and channel into messages of at most
 * 200 SKUs. Each rejection step records a failure child under pid through DoLogUtil and writes an
 * error log, while rows failing SkuStock validation are only logged. Each stage is timed and its
 * elapsed milliseconds logged. Order matters, since the null-stock filter relies on calculateStock
 * having run.
 */
package com.calvatro.product.business.manage.third.stock;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.third.base.AbstractSimpleMessageManage;
import com.calvatro.product.business.manage.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.dto.third.ThirdMpSyncBaseDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncStockDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StockSimpleMessageManage extends AbstractSimpleMessageManage<StockMessage> {

    private final static Logger log = LoggerFactory.getLogger(StockSimpleMessageManage.class);

    /**
     * 消息内容
     *
     * @param ids
     * @return
     */
    @Override
    public HashMap<MqProduceTopicEnum, List<StockMessage>> getMessage(List<Long> ids, String pid) {

        HashMap<MqProduceTopicEnum, List<StockMessage>> result = new HashMap<>(1);

        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);

        long millis = System.currentTimeMillis();
        // Unlike the typed query in StockMessageManage, no sync type is set on the parameter here.
        List<ThirdMpSyncStockDTO> thirdMpSyncStocks = thirdMpSyncMqMapper.getAllThirdMpStock(thirdMpSyncParam);

        /**
         * log 校验
         * 是否存在 没查到数据的
         */
        List<Long> hasIds = thirdMpSyncStocks.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).map(Long::parseLong).collect(Collectors.toList());

        // Logs the query time in milliseconds and the ids found. These ids are parsed from each
        // row's store product id, so a non-numeric id throws NumberFormatException when hasIds is
        // built.
        log.info("getAllThirdMpStock_time {}  {}", System.currentTimeMillis() - millis, JSONObject.toJSONString(hasIds));
        // Mutates the caller's list, which afterwards holds only the requested ids that have no
        // row. For example, requesting [1, 2, 3] with rows for 1 and 3 leaves [2], which is
        // reported below and printed again by the later timing logs.
        ids.removeAll(hasIds);
        if (CollectionUtils.isNotEmpty(ids)) {
            // A fresh random UUID identifies this failure record, which is attached under the
            // parent pid.
            DoLogUtil.createFailChild(UUID.randomUUID().toString(), pid, SceneEnum.PRODUCT_STOCK_TO_ODTS, NodeEnum.PARAM_EXCEPTION, JSONObject.toJSONString(ids), "店铺商品不同步库存失败或店铺商品在三方未创建");
        }

        // millis is reset before each stage so that each timing log covers only that stage.
        millis = System.currentTimeMillis();
        // 计算库存
        calculateStock(thirdMpSyncStocks);

        log.info("calculateStock_time {} {}", System.currentTimeMillis() - millis, JSONObject.toJSONString(ids));

        millis = System.currentTimeMillis();
        // 这里过滤掉不需要同步的渠道数据
        filterThirdMp(thirdMpSyncStocks, pid);

        log.info("filterThirdMp_time {}", System.currentTimeMillis() - millis);

        millis = System.currentTimeMillis();
        if (CollectionUtils.isEmpty(thirdMpSyncStocks)) {
            log.info("StockMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }

        result.put(MqProduceTopicEnum.THIRD_PRODUCT_STOCK_SYNC_TOPIC, convertMessage(thirdMpSyncStocks));

        log.info("convertMessage_time {}  {}", System.currentTimeMillis() - millis, JSONObject.toJSONString(ids));
        return result;
    }

    private void calculateStock(List<ThirdMpSyncStockDTO> thirdMpSyncProducts) {

        if (CollectionUtils.isNotEmpty(thirdMpSyncProducts)) {
            List<Long> storeMpIds = thirdMpSyncProducts.stream().map(item -> Long.valueOf(item.getStoreMpId())).collect(Collectors.toList());
            Map<String, BigDecimal> stockMap = getStoreMpStock(thirdMpSyncProducts);

            for (ThirdMpSyncStockDTO thirdMpSyncProduct : thirdMpSyncProducts) {
                // Uses get rather than getOrDefault, so a row missing from the stock map keeps a
                // null stock and is then removed by the null-stock filter in filterThirdMp.
                thirdMpSyncProduct.setStock(stockMap.get(thirdMpSyncProduct.getStoreMpId()));
            }
        }
    }

    private void filterThirdMp(List<ThirdMpSyncStockDTO> thirdMpSyncStocks, String pid) {

        // Same exclusion rule as StockMessageManage: the channel is in the configured list and
        // isSyncProduct is not 1, with null included.
        List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");

        // 需要过滤同步的数据
        List<ThirdMpSyncStockDTO> excludeSyncList = thirdMpSyncStocks.stream().filter(item -> priceStockSyncChannels.contains(item.getChannelCode()) && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1)).collect(Collectors.toList());
        // Excluded rows are removed from the caller's list and recorded as one failure child that
        // holds the full rows as JSON. Their store product ids are also written to the error log.
        if (CollectionUtils.isNotEmpty(excludeSyncList)) {
            thirdMpSyncStocks.removeAll(excludeSyncList);
            DoLogUtil.createFailChild(UUID.randomUUID().toString(), pid, SceneEnum.PRODUCT_STOCK_TO_ODTS, NodeEnum.PARAM_EXCEPTION, JSONObject.toJSONString(excludeSyncList), "商品未下发成功，暂不能同步库存");
            log.error("商品未下发成功，暂不能同步库存 , ids : {}", JSONObject.toJSONString(excludeSyncList.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList())));
        }

        // Checked after exclusion, so a row that is both excluded and without stock is reported
        // only once, as excluded.
        List<ThirdMpSyncStockDTO> stockZeroList = thirdMpSyncStocks.stream().filter(item -> Objects.isNull(item.getStock())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(stockZeroList)) {
            thirdMpSyncStocks.removeAll(stockZeroList);
            DoLogUtil.createFailChild(UUID.randomUUID().toString(), pid, SceneEnum.PRODUCT_STOCK_TO_ODTS, NodeEnum.PARAM_EXCEPTION, JSONObject.toJSONString(stockZeroList), "商品库存为空，暂不能同步库存");
            log.error("商品库存为空，暂不能同步库存 , ids : {}", JSONObject.toJSONString(stockZeroList.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList())));
        }


    }


    private List<StockMessage> convertMessage(List<ThirdMpSyncStockDTO> thirdMpSyncStocks) {

        ArrayList<StockMessage> stockMessageList = new ArrayList<>();

        //店铺+渠道
        Function<ThirdMpSyncStockDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();

        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();

        Map<String, List<ThirdMpSyncStockDTO>> thirMpSyncMap = thirdMpSyncStocks.stream().collect(Collectors.groupingBy(key));

        // Takes the group count and every row's shop id, repeats included. A shop missing from the
        // returned map leaves platformShopId null.
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncStocks.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));

        thirMpSyncMap.forEach((k, list) -> {
            // Chunks of 200 match the @Size limit on StockMessage. For example, 450 rows for shop
            // 1001 on channel CH1 give three messages of 200, 200 and 50 SKUs, each carrying the
            // same shop, channel and platform shop id.
            List<List<ThirdMpSyncStockDTO>> partitions = Lists.partition(list, 200);
            for (List<ThirdMpSyncStockDTO> partition : partitions) {
                // The key "1001:CH1" splits into shop id 1001 and channel CH1.
                String[] shopIdAndChannelCode = k.split(":");
                String merchantShopId = shopIdAndChannelCode[0];
                String channelCode = shopIdAndChannelCode[1];

                ArrayList<StockMessage.SkuStock> skuStocks = new ArrayList<>();
                StockMessage stockMessage = new StockMessage(skuStocks);
                stockMessage.setMerchantShopId(merchantShopId);
                stockMessage.setChannelCode(channelCode);
                stockMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));

                for (ThirdMpSyncStockDTO thirdMpSyncStock : partition) {
                    StockMessage.SkuStock skuStock = new StockMessage.SkuStock();
                    skuStock.setStoreMpId(thirdMpSyncStock.getStoreMpId());
                    skuStock.setMerchantSkuId(thirdMpSyncStock.getMerchantSkuId());
                    skuStock.setPlatformSkuId(null);
                    skuStock.setPlatformGoodsId(thirdMpSyncStock.getPlatformGoodsId());
                    // After filterThirdMp no row has a null stock, yet the empty-string fallback
                    // still keeps a null from reaching the string field.
                    skuStock.setStock(Objects.toString(thirdMpSyncStock.getStock(), ""));

                    // A row with a validation message goes to errList and is left out of the
                    // batch; every other row joins it.
                    String errMsg = validatorMessage(skuStock);
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                        thirdMpSync.setUpdateTime(thirdMpSyncStock.getUpdateTime());
                        thirdMpSync.setIsSyncMdt(thirdMpSyncStock.getIsSyncMdt());
                        thirdMpSync.setThirdMpSyncId(thirdMpSyncStock.getThirdMpSyncId());
                        thirdMpSync.setUpdateUsername(thirdMpSyncStock.getUpdateUsername());
                        thirdMpSync.setErrMsg(errMsg);
                        errList.add(thirdMpSync);
                    } else {
                        skuStocks.add(skuStock);
                    }
                }
                // A batch with no valid row yields no message.
                if (CollectionUtils.isNotEmpty(skuStocks)) {
                    stockMessageList.add(stockMessage);
                }
            }
        });

        // Validation failures here are only written to the error log; they are not recorded
        // through DoLogUtil or a sync-log call.
        if (CollectionUtils.isNotEmpty(errList)) {
            log.error("构造三方同步库存消息，校验失败 , {} ", JSONObject.toJSONString(errList));
        }

        return stockMessageList;
    }

    @Override
    public Integer getOpType() {
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_STOCK_SYNC.getType();
    }
}
