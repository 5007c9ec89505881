/*
 * Builds the product-sync messages for third-party channels from queued sync records. getMessage
 * loads the records for the given ids through batchPopSyncProductInfo and attaches store
 * categories and ordered image URLs. It then fills calculation unit names and stock, and removes
 * records that fail the filter chain; each removed record is reported through doThirdSyncLog with
 * a reason. What remains is split on isSyncProduct into add (0) and modify (1) lists.
 * convertMessage turns each list into messages grouped by merchant shop and channel code, with at
 * most 50 SKUs per message, and rejects further SKUs that fail per-field checks.
 */
package com.calvatro.product.business.manage.third.product;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.manage.third.base.AbstractMessageManage;
import com.calvatro.product.business.manage.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncProductCategoryDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncProductDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.util.date.DatetimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 商品管理
 */
@Service
public class ProductMessageManage extends AbstractMessageManage<ProductMessage> {
    private static final Logger log = LoggerFactory.getLogger(ProductMessageManage.class);


    /**
     * The result holds at most two topic keys. When no records remain it is returned empty;
     * otherwise both keys are put, each possibly mapped to an empty list. A record whose
     * isSyncProduct is neither 0 nor 1 lands in neither list.
     */
    @Override
    public HashMap<MqProduceTopicEnum, List<ProductMessage>> getMessage(List<Long> ids) {
        HashMap<MqProduceTopicEnum, List<ProductMessage>> result = new HashMap<>(2);

        ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
        thirdMpSyncParam.setProductIdList(ids);
        thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_INFO_SYNC.getType());
        List<ThirdMpSyncProductDTO> thirdMpSyncProducts = thirdMpSyncMqMapper.batchPopSyncProductInfo(thirdMpSyncParam);
        // Only rows with a non-null merchantSkuId add their merchantProductId to the category
        // lookup, so the others never get a categoryList from here.
        Set<Long> merchantProductIdSet = thirdMpSyncProducts.stream().filter(item -> Objects.nonNull(item.getMerchantSkuId())).map(ThirdMpSyncProductDTO::getMerchantProductId).collect(Collectors.toSet());
        // Image lookup is keyed on mediaId, which is matched against each media row's
        // merchantProdId further down.
        Set<Long> mediaIdSet = thirdMpSyncProducts.stream().filter(item -> Objects.nonNull(item.getMediaId())).map(ThirdMpSyncProductDTO::getMediaId).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(merchantProductIdSet)) {
            List<ThirdMpSyncProductCategoryDTO> thirdMpSyncProductCategoryDTOList = thirdMpSyncMqMapper.getCategoryByProductIds(merchantProductIdSet);
            if (CollectionUtils.isNotEmpty(thirdMpSyncProductCategoryDTOList)) {
                // Records with no matching category rows keep whatever categoryList they already
                // had; the empty-category filter later removes them for channels that require one.
                Map<Long, List<ThirdMpSyncProductCategoryDTO>> merchantProductIdMap = thirdMpSyncProductCategoryDTOList.stream().collect(Collectors.groupingBy(ThirdMpSyncProductCategoryDTO::getMerchantProductId));
                thirdMpSyncProducts.forEach(e -> {
                    if (merchantProductIdMap.containsKey(e.getMerchantProductId())) {
                        e.setCategoryList(merchantProductIdMap.get(e.getMerchantProductId()));
                    }
                });
            }
        }
        if (CollectionUtils.isNotEmpty(mediaIdSet)) {
            List<MerchantProdMediaPO> merchantProdMediaPOList = thirdMpSyncMqMapper.getImageListByMerchantProductIds(mediaIdSet);
            if (CollectionUtils.isNotEmpty(merchantProdMediaPOList)) {
                // Media rows with a blank URL or null picType are dropped before grouping, so they
                // can never reach the image list.
                Map<Long, List<MerchantProdMediaPO>> merchantProductMediaMap = merchantProdMediaPOList.stream()
                        .filter(e -> StringUtils.isNotBlank(e.getPictureUrl()) && Objects.nonNull(e.getPicType()))
                        .collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
                thirdMpSyncProducts.forEach(e -> {
                    if (merchantProductMediaMap.containsKey(e.getMediaId())) {
                        List<MerchantProdMediaPO> prodMediaPOList = merchantProductMediaMap.get(e.getMediaId());
                        List<String> distinctMediaList = new ArrayList<>();
                        // The channel code is compared as a literal string; only that channel is
                        // limited to picture types 1, 4, 5 and 6.
                        if (StrUtil.equals(e.getChannelCode(),"1002420003")){
                            // 此渠道只取图片类型 1、4、5、6
                            List<MerchantProdMediaPO> filterList = prodMediaPOList.stream().filter(m-> Arrays.asList(1,4,5,6).contains(m.getPicType()))
                                    .collect(Collectors.toList());
                            if (CollectionUtils.isNotEmpty(filterList)){
                                // toMap keyed on picType keeps the first row met for each type.
                                // For example, two type-1 rows and one type-4 row reduce to one
                                // row per type, two in all.
                                List<MerchantProdMediaPO> values = new ArrayList<>(filterList.stream().collect(Collectors.toMap(MerchantProdMediaPO::getPicType, Function.identity(),(k1, k2) -> k1)).values());
                                // Sorting puts isMainPicture descending with nulls last, then
                                // sortValue ascending. Rows A(main 1, sort 5), B(main 0, sort 1)
                                // and C(main null, sort 0) come out A, B, C.
                                distinctMediaList = values.stream().sorted(Comparator.comparing(MerchantProdMediaPO::getIsMainPicture, Comparator.nullsLast(Comparator.reverseOrder())).thenComparing(MerchantProdMediaPO::getSortValue)).map(MerchantProdMediaPO::getPictureUrl).collect(Collectors.toList());
                            }
                        }else {
                            // 按 PicType 去重取第一个，并按是否主图倒序、排序值正序排序
                            List<MerchantProdMediaPO> values = new ArrayList<>(prodMediaPOList.stream().collect(Collectors.toMap(MerchantProdMediaPO::getPicType, Function.identity(),(k1, k2) -> k1)).values());
                            // Same de-duplication and ordering as the restricted channel, but over
                            // every picture type.
                            distinctMediaList = values.stream().sorted(Comparator.comparing(MerchantProdMediaPO::getIsMainPicture, Comparator.nullsLast(Comparator.reverseOrder())).thenComparing(MerchantProdMediaPO::getSortValue)).map(MerchantProdMediaPO::getPictureUrl).collect(Collectors.toList());
                        }
                        // A record whose media exist but none pass the type filter gets an empty
                        // image list, not null; the empty-images filter treats both alike.
                        e.setImageList(distinctMediaList);
                    }
                });
            }
        }

        // Enrichment above does nothing on an empty list, so the emptiness check can safely follow
        // it.
        if (CollectionUtils.isEmpty(thirdMpSyncProducts)) {
            log.info("ProductMessageManage#getMessage -> 没有满足条件的数据");
            return result;
        }
        // Order matters: stock must be filled before filterThirdMp, because
        // doFilterEmptyStockOrPrice and convertMessage both read it.
        assemblyCalculationUnitName(thirdMpSyncProducts);
        calculateStock(thirdMpSyncProducts);
        filterThirdMp(thirdMpSyncProducts);
        // isSyncProduct 1 marks a record already on the platform (modify topic); 0 marks a new one
        // (batch-add topic).
        List<ThirdMpSyncProductDTO> updateProductList = thirdMpSyncProducts.stream().filter(item -> item.getIsSyncProduct() == 1).collect(Collectors.toList());
        List<ThirdMpSyncProductDTO> addProductList = thirdMpSyncProducts.stream().filter(item -> item.getIsSyncProduct() == 0).collect(Collectors.toList());

        // isAdd true makes convertMessage send and require stock and price for every SKU, whatever
        // its per-field sync flags say.
        result.put(MqProduceTopicEnum.THIRD_PRODUCT_BATCH_ADD_SYNC_TOPIC, convertMessage(addProductList, true));

        result.put(MqProduceTopicEnum.THIRD_PRODUCT_INFO_MODIFY_SYNC_TOPIC,convertMessage(updateProductList, false));

        return result;
    }

    /**
     * storeMpId is held as a String and parsed to Long here and again below. A non-numeric value
     * makes Long.valueOf throw NumberFormatException.
     */
    private void assemblyCalculationUnitName(List<ThirdMpSyncProductDTO> thirdMpSyncProducts) {
        List<Long> mpIds = thirdMpSyncProducts.stream().map(e -> Long.valueOf(e.getStoreMpId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(mpIds)) {
            MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpIds(mpIds);
            List<MpCalcUnitDTO> mpCalcUnitDTOS = calcUnitMapper.listMpCalcUnitByMpIds(mpCalcUnitDTO);
            // If the mapper returns several units for one mpId, the first one wins.
            Map<Long, MpCalcUnitDTO> calcUnitMap = CollectionUtils.isEmpty(mpCalcUnitDTOS) ? Maps.newHashMap() : mpCalcUnitDTOS.stream().collect(Collectors.toMap(MpCalcUnitDTO::getMpId, Function.identity(), (k1, k2) -> k1));
            if (CollectionUtils.isNotEmpty(thirdMpSyncProducts)) {
                // Records with no unit row keep their existing calculationUnitName.
                thirdMpSyncProducts.forEach(e -> Optional.ofNullable(calcUnitMap.get(Long.parseLong(e.getStoreMpId()))).ifPresent(x -> e.setCalculationUnitName(x.getMeasurementUnit())));
            }
        }
    }

    /**
     * 填充库存
     *
     * @param thirdMpSyncProducts
     */
    private void calculateStock(List<ThirdMpSyncProductDTO> thirdMpSyncProducts) {
        if (CollectionUtils.isNotEmpty(thirdMpSyncProducts)) {
            // The stock map is keyed by the storeMpId string. A record missing from it gets
            // BigDecimal.ZERO, which still passes the null-stock check.
            Map<String, BigDecimal> stockMap = getStoreMpStock(thirdMpSyncProducts);
            for (ThirdMpSyncProductDTO thirdMpSyncProduct : thirdMpSyncProducts) {
                thirdMpSyncProduct.setStock(stockMap.getOrDefault(thirdMpSyncProduct.getStoreMpId(),BigDecimal.ZERO));
            }
        }
    }


    /**
     * Each filter removes its failures from the list in place and reports them. A record dropped
     * by an earlier filter is not seen by later ones, so each record gets one reason. For example,
     * a null price is reported as empty price or stock, not as zero price.
     */
    private void filterThirdMp(List<ThirdMpSyncProductDTO> productList) {
        doFilterEmptyCategory(productList);
        doFilterEmptyImages(productList);
        doFilterEmptyStockOrPrice(productList);
        doFilterEmptyPlatformSkuId(productList);
        doFilterPriceZero(productList);
    }

    private void doFilterPriceZero(List<ThirdMpSyncProductDTO> productList) {
        // Excludes a null price or any price at or below zero: 0.00 compares equal to zero and is
        // excluded, as is -1.
        List<ThirdMpSyncProductDTO> excludeSyncList = productList.stream().filter(item -> Objects.isNull(item.getPrice())||BigDecimal.ZERO.compareTo(item.getPrice())>=0).collect(Collectors.toList());
        // removeAll drops every element that equals one in the excluded list.
        productList.removeAll(excludeSyncList);
        doErrorLog(excludeSyncList, "此商品价格为0");
    }

    private void doFilterEmptyPlatformSkuId(List<ThirdMpSyncProductDTO> productList) {
        // The check applies only to channel codes listed under this config key; an empty list
        // skips it entirely.
        List<String> checkChannel = getChannelListByKey("PLATFORM_PRODUCT_ID_CHANNEL");
        if (CollectionUtils.isNotEmpty(checkChannel)) {
            List<String> finalCheckChannel = checkChannel;
            List<ThirdMpSyncProductDTO> errEmptySkuId = productList.stream().filter(item -> finalCheckChannel.contains(item.getChannelCode()) && StringUtils.isEmpty(item.getPlatformSkuId())).collect(Collectors.toList());
            productList.removeAll(errEmptySkuId);
            doErrorLog(errEmptySkuId, "三方平台skuId为空");
        }
    }

    private void doFilterEmptyStockOrPrice(List<ThirdMpSyncProductDTO> productList) {
        List<ThirdMpSyncProductDTO> excludeSyncList = productList.stream().filter(item -> item.getPrice() == null || item.getStock() == null).collect(Collectors.toList());
        productList.removeAll(excludeSyncList);
        if (CollectionUtils.isNotEmpty(excludeSyncList)) {
            // Besides the callback record, the full excluded DTOs are logged as JSON at warn
            // level.
            log.warn("新增商品价格或库存为空 {}", JSON.toJSONString(excludeSyncList));
        }
        doErrorLog(excludeSyncList, "新增商品价格或库存为空");
    }

    private void doFilterEmptyCategory(List<ThirdMpSyncProductDTO> productList) {
        // Category is mandatory only for channels listed under this key; other channels may pass
        // with a null or empty categoryList.
        List<String> checkChannel = getChannelListByKey("THIRD_CATEGORY_REQUIRED_CHANNEL");
        if (CollectionUtils.isNotEmpty(checkChannel)) {
            List<String> finalCheckChannel = checkChannel;
            List<ThirdMpSyncProductDTO> errEmptyCategory = productList.stream().filter(item -> finalCheckChannel.contains(item.getChannelCode()) && CollectionUtils.isEmpty(item.getCategoryList())).collect(Collectors.toList());
            productList.removeAll(errEmptyCategory);
            doErrorLog(errEmptyCategory, "没有挂靠店铺类目");
        }
    }

    private void doFilterEmptyImages(List<ThirdMpSyncProductDTO> addProductList) {
        // Images are mandatory only for channels under this key; the parameter is the full working
        // list despite its name.
        List<String> checkChannel = getChannelListByKey("THIRD_IMAGES_REQUIRED_CHANNEL");
        if (CollectionUtils.isNotEmpty(checkChannel)) {
            List<String> finalCheckChannel = checkChannel;
            List<ThirdMpSyncProductDTO> errEmptyImages = addProductList.stream().filter(item -> finalCheckChannel.contains(item.getChannelCode()) && CollectionUtils.isEmpty(item.getImageList())).collect(Collectors.toList());
            addProductList.removeAll(errEmptyImages);
            doErrorLog(errEmptyImages, "商品图片为空");
        }
    }

    /**
     * Maps each excluded record to a callback DTO carrying its sync id, update time, user and the
     * shared message. doThirdSyncLog is called even when the list is empty.
     */
    private void doErrorLog(List<ThirdMpSyncProductDTO> excludeSyncList, String errMsg) {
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

    /**
     * 数据转换
     *
     * @param thirdMpSyncProducts
     * @return
     */
    private List<ProductMessage> convertMessage(List<ThirdMpSyncProductDTO> thirdMpSyncProducts,boolean isAdd) {
        // Records are grouped by "merchantShopId:channelCode"; the key is split back on ':' to
        // fill each message's shop and channel.
        ArrayList<ProductMessage> productMessageList = new ArrayList<>();
        Function<ThirdMpSyncProductDTO, String> key = x -> x.getMerchantShopId() + ":" + x.getChannelCode();
        List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();
        Map<String, List<ThirdMpSyncProductDTO>> thirMpSyncMap = thirdMpSyncProducts.stream().collect(Collectors.groupingBy(key));
        // The platform shop id map is looked up by Long merchant shop id; a shop missing from it
        // leaves platformShopId null on its messages.
        Map<Long, String> platformShopIdMap =
                getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncProducts.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));
        List<String> specialChannel = getChannelListByKey("PLATFORM_BARCODE_CHANNEL");
        thirMpSyncMap.forEach((k, list) -> {
            // Each group is cut into batches of 50. For example, 120 records give batches of 50,
            // 50 and 20, so up to three messages.
            List<List<ThirdMpSyncProductDTO>> partitions = Lists.partition(list, 50);
            String[] shopIdAndChannelCode = k.split(":");
            String merchantShopId = shopIdAndChannelCode[0];
            String channelCode = shopIdAndChannelCode[1];
            for (List<ThirdMpSyncProductDTO> partition : partitions) {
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
                    skuInfo.setBarCode(getBarcode(specialChannel, channelCode, thirdMpSyncProduct));
                    skuInfo.setThirdMerchantProductCode(thirdMpSyncProduct.getThirdMerchantProductCode());
                    skuInfo.setApprovalNumber(thirdMpSyncProduct.getApprovalNumber());
                    skuInfo.setMedicalManufacturer(thirdMpSyncProduct.getMedicalManufacturer());
                    skuInfo.setPlaceOriginName(thirdMpSyncProduct.getPlaceOriginName());
                    skuInfo.setMedicalProductType(thirdMpSyncProduct.getMedicalProductType());
                    skuInfo.setCalculationUnitName(thirdMpSyncProduct.getCalculationUnitName());
                    skuInfo.setSpecification(thirdMpSyncProduct.getSpecification());
                    // For modify messages stock is set only when isSyncStock is 1; otherwise the
                    // field stays unset. A null stock becomes "" through Objects.toString.
                    if (isAdd || thirdMpSyncProduct.getIsSyncStock() == 1) {
                        skuInfo.setStock(Objects.toString(thirdMpSyncProduct.getStock(),""));
                    }
                    if (isAdd || thirdMpSyncProduct.getIsSyncPrice() == 1) {
                        skuInfo.setPrice(Objects.toString(thirdMpSyncProduct.getPrice(),""));
                    }
                    // Cost price is always sent, as "" when null.
                    skuInfo.setCostPrice(Objects.toString(thirdMpSyncProduct.getCostPrice(), ""));
                    String isSoldOut = thirdMpSyncProduct.getIsSoldOut();
                    // The flag is inverted for the message: "1" becomes "0", and anything else,
                    // null included, becomes "1".
                    if (StringUtils.equals("1",isSoldOut)){
                        isSoldOut="0";
                    }else {
                        isSoldOut="1";
                    }
                    skuInfo.setIsSoldOut(isSoldOut);
                    skuInfo.setBackstageCategoryId(thirdMpSyncProduct.getBackstageCategoryId());
                    skuInfo.setSkuImageList(thirdMpSyncProduct.getImageList());

                    List<ProductMessage.SkuInfo.Category> categoryList = thirdMpSyncProduct.getCategoryList().stream()
                            .map(item -> new ProductMessage.SkuInfo.Category(item.getCategoryCode(), item.getCategoryName())).collect(Collectors.toList());
                    skuInfo.setCategoryList(categoryList);
                    // skuSort is always sent as null.
                    skuInfo.setSkuSort(null);
                    skuInfo.setThirdMpSyncId(Objects.toString(thirdMpSyncProduct.getThirdMpSyncId(), ""));
                    if (thirdMpSyncProduct.getUpdateTime() != null) {
                        skuInfo.setUpdateTime(DatetimeUtils.formatDate(thirdMpSyncProduct.getUpdateTime(),
                                "yyyy-MM-dd HH:mm:ss"));
                    }
                    // Stock and price emptiness are checked only when validatorMessage returns
                    // nothing. The price check runs after the stock check, so if both are empty
                    // the price message is kept.
                    String errMsg = validatorMessage(skuInfo);
                    if (StringUtils.isEmpty(errMsg)) {
                        if (isAdd || thirdMpSyncProduct.getIsSyncStock() == 1) {
                            if (StringUtils.isEmpty(skuInfo.getStock())) {
                                errMsg = "库存为空";
                            }
                        }
                        if (isAdd || thirdMpSyncProduct.getIsSyncPrice() == 1) {
                            if (StringUtils.isEmpty(skuInfo.getPrice()) ) {
                                errMsg = "价格为空";
                            }
                        }

                    }
                    // The barcode check runs last and overwrites any earlier message. Only
                    // typeOfProduct 4 is exempt from needing a barcode.
                    if (ObjectUtil.notEqual(thirdMpSyncProduct.getTypeOfProduct(), 4) && StringUtils.isEmpty(skuInfo.getBarCode())) {
                        errMsg = "商品条形码为空";
                    }
                    // A failing SKU is queued for the callback log and left out of its message;
                    // the other SKUs in the batch still go out.
                    if (StringUtils.isNotEmpty(errMsg)) {
                        ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                        thirdMpSync.setUpdateTime(thirdMpSyncProduct.getUpdateTime());
                        thirdMpSync.setIsSyncMdt(thirdMpSyncProduct.getIsSyncMdt());
                        thirdMpSync.setThirdMpSyncId(thirdMpSyncProduct.getThirdMpSyncId());
                        thirdMpSync.setUpdateUsername(thirdMpSyncProduct.getUpdateUsername());
                        thirdMpSync.setErrMsg(errMsg);
                        errList.add(thirdMpSync);
                        continue;
                    }
                    skuInfoList.add(skuInfo);
                }
                // A batch with no valid SKUs yields no message, so the returned list can be
                // shorter than the number of batches.
                if (CollectionUtils.isNotEmpty(skuInfoList)) {
                    productMessageList.add(productMessage);
                }
            }
        });
        // Every SKU rejected during this conversion is reported in a single call after all groups
        // are processed.
        doThirdSyncLog(errList);
        return productMessageList;
    }



    @Override
    public Integer getOpType() {
        // Ties this manager to the same sync type used to query records in getMessage.
        return ThirdSyncMqTypeEnum.THIRD_PRODUCT_INFO_SYNC.getType();
    }

    /**
     * Channels listed under PLATFORM_BARCODE_CHANNEL send the platform barcode. All others,
     * including every channel when that list is empty, send the record's own barCode.
     */
    private String getBarcode(List<String> specialChannel, String channelCode, ThirdMpSyncProductDTO thirdMpSyncProduct) {
        if (CollectionUtils.isNotEmpty(specialChannel) && specialChannel.contains(channelCode)) {
            return thirdMpSyncProduct.getPlatformBarcode();
        }
        return thirdMpSyncProduct.getBarCode();
    }
}
