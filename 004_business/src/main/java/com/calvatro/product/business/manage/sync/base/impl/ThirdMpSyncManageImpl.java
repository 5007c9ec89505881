/*
 * Records pending third-party sync tasks for products, announces them over MQ, and separately asks
 * the product dispatch service to spread merchant products to stores. upsertThirdMpSyncWithTx
 * calls saveThirdMpSync. That method checks the batch and turns merchant product ids into store
 * product ids when needed. It then either hands base-type batches to upsertBaseSyncWithTx or
 * handles stock, price and other types itself. Both paths reset existing rows to ready and create
 * missing ones through dealData, and only the ids returned by that save step are sent to
 * thirdMpSyncMqManage. thirdProductDispatch is independent: it matches SKUs against the
 * standard-product table per store channel and sends one dispatch request.
 */
package com.calvatro.product.business.manage.sync.base.impl;

import com.alibaba.fastjson.JSONArray;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.mq.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreInfoByMerchantIdRequest;
import ody.soa.merchant.response.StoreQueryStoreInfoByMerchantIdResponse;
import ody.soa.product.request.MerchantProductDispatchRequest;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.response.MerchantProductDispatchResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class ThirdMpSyncManageImpl implements ThirdMpSyncManage {


    private static final Logger log = LoggerFactory.getLogger(ThirdMpSyncManageImpl.class);
    @Resource
    private ThirdMpSyncMapper thirdMpSyncMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Resource
    private ThirdMpSyncMqManage thirdMpSyncMqManage;


    /**
     * Writes the sync rows first and then publishes their ids. A null or empty result from
     * saveThirdMpSync (incomplete input or everything filtered out) means no message at all. Send
     * failures are caught and logged in both branches, so they never reach the caller or roll back
     * the write.
     */
    @Override
    public void upsertThirdMpSyncWithTx(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId) {
        List<Long> ids = saveThirdMpSync(upsertDTO, operator, operatorId);
        if (CollectionUtils.isNotEmpty(ids)) {
            log.info("开始通过mq同步三方");
            // Inside a Spring transaction the send waits for afterCompletion, so consumers never
            // see ids whose rows are not yet committed. On rollback the status is not
            // STATUS_COMMITTED and nothing is sent.
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                    @Override
                    public void afterCompletion(int status) {
                        if (status == STATUS_COMMITTED) {
                            try {
                                log.info("upsertThirdMpSyncWithTx 同步三方[有事务] ids: {}", JSONArray.toJSONString(ids));
                                Integer opType = upsertDTO.getOpType();
                                thirdMpSyncMqManage.sendMessageWithTx(opType, ids);
                            } catch (Exception e) {
                                log.error("upsertThirdMpSyncWithTx 发送mq消息异常," +
                                        "storeMpId:" + ids + "", e);
                            }
                        }
                    }
                });
            } else {
                // Without active synchronization the mapper calls have already run, so the message
                // goes out at once.
                try {
                    log.info("upsertThirdMpSyncWithTx 同步三方[无事务] ids: {}", JSONArray.toJSONString(ids));
                    Integer opType = upsertDTO.getOpType();
                    thirdMpSyncMqManage.sendMessageWithTx(opType, ids);
                } catch (Exception e) {
                    log.error("upsertThirdMpSyncWithTx 发送mq消息异常," +
                            "storeMpId:" + ids + "", e);
                }
            }
        }
    }

    /**
     * Returns the product ids that passed filtering, or null in three cases: incomplete input, a
     * serial-number map sent with merchant-level data, or a filter that leaves nothing. It may
     * overwrite the ids held by upsertDTO.
     */
    private List<Long> saveThirdMpSync(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId) {
        if (upsertDTO == null || upsertDTO.getOpType() == null || upsertDTO.getDataType() == null || CollectionUtils.isEmpty(upsertDTO.getIds())) {
            log.info("upsertThirdMpSyncWithTx参数为空");
            return null;
        }
        List<Long> ids = upsertDTO.getIds();
        Integer opType = upsertDTO.getOpType();
        // A non-empty serial-number map is only accepted for store-level data, so merchant-product
        // batches with one are rejected before any id conversion.
        if (upsertDTO.getSerialNoMap() != null && upsertDTO.getSerialNoMap().size() > 0 && upsertDTO.getDataType().equals(MpTypeEnum.MERCHANT_MP.getCode())) {
            log.info("upsertThirdMpSyncWithTx 门店通同步dataType不允许为商家商品");
            return null;
        }
        //变为门店商品id
        if (upsertDTO.getDataType().equals(MpTypeEnum.MERCHANT_MP.getCode())) {
            // Each merchant product id is replaced by the ids of all product rows whose
            // merchant_product_id points to it, so one merchant id can expand to several store ids
            // or to none.
            ids = productMapper.list(new Q()
                            .selects("id")
                            .in("merchant_product_id", ids))
                    .stream()
                    .map(BaseEntity::getId).collect(Collectors.toList());
            // Written back because upsertBaseSyncWithTx reads ids from the DTO rather than from
            // this local list; the caller's DTO is changed too.
            upsertDTO.setIds(ids);
        }
        //如果是基础的，直接返回
        if (upsertDTO.getOpType().intValue() == ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_BASE) {
            return upsertBaseSyncWithTx(upsertDTO, operator, operatorId);
        }
        Map<Long, Long> productserialNoMap = upsertDTO.getSerialNoMap() == null ? new HashMap<>() : upsertDTO.getSerialNoMap();


        //过滤掉不需要同步价格/库存的
        if (opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_STOCK) || opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_PRICE)) {
            // For stock and price, keep only ids that are store products with the matching sync
            // flag set to 1. Other non-base types skip this filter.
            QueryParam q = null;
            if (opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_STOCK)) {
                q = new Q().selects("id")
                        .in("id", ids).eq("data_type", MpTypeEnum.STORE_MP.getCode())
                        .eq("is_sync_stock", 1);
            } else if (opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_PRICE)) {
                q = new Q().selects("id")
                        .in("id", ids).eq("data_type", MpTypeEnum.STORE_MP.getCode())
                        .eq("is_sync_price", 1);
            }
            // Ids not found or with the flag off drop out here; for example ids [101, 102] where
            // only 102 has is_sync_stock = 1 leave [102].
            ids = productMapper.list(q).stream().map(BaseEntity::getId).collect(Collectors.toList());
        }
        if (CollectionUtils.isEmpty(ids)) {
            log.info("upsertThirdMpSyncWithTx 执行过滤后参数为空");
            return null;
        }

        //需要变更的
        List<ThirdMpSyncPO> list = thirdMpSyncMapper.list(new Q().selects("id", "type"
                , "status", "product_id", "is_sync_product", "company_id")
                .in("product_id", ids)
                .in("type", Arrays.asList(opType, ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_BASE)));
        // Rows of both the requested type and the base type were loaded, so one map answers both
        // lookups. Keys join product id, '_' and type, so product 101 with type code t gives
        // "101_t". Collectors.toMap throws IllegalStateException if two rows share a product and
        // type.
        Map<String, ThirdMpSyncPO> collect = list.stream()
                .collect(Collectors.toMap(k -> k.getProductId() + "_" + k.getType(), Function.identity()));

        //需要更新的
        List<ThirdMpSyncPO> readyUpdateStatusList = list.stream()
                .filter(a -> opType.equals(a.getType()))
                .peek(a -> {
                    // Only rows of the requested type are reset here, and base-type rows loaded
                    // for lookup stay untouched. The reset clears the failure count and returns
                    // the row to ready.
                    a.setFailedNum(0);
                    a.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                    a.setUpdateUsername(operator);
                    a.setUpdateUserid(operatorId);
                    a.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                    // A product with a serial number in the map gets IS_SYNC_MDT_0 and that
                    // number; otherwise it gets IS_SYNC_MDT_NO and a null serial. With the map
                    // {101→5001}, product 101 gets 5001 and product 102 gets null.
                    a.setIsSyncMdt(productserialNoMap.get(a.getProductId()) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                    a.setSerialNo(productserialNoMap.get(a.getProductId()));

                })
                .collect(Collectors.toList());

        //需要新增的
        List<ThirdMpSyncPO> readyAddStatusList = new ArrayList<>();
        // A new row is created only when the product already has a base-type row and lacks one of
        // the requested type. Products without a base row get no row, yet their id stays in the
        // returned list.
        for (Long productId : ids) {
            ThirdMpSyncPO thirdMpSyncBase = collect.get(productId + "_" + ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_BASE);
            if (thirdMpSyncBase == null) {
                continue;
            }
            if (!collect.containsKey(productId + "_" + opType)) {
                ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
                thirdMpSync.setId(UuidUtils.getUuid());
                thirdMpSync.setType(opType);
                thirdMpSync.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                thirdMpSync.setFailedNum(0);
                // Rows made on this path start with is_sync_product 1, while the base path creates
                // its rows with 0.
                thirdMpSync.setIsSyncProduct(1);
                thirdMpSync.setProductId(productId);
                thirdMpSync.setVersionNo(0);
                thirdMpSync.setIsAvailable(MpCommonConstant.YES);
                thirdMpSync.setCreateTime(new Timestamp(System.currentTimeMillis()));
                thirdMpSync.setCreateUsername(operator);
                thirdMpSync.setCreateUserid(operatorId);
                thirdMpSync.setUpdateUsername(operator);
                thirdMpSync.setUpdateUserid(operatorId);
                thirdMpSync.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                // Company id is copied from the product's base row, not taken from the request
                // context.
                thirdMpSync.setCompanyId(thirdMpSyncBase.getCompanyId());
                thirdMpSync.setIsSyncMdt(productserialNoMap.get(productId) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                thirdMpSync.setSerialNo(productserialNoMap.get(productId));
                readyAddStatusList.add(thirdMpSync);
            }
        }
        dealData(readyAddStatusList, readyUpdateStatusList);
        // Returns every filtered id, not just those that got a row, so the MQ message covers all
        // ids that passed filtering.
        return ids;
    }


    /**
     * Stops early in three cases: the SKU list is empty, the merchant has no stores with automatic
     * channel release, or no SKU and channel pair exists in the standard-product table.
     */
    @Override
    public void thirdProductDispatch(Long merchantId, List<String> skuIdList) {
        if (CollectionUtils.isEmpty(skuIdList)){
            return;
        }
        // 获取关联仓库
        StoreQueryStoreInfoByMerchantIdRequest request = new StoreQueryStoreInfoByMerchantIdRequest();
        request.setMerchantId(merchantId);
        request.setAutoReleaseChannel(MpCommonConstant.YES);
        List<StoreQueryStoreInfoByMerchantIdResponse> respList = SoaSdk.invoke(request);
        log.info("查询关联店铺数据为:{}", respList);
        if (CollectionUtils.isEmpty(respList)) {
            return;
        }
        // Collecting into a set gives each channel code once, even when several stores share it.
        Set<String> channelCodeSet = respList.stream().map(StoreQueryStoreInfoByMerchantIdResponse::getChannelCode).collect(Collectors.toSet());

        // 检查标品库是否包含
        List<ThirdSkuDTO> thirdSkuList = new ArrayList<>();
        // Builds every SKU and channel pair as probes for one mapper query; 2 SKUs and 3 channels
        // give 6 ThirdSkuDTO entries.
        for (String skuId : skuIdList) {
            for (String channelCode : channelCodeSet) {
                ThirdSkuDTO skuDTO = new ThirdSkuDTO();
                skuDTO.setSkuId(skuId);
                skuDTO.setChannelCode(channelCode);
                thirdSkuList.add(skuDTO);
            }
        }

        List<ThirdSkuDTO> result = thirdSkuMapper.getThirdSkuByList(merchantId, thirdSkuList);
        log.info("查询出存在标品库的记录:{}", result);
        if (CollectionUtils.isEmpty(result)) {
            return;
        }

        // 发消息给服务中台
        Map<String, List<StoreQueryStoreInfoByMerchantIdResponse>> channelCodeMap = respList.stream().collect(Collectors.groupingBy(StoreQueryStoreInfoByMerchantIdResponse::getChannelCode));

        // Stores are grouped by channel so that each matched record can fan out to all stores on
        // its channel.
        MerchantProductDispatchRequest req = new MerchantProductDispatchRequest();
        List<MerchantProductDispatchRequest.StoreDTO> storeDTOList = new LinkedList<>();
        List<Long> mpIdList = new LinkedList<Long>();
        // Each matched record adds one StoreDTO per store on its channel and one merchant product
        // id. Neither list is deduplicated, so a SKU matched on two channels adds its merchant
        // product id twice.
        for (ThirdSkuDTO item : result) {
            if (!channelCodeMap.containsKey(item.getChannelCode())) {
                continue;
            }
            List<StoreQueryStoreInfoByMerchantIdResponse> storeInfoList = channelCodeMap.get(item.getChannelCode());
            if (CollectionUtils.isEmpty(storeInfoList)) {
                continue;
            }
            for (StoreQueryStoreInfoByMerchantIdResponse storeItem : storeInfoList) {
                MerchantProductDispatchRequest.StoreDTO storeDTO = new MerchantProductDispatchRequest.StoreDTO();
                storeDTO.setStoreId(storeItem.getOrgId());
                storeDTO.setChannelCode(storeItem.getChannelCode());
                storeDTO.setMerchantId(merchantId);
                storeDTOList.add(storeDTO);
            }
            mpIdList.add(item.getMerchantProductId());
        }
        // Stores and product ids go as two separate flat lists in one request, not as pairs.
        req.setStoreList(storeDTOList);
        req.setMpIdList(mpIdList);
        MerchantProductDispatchResponse dispatchResponse = SoaSdk.invoke(req);
    }

    /**
     * Handles base-type sync for the DTO's ids. Every existing row of the op type is reset to
     * ready, and each id without one gets a new row. Unlike the other path, it needs no prior base
     * row, and it returns the ids, possibly empty, instead of null.
     */
    public List<Long> upsertBaseSyncWithTx(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId) {
        List<Long> ids = upsertDTO.getIds();
        Map<Long, Long> productserialNoMap = upsertDTO.getSerialNoMap() == null ? new HashMap<>() : upsertDTO.getSerialNoMap();
        if (CollectionUtils.isEmpty(ids)) {
            log.info("upsertBaseSyncWithTx 执行过滤后参数为空");
            return ids;
        }

        //需要变更的
        List<ThirdMpSyncPO> list = thirdMpSyncMapper.list(new Q().selects("id", "type"
                        , "status", "product_id", "is_sync_product")
                .in("product_id", ids).eq("type", upsertDTO.getOpType()));
        // Keyed by product id alone because only one type was queried. A second row for the same
        // product and type makes Collectors.toMap throw IllegalStateException.
        Map<Long, ThirdMpSyncPO> collect = list.stream()
                .collect(Collectors.toMap(ThirdMpSyncPO::getProductId, Function.identity()));

        //需要更新的
        List<ThirdMpSyncPO> readyUpdateStatusList = list.stream()
                .peek(a -> {
                    a.setFailedNum(0);
                    a.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                    a.setUpdateUsername(operator);
                    a.setUpdateUserid(operatorId);
                    a.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                    a.setIsSyncMdt(productserialNoMap.get(a.getProductId()) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                    a.setSerialNo(productserialNoMap.get(a.getProductId()));

                })
                .collect(Collectors.toList());

        //需要新增的
        List<ThirdMpSyncPO> readyAddStatusList = new ArrayList<>();
        // Read once for the whole batch; when the request context has no company id,
        // CommonConstant.COMPANY_ID is used instead.
        Long companyId = SystemContext.getCompanyId() == null ? CommonConstant.COMPANY_ID : SystemContext.getCompanyId();
        for (Long productId : ids) {
            ThirdMpSyncPO thirdMpSyncBase = collect.get(productId);
            if (thirdMpSyncBase == null) {
                ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
                thirdMpSync.setId(UuidUtils.getUuid());
                thirdMpSync.setProductId(productId);
                thirdMpSync.setType(upsertDTO.getOpType());
                thirdMpSync.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                thirdMpSync.setIsSyncProduct(0);
                thirdMpSync.setFailedNum(0);
                thirdMpSync.setVersionNo(0);
                thirdMpSync.setIsAvailable(MpCommonConstant.YES);
                thirdMpSync.setCreateTime(new Timestamp(System.currentTimeMillis()));
                thirdMpSync.setCreateUsername(operator);
                thirdMpSync.setCreateUserid(operatorId);
                thirdMpSync.setUpdateUsername(operator);
                thirdMpSync.setUpdateUserid(operatorId);
                thirdMpSync.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                thirdMpSync.setCompanyId(companyId);
                thirdMpSync.setIsSyncMdt(productserialNoMap.get(productId) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                thirdMpSync.setSerialNo(productserialNoMap.get(productId));
                readyAddStatusList.add(thirdMpSync);
            }
        }
        dealData(readyAddStatusList, readyUpdateStatusList);
        return ids;
    }


    /**
     * Updates run first as one batch call. Inserts then go one row at a time, each in its own try,
     * so a failed insert is logged and skipped while the rest continue. Failures are not reported
     * back, so both callers still return, and the MQ step still publishes, the ids of rows that
     * failed to insert.
     */
    public void dealData(List<ThirdMpSyncPO> readyAddStatusList, List<ThirdMpSyncPO> readyUpdateStatusList) {
        if (CollectionUtils.isNotEmpty(readyUpdateStatusList)) {
            //批量更新（单条）
            thirdMpSyncMapper.batchUpdateThirdMpSync(readyUpdateStatusList);
        }
        if (CollectionUtils.isNotEmpty(readyAddStatusList)) {
            for (ThirdMpSyncPO thirdMpSync : readyAddStatusList) {
                try {
                    thirdMpSyncMapper.insert(thirdMpSync);
                } catch (Exception e) {
                    log.error("单条thirdMpSync插入失败,{}", e);
                }
            }

        }
    }

}
