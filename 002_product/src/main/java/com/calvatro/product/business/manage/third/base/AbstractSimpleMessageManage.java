/*
 * Base for managers that turn third-party sync records into MQ messages. Subclasses build the
 * messages for each topic in getMessage and name their operation in getOpType, while this class
 * supplies shared helpers. Messages can be checked against their Bean Validation constraints, and
 * merchant store ids can be mapped to third-party store codes through the store service. The stock
 * to push for each store product is read from the stock cache, one query per channel. Stock values
 * come out as non-negative whole numbers keyed by the store product id as a string.
 */
package com.calvatro.product.business.manage.third.base;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.dao.mp.ThirdMpSyncLogMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMqMapper;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.dto.third.ThirdMpSyncBaseDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.sync.ThirdMpSyncLog;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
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
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractSimpleMessageManage <T extends BaseMessage> {
    private final static Logger log = LoggerFactory.getLogger(AbstractSimpleMessageManage.class);
    /**
     * Built once in the static block and shared by all instances. Bean Validation validators are
     * thread-safe, so concurrent calls to validatorMessage can reuse it.
     */
    private static final Validator validator;

    @Autowired
    protected ThirdMpSyncMqMapper thirdMpSyncMqMapper;

    @Autowired
    protected ThirdMpSyncLogMapper thirdMpSyncLogMapper;

    @Autowired
    protected PageInfoManager pageInfoManager;

    @Autowired
    private StockManage stockManage;

    @Autowired
    private StoreService storeService;

    static {
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        validator = factory.getValidator();
    }

    /**
     * 获取需要生产到mq的消息
     * @param ids
     * @return key为topic Value为消息集合
     */
    public abstract HashMap<MqProduceTopicEnum, List<T>> getMessage(List<Long> ids,String jobCode);
    /**
     * 获取操作类型
     *
     * @return
     */
    public abstract Integer getOpType();


    /**
     * Builds a sync log row for one sync record: a fresh UUID id, version 0, not deleted,
     * available, and the operator as both creator and updater. One timestamp is used for both
     * create and update time, so the two are equal on a new row.
     */
    private ThirdMpSyncLog packageThirdMpSyncLog(Long thirdMpSyncId, String failedMessage, String operator) {
        ThirdMpSyncLog thirdMpSyncLog = new ThirdMpSyncLog();
        Date date = new Date();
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
        // The company id is a fixed constant, not read from any argument.
        thirdMpSyncLog.setCompanyId(2915L);
        return thirdMpSyncLog;
    }

    /**
     * Maps each merchant store id to its third-party store code with a single paged query. Only
     * the first page is read, so pageSize must be at least the number of ids for every store to be
     * found. An empty or null id list returns an empty map without calling the service.
     */
    protected Map<Long, String> getPlatformShopIdMap(int  pageSize,List<Long> merchantShopIds){
        Map<Long, String> storeMap = new HashMap<>();
        if (CollectionUtils.isEmpty(merchantShopIds)){
            return storeMap;
        }
        InputDTO<StoreQueryBasicInfoPageByRequest> storeInputDto = new InputDTO<>();
        StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
        request.setStoreIds(merchantShopIds);
        request.setPageSize(pageSize);
        storeInputDto.setData(request);
        OutputDTO<PageResponse<StoreQueryStoreBasicInfoPageResponse>> output = storeService.queryStoreBasicInfoPageByParams(storeInputDto);
        // A response code other than "0", a null page or an empty page yields an empty map instead
        // of an error, so callers must handle stores missing from the result.
        if (!"0".equals(output.getCode()) || output.getData() == null || CollectionUtils.isEmpty(output.getData().getData())) {
            return storeMap;
        }
        output.getData().getData().forEach(item ->{
            // If a store appears twice in the response, the code from its last occurrence is kept.
            storeMap.put(item.getStoreId(), item.getThirdStoreCode());
        });
        return storeMap;
    }

    /**
     * Collects each constraint violation as "path: message;" and joins them, e.g. a message with a
     * blank channelCode gives "channelCode: 渠道服务编码为空;". An empty string means no constraint
     * failed. The order of several violations follows the Set's iteration and is not fixed. The
     * method's own type parameter shadows the class's T, so any object can be checked.
     */
    protected <T> String validatorMessage(T message) {
        StringBuilder errMsg = new StringBuilder();
        Set<ConstraintViolation<T>> constraintViolations = validator.validate(message);
        constraintViolations.forEach(error -> {
            String msg = error.getPropertyPath() + ": " + error.getMessage();
            errMsg.append(msg).append(";");
        });
        return errMsg.toString();
    }


    /**
     * 根据key查询配置的渠道列表
     * @return
     */
    public List<String> getChannelListByKey(String key) {
        // getStoreMpStock uses this to learn which channel codes should receive total stock.
        return ConfigReadUtil.getStringValues(key);
    }


    /**
     * Computes the stock to send for each store product, keyed by storeMpId as a string. Products
     * are grouped by channel code, and the cache is queried once per channel. The query runs in
     * total-stock mode when that channel code is listed under
     * SYNC_TOTAL_STOCK_TO_THIRD_CHANNEL_CODE.
     */
    protected <E extends ThirdMpSyncBaseDTO> Map<String,BigDecimal> getStoreMpStock(List<E> thirdMpSyncProducts) {
        List<String> syncTotalStockToThirdChannelCodeList =  getChannelListByKey("SYNC_TOTAL_STOCK_TO_THIRD_CHANNEL_CODE");
        Map<String,BigDecimal> resultMap = new HashMap<>();
        // storeMpId is parsed with Long.valueOf before the try block, so a non-numeric id throws
        // out of the whole method rather than skipping one channel.
        Map<String, List<Long>> channelCodeMap = thirdMpSyncProducts.stream().collect(Collectors.groupingBy(ThirdMpSyncBaseDTO::getChannelCode,
                Collectors.mapping(item -> Long.valueOf(item.getStoreMpId()), Collectors.toList())));
        for(Map.Entry<String,List<Long>> entry:channelCodeMap.entrySet()){
            // A failure for one channel is logged and its products are left out, while the other
            // channels still contribute. If the same storeMpId appears under two channels, the
            // channel iterated last overwrites the earlier value.
            try{
                Map<String,BigDecimal> stockMap = getSyncThirdStockByCache(syncTotalStockToThirdChannelCodeList.contains(entry.getKey()),entry.getValue());
                if(MapUtils.isNotEmpty(stockMap)){
                    resultMap.putAll(stockMap);
                }
            }catch (Exception e){
                log.error("查询库存失败",e);
            }
        }
        return resultMap;
    }


    /**
     *
     * @param storeMpIds
     * @return key:storeMpId, value: stockNum
     */
    private Map<String,BigDecimal> getSyncThirdStockByDb(List<Long> storeMpIds) {
        // Reads virtual available stock for each store product from the database. An empty or null
        // result gives an empty map.
        Map<Long, BigDecimal>  storeStockMap = stockManage.getStoreVirtualAvailableStockMap(storeMpIds);
        Map<String,BigDecimal> stockMap = new HashMap<>();
        if (MapUtils.isEmpty(storeStockMap)) {
            return stockMap;
        }
        storeStockMap.forEach((productId, stockNum) -> {
            // Null stock counts as zero and negatives are clamped, e.g. -4 is sent as 0. Fractions
            // are kept here, so 3.5 stays 3.5, unlike the cache path, which truncates.
            BigDecimal syncThirdStockNum = stockNum==null ? BigDecimal.ZERO: stockNum;
            syncThirdStockNum = syncThirdStockNum.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO :syncThirdStockNum;
            stockMap.put(String.valueOf(productId), syncThirdStockNum);
            log.info("同步三方库存 storeMpId:{},同步到三方的库存为:{} 数据库库存:{}", productId, syncThirdStockNum,stockNum);
        });
        return stockMap;
    }



    /**
     * Asks the stock cache for the given store products and converts each cached entry to a whole,
     * non-negative number. Products whose cache entry is null are left out of the result and are
     * logged together as one warning. An empty cache answer returns an empty map.
     */
    private Map<String,BigDecimal>  getSyncThirdStockByCache(Boolean isSyncTotalStockToThird,List<Long> storeMpIds){
        List<StoreProductStockDTO.StoreProductStock> stocks = storeMpIds.stream().map(productId->{
                    StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                    stock.setProductId(productId);
                    return stock;    }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch  resultSwitch = new StoreProductStockResultSwitch();
        // Frozen stock is only requested when it will be added to available stock below.
        if(isSyncTotalStockToThird){
            resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        }
        dto.setStoreProductStockResultSwitch(resultSwitch);
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
        Map<String,BigDecimal> stockMap = new HashMap<>();
        if (MapUtils.isEmpty(stockStockCache)) {
            return stockMap;
        }
        List<Long> noCacheStockList = new ArrayList<>();
        stockStockCache.forEach((productId, cache) -> {
            if(cache!=null){
                BigDecimal syncThirdStockNum;
                if(isSyncTotalStockToThird){
                    // Truncated to a whole number, e.g. 5.7 available + 2 frozen = 7.7, which is
                    // sent as 7. DOWN rounds toward zero, so -2.5 becomes -2; negatives are then
                    // clamped to zero below.
                    syncThirdStockNum =  ObjectUtils.defaultIfNull(cache.getVirtualAvailableStockNum(),  BigDecimal.ZERO).add(ObjectUtils.defaultIfNull(cache.getFreezeStockNum(),  BigDecimal.ZERO)).setScale(0, RoundingMode.DOWN);
                }else{
                    // Uses available stock only, truncated the same way: 5.7 becomes 5 and a null
                    // value becomes 0.
                    syncThirdStockNum = ObjectUtils.defaultIfNull(cache.getVirtualAvailableStockNum(),  BigDecimal.ZERO).setScale(0, RoundingMode.DOWN);
                }
                // After truncation, any value below zero is sent as 0.
                syncThirdStockNum = syncThirdStockNum.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : syncThirdStockNum;
                stockMap.put(String.valueOf(productId), syncThirdStockNum);
                log.info("同步三方库存 storeMpId:{},同步到三方的库存为:{} ,缓存库存:{}", productId, syncThirdStockNum,JSON.toJSONString(cache));
            }else {
                noCacheStockList.add(productId);
            }
        });
        if(CollectionUtils.isNotEmpty(noCacheStockList)){
            log.warn("同步三方缓存库存不存在 {}", JSON.toJSONString(noCacheStockList));
        }
        return stockMap;
    }
}
