/*
 * Marks store products for third-party sync by upserting rows in the sync table, then publishes
 * their ids over MQ. upsertThirdMpSyncWithTx validates the request, sets the company in
 * SystemContext and calls saveThirdMpSync. saveThirdMpSync normalizes the id list by converting
 * merchant ids to store ids and applying the stock and price switches. It then either delegates
 * base-type requests to upsertBaseSyncWithTx or builds updates and inserts for the requested type
 * itself. Both paths hand their lists to dealData, and the returned ids drive the MQ send, which
 * waits for commit when a transaction synchronization is active.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.stock.ArriveProductReportManage;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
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
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    @Resource
    private ArriveProductReportManage arriveProductReportManage;

    /**
     * 插入同步三方数据
     *
     * @param upsertDTO
     * @param operator
     * @param operatorId
     * @param iscompensate
     */
    @Override
    public void upsertThirdMpSyncWithTx(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId, Boolean iscompensate) {
        // The arrive-product check runs before the null checks in saveThirdMpSync, so upsertDTO
        // must already be non-null here.
        this.arriveProductReportManage.checkArriveProduct(upsertDTO.getIds(), upsertDTO.getDataType(), upsertDTO.getOpType());
        // The company is set before saving because upsertBaseSyncWithTx reads
        // SystemContext.getCompanyId() for new rows, so on this path it resolves to
        // CommonConstant.COMPANY_ID.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // ids is null when the request is rejected or filtered to nothing, and then no message is
        // sent; otherwise it holds store product ids after conversion and filtering.
        List<Long> ids = this.saveThirdMpSync(upsertDTO, operator, operatorId);
        log.info("开始通过mq同步三方:{}", ids);
        if (CollectionUtils.isNotEmpty(ids)) {
            // 注册事务同步器
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                    @Override
                    public void afterCompletion(int status) {
                        if (status == TransactionSynchronization.STATUS_COMMITTED) {
                            try {
                                log.info("upsertThirdMpSyncWithTx 同步三方[有事务] ids: {}", JSONArray.toJSONString(ids));
                                Integer opType = upsertDTO.getOpType();
                                thirdMpSyncMqManage.sendMessageWithTx(opType ,ids,iscompensate);
                            } catch (Exception e) {
                                log.error("upsertThirdMpSyncWithTx 发送mq消息异常,storeMpId:" + ids + "", e);
                            }
                        }
                    }
                });
            } else {
                // Without a synchronization the message goes out at once, right after the writes
                // in dealData; a failure is logged and not rethrown.
                try {
                    log.info("upsertThirdMpSyncWithTx 同步三方[无事务] ids: {}", JSONArray.toJSONString(ids));
                    Integer opType = upsertDTO.getOpType();
                    thirdMpSyncMqManage.sendMessageWithTx(opType,ids,iscompensate);
                }  catch (Exception e) {
                    log.error("upsertThirdMpSyncWithTx 发送mq消息异常,storeMpId:" + ids + "", e);
                }
            }
        }
    }

    /**
     * 插入同步三方数据
     *
     */
    private List<Long> saveThirdMpSync(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId) {
        log.info("开始更新三方同步表：{}", JSON.toJSONString(upsertDTO));
        // Any missing field rejects the whole request with null, which the caller treats as
        // nothing to send.
        if (upsertDTO == null || upsertDTO.getOpType() == null || upsertDTO.getDataType() == null || CollectionUtils.isEmpty(upsertDTO.getIds())) {
            log.info("upsertThirdMpSyncPOWithTx参数为空");
            return null;
        }
        List<Long> ids = upsertDTO.getIds();

        Integer opType = upsertDTO.getOpType();

        // Requests carrying serial numbers are refused for dataType 2, and this is checked before
        // the id conversion below.
        if(upsertDTO.getSerialNoMap() != null && upsertDTO.getSerialNoMap().size() >0
                && upsertDTO.getDataType().equals(2)){
            log.info( "upsertThirdMpSyncPOWithTx 门店通同步dataType不允许为商家商品");
            return null;
        }
        // Each merchant id is replaced by every product row whose merchant_product_id matches, so
        // one id can expand to several, for example [7] becoming [101, 102].
        if(upsertDTO.getDataType().equals(2)) {
            // 商家商品id转换为对应的店铺商品id
            ids = productMapper.list(new Q().selects("id")
                            .in("merchant_product_id", ids))
                    .stream()
                    .map(BaseEntity::getId)
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(ids)) {
                log.info("查询到的店铺商品为空，直接返回");
                return null;
            }
            // The converted ids are written back because upsertBaseSyncWithTx reads them from the
            // DTO, not from the local variable.
            upsertDTO.setIds(ids);
        }

        // Base-type requests skip both the stock/price filter and the base-row requirement below;
        // upsertBaseSyncWithTx creates a row for any product that has none.
        if (upsertDTO.getOpType().intValue() == ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_BASE.intValue()) {
            return this.upsertBaseSyncWithTx(upsertDTO, operator, operatorId);
        }

        // A missing serialNoMap becomes an empty map, so every lookup returns null and rows get
        // IS_SYNC_MDT_NO.
        Map<Long, Long> productserialNoMap = upsertDTO.getSerialNoMap() == null ?  new HashMap<>() : upsertDTO.getSerialNoMap();

        // 库存、价格同步仅保留开启了对应同步开关的店铺商品
        if(opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_STOCK) || opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_PRICE)){
            // Only products with data_type 3 and the matching switch set to 1 survive, so an id
            // whose is_sync_price is 0 drops out of a price request; other op types are not
            // filtered here.
            QueryParam q =null;
            if(opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_STOCK)){
               q =  new Q().selects("id").in("id", ids).eq("data_type", 3).eq("is_sync_stock", 1);
            }else if(opType.equals(ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_PRICE)){
               q =  new Q().selects("id").in("id", ids).eq("data_type", 3).eq("is_sync_price", 1);
            }
            ids = productMapper.list(q).stream()
                    .map(BaseEntity::getId)
                    .collect(Collectors.toList());
        }


        // The switch filter can empty the list, and the returned null then stops the MQ send.
        if(CollectionUtils.isEmpty(ids)){
            log.info("upsertThirdMpSyncPOWithTx 执行过滤后参数为空");
            return null;
        }

        // Base rows are fetched together with the requested type because a new row is only created
        // for a product that already has a base row; company_id is selected from that base row.
        List<ThirdMpSyncPO> list =
                thirdMpSyncMapper.list(
                        new Q()
                                .selects("id", "type", "status", "product_id", "is_sync_product","company_id")
                                .in("product_id", ids)
                                .in("type", Arrays.asList(opType ,ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_BASE))
                );

        // productId + "_" + type
        Map<String, ThirdMpSyncPO> collect = list.stream()
                .collect(Collectors.toMap(k -> k.getProductId() + "_" + k.getType(), Function.identity()));

        // Only rows of the requested type are reset to READY with failedNum 0 and the current
        // operator; the base rows fetched alongside serve as lookups only, and peek runs for every
        // row because collect consumes the whole stream.
        List<ThirdMpSyncPO> readyUpdateStatusList = list.stream()
                .filter(a -> opType.equals(a.getType()))
                .peek(a->{
                    a.setFailedNum(0);
                    a.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                    a.setUpdateUsername(operator);
                    a.setUpdateUserid(operatorId);
                    a.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                    // A serial number for the product gives IS_SYNC_MDT_0 and stores that number;
                    // without one the row gets IS_SYNC_MDT_NO and a null serial number.
                    a.setIsSyncMdt(productserialNoMap.get(a.getProductId()) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                    a.setSerialNo(productserialNoMap.get(a.getProductId()));
                }).collect(Collectors.toList());

        List<ThirdMpSyncPO> readyAddStatusList = new ArrayList<>();
        // A product with a base row but no row of this type gets a new READY row; a product
        // without a base row gets nothing, yet its id is still returned and sent over MQ.
        for (Long productId : ids) {
            ThirdMpSyncPO thirdMpSyncBase = collect.get(productId + "_" + ThirdMpSyncPO.THIRD_MP_SYNC_TYPE_BASE);
            if(thirdMpSyncBase != null && !collect.containsKey(productId + "_" + opType)){
                ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
                thirdMpSync.setId(UuidUtils.getUuid());
                thirdMpSync.setType(opType);
                thirdMpSync.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                thirdMpSync.setFailedNum(0);
                // isSyncProduct is 1 for these rows, while upsertBaseSyncWithTx creates its new
                // rows with 0.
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
                thirdMpSync.setCompanyId(thirdMpSyncBase.getCompanyId());
                thirdMpSync.setIsSyncMdt(productserialNoMap.get(productId) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                thirdMpSync.setSerialNo(productserialNoMap.get(productId));
                thirdMpSync.setCompanyId(CommonConstant.COMPANY_ID);
                readyAddStatusList.add(thirdMpSync);
            }
        }

        this.dealData(readyAddStatusList, readyUpdateStatusList);

        // The returned list is the filtered id list, including ids that matched no row and had
        // none created.
        return ids;
    }

    /**
     * 更新基础同步数据
     *
     * @param upsertDTO
     * @param operator
     * @param operatorId
     * @return
     */
    public List<Long> upsertBaseSyncWithTx(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId){
        // These ids were already converted to store ids by saveThirdMpSync when dataType is 2, and
        // no stock/price switch filter applies to them.
        List<Long> ids = upsertDTO.getIds();
        Map<Long, Long> productserialNoMap = upsertDTO.getSerialNoMap() == null ?  new HashMap<>() : upsertDTO.getSerialNoMap();

        // A null id list returns null and an empty one returns that empty list; the caller sends
        // nothing in either case.
        if(CollectionUtils.isEmpty(ids)){
            log.info("upsertBaseSyncWithTx 执行过滤后参数为空");
            return ids;
        }

        List<ThirdMpSyncPO> list =
                thirdMpSyncMapper.list(
                        new Q()
                                .selects("id", "type", "status", "product_id", "is_sync_product")
                                .in("product_id", ids)
                                .eq("type", upsertDTO.getOpType())
                );

        // The map is keyed by product id alone because only one type is queried; two rows for the
        // same product make toMap throw IllegalStateException.
        Map<Long, ThirdMpSyncPO> collect = list.stream()
                .collect(Collectors.toMap(ThirdMpSyncPO::getProductId, Function.identity()));

        // Every fetched row is reset to READY with failedNum 0, and serial numbers are handled as
        // in saveThirdMpSync.
        List<ThirdMpSyncPO> readyUpdateStatusList = list.stream()
                .peek(a -> {
                    a.setFailedNum(0);
                    a.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                    a.setUpdateUsername(operator);
                    a.setUpdateUserid(operatorId);
                    a.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
                    a.setIsSyncMdt(productserialNoMap.get(a.getProductId()) == null ? ThirdMpSyncPO.IS_SYNC_MDT_NO : ThirdMpSyncPO.IS_SYNC_MDT_0);
                    a.setSerialNo(productserialNoMap.get(a.getProductId()));
                }).collect(Collectors.toList());

        List<ThirdMpSyncPO> readyAddStatusList = new ArrayList<>();

        // This falls back to CommonConstant.COMPANY_ID when the context holds no company.
        Long companyId = SystemContext.getCompanyId() == null ? CommonConstant.COMPANY_ID : SystemContext.getCompanyId();
        // Each id without a row of this type gets a new READY row with isSyncProduct 0.
        for (Long productId : ids) {
            ThirdMpSyncPO thirdMpSyncBase = collect.get(productId);
            if(thirdMpSyncBase == null){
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
                thirdMpSync.setCompanyId(CommonConstant.COMPANY_ID);
                readyAddStatusList.add(thirdMpSync);
            }
        }

        this.dealData(readyAddStatusList, readyUpdateStatusList);

        // All input ids are returned, whether their rows were updated or inserted.
        return ids;
    }

    /**
     * 处理数据
     *
     * @param readyAddStatusList
     * @param readyUpdateStatusList
     */
    public void dealData(List<ThirdMpSyncPO> readyAddStatusList, List<ThirdMpSyncPO> readyUpdateStatusList){
        // The batch update runs first, and any exception from it propagates to the caller.
        if(CollectionUtils.isNotEmpty(readyUpdateStatusList)){
            thirdMpSyncMapper.batchUpdateThirdMpSync(readyUpdateStatusList);
        }

        // Rows are inserted one at a time, so a failing row is logged and skipped while the rest
        // are still tried; the caller still returns and sends all ids.
        if(CollectionUtils.isNotEmpty(readyAddStatusList)){
            for (ThirdMpSyncPO thirdMpSync : readyAddStatusList) {
                try {
                    thirdMpSyncMapper.add(new InsertParam(thirdMpSync));
                } catch (Exception e){
                    log.error("单条thirdMpSync插入失败,{}", e);
                }
            }
        }
    }
}
