/*
 * Builds outgoing price-sync messages for a set of product ids, grouped by message topic, and
 * reports which sync operation type they belong to. getMessage reads price rows through the
 * inherited mapper, then drops rows whose price is missing or not positive by removing them in
 * place. It hands the survivors to convertMessage. That method groups rows by merchant shop and
 * channel, splits each group into batches of at most 200, and validates every SKU entry. Entries
 * that fail validation are only logged, and a batch becomes a message only if at least one entry
 * passed.
 */
package com.calvatro.product.business.manage.third.price;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.third.base.AbstractSimpleMessageManage;
import com.calvatro.product.business.manage.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.model.dto.third.ThirdMpSyncBaseDTO;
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
 * 同步商家价格
 */
@Service
public class PriceSimpleMessageManage extends AbstractSimpleMessageManage<PriceMessage> {
    private static final Logger log = LoggerFactory.getLogger(PriceSimpleMessageManage.class);

    /**
     * Returns a map holding at most one entry, under the third-party price topic. When nothing
     * survives filtering, the map is empty rather than null, so callers get no topic key at all.
     */
    @Override
    public HashMap<MqProduceTopicEnum, List<PriceMessage>> getMessage(List<Long> ids, String doLogPid) {
        HashMap<MqProduceTopicEnum, List<PriceMessage>> result = new HashMap<>(1);
        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);
        // The query result must allow removal, because filterThirdMp shrinks this same list object
        // in place.
        List<ThirdMpSyncPriceDTO> thirdMpSyncPrices = thirdMpSyncMqMapper.getAllThirdMpPrice(thirdMpSyncParam);
        // 过滤处理，价格为0则不同步三方
        filterThirdMp(thirdMpSyncPrices);
        if (CollectionUtils.isEmpty(thirdMpSyncPrices)) {
            log.info("PriceMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }
        // Example: 450 surviving rows for shop 12 on channel A and 10 rows for shop 13 on channel
        // B give three messages for 12:A (200, 200 and 50 SKUs) plus one for 13:B, all under this
        // one topic.
        result.put(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_SYNC_TOPIC, convertMessage(thirdMpSyncPrices));
        return result;
    }

    /**
     * This is a single step, so the filtering rules live entirely in doFilterPriceZero.
     */
    private void filterThirdMp(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
        doFilterPriceZero(thirdMpSyncPrices);
    }

    /**
     * 价格为空或者<=0 过滤 不同步到三方
     *
     * @param thirdMpSyncPrices
     */
    private void doFilterPriceZero(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
        // compareTo ignores scale, so 0, 0.00 and any negative price all satisfy
        // ZERO.compareTo(price) >= 0 and are excluded, as is a null price.
        List<ThirdMpSyncPriceDTO> excludeSyncList = thirdMpSyncPrices.stream().filter(item -> Objects.isNull(item.getPrice()) || BigDecimal.ZERO.compareTo(item.getPrice()) >= 0).collect(Collectors.toList());
        // The removal mutates the caller's list, and that mutation is how getMessage sees the
        // filtered rows.
        thirdMpSyncPrices.removeAll(excludeSyncList);
        if (CollectionUtils.isNotEmpty(excludeSyncList)) {
            // Only the store product ids of the dropped rows are logged, not their prices.
            log.error("商品价格为0 ，暂不同步三方 , ids : {}", JSONObject.toJSONString(excludeSyncList.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList())));
        }
    }

    private List<PriceMessage> convertMessage(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
        ArrayList<PriceMessage> priceMessageList = new ArrayList<>();
        // The composite key packs shop id and channel code into one string, and it is split back
        // apart on ':' inside the loop.
        Function<ThirdMpSyncPriceDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();
        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();
        Map<String, List<ThirdMpSyncPriceDTO>> thirMpSyncMap = thirdMpSyncPrices.stream().collect(Collectors.groupingBy(key));
        // The lookup is passed the number of groups and every row's shop id, with duplicates
        // included. Long.valueOf throws NumberFormatException on a non-numeric shop id, which
        // aborts the whole build.
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncPrices.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));
        thirMpSyncMap.forEach((k, list) -> {
            // Each group is sent in batches of 200. For example, a group of 201 rows yields
            // partitions of 200 and 1, and each partition becomes its own PriceMessage.
            List<List<ThirdMpSyncPriceDTO>> partitions = Lists.partition(list, 200);
            for (List<ThirdMpSyncPriceDTO> partition : partitions) {
                String[] shopIdAndChannelCode = k.split(":");
                String merchantShopId = shopIdAndChannelCode[0];
                String channelCode = shopIdAndChannelCode[1];
                ArrayList<PriceMessage.SkuPrice> skuPrices = new ArrayList<>();
                PriceMessage priceMessage = new PriceMessage(skuPrices);
                priceMessage.setMerchantShopId(merchantShopId);
                priceMessage.setChannelCode(channelCode);
                // The platform shop id is null when the map has no entry for this shop.
                priceMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));
                for (ThirdMpSyncPriceDTO thirdMpSyncPrice : partition) {
                    PriceMessage.SkuPrice skuPrice = new PriceMessage.SkuPrice();
                    skuPrice.setStoreMpId(thirdMpSyncPrice.getStoreMpId());
                    skuPrice.setMerchantSkuId(thirdMpSyncPrice.getMerchantSkuId());
                    // The platform SKU id is always sent empty here, while the platform goods id
                    // is carried through from the row.
                    skuPrice.setPlatformSkuId(null);
                    skuPrice.setPlatformGoodsId(thirdMpSyncPrice.getPlatformGoodsId());
                    // Price is never null at this point because of the earlier filter, but a null
                    // single price is sent as an empty string.
                    skuPrice.setPrice(Objects.toString(thirdMpSyncPrice.getPrice(), ""));
                    skuPrice.setSinglePrice(Objects.toString(thirdMpSyncPrice.getSinglePrice(), ""));
                    skuPrice.setIsSyncProduct(thirdMpSyncPrice.getIsSyncProduct());
                    // A non-empty message from validatorMessage means the entry fails validation.
                    // It is turned into a callback record carrying the sync id and update data
                    // instead of being added to the message.
                    String errMsg = validatorMessage(skuPrice);
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                        thirdMpSync.setUpdateTime(thirdMpSyncPrice.getUpdateTime());
                        thirdMpSync.setIsSyncMdt(thirdMpSyncPrice.getIsSyncMdt());
                        thirdMpSync.setThirdMpSyncId(thirdMpSyncPrice.getThirdMpSyncId());
                        thirdMpSync.setUpdateUsername(thirdMpSyncPrice.getUpdateUsername());
                        thirdMpSync.setErrMsg(errMsg);
                        errList.add(thirdMpSync);

                    } else {
                        skuPrices.add(skuPrice);
                    }

                }
                // If every SKU in the partition failed validation, no message is emitted for that
                // batch.
                if (CollectionUtils.isNotEmpty(skuPrices)) {
                    priceMessageList.add(priceMessage);
                }

            }
        });
        // Validation failures are only written to the error log, and they are not returned to the
        // caller.
        if (CollectionUtils.isNotEmpty(errList)) {
            log.error("构造三方同步价格消息，校验失败 , {} ", JSONObject.toJSONString(errList));
        }
        return priceMessageList;
    }

    /**
     * Tells the shared base logic which operation this manager handles, namely the third-party
     * product price sync type.
     */
    @Override
    public Integer getOpType() {
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_PRICE_SYNC.getType();
    }
}
