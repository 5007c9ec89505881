/*
 * Builds the product-sync messages for a batch of product ids. It reads the pending sync rows of
 * the product-info type and replaces each row's stock with a computed value. It then runs a chain
 * of filters that remove unusable rows and record each removal through doThirdSyncLog. The
 * remaining rows are split into new products (isSyncProduct 0) and updates (isSyncProduct 1). Each
 * group is converted into ProductMessage batches keyed by topic. Conversion groups rows by shop
 * and channel, caps each message at 50 SKUs, and validates every SKU. Failures are reported
 * instead of sent.
 */
package com.calvatro.product.business.mq.third.product;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.mq.third.base.AbstractMessageManage;
import com.calvatro.product.business.mq.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncProductDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdProductExceptionEnum;
import com.calvatro.util.date.DatetimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 商品同步
 */
@Service
public class ProductMessageManage extends AbstractMessageManage<ProductMessage> {

    private static final Logger log = LoggerFactory.getLogger(ProductMessageManage.class);

    /**
     * The returned map has no entries when nothing survives filtering. Otherwise it has both topic
     * keys, and either list may be empty. Rows whose isSyncProduct is neither 0 nor 1 land in
     * neither list and are not reported.
     */
    @Override
    public HashMap<MqProduceTopicEnum, List<ProductMessage>> getMessage(List<Long> ids) {
        HashMap<MqProduceTopicEnum, List<ProductMessage>> result = new HashMap<>(2);
        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);
        thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_INFO_SYNC.getType());
        // The mapper is a field of the base class.
        List<ThirdMpSyncProductDTO> thirdMpSyncProducts = thirdMpSyncMqMapper.batchPopSyncProductInfo(thirdMpSyncParam);

        // 计算中台商品库存
        calculateStock(thirdMpSyncProducts);

        // 过滤数据
        filterThirdMp(thirdMpSyncProducts);

        // Reached also when the mapper returned nothing, since calculateStock and the filters
        // leave an empty list empty.
        if (CollectionUtils.isEmpty(thirdMpSyncProducts)) {
            log.info("ProductMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }

        List<ThirdMpSyncProductDTO> updateProductList = thirdMpSyncProducts.stream().filter(item -> item.getIsSyncProduct().intValue() == 1).collect(Collectors.toList());
        List<ThirdMpSyncProductDTO> addProductList = thirdMpSyncProducts.stream().filter(item -> item.getIsSyncProduct().intValue() == 0).collect(Collectors.toList());

        result.put(MqProduceTopicEnum.THIRD_PRODUCT_BATCH_ADD_SYNC_TOPIC, convertMessage(addProductList, true));
        result.put(MqProduceTopicEnum.THIRD_PRODUCT_INFO_MODIFY_SYNC_TOPIC, convertMessage(updateProductList, false));

        return result;
    }

    /**
     * getStoreMpStock returns stock keyed by storeMpId. A row whose id is absent from that map
     * gets zero. For example, storeMpId "A" missing from the map gives stock 0, which passes the
     * null-stock filter.
     */
    private void calculateStock(List<ThirdMpSyncProductDTO> thirdMpSyncProducts) {
        if (CollectionUtils.isNotEmpty(thirdMpSyncProducts)) {
            Map<String, BigDecimal> stockMap = getStoreMpStock(thirdMpSyncProducts);
            for (ThirdMpSyncProductDTO thirdMpSyncProduct : thirdMpSyncProducts) {
                thirdMpSyncProduct.setStock(stockMap.getOrDefault(thirdMpSyncProduct.getStoreMpId(), BigDecimal.ZERO));
            }
        }
    }


    /**
     * Each filter removes its rejects from the shared list in place. A row dropped by one filter
     * is not seen by later ones, so it gets at most one error record, from the first rule it
     * fails.
     */
    private void filterThirdMp(List<ThirdMpSyncProductDTO> productList) {
        doFilterEmptyCategory(productList);

        doFilterEmptyImages(productList);

        doFilterEmptyStockOrPrice(productList);

        doFilterEmptyPlatformSkuId(productList);

        doFilterPriceZero(productList);
    }


    /**
     * Uses compareTo, so scale does not matter. For example, 0.00 compares equal to zero and is
     * removed, -1 is removed, and 0.01 is kept.
     */
    private void doFilterPriceZero(List<ThirdMpSyncProductDTO> productList) {
        //过滤 售价为空或不大于0

        List<ThirdMpSyncProductDTO> excludeSyncList = productList.stream()
                .filter(item -> Objects.isNull(item.getPrice()) || BigDecimal.ZERO.compareTo(item.getPrice()) >= 0)
                .collect(Collectors.toList());

        productList.removeAll(excludeSyncList);

        // 此处打印日志
        doErrorLog(excludeSyncList, "此商品价格为0");
    }

    private void doFilterEmptyPlatformSkuId(List<ThirdMpSyncProductDTO> productList) {
        // The platform SKU id is only required for channels in this configured list. An empty or
        // missing list skips the filter entirely.
        List<String> checkChannel = getChannelListByKey("PLATFORM_PRODUCT_ID_CHANNEL");

        if (CollectionUtils.isNotEmpty(checkChannel)) {
            // 平台skuId
            List<String> finalCheckChannel = checkChannel;
            // StringUtils.isEmpty treats null and "" as empty. A whitespace-only id is not empty
            // and passes.
            List<ThirdMpSyncProductDTO> errEmptySkuId = productList.stream().filter(item -> finalCheckChannel.contains(item.getChannelCode()) && StringUtils.isEmpty(item.getPlatformSkuId()))
                    .collect(Collectors.toList());
            productList.removeAll(errEmptySkuId);
            doErrorLog(errEmptySkuId, "三方平台skuId为空");
        }
    }

    /**
     * Removes rows missing either price or stock. Unlike the other filters, it also writes the
     * rejected rows as JSON to the warn log before recording them.
     */
    private void doFilterEmptyStockOrPrice(List<ThirdMpSyncProductDTO> productList) {
        // 过滤 库存或价格为空
        List<ThirdMpSyncProductDTO> excludeSyncList = productList.stream().filter(item -> item.getPrice() == null || item.getStock() == null).collect(Collectors.toList());

        productList.removeAll(excludeSyncList);

        // 此处打印日志
        if (CollectionUtils.isNotEmpty(excludeSyncList)) {
            log.warn("新增商品价格或库存为空 {}", JSON.toJSONString(excludeSyncList));
        }
        doErrorLog(excludeSyncList, "新增商品价格或库存为空");
    }

    private void doFilterEmptyCategory(List<ThirdMpSyncProductDTO> productList) {
        // Categories are only required for the channels listed under this config key. With no list
        // configured, no row is removed.
        List<String> checkChannel = ConfigReadUtil.getStringValues("THIRD_CATEGORY_REQUIRED_CHANNEL");

        if (CollectionUtils.isNotEmpty(checkChannel)) {
            // 过滤 店铺没有挂靠类目的
            List<String> finalCheckChannel = checkChannel;
            List<ThirdMpSyncProductDTO> errEmptyCategory = productList.stream().filter(item -> finalCheckChannel.contains(item.getChannelCode()) && CollectionUtils.isEmpty(item.getCategoryList())).collect(Collectors.toList());
            productList.removeAll(errEmptyCategory);
            // 此处打印日志
            doErrorLog(errEmptyCategory, "没有挂靠店铺类目");
        }
    }

    private void doFilterEmptyImages(List<ThirdMpSyncProductDTO> addProductList) {
        // Same pattern as the category filter: images are required only for configured channels.
        List<String> checkChannel = ConfigReadUtil.getStringValues("THIRD_IMAGES_REQUIRED_CHANNEL");

        if (CollectionUtils.isNotEmpty(checkChannel)) {
            // 过滤 图片为空的
            List<String> finalCheckChannel = checkChannel;
            List<ThirdMpSyncProductDTO> errEmptyImages = addProductList.stream().filter(item -> finalCheckChannel.contains(item.getChannelCode()) && CollectionUtils.isEmpty(item.getImageList())).collect(Collectors.toList());

            addProductList.removeAll(errEmptyImages);
            // 此处打印日志
            doErrorLog(errEmptyImages, "商品图片为空");
        }
    }

    /**
     * Turns each excluded row into a callback record carrying its sync id, update time, user, the
     * given message and an error code. The code is looked up from the message text through
     * ThirdProductExceptionEnum.findEnum. When no enum matches, the code is left unset. An empty
     * list is still passed on to doThirdSyncLog.
     */
    private void doErrorLog(List<ThirdMpSyncProductDTO> excludeSyncList, String errMsg) {
        List<ThirdMpSyncCallBackDTO> errList = excludeSyncList.stream().map(item -> {
            ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
            thirdMpSync.setUpdateTime(item.getUpdateTime());
            thirdMpSync.setIsSyncMdt(item.getIsSyncMdt());
            thirdMpSync.setThirdMpSyncId(item.getThirdMpSyncId());
            thirdMpSync.setUpdateUsername(item.getUpdateUsername());
            thirdMpSync.setErrMsg(errMsg);
            ThirdProductExceptionEnum exceptionEnum = ThirdProductExceptionEnum.findEnum(errMsg);
            if (exceptionEnum != null) {
                thirdMpSync.setErrorCode(exceptionEnum.getErrorCode());
            }
            return thirdMpSync;
        }).collect(Collectors.toList());
        doThirdSyncLog(errList);
    }

    /**
     * Groups rows by "merchantShopId:channelCode" and splits each group into chunks of 50. Each
     * chunk becomes one message. For example, 120 rows for shop 7 on channel X give chunks of 50,
     * 50 and 20, so up to three messages. A message is only kept if at least one of its SKUs
     * passed the checks.
     */
    private List<ProductMessage> convertMessage(List<ThirdMpSyncProductDTO> thirdMpSyncProducts, boolean isAdd) {
        ArrayList<ProductMessage> productMessageList = new ArrayList<>();

        Function<ThirdMpSyncProductDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();
        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();
        Map<String, List<ThirdMpSyncProductDTO>> thirMpSyncMap = thirdMpSyncProducts.stream().collect(Collectors.groupingBy(key));
        // 获取各店铺对应的三方商家id
        Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(),
                thirdMpSyncProducts.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));

        // Read once per call, then reused for every SKU's barcode choice.
        List<String> specialChannel = ConfigReadUtil.getStringValues("PLATFORM_BARCODE_CHANNEL");
        thirMpSyncMap.forEach((k, list) -> {
            // 分批提交
            List<List<ThirdMpSyncProductDTO>> partitions = Lists.partition(list, 50);
            for (List<ThirdMpSyncProductDTO> partition : partitions) {
                // Splits the group key back into the shop id and channel code it was built from.
                String[] shopIdAndChannelCode = k.split(":");
                String merchantShopId = shopIdAndChannelCode[0];
                String channelCode = shopIdAndChannelCode[1];
                ArrayList<ProductMessage.SkuInfo> skuInfoList = new ArrayList<>();
                ProductMessage productMessage = new ProductMessage(skuInfoList);
                productMessage.setMerchantShopId(merchantShopId);
                productMessage.setChannelCode(channelCode);
                productMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));
                for (ThirdMpSyncProductDTO thirdMpSyncProduct : partition) {
                    ProductMessage.SkuInfo skuInfo = new ProductMessage.SkuInfo();
                    skuInfo.setCode(thirdMpSyncProduct.getCode());
                    skuInfo.setStoreMpId(thirdMpSyncProduct.getStoreMpId());
                    skuInfo.setMerchantSkuId(thirdMpSyncProduct.getMerchantSkuId());
                    skuInfo.setMerchantSkuName(thirdMpSyncProduct.getMerchantSkuName());
                    skuInfo.setPlatformSkuId(thirdMpSyncProduct.getPlatformSkuId());
                    skuInfo.setTypeOfProduct(String.valueOf(thirdMpSyncProduct.getTypeOfProduct()));
                    skuInfo.setThirdMerchantProductCode(thirdMpSyncProduct.getThirdMerchantProductCode());
                    // 配置的渠道使用平台条形码
                    skuInfo.setBarCode(getBarcode(specialChannel, channelCode, thirdMpSyncProduct));
                    skuInfo.setThirdMerchantProductCode(thirdMpSyncProduct.getThirdMerchantProductCode());
                    skuInfo.setApprovalNumber(thirdMpSyncProduct.getApprovalNumber());
                    skuInfo.setSpecification(thirdMpSyncProduct.getSpecification());
                    // A new product always carries stock. An update carries it only when
                    // isSyncStock is 1, otherwise the field stays null.
                    if (isAdd || thirdMpSyncProduct.getIsSyncStock() == 1) {
                        // 库存同步
                        skuInfo.setStock(Objects.toString(thirdMpSyncProduct.getStock(), ""));
                    }
                    if (isAdd || thirdMpSyncProduct.getIsSyncPrice() == 1) {
                        // 价格同步
                        skuInfo.setPrice(Objects.toString(thirdMpSyncProduct.getPrice(), ""));
                    }
                    skuInfo.setCostPrice(Objects.toString(thirdMpSyncProduct.getCostPrice(), ""));
                    // Inverts the flag between the two conventions. Source "1" becomes "0" (sold
                    // out). Any other value, including null, becomes "1" (on shelf).
                    String isSoldOut = thirdMpSyncProduct.getIsSoldOut();
                    // 是否耗尽？1: 耗尽的没上架，0没耗尽的是上架的
                    if (StringUtils.equals("1", isSoldOut)) {
                        isSoldOut = "0";
                    } else {
                        isSoldOut = "1";
                    }
                    // 中台isSoldOut：0售罄 1 上架
                    skuInfo.setIsSoldOut(isSoldOut);
                    skuInfo.setBackstageCategoryId(thirdMpSyncProduct.getBackstageCategoryId());
                    skuInfo.setSkuImageList(thirdMpSyncProduct.getImageList());

                    // Copies each source category into the message's own immutable Category type.
                    List<ProductMessage.SkuInfo.Category> categoryList = thirdMpSyncProduct.getCategoryList().stream()
                            .map(item -> new ProductMessage.SkuInfo.Category(item.getCategoryCode(), item.getCategoryName())).collect(Collectors.toList());

                    skuInfo.setCategoryList(categoryList);
                    skuInfo.setSkuSort(null);
                    skuInfo.setThirdMpSyncId(Objects.toString(thirdMpSyncProduct.getThirdMpSyncId(), ""));
                    if (thirdMpSyncProduct.getUpdateTime() != null) {
                        skuInfo.setUpdateTime(DatetimeUtils.formatDate(thirdMpSyncProduct.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                    // 校验必填字段
                    String errMsg = validatorMessage(skuInfo);
                    String errorCode = null;
                    if (StringUtils.isEmpty(errMsg)) {
                        // 校验 库存 和 价格
                        if ((isAdd || thirdMpSyncProduct.getIsSyncStock() == 1) && StringUtils.isEmpty(skuInfo.getStock())) {
                            errMsg = "库存为空";
                        }
                        if ((isAdd || thirdMpSyncProduct.getIsSyncPrice() == 1) && StringUtils.isEmpty(skuInfo.getPrice())) {
                            errMsg = "价格为空";
                        }
                    }
                    // Runs regardless of earlier results and overwrites any earlier message. It is
                    // the only check here that sets an explicit error code. Products of type 4 are
                    // exempt from the barcode requirement.
                    if (ObjectUtils.notEqual(thirdMpSyncProduct.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode()) && StringUtils.isEmpty(skuInfo.getBarCode())) {
                        errMsg = "商品条形码为空";
                        errorCode = ThirdProductExceptionEnum.BAR_CODE_EMPTY.getErrorCode();
                    }

                    // A failing SKU is recorded and left out. A passing SKU goes into skuInfoList,
                    // which is the same list the message holds.
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                        thirdMpSync.setUpdateTime(thirdMpSyncProduct.getUpdateTime());
                        thirdMpSync.setIsSyncMdt(thirdMpSyncProduct.getIsSyncMdt());
                        thirdMpSync.setThirdMpSyncId(thirdMpSyncProduct.getThirdMpSyncId());
                        thirdMpSync.setUpdateUsername(thirdMpSyncProduct.getUpdateUsername());
                        thirdMpSync.setErrMsg(errMsg);
                        if (StringUtils.isNotEmpty(errorCode)) {
                            thirdMpSync.setErrorCode(errorCode);
                        }
                        errList.add(thirdMpSync);
                    } else {
                        // 只保留校验成功的数据
                        skuInfoList.add(skuInfo);
                    }
                }
                if (CollectionUtils.isNotEmpty(skuInfoList)) {
                    productMessageList.add(productMessage);
                }
            }
        });

        // Failures from all groups are reported in a single call after every chunk is built.
        doThirdSyncLog(errList);

        return productMessageList;
    }

    @Override
    public Integer getOpType() {
        // Same type value used in getMessage to select rows, so the two stay consistent.
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_INFO_SYNC.getType();
    }

    /**
     * Configured channels take the platform barcode, and all others the row's own barcode. A null
     * or empty config list always yields the row's own barcode.
     */
    private String getBarcode(List<String> specialChannel, String channelCode, ThirdMpSyncProductDTO thirdMpSyncProduct) {
        if (CollectionUtils.isNotEmpty(specialChannel) && specialChannel.contains(channelCode)) {
            return thirdMpSyncProduct.getPlatformBarcode();
        }
        return thirdMpSyncProduct.getBarCode();
    }

}
