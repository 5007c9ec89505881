/*
 * Builds shelf-status (can-sale) sync messages. It queries sync rows for the given product ids and
 * drops rows whose product is not yet synced on the configured price/stock channels, writing them
 * to the sync log. The remaining rows are split into up-shelf and down-shelf topics, then grouped
 * by merchant shop and channel into messages of at most 200 SKUs. SKUs that fail bean validation
 * are left out and logged with the validation text.
 */
package com.calvatro.product.business.mq.third.cansale;

import com.google.common.collect.Lists;
import com.calvatro.product.business.mq.third.base.AbstractMessageManage;
import com.calvatro.product.business.mq.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCanSaleDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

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
public class CanSaleMessageManage extends AbstractMessageManage<CanSaleMessage> {
    private static final Logger log = LoggerFactory.getLogger(CanSaleMessageManage.class);

    @Override
    public HashMap<MqProduceTopicEnum, List<CanSaleMessage>> getMessage(List<Long> ids) {
        // Capacity 2 for the two shelf topics. An empty map is returned when no row qualifies, and
        // callers treat that as nothing to send.
        HashMap<MqProduceTopicEnum, List<CanSaleMessage>> result = new HashMap<>(2);

        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);
        thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_CAN_SALE_SYNC.getType());

        List<ThirdMpSyncCanSaleDTO> thirdMpSyncCanSales = thirdMpSyncMqMapper.batchSelectThirdMpCanSale(thirdMpSyncParam);
        // Filtering changes the queried list before the empty check, so a query whose rows are all
        // excluded also returns the empty map.
        filterThirdMp(thirdMpSyncCanSales);
        if (CollectionUtils.isEmpty(thirdMpSyncCanSales)) {
            log.info("CanSaleMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }

        // Rows whose canSale is neither 1 nor 0 go to neither topic.
        List<ThirdMpSyncCanSaleDTO> upShelfList = thirdMpSyncCanSales.stream().filter(item -> item.getCanSale() == 1).collect(Collectors.toList());
        List<ThirdMpSyncCanSaleDTO> lowerShelfList = thirdMpSyncCanSales.stream().filter(item -> item.getCanSale() == 0).collect(Collectors.toList());

        // Both topics are put even when a list is empty. convertMessage then yields an empty list,
        // and the producer skips empty lists.
        result.put(MqProduceTopicEnum.THIRD_PRODUCT_UP_SHELF_SYNC_TOPIC, convertMessage(upShelfList));
        result.put(MqProduceTopicEnum.THIRD_PRODUCT_LOWER_SHELF_SYNC_TOPIC, convertMessage(lowerShelfList));
        return result;
    }

    private void filterThirdMp(List<ThirdMpSyncCanSaleDTO> thirdMpSyncStocks) {
        // 价格,库存同步的渠道
        List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
        // A row is excluded when its channel is listed and isSyncProduct is null or not 1; rows on
        // other channels are kept whatever their flag. Example: rows on a listed channel flagged
        // 1, 0 and null keep only the first.
        List<ThirdMpSyncCanSaleDTO> excludeSyncList = thirdMpSyncStocks.stream()
                .filter(item -> priceStockSyncChannels.contains(item.getChannelCode())
                        && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1))
                .collect(Collectors.toList());
        // Changes the caller's list in place, and getMessage relies on that.
        thirdMpSyncStocks.removeAll(excludeSyncList);
        // 商品未同步到三方的记录,记录同步失败日志(表示商品未下发到第三方，会打印异常同步日志)
        doErrorLog(excludeSyncList, "商品未下发成功，暂不能同步上下架状态");
    }


    /**
     * Builds one log entry per excluded row, copying its sync id, update time, update user and
     * isSyncMdt flag, all with the same message.
     */
    private void doErrorLog(List<ThirdMpSyncCanSaleDTO> excludeSyncList, String errMsg) {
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

    private List<CanSaleMessage> convertMessage(List<ThirdMpSyncCanSaleDTO> canSaleList) {

        ArrayList<CanSaleMessage> canSaleMessageList = new ArrayList<>();
        // 同一个店铺ID、同一个渠道合并上下架
        Function<ThirdMpSyncCanSaleDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();

        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();

        // The key joins merchant shop id and channel code with a colon; for example, shop 12 on
        // channel X gives 12:X, which is split back below.
        Map<String, List<ThirdMpSyncCanSaleDTO>> thirMpSyncMap = canSaleList.stream().collect(Collectors.groupingBy(key));
        // Long.valueOf needs every merchantShopId to be numeric. The platform shop ids are fetched
        // once for all groups.
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), canSaleList.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));
        thirMpSyncMap.forEach((k, list) -> {

            // Example: 450 rows for one shop and channel become partitions of 200, 200 and 50, and
            // so up to three messages.
            List<List<ThirdMpSyncCanSaleDTO>> partitions = Lists.partition(list, 200);
            for (List<ThirdMpSyncCanSaleDTO> partition: partitions) {
                String[] shopIdAndChannelCode = k.split(":");
                String merchantShopId = shopIdAndChannelCode[0];
                String channelCode = shopIdAndChannelCode[1];

                ArrayList<CanSaleMessage.SkuCanSale> skuItemList = new ArrayList<>();
                CanSaleMessage canSaleMessage = new CanSaleMessage(skuItemList);

                canSaleMessage.setMerchantShopId(merchantShopId);
                canSaleMessage.setChannelCode(channelCode);

                // The platform shop id stays null when the map has no entry for this shop.
                canSaleMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));
                for (ThirdMpSyncCanSaleDTO thirdMpSyncCanSale : partition) {
                    CanSaleMessage.SkuCanSale skuCanSale = new CanSaleMessage.SkuCanSale();

                    skuCanSale.setStoreMpId(thirdMpSyncCanSale.getStoreMpId());
                    skuCanSale.setMerchantSkuId(thirdMpSyncCanSale.getMerchantSkuId());
                    skuCanSale.setPlatformSkuId(null);// 平台SkuId 暂不设置
                    skuCanSale.setPlatformGoodsId(thirdMpSyncCanSale.getPlatformGoodsId());
                    // 转字符串类型
                    skuCanSale.setPrice(Objects.toString(thirdMpSyncCanSale.getPrice(), ""));
                    skuCanSale.setSinglePrice(Objects.toString(thirdMpSyncCanSale.getSinglePrice(), ""));
                    // A non-empty result means the SKU breaks a constraint; for example, a null
                    // price became an empty string and fails the non-blank check.
                    String errMsg = validatorMessage(skuCanSale);
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                        thirdMpSync.setUpdateTime(thirdMpSyncCanSale.getUpdateTime());
                        thirdMpSync.setIsSyncMdt(thirdMpSyncCanSale.getIsSyncMdt());
                        thirdMpSync.setThirdMpSyncId(thirdMpSyncCanSale.getThirdMpSyncId());
                        thirdMpSync.setUpdateUsername(thirdMpSyncCanSale.getUpdateUsername());
                        thirdMpSync.setErrMsg(errMsg);
                        errList.add(thirdMpSync);
                        // 过滤消息校验未通过的
                        continue;
                    }
                    // Adding here fills the message built above, because the message holds this
                    // same list.
                    skuItemList.add(skuCanSale);
                }
                // 分页后，有可能个别sku没有校验通过，被过滤掉，需要校验下 skuItemList是否为空，不为空再添加
                if (CollectionUtils.isNotEmpty(skuItemList)) {
                    // A partition whose SKUs all failed produces no message, so no empty message
                    // reaches the queue.
                    canSaleMessageList.add(canSaleMessage);
                }
            }
        });
        // Failures from every group are written in one log call per convertMessage call, after all
        // groups are processed.
        doThirdSyncLog(errList);
        return canSaleMessageList;
    }

    /**
     * ThirdMpSyncMqManage registers this handler under the value returned here.
     */
    @Override
    public Integer getOpType() {
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_CAN_SALE_SYNC.getType();
    }

}
