/*
 * Builds price-sync messages for a set of product ids. It loads price rows through the inherited
 * mapper and drops rows whose price is null or not positive, logging them as failures. It then
 * groups the remaining rows by merchant shop and channel into PriceMessage batches of up to 200
 * SKUs. Rows that fail bean validation are also logged as failures instead of being sent.
 */
package com.calvatro.product.business.mq.third.price;

import com.google.common.collect.Lists;
import com.calvatro.product.business.mq.third.base.AbstractMessageManage;
import com.calvatro.product.business.mq.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncPriceDTO;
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

/**
 * @Description 价格
 */
@Service
public class PriceMessageManage extends AbstractMessageManage<PriceMessage> {

    private static final Logger log = LoggerFactory.getLogger(PriceMessageManage.class);

    /**
     * Returns an empty map when no rows are left. Otherwise the map has one entry, keyed by the
     * price-sync topic. Zero-price rows are logged before the emptiness check, so they are
     * recorded even when no message is produced.
     */
    @Override
    public HashMap<MqProduceTopicEnum, List<PriceMessage>> getMessage(List<Long> ids) {
        HashMap<MqProduceTopicEnum, List<PriceMessage>> result = new HashMap<>(1);
        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);
        thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_PRICE_SYNC.getType());

        // filterThirdMp removes rows from this same list in place, so the later steps see only
        // what remains.
        List<ThirdMpSyncPriceDTO> thirdMpSyncPrices = thirdMpSyncMqMapper.batchSelectThirdMpPrice(thirdMpSyncParam);
        /* 过滤不符合条件的数据，并记录其失败状态 */
        filterThirdMp(thirdMpSyncPrices);
        if (CollectionUtils.isEmpty(thirdMpSyncPrices)) {
            log.info("PriceMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }
        result.put(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_SYNC_TOPIC, convertMessage(thirdMpSyncPrices));
        return result;
    }


    private void filterThirdMp(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
        // 不推送0元
        doFilterPriceZero(thirdMpSyncPrices);
    }


    /**
     * check：商品价格不为0
     * 业务描述： 商品价格为 null 或 <=0 的不同步第三方
     */
    private void doFilterPriceZero(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {

        // The null check comes first so compareTo never gets a null. A row is excluded when ZERO
        // >= price: 0.00 and -5 are dropped, 0.01 is kept. compareTo ignores scale, so 0 and 0.00
        // count alike.
        List<ThirdMpSyncPriceDTO> excludeSyncList = thirdMpSyncPrices
                .stream()
                .filter(item -> Objects.isNull(item.getPrice()) || BigDecimal.ZERO.compareTo(item.getPrice()) >= 0)
                .collect(Collectors.toList());
        thirdMpSyncPrices.removeAll(excludeSyncList);
        doErrorLog(excludeSyncList, "商品价格为0 ，暂不同步三方");
    }


    /**
     * check:商品未下发时价格和库存 不能同步
     *
     * @param thirdMpSyncPrices
     */
    private void doFilterProductIsSync(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
        List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
        List<ThirdMpSyncPriceDTO> excludeSyncList = thirdMpSyncPrices
                .stream()
                .filter(item -> priceStockSyncChannels.contains(item.getChannelCode()) && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1))
                .collect(Collectors.toList());
        thirdMpSyncPrices.removeAll(excludeSyncList);
        doErrorLog(excludeSyncList, "商品未下发成功，暂不能同步价格");


    }

    /**
     * Maps each excluded row to a callback record with its sync id, update time, update user, mdt
     * flag and the shared message. All records go to doThirdSyncLog in one call.
     */
    private void doErrorLog(List<ThirdMpSyncPriceDTO> excludeSyncList, String errMsg) {
        // 记录失败的结果
        List<ThirdMpSyncCallBackDTO> errList = excludeSyncList.stream().map(item -> {
            ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
            thirdMpSync.setUpdateTime(item.getUpdateTime());
            thirdMpSync.setIsSyncMdt(item.getIsSyncMdt());
            thirdMpSync.setThirdMpSyncId(item.getThirdMpSyncId());
            thirdMpSync.setUpdateUsername(item.getUpdateUsername());
            thirdMpSync.setErrMsg(errMsg);
            return thirdMpSync;
        }).collect(Collectors.toList());
        // 写入同步日志
        doThirdSyncLog(errList);
    }

    /**
     * Each merchantShopId:channelCode pair becomes one or more messages. Invalid SKUs are
     * collected across all groups and logged in a single call at the end.
     */
    private List<PriceMessage> convertMessage(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
        /* 按 商家店铺id:渠道编码 分组，校验不通过的记录错误描述 */
        ArrayList<PriceMessage> priceMessageList = new ArrayList<>();
        // For shop 1001 on channel WX the key is "1001:WX". Each partition splits it back into
        // those two parts.
        Function<ThirdMpSyncPriceDTO, String> key = (item) -> item.getMerchantShopId() + ":" + item.getChannelCode();
        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();

        Map<String, List<ThirdMpSyncPriceDTO>> thirMpSyncMap = thirdMpSyncPrices.stream().collect(Collectors.groupingBy(key));
        // Passes one shop id per row, duplicates included, together with the group count. Each id
        // must parse as a long, or Long.valueOf throws NumberFormatException and the whole batch
        // fails.
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncPrices.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));
        thirMpSyncMap.forEach((k, list) -> {
            // 每条消息最多200个sku
            List<List<ThirdMpSyncPriceDTO>> partitions = Lists.partition(list, 200);
            for (List<ThirdMpSyncPriceDTO> partition : partitions) {
                String[] shopIdAndChannelCode = k.split(":");
                String merchantShopId = shopIdAndChannelCode[0];
                String channelCode = shopIdAndChannelCode[1];
                ArrayList<PriceMessage.SkuPrice> skuPrices = new ArrayList<>();
                PriceMessage priceMessage = new PriceMessage(skuPrices);
                priceMessage.setMerchantShopId(merchantShopId);
                priceMessage.setChannelCode(channelCode);
                priceMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));
                for (ThirdMpSyncPriceDTO thirdMpSyncPrice : partition) {
                    PriceMessage.SkuPrice skuPrice = new PriceMessage.SkuPrice();

                    skuPrice.setStoreMpId(thirdMpSyncPrice.getStoreMpId());
                    skuPrice.setMerchantSkuId(thirdMpSyncPrice.getMerchantSkuId());
                    // The platform SKU id is always sent as null; only the platform goods id is
                    // copied.
                    skuPrice.setPlatformSkuId(null);
                    skuPrice.setPlatformGoodsId(thirdMpSyncPrice.getPlatformGoodsId());
                    skuPrice.setPrice(Objects.toString(thirdMpSyncPrice.getPrice(), ""));
                    skuPrice.setSinglePrice(Objects.toString(thirdMpSyncPrice.getSinglePrice(), ""));
                    skuPrice.setIsSyncProduct(thirdMpSyncPrice.getIsSyncProduct());
                    // A non-empty result names the broken constraint. The row is logged with that
                    // text and skipped, while the rest of the partition carries on.
                    String errMsg = validatorMessage(skuPrice);
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                        thirdMpSync.setUpdateTime(thirdMpSyncPrice.getUpdateTime());
                        thirdMpSync.setIsSyncMdt(thirdMpSyncPrice.getIsSyncMdt());
                        thirdMpSync.setThirdMpSyncId(thirdMpSyncPrice.getThirdMpSyncId());
                        thirdMpSync.setUpdateUsername(thirdMpSyncPrice.getUpdateUsername());
                        thirdMpSync.setErrMsg(errMsg);
                        errList.add(thirdMpSync);
                        continue;
                    }
                    skuPrices.add(skuPrice);
                }
                // A partition in which every SKU failed validation produces no message.
                if (CollectionUtils.isNotEmpty(skuPrices)) {
                    priceMessageList.add(priceMessage);
                }
            }
        });

        // 记录校验不通过的数据
        doThirdSyncLog(errList);
        return priceMessageList;
    }

    /**
     * Reports the same price-sync code that getMessage passes to the query.
     */
    @Override
    public Integer getOpType() {
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_PRICE_SYNC.getType();
    }
}
