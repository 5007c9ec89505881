/*
 * Records the outcome of third-party product sync callbacks and retries, and gives subclasses
 * shared helpers for store codes, bean validation and stock figures. callbackThirdMpSync resolves
 * each callback to a sync record, creating records for existing store products that have none,
 * then splits callbacks by status. Successes and failures go through doCallbackThirdMpSync, which
 * updates sync records, writes failure logs and product ext logs, and reports callbacks whose
 * update touched no row. retryLog writes retry log entries and reports ids with no sync data.
 * Beyond the injected mappers and services, the only shared state is a fixed list of channel
 * codes.
 */
package com.calvatro.product.business.mq.third.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.product.business.dao.mp.ThirdMpSyncLogMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMqMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.mq.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.dto.third.ThirdErrorCodeDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncBaseDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.enums.mp.ThirdProductExceptionEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.po.sync.ThirdMpSyncLog;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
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
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * AbstractMessageManage
 *
 * 所有 manage 的抽象类型
 */
public abstract class AbstractMessageManage<T extends BaseMessage> implements MessageManage<T> {

    private static final Logger log = LoggerFactory.getLogger(AbstractMessageManage.class);

    /**
     * Used for lookups by type and product id, for success and failure updates, and for batch log
     * inserts.
     */
    @Autowired
    protected ThirdMpSyncMqMapper thirdMpSyncMqMapper;

    @Autowired
    protected ThirdMpSyncLogMapper thirdMpSyncLogMapper;

    /**
     * Queried only by getPlatformShopIdMap to map store ids to third-party store codes.
     */
    @Autowired
    private StoreService storeService;
    @Autowired
    private ProductExtManage productExtManage;

    @Autowired
    private ProductMapper productMapper;

    /**
     * Used only for the one-by-one inserts of new sync records in saveThireMySync.
     */
    @Autowired
    private ThirdMpSyncMapper thirdMpSyncMapper;
    /**
     * Product channel codes whose success status for opType 0 is taken from the stored sync record
     * instead of from the callback.
     */
    private final List<String> needAuditItemChannels = Arrays.asList("1002420003");

    /**
     * Fills in missing sync ids, creates records where needed, then routes by status; callbacks
     * whose store product does not exist are removed from the caller's list and are never updated
     * or reported.
     */
    @Override
    public List<ThirdMpSyncCallbackResponse.FailData> callbackThirdMpSync(Integer opType, List<ThirdMpSyncCallBackDTO> thirdMpSyncList) {
        // Only callbacks with no sync id but with a store product id need resolving here; if two
        // entries share storeMpId 5, the later one is kept in the map.
        Map<Long, ThirdMpSyncCallBackDTO> callbackMap = thirdMpSyncList.stream()
                .filter(item -> item.getThirdMpSyncId() == null && item.getStoreMpId() != null)
                .collect(Collectors.toMap(ThirdMpSyncCallBackDTO::getStoreMpId, Function.identity(), (v1, v2) -> v2));
        Set<Long> storeMpIds = callbackMap.keySet();
        ArrayList<ThirdMpSyncCallBackDTO> addThirdMpList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            //审核时没查到记录，查看是否已经入库
            Integer finalOptType = Objects.equals(opType, ThirdSyncMqTypeEnum.THIRD_PRODUCT_AUDIT.getType()) ? ThirdSyncMqTypeEnum.THIRD_PRODUCT_INFO_SYNC.getType() : opType;
            List<ThirdMpSyncPO> thirdMpList = thirdMpSyncMqMapper.listByTypeAndProductId(finalOptType, storeMpIds);
            // With no stored records at all, every unresolved callback needs a new record.
            if (CollectionUtils.isEmpty(thirdMpList)){
                addThirdMpList.addAll(callbackMap.values());
            }else{
                Map<Long, ThirdMpSyncPO> thirdMap = thirdMpList.stream()
                        .collect(Collectors.toMap(ThirdMpSyncPO::getProductId, Function.identity(), (v1, v2) -> v2));
                for (ThirdMpSyncCallBackDTO thirdMpSyncCallBack : callbackMap.values()) {
                    if (thirdMap.containsKey(thirdMpSyncCallBack.getStoreMpId())){
                        // The record's id and update time are copied onto the callback, so the
                        // later success or failure update targets that record.
                        thirdMpSyncCallBack.setThirdMpSyncId(thirdMap.get(thirdMpSyncCallBack.getStoreMpId()).getId());
                        thirdMpSyncCallBack.setUpdateTime(new Timestamp(thirdMap.get(thirdMpSyncCallBack.getStoreMpId()).getUpdateTime().getTime()));
                    }else{
                        // No record exists for this store product yet, so one is created below
                        // once the product is confirmed to exist.
                        addThirdMpList.add(thirdMpSyncCallBack);
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(addThirdMpList)){
            // New sync records are only created for store products that exist in the product
            // table.
            List<ProductPO> productList = productMapper.list(new Q().in("id", addThirdMpList.stream().map(ThirdMpSyncCallBackDTO::getStoreMpId).collect(Collectors.toList())));
            if (CollectionUtils.isEmpty(productList)){
                log.error("店铺商品不存在 {}", JSON.toJSONString(addThirdMpList));
                // None of the products exist, so these callbacks are dropped from the input list
                // and are not updated or reported.
                thirdMpSyncList.removeAll(addThirdMpList);
                addThirdMpList.clear();
            }else{
                Map<Long, ProductPO> productMap = productList.stream()
                        .collect(Collectors.toMap(ProductPO::getId, Function.identity(), (v1, v2) -> v2));
                // Some products exist; only the missing ones are dropped from both the input list
                // and the list of records to create.
                List<ThirdMpSyncCallBackDTO> noExistProductList = addThirdMpList.stream().filter(item -> !productMap.containsKey(item.getStoreMpId())).collect(Collectors.toList());
                log.error("店铺商品不存在 {}", JSON.toJSONString(noExistProductList));
                thirdMpSyncList.removeAll(noExistProductList);
                addThirdMpList.removeAll(noExistProductList);
            }
        }

        // Runs before the split so that newly created records have their ids set on the callbacks
        // before the success and failure updates.
        saveThireMySync(opType,addThirdMpList);
        // Status 1 means success and 0 means failure; callbacks with any other status fall into
        // neither list and are not processed.
        List<ThirdMpSyncCallBackDTO> successList = thirdMpSyncList.stream()
                .filter(item -> item.getStatus() == 1)
                .collect(Collectors.toList());
        List<ThirdMpSyncCallBackDTO> errorList = thirdMpSyncList.stream()
                .filter(item -> item.getStatus() == 0)
                .collect(Collectors.toList());

        return doCallbackThirdMpSync(opType, successList, errorList);
    }

    /**
     * Builds one record per callback with status taken from the callback, or READY if it has none.
     * The new id and time are written back onto the callback. Inserts run one at a time so a
     * failing row is only logged and does not stop the rest; its callback still carries the id.
     */
    private void saveThireMySync(Integer opType,ArrayList<ThirdMpSyncCallBackDTO> addThirdMpList) {
        ArrayList<ThirdMpSyncPO> addThirdSyncMpList = new ArrayList<>();
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        for (ThirdMpSyncCallBackDTO thirdMpSyncCallBack : addThirdMpList) {
            ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
            thirdMpSync.setId(UuidUtils.getUuid());
            thirdMpSync.setProductId(thirdMpSyncCallBack.getStoreMpId());
            thirdMpSync.setType(opType);
            thirdMpSync.setStatus(thirdMpSyncCallBack.getStatus()!=null?thirdMpSyncCallBack.getStatus():ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
            thirdMpSync.setIsSyncProduct(thirdMpSyncCallBack.getIsSyncProduct()!=null?thirdMpSyncCallBack.getIsSyncProduct():0);
            thirdMpSync.setFailedNum(0);
            thirdMpSync.setVersionNo(0);
            thirdMpSync.setIsAvailable(MpCommonConstant.YES);
            thirdMpSync.setCreateTime(timestamp);
            thirdMpSync.setUpdateTime(timestamp);
            thirdMpSync.setCreateUsername(SessionHelper.getUsername());
            thirdMpSync.setCreateUserid(SessionHelper.getUserId());
            thirdMpSync.setUpdateUsername(SessionHelper.getUsername());
            thirdMpSync.setUpdateUserid(SessionHelper.getUserId());
            thirdMpSync.setCompanyId(2915L);
            thirdMpSync.setIsSyncMdt( ThirdMpSyncPO.IS_SYNC_MDT_NO);
            thirdMpSync.setSerialNo(null);
            // Links the callback to the new record so updateSuccess or updateFail can find it.
            thirdMpSyncCallBack.setThirdMpSyncId(thirdMpSync.getId());
            thirdMpSyncCallBack.setUpdateTime(timestamp);
            addThirdSyncMpList.add(thirdMpSync);
        }
        if (CollectionUtils.isNotEmpty(addThirdSyncMpList)) {
            for (ThirdMpSyncPO thirdMpSync : addThirdSyncMpList) {
                try {
                    thirdMpSyncMapper.insert(thirdMpSync);
                }catch (Exception e){
                    log.error("单条thirdMpSync插入失败,{}",e);
                }
            }
        }
    }

    /**
     * Applies successes and failures to their sync records. Any update that changes zero rows is
     * collected as a FailData entry, which is the method's result.
     */
    private List<ThirdMpSyncCallbackResponse.FailData> doCallbackThirdMpSync(Integer opType, List<ThirdMpSyncCallBackDTO> successList, List<ThirdMpSyncCallBackDTO> errorList) {
        ArrayList<ThirdMpSyncCallbackResponse.FailData> failData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(successList)) {
            // For opType 0 only, callbacks from channels that need audit take their status from
            // the stored sync record.
            if (Objects.equals(opType, 0)) {
                List<Long> thirdMpSyncIdList = successList.stream().map(ThirdMpSyncCallBackDTO::getThirdMpSyncId).collect(Collectors.toList());
                // Stored sync records keyed by id, used to read the current status of each
                // successful callback's record.
                Map<Long, ThirdMpSyncPO> thirdMpSyncMap = thirdMpSyncMqMapper.listThirdMpSync(thirdMpSyncIdList).stream()
                        .collect(Collectors.toMap(ThirdMpSyncPO::getId, Function.identity()));
                Set<Long> storeMpIds = successList.stream()
                        .map(ThirdMpSyncCallBackDTO::getStoreMpId)
                        .collect(Collectors.toSet());
                Map<Long, ProductPO> productPOMap = productMapper.list(new Q().in("id", storeMpIds))
                        .stream().collect(Collectors.toMap(ProductPO::getId, Function.identity(), (k1, k2) -> k1));
                // Callbacks whose store product is missing from the product table are left
                // unchanged.
                successList.forEach(e -> Optional.ofNullable(productPOMap.get(e.getStoreMpId())).ifPresent(x -> {
                    //不需要审核的渠道状态不处理
                    if (needAuditItemChannels.contains(x.getChannelCode())) {
                        ThirdMpSyncPO thirdMpSync1 = thirdMpSyncMap.getOrDefault(e.getThirdMpSyncId(), new ThirdMpSyncPO());
                        e.setStatus(Objects.equals(thirdMpSync1.getStatus(), 1) ? 1 : 0);
                        e.setIsSyncProduct(1);
                    }
                }));
            }

            for (ThirdMpSyncCallBackDTO thirdMpSync : successList) {
                // An update count of zero is turned into a "店铺商品被修改" failure entry for the caller.
                int i = thirdMpSyncMqMapper.updateSuccess(thirdMpSync);
                checkThirdCallBackFail(failData, i, thirdMpSync);
            }
            productExtManage.batchInsertOrUpdateProductExtLog(successList);
        }

        // Each failed callback gets a log entry, a normalized error code and possibly a replaced
        // message before its record is marked failed.
        if (CollectionUtils.isNotEmpty(errorList)) {
            ArrayList<ThirdMpSyncLog> thirdMpSyncLogs = new ArrayList<>();
            for (ThirdMpSyncCallBackDTO thirdMpSync : errorList) {
                // The log entry is built before the message is replaced, so the log keeps the
                // original third-party error text.
                thirdMpSyncLogs.add(packageThirdMpSyncLog(thirdMpSync.getThirdMpSyncId(), thirdMpSync.getErrMsg(), thirdMpSync.getUpdateUsername()));
                //转换业务异常errorCode
                String errorCode = StringUtils.isNotEmpty(thirdMpSync.getErrorCode()) ? thirdMpSync.getErrorCode() : ThirdProductExceptionEnum.UNKNOWN.getErrorCode();
                thirdMpSync.setErrorCode(errorCode);
                //业务异常按错误码配置替换errMsg
                if (!errorCode.equals(ThirdProductExceptionEnum.UNKNOWN.getErrorCode())) {
                    // The configuration is read and parsed again for each failed callback whose
                    // code is not UNKNOWN.
                    Map<String, String> errorCodeMap = this.getThirdErrorCode();
                    if (errorCodeMap.containsKey(thirdMpSync.getErrorCode())) {
                        thirdMpSync.setErrMsg(errorCodeMap.get(thirdMpSync.getErrorCode()));
                    }
                }
                int i = thirdMpSyncMqMapper.updateFail(thirdMpSync);
                checkThirdCallBackFail(failData, i, thirdMpSync);
            }

            batchInsertThirdSyncLog(thirdMpSyncLogs);
            productExtManage.batchInsertOrUpdateProductExtLog(errorList);
        }

        return failData;
    }

    /**
     * Maps error codes to display messages from the ADD_PRODUCT_ERROR_CODE JSON array. Configured
     * messages get the "三方返回：" prefix, except UNKNOWN, which uses its web message, and
     * APPID_NOT_MATCH, which keeps the raw message. Any exception yields an empty map, so failure
     * messages then stay unchanged.
     */
    private Map<String, String> getThirdErrorCode() {
        try {
            String value = ConfigReadUtil.getStringValue("ADD_PRODUCT_ERROR_CODE");
            List<ThirdErrorCodeDTO> errorCodeDTOList = JSONArray.parseArray(value, ThirdErrorCodeDTO.class);
            Map<String, String> errorMap = new HashMap<>();
            for (ThirdErrorCodeDTO thirdErrorCodeDTO : errorCodeDTOList) {
                String errorCode = thirdErrorCodeDTO.getErrorCode();
                String errorMsg = "三方返回：" + thirdErrorCodeDTO.getMessage();
                if (errorCode.equals(ThirdProductExceptionEnum.UNKNOWN.getErrorCode())) {
                    errorMsg = ThirdProductExceptionEnum.UNKNOWN.getWebErrorMsg();
                } else if (errorCode.equals(ThirdProductExceptionEnum.APPID_NOT_MATCH.getErrorCode())) {
                    errorMsg = thirdErrorCodeDTO.getMessage();
                }
                errorMap.put(errorCode, errorMsg);
            }
            //拼接业务异常错误码
            for (ThirdProductExceptionEnum exceptionEnum : ThirdProductExceptionEnum.values()) {
                if (!exceptionEnum.equals(ThirdProductExceptionEnum.UNKNOWN) && !exceptionEnum.equals(ThirdProductExceptionEnum.APPID_NOT_MATCH)) {
                    errorMap.put(exceptionEnum.getErrorCode(), exceptionEnum.getWebErrorMsg());
                }
            }
            return errorMap;

        } catch (Exception e) {
            log.error("获取三方错误码配置异常");
            return Maps.newHashMap();
        }
    }

    /**
     * Zero rows updated means the record was not matched, and the callback is reported back with
     * its shop, SKU and store product ids.
     */
    private void checkThirdCallBackFail(ArrayList<ThirdMpSyncCallbackResponse.FailData> failList, int count, ThirdMpSyncCallBackDTO thirdMpSync) {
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
     * For subclasses: marks each callback's record as failed and logs its errMsg. Unlike
     * doCallbackThirdMpSync, the update count is ignored here and no error code is mapped.
     */
    protected void doThirdSyncLog(List<ThirdMpSyncCallBackDTO> excludeAddList) {
        ArrayList<ThirdMpSyncLog> thirdMpSyncLogs = new ArrayList<>();
        for (ThirdMpSyncCallBackDTO thirdMpSync : excludeAddList) {
            thirdMpSyncMqMapper.updateFail(thirdMpSync);
            thirdMpSyncLogs.add(packageThirdMpSyncLog(thirdMpSync.getThirdMpSyncId(), thirdMpSync.getErrMsg(), thirdMpSync.getUpdateUsername()));
        }
        batchInsertThirdSyncLog(thirdMpSyncLogs);
    }

    /**
     * Returns a "店铺商品不存在" entry for each requested store product id that has no sync data; for the
     * info-sync type, it also logs a "重试" entry for every record found.
     */
    @Override
    public List<ThirdMpSyncRetryResponse.FailData> retryLog(Integer opType, List<Long> ids) {
        if (CollectionUtils.isNotEmpty(ids)) {
            List<ThirdMpSyncBaseDTO> thirdMpSyncBases = thirdMpSyncMqMapper.listThirdMpSyncByProductId(ids);
            if (CollectionUtils.isEmpty(thirdMpSyncBases)) {
                // Nothing found, so every requested id is reported as missing.
                return getRetryError(ids);
            }
            // Only the info-sync type writes retry log entries; other types only get the
            // missing-id check.
            if (Objects.equals(opType, ThirdSyncMqTypeEnum.THIRD_PRODUCT_INFO_SYNC.getType())) {
                ArrayList<ThirdMpSyncLog> thirdMpSyncLogs = new ArrayList<>();
                for (ThirdMpSyncBaseDTO thirdMpSync : thirdMpSyncBases) {
                    thirdMpSyncLogs.add(packageThirdMpSyncLog(thirdMpSync.getThirdMpSyncId(), "重试", thirdMpSync.getUpdateUsername()));
                }
                batchInsertThirdSyncLog(thirdMpSyncLogs);
            }
            // 获取ids里有哪些在db中不存在
            List<String> existIds = thirdMpSyncBases.stream().map(ThirdMpSyncBaseDTO::getStoreMpId).collect(Collectors.toList());
            List<Long> errIds = ids.stream().filter(item -> !existIds.contains(item.toString())).collect(Collectors.toList());
            return getRetryError(errIds);
        }
        // A null or empty id list returns an empty list without touching the database.
        return Lists.newArrayList();
    }

    /**
     * Builds one "店铺商品不存在" failure per id; a null or empty list gives an empty result.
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
     * Skips the mapper call when there is nothing to insert.
     */
    private void batchInsertThirdSyncLog(ArrayList<ThirdMpSyncLog> thirdMpSyncLogs) {
        if (CollectionUtils.isNotEmpty(thirdMpSyncLogs)) {
            thirdMpSyncMqMapper.batchInsertThirdSyncLog(thirdMpSyncLogs);
        }
    }

    /**
     * Each entry gets a fresh id and the same timestamp for its create and update times, with the
     * operator used as both creator and updater.
     */
    private ThirdMpSyncLog packageThirdMpSyncLog(Long thirdMpSyncId, String failedMessage, String operator) {
        ThirdMpSyncLog thirdMpSyncLog = new ThirdMpSyncLog();
        Timestamp date = new Timestamp(System.currentTimeMillis());
        thirdMpSyncLog.setId(UuidUtils.getUuid());
        thirdMpSyncLog.setThirdMpSyncId(thirdMpSyncId);
        thirdMpSyncLog.setFailedMessage(failedMessage);
        thirdMpSyncLog.setVersionNo(0);
        thirdMpSyncLog.setIsDeleted(0L);
        thirdMpSyncLog.setIsAvailable(MpCommonConstant.YES);
        thirdMpSyncLog.setCreateUsername(operator);
        thirdMpSyncLog.setCreateTime(date);
        thirdMpSyncLog.setUpdateUsername(operator);
        thirdMpSyncLog.setUpdateTime(date);
        thirdMpSyncLog.setCompanyId(0L);
        return thirdMpSyncLog;
    }

    /**
     * 获取店铺 map
     */
    protected Map<Long, String> getPlatformShopIdMap(int pageSize, List<Long> merchantShopIds) {
        // 返回值
        Map<Long, String> storeMap = new HashMap<>();
        // No ids means no remote call and an empty map.
        if (CollectionUtils.isEmpty(merchantShopIds)) {
            return storeMap;
        }

        // 请求获取店铺信息
        InputDTO<StoreQueryBasicInfoPageByRequest> storeInputDto = new InputDTO<>();
        StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
        request.setStoreIds(merchantShopIds);
        // One request is made with the caller's page size, so only the stores returned in that
        // single page are included in the map.
        request.setPageSize(pageSize);
        storeInputDto.setData(request);

        OutputDTO<PageResponse<StoreQueryStoreBasicInfoPageResponse>> output = storeService.queryStoreBasicInfoPageByParams(storeInputDto);
        // A response code other than "0", or an empty page, yields an empty map instead of an
        // exception.
        if (!"0".equals(output.getCode()) || output.getData() == null || CollectionUtils.isEmpty(output.getData().getData())) {
            return storeMap;
        }

        output.getData().getData().forEach(item -> {
            // Maps store id to third-party store code; if a store id repeats, the later entry
            // overwrites the earlier one.
            String s = storeMap.put(item.getStoreId(), item.getThirdStoreCode());
        });

        return storeMap;
    }


    /**
     * Runs bean validation on the message and joins each violation as "path: message;". The result
     * is an empty string when there are no violations, and the order follows the violation set's
     * iteration order. A new validator factory is built on every call.
     */
    protected <T> String validatorMessage(T message) {
        StringBuilder errMsg = new StringBuilder();
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<T>> constraintViolations = validator.validate(message);
        constraintViolations.forEach(e -> {
            String msg = e.getPropertyPath() + ": " + e.getMessage();
            errMsg.append(msg).append(";");
        });
        return errMsg.toString();
    }


    @Override
    public List<String> getChannelListByKey(String key) {
        // Returns the string values configured under the given key; getStoreMpStock uses this to
        // decide which channels sync total stock.
        return ConfigReadUtil.getStringValues(key);
    }


    /**
     * Groups products by channel code, converting storeMpId strings to Long, and queries stock
     * once per channel. A channel whose query throws is logged and skipped, so its products are
     * missing from the result. Channels listed under SYNC_TOTAL_STOCK_TO_THIRD_CHANNEL_CODE
     * include frozen stock.
     */
    protected <E extends ThirdMpSyncBaseDTO> Map<String, BigDecimal> getStoreMpStock(List<E> thirdMpSyncProducts) {
        List<String> syncTotalStockToThirdChannelCodeList = getChannelListByKey("SYNC_TOTAL_STOCK_TO_THIRD_CHANNEL_CODE");
        Map<String, BigDecimal> resultMap = new HashMap<>();
        Map<String, List<Long>> channelCodeMap = thirdMpSyncProducts.stream()
                .collect(Collectors.groupingBy(ThirdMpSyncBaseDTO::getChannelCode,
                        Collectors.mapping(
                                item -> Long.valueOf(item.getStoreMpId()),
                                Collectors.toList()
                        )
                ));
        for (Map.Entry<String, List<Long>> entry : channelCodeMap.entrySet()) {
            try {
                Map<String, BigDecimal> stockMap = this.getSyncThirdStockByCache(syncTotalStockToThirdChannelCodeList.contains(entry.getKey()), entry.getValue());
                if (MapUtils.isNotEmpty(stockMap)){
                    resultMap.putAll(stockMap);
                }
            } catch (Exception e) {
                log.error("查询库存失败", e);
            }
        }

        return resultMap;
    }


    /**
     * Computes the whole-unit stock to push to the third party for each store product, keyed by
     * the product id as a String. Products whose stock entry is null are only logged and are
     * absent from the result.
     */
    private Map<String,BigDecimal> getSyncThirdStockByCache(Boolean  isSyncTotalStockToThird,List<Long> storeMpIds){
        List<StoreProductStockDTO.StoreProductStock> stocks = storeMpIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(productId);
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        // Frozen stock is only requested when it will be added to the available stock.
        if (isSyncTotalStockToThird) {
            resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        }
        dto.setStoreProductStockResultSwitch(resultSwitch);
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
        Map<String, BigDecimal> stockMap = new HashMap<>();
        // No stock data at all gives an empty map, and no warning is logged.
        if (MapUtils.isEmpty(stockStockCache)) {
            return stockMap;
        }
        List<Long> noCacheStockList = new ArrayList<>();
        stockStockCache.forEach((productId, cache) -> {
            if (cache != null) {
                BigDecimal syncThirdStockNum;
                if (isSyncTotalStockToThird) {
                    // Example: virtual available 10.7 plus frozen 2 gives 12.7, which is truncated
                    // to 12; missing values count as zero.
                    syncThirdStockNum = ObjectUtils.defaultIfNull(cache.getVirtualAvailableStockNum(), BigDecimal.ZERO)
                            .add(ObjectUtils.defaultIfNull(cache.getFreezeStockNum(), BigDecimal.ZERO))
                            .setScale(0, RoundingMode.DOWN);
                } else {
                    // Example: virtual available 10.7 is truncated to 10, and frozen stock is
                    // ignored.
                    syncThirdStockNum = ObjectUtils.defaultIfNull(cache.getVirtualAvailableStockNum(), BigDecimal.ZERO)
                              .setScale(0, RoundingMode.DOWN);
                }
                // Negative results are clamped; for example, -3.2 truncates toward zero to -3 and
                // is then sent as 0.
                syncThirdStockNum = syncThirdStockNum.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : syncThirdStockNum;
                stockMap.put(String.valueOf(productId), syncThirdStockNum);
                log.info("同步三方库存 storeMpId:{},同步到三方的库存为:{} ,缓存库存:{}", productId, syncThirdStockNum, JSON.toJSONString(cache));
            } else {
                noCacheStockList.add(productId);
            }
        });
        if (CollectionUtils.isNotEmpty(noCacheStockList)) {
            log.warn("同步三方缓存库存不存在 {}", JSON.toJSONString(noCacheStockList));
        }
        return stockMap;
    }


}
