/*
 * Builds stock sync messages for a batch of product ids: getMessage loads sync rows from the
 * mapper, fills in each row's stock, drops rows that cannot be synced, then groups the rest into
 * messages for the stock sync topic. Rows are removed in place from the one list passed between
 * steps, so calculateStock must run before filterThirdMp and both before convertMessage. Rows
 * rejected for their channel or failing validation are written back through doThirdSyncLog with an
 * error text, while rows with no stock are only logged.
 */
package com.calvatro.product.business.mq.third.stock;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.product.business.mq.third.base.AbstractMessageManage;
import com.calvatro.product.business.mq.third.common.ThirdSyncMqTypeEnum;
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

    private static final Logger log = LoggerFactory.getLogger(StockMessageManage.class);

    @Override
    public HashMap<MqProduceTopicEnum, List<StockMessage>> getMessage(List<Long> ids) {
        // Capacity 1 because at most one topic key is ever put; returning the map empty means
        // nothing to send.
        HashMap<MqProduceTopicEnum, List<StockMessage>> result = new HashMap<>(1);
        ThirdMpSyncParamDTO paramDTO = new ThirdMpSyncParamDTO();
        paramDTO.setProductIdList(ids);
        paramDTO.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_STOCK_SYNC.getType());
        List<ThirdMpSyncStockDTO> thirdMpSyncStocks = thirdMpSyncMqMapper.batchSelectThirdMpStock(paramDTO);
        // Must run before filterThirdMp, which drops rows whose stock is still null after this
        // step.
        calculateStock(thirdMpSyncStocks);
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
            Map<String, BigDecimal> stockMap = super.getStoreMpStock(thirdMpSyncProducts);
            for (ThirdMpSyncStockDTO thirdMpSyncProduct : thirdMpSyncProducts) {
                // A store product id missing from the stock map leaves stock null, which
                // filterThirdMp later removes.
                thirdMpSyncProduct.setStock(stockMap.get(thirdMpSyncProduct.getStoreMpId()));
            }
        }
    }

    private void filterThirdMp(List<ThirdMpSyncStockDTO> thirdMpSyncStocks) {
        // Rows on these channels are kept only when isSyncProduct is exactly 1; null or any other
        // value puts them in excludeSyncList. Rows on other channels pass this check whatever the
        // flag.
        List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");

        List<ThirdMpSyncStockDTO> excludeSyncList = thirdMpSyncStocks.stream()
                .filter(item -> priceStockSyncChannels.contains(item.getChannelCode()) && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1))
                .collect(Collectors.toList());
        // Both lists are taken from the full list before anything is removed, so one row can sit
        // in both; removing it twice does no harm.
        List<ThirdMpSyncStockDTO> stockZeroList = thirdMpSyncStocks.stream().filter(item -> Objects.isNull(item.getStock())).collect(Collectors.toList());
        thirdMpSyncStocks.removeAll(excludeSyncList);

        if (CollectionUtils.isNotEmpty(stockZeroList)) {
            log.error("商品库存为空，暂不能同步库存 , ids : {}",
                    JSONObject.toJSONString(stockZeroList.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList())));
            thirdMpSyncStocks.removeAll(stockZeroList);
        }

        // Only the channel-excluded rows are written as sync errors; null-stock rows were just
        // logged above. This runs even when the list is empty.
        doErrorLog(excludeSyncList, "商品未下发成功，暂不能同步库存");
    }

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
        // Grouping key, e.g. merchantShopId 101 with channelCode X gives "101:X"; each key becomes
        // one or more messages and is later split back on ':' into shop and channel.
        Function<ThirdMpSyncStockDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();

        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();
        //<merchantShopId:channelCode, 货品信息>
        Map<String, List<ThirdMpSyncStockDTO>> thirMpSyncMap = thirdMpSyncStocks.stream().collect(Collectors.groupingBy(key));

        // Every merchantShopId must parse as a Long here and again below, or NumberFormatException
        // aborts the whole conversion; the id list is passed without de-duplication.
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncStocks.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));

        thirMpSyncMap.forEach((k, list) -> {

            // Chunks of 200 match the @Size max on itemSkuList; e.g. 450 rows for one key give
            // chunks of 200, 200 and 50, so up to three messages.
            List<List<ThirdMpSyncStockDTO>> partitions = Lists.partition(list, 200);

            for (List<ThirdMpSyncStockDTO> partition : partitions) {

                String[] shopIdAndChannelCode = k.split(":");
                String merchantShopId = shopIdAndChannelCode[0];
                String channelCode = shopIdAndChannelCode[1];

                ArrayList<StockMessage.SkuStock> skuStocks = new ArrayList<>();
                // skuStocks is filled only after construction, which works because the constructor
                // keeps the list reference rather than a copy.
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
                    // A null stock becomes an empty string, which fails @NotBlank in
                    // validatorMessage and sends the row to errList.
                    skuStock.setStock(Objects.toString(thirdMpSyncStock.getStock(), ""));

                    // A non-empty result means validation failed; the row is recorded with that
                    // text instead of being sent, and a chunk whose rows all fail yields no
                    // message.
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

                if (CollectionUtils.isNotEmpty(skuStocks)) {
                    stockMessageList.add(stockMessage);
                }
            }

        });

        // Errors from every group are logged in one call after all groups are done, even when
        // there are none.
        doThirdSyncLog(errList);
        return stockMessageList;
    }

    @Override
    public Integer getOpType() {
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_STOCK_SYNC.getType();
    }
}
