/*
 * Builds stock-sync queue messages for a batch of product ids. It loads sync rows of the
 * stock-sync type, fills each row's stock from the inherited stock lookup, drops rows that may not
 * be sent yet, then groups the rest by merchant shop and channel into messages of at most 200
 * SKUs. Rows rejected by the exclusion rule or by SkuStock validation are reported through the
 * inherited doThirdSyncLog. The result map holds one topic entry, or is empty when no row
 * survives. The steps must run in this order, because filtering reads the stock that
 * calculateStock sets.
 */
package com.calvatro.product.business.manage.third.stock;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.third.base.AbstractMessageManage;
import com.calvatro.product.business.manage.third.common.ThirdSyncMqTypeEnum;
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
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StockMessageManage extends AbstractMessageManage<StockMessage> {

    private final static Logger log = LoggerFactory.getLogger(StockMessageManage.class);

    /**
     * 消息内容
     *
     * @param ids
     * @return
     */
    @Override
    public HashMap<MqProduceTopicEnum, List<StockMessage>> getMessage(List<Long> ids) {

        // Capacity 1 because at most one topic entry is ever put, and an empty map is the answer
        // for nothing to send.
        HashMap<MqProduceTopicEnum, List<StockMessage>> result = new HashMap<>(1);

        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);
        // The type restricts the query to stock-sync rows, and getOpType returns the same type.
        thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_STOCK_SYNC.getType());
        List<ThirdMpSyncStockDTO> thirdMpSyncStocks = thirdMpSyncMqMapper.batchSelectThirdMpStock(thirdMpSyncParam);

        // 计算库存
        calculateStock(thirdMpSyncStocks);

        // 这里过滤掉不需要同步的渠道数据
        filterThirdMp(thirdMpSyncStocks);

        if (CollectionUtils.isEmpty(thirdMpSyncStocks)) {
            log.info("StockMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }

        result.put(MqProduceTopicEnum.THIRD_PRODUCT_STOCK_SYNC_TOPIC, convertMessage(thirdMpSyncStocks));
        return result;
    }

    private void calculateStock(List<ThirdMpSyncStockDTO> thirdMpSyncProducts) {

        if (CollectionUtils.isNotEmpty(thirdMpSyncProducts)) {
            Map<String, BigDecimal> stockMap = getStoreMpStock(thirdMpSyncProducts);

            for (ThirdMpSyncStockDTO thirdMpSyncProduct : thirdMpSyncProducts) {
                // A row whose store product id has no entry in the stock map gets zero rather than
                // null, so it is synced with a stock of 0.
                thirdMpSyncProduct.setStock(stockMap.getOrDefault(thirdMpSyncProduct.getStoreMpId(), BigDecimal.ZERO));
            }
        }
    }

    private void filterThirdMp(List<ThirdMpSyncStockDTO> thirdMpSyncStocks) {

        // A row is excluded when its channel code is in the configured channel list and its
        // isSyncProduct flag is not 1, with null counting as not 1. For example, a listed channel
        // with flag 0 is dropped, while a channel not in the list is kept whatever its flag.
        List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");

        // 需要过滤同步的数据
        List<ThirdMpSyncStockDTO> excludeSyncList = thirdMpSyncStocks.stream().filter(item -> priceStockSyncChannels.contains(item.getChannelCode()) && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1)).collect(Collectors.toList());
        // removeAll drops every element equal to one in the excluded list and changes the caller's
        // list in place, which is how getMessage sees the filtered result.
        thirdMpSyncStocks.removeAll(excludeSyncList);

        // Rows still lacking stock are removed and only written to the error log; they are not
        // passed to doThirdSyncLog.
        List<ThirdMpSyncStockDTO> stockZeroList = thirdMpSyncStocks.stream().filter(item -> Objects.isNull(item.getStock())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(stockZeroList)) {
            thirdMpSyncStocks.removeAll(stockZeroList);
            log.error("商品库存为空，暂不能同步库存 , ids : {}", JSONObject.toJSONString(stockZeroList.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList())));
        }

        // Runs even when nothing was excluded, in which case an empty list is handed to
        // doThirdSyncLog.
        doErrorLog(excludeSyncList, "商品未下发成功，暂不能同步库存");
    }

    /**
     * Turns each excluded row into a callback record carrying its sync id, update time, update
     * user and isSyncMdt flag, plus the shared message.
     */
    private void doErrorLog(List<ThirdMpSyncStockDTO> excludeSyncList, String errMsg) {
        List<ThirdMpSyncCallBackDTO> errList = excludeSyncList.stream().map(item -> {
            ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
            thirdMpSync.setUpdateTime(item.getUpdateTime());
            thirdMpSync.setIsSyncMdt(item.getIsSyncMdt());
            thirdMpSync.setThirdMpSyncId(item.getThirdMpSyncId());
            thirdMpSync.setUpdateUsername(item.getUpdateUsername());
            thirdMpSync.setErrMsg(errMsg);
            return thirdMpSync;
        }).collect(Collectors.toList());
        doThirdSyncLog(errList);
    }

    private List<StockMessage> convertMessage(List<ThirdMpSyncStockDTO> thirdMpSyncStocks) {

        ArrayList<StockMessage> stockMessageList = new ArrayList<>();

        //店铺+渠道
        Function<ThirdMpSyncStockDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();

        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();

        // The grouping key is merchantShopId:channelCode, so shop 1001 on channel CH1 gives
        // "1001:CH1". Each key is split back into its two parts when the messages are built.
        Map<String, List<ThirdMpSyncStockDTO>> thirMpSyncMap = thirdMpSyncStocks.stream().collect(Collectors.groupingBy(key));

        // Passes the group count and the shop id of every row, repeats included. A shop with no
        // entry in the returned map leaves platformShopId null.
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncStocks.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));

        thirMpSyncMap.forEach((k, list) -> {
            // Splits each group into chunks of 200 to keep within the list size limit on
            // StockMessage. For example, 450 rows become messages of 200, 200 and 50 SKUs before
            // validation.
            List<List<ThirdMpSyncStockDTO>> partitions = Lists.partition(list, 200);
            for (List<ThirdMpSyncStockDTO> partition : partitions) {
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
                    // A null stock becomes an empty string, which breaks the @NotBlank rule, so
                    // such a row ends up in errList.
                    skuStock.setStock(Objects.toString(thirdMpSyncStock.getStock(), ""));

                    // A non-empty result marks the row as invalid: it is recorded for the sync log
                    // and left out of the message.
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
                // A batch in which every row failed validation produces no message.
                if (CollectionUtils.isNotEmpty(skuStocks)) {
                    stockMessageList.add(stockMessage);
                }
            }
        });

        // All validation failures from every group are logged in a single call once grouping has
        // finished.
        doThirdSyncLog(errList);

        return stockMessageList;
    }

    @Override
    public Integer getOpType() {
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_STOCK_SYNC.getType();
    }
}
