/*
 * Handles third-party product sync traffic that is common to every message type. Callbacks are
 * split by status: queue records are marked successful or failed, and failed ones get log rows.
 * Those log rows also copy their failure text into the product extension table. Retries write log
 * rows and report ids with no sync record. Other helpers resolve third-party store codes through
 * StoreService, run Bean Validation on messages, and compute the stock to push per channel from
 * the stock cache.
 */
package com.calvatro.product.business.manage.third.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncLogMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMqMapper;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.dto.third.ThirdMpSyncBaseDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.sync.ThirdMpSyncLog;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.response.ThirdMpSyncCallbackResponse;
import ody.soa.product.response.ThirdMpSyncRetryResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Subclasses supply the message-specific parts of MessageManage, while the injected mappers and
 * the static validator are shared by every helper here.
 */
public abstract class AbstractMessageManage<T extends BaseMessage> implements MessageManage<T> {

    private static final Logger log = LoggerFactory.getLogger(AbstractMessageManage.class);

    /**
     * Built once in the static block and shared by all instances; Bean Validation validators are
     * thread-safe, so concurrent calls can use it.
     */
    private static final Validator validator;

    @Autowired
    protected ThirdMpSyncMqMapper thirdMpSyncMqMapper;

    @Autowired
    protected ThirdMpSyncLogMapper thirdMpSyncLogMapper;

    @Autowired
    protected PageInfoManager pageInfoManager;

    @Autowired
    private StoreService storeService;

    @Autowired
    private ProductExtMapper productExtMapper;

    @Autowired
    protected MpCalcUnitMapper calcUnitMapper;

    static {
        // Needs a Bean Validation provider on the classpath, otherwise class initialisation fails
        // here.
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        validator = factory.getValidator();
    }


    @Override
    public List<ThirdMpSyncCallbackResponse.FailData> callbackThirdMpSync(Integer opType, List<ThirdMpSyncCallBackDTO> thirdMpSyncList) {

        // Status 1 means success and 0 means failure; items with any other status land in neither
        // list, so they are neither updated nor reported back.
        List<ThirdMpSyncCallBackDTO> successList = thirdMpSyncList.stream().filter(item -> item.getStatus() == 1).collect(Collectors.toList());
        List<ThirdMpSyncCallBackDTO> errorList = thirdMpSyncList.stream().filter(item -> item.getStatus() == 0).collect(Collectors.toList());


        return doCallbackThirdMpSync(successList, errorList);

    }

    /**
     * 回调主逻辑
     *
     * @param successList 成功数据
     * @param errorList   失败数据
     * @return {@link List}<{@link ThirdMpSyncCallbackResponse.FailData}>
     */
    private List<ThirdMpSyncCallbackResponse.FailData> doCallbackThirdMpSync(List<ThirdMpSyncCallBackDTO> successList, List<ThirdMpSyncCallBackDTO> errorList) {
        ArrayList<ThirdMpSyncCallbackResponse.FailData> failData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(successList)) {
            for (ThirdMpSyncCallBackDTO thirdMpSync : successList) {
                // The returned count is the number of affected rows; zero means no queue row
                // matched and is turned into a fail entry.
                int i = thirdMpSyncMqMapper.updateSuccess(thirdMpSync);
                this.checkThirdCallBackFail(failData, i, thirdMpSync);
            }
        }

        if (CollectionUtils.isNotEmpty(errorList)) {
            ArrayList<ThirdMpSyncLog> thirdMpSyncLogs = new ArrayList<>();
            for (ThirdMpSyncCallBackDTO thirdMpSync : errorList) {

                // The log row is built before updateFail, so it is written even when the update
                // matches no row.
                thirdMpSyncLogs.add(packageThirdMpSyncLog(thirdMpSync.getThirdMpSyncId(), thirdMpSync.getErrMsg(), thirdMpSync.getUpdateUsername()));

                int i = thirdMpSyncMqMapper.updateFail(thirdMpSync);

                this.checkThirdCallBackFail(failData, i, thirdMpSync);
            }
            // One batch insert after the loop covers all failed items.
            batchInsertThirdSyncLog(thirdMpSyncLogs);
        }

        return failData;
    }


    /**
     * 回调结果校验
     *
     * @param failList    失败列表
     * @param count       更新条数
     * @param thirdMpSync 回调数据
     */
    private void checkThirdCallBackFail(ArrayList<ThirdMpSyncCallbackResponse.FailData> failList, int count, ThirdMpSyncCallBackDTO thirdMpSync) {
        // Only a zero count yields an entry, carrying the shop, SKU and store product ids plus the
        // message that the store product was modified.
        if (count == 0) {
            ThirdMpSyncCallbackResponse.FailData failData = new ThirdMpSyncCallbackResponse.FailData();
            failData.setPlatformShopId(thirdMpSync.getPlatformShopId());
            failData.setPlatformSkuId(thirdMpSync.getPlatformSkuId());
            failData.setStoreMpId(thirdMpSync.getStoreMpId());
            failData.setErrMsg("店铺商品被修改");
            failList.add(failData);
        }
    }

    /**
     * 保存同步日志
     *
     * @param excludeAddList 排除添加列表
     */
    protected void doThirdSyncLog(List<ThirdMpSyncCallBackDTO> excludeAddList) {
        ArrayList<ThirdMpSyncLog> thirdMpSyncLogs = new ArrayList<>();
        for (ThirdMpSyncCallBackDTO thirdMpSync : excludeAddList) {

            // The affected-row count is ignored here, so unlike the callback path no fail entries
            // are produced.
            thirdMpSyncMqMapper.updateFail(thirdMpSync);

            thirdMpSyncLogs.add(packageThirdMpSyncLog(thirdMpSync.getThirdMpSyncId(), thirdMpSync.getErrMsg(), thirdMpSync.getUpdateUsername()));
        }
        batchInsertThirdSyncLog(thirdMpSyncLogs);
    }


    @Override
    public List<ThirdMpSyncRetryResponse.FailData> retryLog(List<Long> ids) {

        if (CollectionUtils.isNotEmpty(ids)) {
            // The returned records are matched back to the requested ids by storeMpId further
            // down.
            List<ThirdMpSyncBaseDTO> thirdMpSyncBases = thirdMpSyncMqMapper.listThirdMpSyncByProductId(ids);

            if (CollectionUtils.isEmpty(thirdMpSyncBases)) {
                // When nothing is found, every requested id is reported as not existing and no log
                // rows are written.
                return this.getRetryError(ids);
            }

            ArrayList<ThirdMpSyncLog> thirdMpSyncLogs = new ArrayList<>();
            for (ThirdMpSyncBaseDTO thirdMpSync : thirdMpSyncBases) {
                // The retry text becomes the failedMessage, so batchInsertThirdSyncLog also writes
                // it into the product extension table for these products.
                thirdMpSyncLogs.add(packageThirdMpSyncLog(thirdMpSync.getThirdMpSyncId(), "重试", thirdMpSync.getUpdateUsername()));
            }
            batchInsertThirdSyncLog(thirdMpSyncLogs);
            List<String> existIds = thirdMpSyncBases.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList());
            // Ids are compared as strings against storeMpId, e.g. ids [5, 7] with one record whose
            // storeMpId is "5" give errIds [7].
            List<Long> errIds = ids.stream().filter(item -> !existIds.contains(String.valueOf(item))).collect(Collectors.toList());

            return this.getRetryError(errIds);
        }
        // A null or empty id list yields an empty result without touching the database.
        return Lists.newArrayList();
    }


    /**
     * 获取重试错误
     *
     * @param errStoreMpIds 不存在的店铺商品id
     * @return {@link List}<{@link ThirdMpSyncRetryResponse.FailData}>
     */
    protected List<ThirdMpSyncRetryResponse.FailData> getRetryError(List<Long> errStoreMpIds) {
        ArrayList<ThirdMpSyncRetryResponse.FailData> failList = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(errStoreMpIds)) {
            for (Long errStoreMpId : errStoreMpIds) {
                ThirdMpSyncRetryResponse.FailData failData = new ThirdMpSyncRetryResponse.FailData();
                failData.setStoreMpId(errStoreMpId);
                failData.setErrMsg("店铺商品不存在");
                failList.add(failData);
            }
        }

        return failList;
    }


    /**
     * 批量插入三方同步日志，并把失败信息写入商品扩展表
     *
     * @param thirdMpSyncLogs 三方同步日志
     */
    private void batchInsertThirdSyncLog(ArrayList<ThirdMpSyncLog> thirdMpSyncLogs) {
        if (CollectionUtils.isNotEmpty(thirdMpSyncLogs)) {
            log.info("batchInsertThirdSyncLog input:{}", JSONArray.toJSONString(thirdMpSyncLogs));
            // The insert runs outside the try, so its failure propagates; a later failure inside
            // the try only gets logged and does not undo the inserted rows.
            thirdMpSyncLogMapper.batchAdd(new BatchInsertParam(thirdMpSyncLogs));

            try {
                List<Long> mpSyncIdList = thirdMpSyncLogs.stream().map(m -> m.getThirdMpSyncId()).collect(Collectors.toList());

                // When several logs share one sync id, the merge function keeps the first.
                Map<Long, ThirdMpSyncLog> syncLogMap = thirdMpSyncLogs.stream().collect(Collectors.toMap(ThirdMpSyncLog::getThirdMpSyncId, Function.identity(), (i1, i2) -> i1));

                // Loads the sync records behind the logs to learn which product each belongs to.
                List<ThirdMpSyncPO> syncPOList = thirdMpSyncMqMapper.list(new Q().in("id", mpSyncIdList));

                // Keyed by productId, keeping the first record per product; with two sync records
                // for one product, only the first record's log message reaches the extension
                // table.
                Map<Long, ThirdMpSyncPO> poMap = syncPOList.stream().collect(Collectors.toMap(ThirdMpSyncPO::getProductId, Function.identity(), (i1, i2) -> i1));

                List<ProductExtPO> updateExtList = new ArrayList<>();

                for (Long productId : poMap.keySet()) {
                    if (syncLogMap.containsKey(poMap.get(productId).getId())) {
                        // This local shadows the class logger inside the if block only; the catch
                        // below still uses the static logger.
                        ThirdMpSyncLog log = syncLogMap.get(poMap.get(productId).getId());
                        ProductExtPO ext = new ProductExtPO();
                        ext.setProductId(productId);
                        ext.setFailedMessage(log.getFailedMessage());
                        updateExtList.add(ext);
                    }
                }

                if (CollectionUtils.isNotEmpty(updateExtList)) {
                    // Only failedMessage is written, matching rows on productId.
                    productExtMapper.batchUpdate(new BatchUpdateParam(updateExtList).withUpdateFields("failedMessage").eqField("productId"));
                }
            } catch (Exception e) {
                log.error("修改扩展表失败", e);
            }
        }
    }


    /**
     * 组装三方同步日志
     *
     * @param thirdMpSyncId 三方同步id
     * @param failedMessage 失败的消息
     * @param operator      操作人
     * @return {@link ThirdMpSyncLog}
     */
    private ThirdMpSyncLog packageThirdMpSyncLog(Long thirdMpSyncId, String failedMessage, String operator) {
        ThirdMpSyncLog thirdMpSyncLog = new ThirdMpSyncLog();
        Date date = new Date();
        // Each log row gets a fresh id from UuidUtils.
        thirdMpSyncLog.setId(UuidUtils.getUuid());
        thirdMpSyncLog.setThirdMpSyncId(thirdMpSyncId);
        thirdMpSyncLog.setFailedMessage(failedMessage);

        thirdMpSyncLog.setVersionNo(0);
        thirdMpSyncLog.setIsDeleted(0);
        thirdMpSyncLog.setIsAvailable(MpCommonConstant.YES);
        thirdMpSyncLog.setCreateUsername(operator);
        thirdMpSyncLog.setCreateTime(date);
        thirdMpSyncLog.setUpdateUsername(operator);
        thirdMpSyncLog.setUpdateTime(date);
        // Every log row is stamped with the fixed company id 2915.
        thirdMpSyncLog.setCompanyId(2915L);
        return thirdMpSyncLog;
    }

    /**
     * Returns merchant store id to thirdStoreCode. Only one page of pageSize entries is requested,
     * so stores beyond that page are absent from the map. Null or empty input, a non-"0" response
     * code or an empty page give an empty map. A duplicate storeId in the response overwrites the
     * earlier code.
     */
    protected Map<Long, String> getPlatformShopIdMap(int pageSize, List<Long> merchantShopIds) {
        Map<Long, String> storeMap = new HashMap<>();
        if (CollectionUtils.isEmpty(merchantShopIds)) {
            return storeMap;
        }
        InputDTO<StoreQueryBasicInfoPageByRequest> storeInputDto = new InputDTO<>();
        StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
        request.setStoreIds(merchantShopIds);
        request.setPageSize(pageSize);
        storeInputDto.setData(request);
        OutputDTO<PageResponse<StoreQueryStoreBasicInfoPageResponse>> output = storeService.queryStoreBasicInfoPageByParams(storeInputDto);
        // Only the response code "0" is treated as success.
        if ("0".equals(output.getCode()) && output.getData() != null && !CollectionUtils.isEmpty(output.getData().getData())) {
            output.getData().getData().forEach(item -> storeMap.put(item.getStoreId(), item.getThirdStoreCode()));
            return storeMap;
        }

        return storeMap;
    }

    /**
     * 验证参数属性
     *
     * @param message req
     * @return {@link String}
     */
    protected <T> String validatorMessage(T message) {
        // Violations are joined as "path: message;", for example "name: must not be null;". Order
        // follows the Set's iteration and is not fixed. A valid message yields an empty string.
        StringBuilder errMsg = new StringBuilder();
        Set<ConstraintViolation<T>> constraintViolations = validator.validate(message);
        constraintViolations.forEach(error -> {
            String msg = error.getPropertyPath() + ": " + error.getMessage();
            errMsg.append(msg).append(";");
        });
        return errMsg.toString();
    }

    @Override
    public List<String> getChannelListByKey(String key) {
        // Delegates to ConfigReadUtil, which reads the config values for the key.
        return ConfigReadUtil.getStringValues(key);
    }

    protected <E extends ThirdMpSyncBaseDTO> Map<String, BigDecimal> getStoreMpStock(List<E> thirdMpSyncProducts) {
        // Channel codes listed under this key are synced with available plus frozen stock, and all
        // others with available stock only.
        List<String> syncTotalStockToThirdChannelCodeList = getChannelListByKey("SYNC_TOTAL_STOCK_TO_THIRD_CHANNEL_CODE");
        Map<String, BigDecimal> resultMap = new HashMap<>();
        // storeMpIds are grouped per channel and parsed to Long. A non-numeric id or a null
        // channel code throws here, outside the per-channel try, and aborts the whole call.
        Map<String, List<Long>> channelCodeMap = thirdMpSyncProducts.stream().collect(Collectors.groupingBy(ThirdMpSyncBaseDTO::getChannelCode, Collectors.mapping(item -> Long.valueOf(item.getStoreMpId()), Collectors.toList())));
        for (Map.Entry<String, List<Long>> entry : channelCodeMap.entrySet()) {
            try {
                // Each channel is queried separately, so a failure in one is logged and the others
                // still contribute. Results are keyed by storeMpId, so the same id in two channels
                // keeps the last value.
                Map<String, BigDecimal> stockMap = getSyncThirdStockByCache(syncTotalStockToThirdChannelCodeList.contains(entry.getKey()), entry.getValue());
                if (MapUtils.isNotEmpty(stockMap)) {
                    resultMap.putAll(stockMap);
                }
            } catch (Exception e) {
                log.error("查询库存失败", e);
            }
        }
        return resultMap;
    }

    /**
     * 从库存缓存计算同步到三方的库存，按店铺商品id返回
     *
     * @param isSyncTotalStockToThird 是否同步可用库存加冻结库存
     * @param storeMpIds              店铺商品id
     * @return 店铺商品id对应的库存
     */
    private Map<String, BigDecimal> getSyncThirdStockByCache(Boolean isSyncTotalStockToThird,
                                                             List<Long> storeMpIds) {
        List<StoreProductStockDTO.StoreProductStock> stocks = storeMpIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(productId);
            return stock;
        }).collect(Collectors.toList());

        StoreProductStockDTO dto = new StoreProductStockDTO();

        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        // Frozen stock is requested from the stock utility only when it will be added to the
        // total.
        if (isSyncTotalStockToThird) {
            resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        }
        dto.setStoreProductStockResultSwitch(resultSwitch);
        // The result is keyed by store product id; an empty map yields an empty result.
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);

        Map<String, BigDecimal> stockMap = new HashMap<>();
        if (MapUtils.isEmpty(stockStockCache)) {
            return stockMap;
        }

        List<Long> noCacheStockList = new ArrayList<>();

        stockStockCache.forEach((productId, cache) -> {
            if (cache != null) {
                BigDecimal syncThirdStockNum;
                if (isSyncTotalStockToThird) {
                    // Nulls count as zero, and the sum is truncated toward zero, e.g. available
                    // 10.7 plus frozen 2.5 gives 13.2, which becomes 13.
                    syncThirdStockNum = ObjectUtils.defaultIfNull(cache
                                            .getVirtualAvailableStockNum(), BigDecimal.ZERO)
                            .add(ObjectUtils.defaultIfNull(cache.getFreezeStockNum(), BigDecimal.ZERO)).setScale(0, RoundingMode.DOWN);
                } else {
                    // Available stock alone is truncated the same way, e.g. 10.7 becomes 10.
                    syncThirdStockNum = ObjectUtils.defaultIfNull(cache.getVirtualAvailableStockNum(),
                            BigDecimal.ZERO).setScale(0, RoundingMode.DOWN);
                }
                stockMap.put(String.valueOf(productId), syncThirdStockNum);
                log.info("同步三方库存 storeMpId:{},同步到三方的库存为:{} ,缓存库存:{}", productId, syncThirdStockNum, JSON.toJSONString(cache));
            }else {
                // Ids whose cache value is null are left out of the result and reported once in
                // the warning below. Ids missing from the map entirely are left out without a
                // warning.
                noCacheStockList.add(productId);
            }
        });

        if(CollectionUtils.isNotEmpty(noCacheStockList)) {
            log.warn("同步三方缓存库存不存在 {}", JSON.toJSONString(noCacheStockList));
        }

        // Keys are the product ids as strings, matching the storeMpId strings callers hold.
        return stockMap;
    }

}
