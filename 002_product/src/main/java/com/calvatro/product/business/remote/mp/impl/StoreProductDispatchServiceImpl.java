/*
 * Implements a SOA service that takes a batch of store-product dispatch items, checks them in
 * stages, and then creates or updates store products, reporting each item as a success or a
 * failure. dispatch pushes one mutable work list through requireCheck and a chain of pre-checks.
 * Each check drops the items it rejects through the list's iterator and records a FailData, and it
 * fills fields on the remaining items that later checks read. judgeProductIsAdd then splits the
 * remaining items into new and existing store products, which addStoreProduct and
 * updateStoreProduct write through StoreProductWriteManage in chunks of 500. Non-eager calls share
 * a Redis counter that caps concurrent dispatches, and results go out to notification and monitor
 * MQ topics.
 */
package com.calvatro.product.business.remote.mp.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.ErpGoodsCodeMappingMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.product.MerchantProductDispatchRecordMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.manage.mp.StoreProductWriteManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.price.StorePriceCheckManage;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseRelationService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StoreProductConfigUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.business.utils.ValidUtil;
import com.calvatro.product.business.utils.lock.LockHelper;
import com.calvatro.product.business.utils.lock.LockTask;
import com.calvatro.product.business.utils.lock.ProductLockProperties;
import com.calvatro.product.business.utils.lock.RedisUtil;
import com.calvatro.product.model.constant.common.SysConstant;
import com.calvatro.product.model.dto.mp.ProductCombineGroupDTO;
import com.calvatro.product.model.dto.mp.soa.MerchantProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductDispatchProcessDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.dto.price.PriceCheckDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductDispatchExceptionEnum;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.po.mp.ErpGoodsCodeMappingPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.MerchantProductDispatchRecord;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.constant.PictureTypeEnum;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.common.StoreProductDispatchService;
import ody.soa.product.common.request.ProductMediaDTO;
import ody.soa.product.common.request.StoreProductDispatchDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.request.StoreProductSyncThirdRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.StoreProductDispatchResponse;
import ody.soa.product.common.response.SuccessData;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CanSaleExceptionEnum;
import ody.soa.product.enums.ProductTypeEnum;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

@Service
@Validated
@SoaServiceRegister(interfaceClass = StoreProductDispatchService.class)
public class StoreProductDispatchServiceImpl implements StoreProductDispatchService {

    private static final Logger logger = LoggerFactory.getLogger(StoreProductDispatchServiceImpl.class);

    /**
     * Redis key of the shared counter that dispatch increments on entry and decrements on exit for
     * non-eager requests, so every caller sharing that Redis sees the same in-flight count.
     */
    private static final String dispatchLimitKey = "STORE_PRODUCT_DISPATCH";

    /**
     * Prefix given to every LockTask built in addStoreProduct; combined with each lock key from
     * judgeProductIsAdd it gives one distributed lock per store and product key.
     */
    private static final String PRODUCT_LOCK_PREFIX = "lock:product:add:";


    /**
     * These collaborators are set through the constructor and are final; those annotated below are
     * injected into fields after construction, so the constructor must not use them.
     */
    private final ProductSoaMapper productSoaMapper;
    private final ProductInfoMapper productInfoMapper;
    private final NewMerchantProductMapper newMerchantProductMapper;
    private final MerchantProductDispatchRecordMapper dispatchRecordMapper;
    private final ErpGoodsCodeMappingMapper erpGoodsCodeMappingMapper;
    private final StoreProductWriteManage storeProductWriteManage;
    private final MerchantProdMediaMapper merchantProdMediaMapper;


    /**
     * Receives the product ids from syncThirdMp together with the request's data type and
     * operation type.
     */
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Lock settings passed into every LockTask created in addStoreProduct.
     */
    @Autowired
    private ProductLockProperties productLockProperties;
    @Autowired
    MerchantRpcService merchantRpcService;

    /**
     * Backs the dispatch concurrency counter: incrWithExpire on entry, decr on every exit path of
     * a non-eager request.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * Decides in zeroPriceCheck whether an existing store product may keep a zero sale price,
     * based on its gift flag, type, channel and medical product type.
     */
    @Resource
    private StorePriceCheckManage storePriceCheckManage;

    /**
     * Supplies the warehouse-store relation rows that preCheckRelationIsExist requires for stores
     * whose source system is CKERP or HJERP.
     */
    @Resource
    private PhysicalWarehouseRelationService physicalWarehouseRelationService;
    
    /**
     * Looks up the combination groups that share sale price with a sub product, used by
     * zeroPriceCheck to reject zero prices on drug items that belong to such groups.
     */
    @Resource
    private ProductCombineGroupMapper productCombineGroupMapper;


    /**
     * Spring calls this with the seven mapper and manager beans; they are assigned once, and every
     * dispatch on this instance uses the same collaborators.
     */
    public StoreProductDispatchServiceImpl(ProductSoaMapper productSoaMapper,
                                           ProductInfoMapper productInfoMapper,
                                           NewMerchantProductMapper newMerchantProductMapper,
                                           MerchantProductDispatchRecordMapper dispatchRecordMapper,
                                           ErpGoodsCodeMappingMapper erpGoodsCodeMappingMapper,
                                           StoreProductWriteManage storeProductWriteManage,
                                           MerchantProdMediaMapper merchantProdMediaMapper) {
        this.productSoaMapper = productSoaMapper;
        this.productInfoMapper = productInfoMapper;
        this.newMerchantProductMapper = newMerchantProductMapper;
        this.dispatchRecordMapper = dispatchRecordMapper;
        this.erpGoodsCodeMappingMapper = erpGoodsCodeMappingMapper;
        this.storeProductWriteManage = storeProductWriteManage;
        this.merchantProdMediaMapper = merchantProdMediaMapper;
    }


    /**
     * Throws a business exception only when the request, its data or its item list is missing or
     * empty. A request-level validation failure or an exceeded concurrency limit returns a failed
     * OutputDTO. Per-item problems never abort the batch: they become FailData entries in the
     * response, and the response is returned as a success.
     */
    @Override
    public OutputDTO<StoreProductDispatchResponse> dispatch(InputDTO<StoreProductDispatchRequest> inputDTO) {
        // Puts the company into the thread context before any query or remote call below runs.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getDispatchDTOList())) {
            throw OdyExceptionFactory.businessException("791001");
        }
        long start = System.currentTimeMillis();
        logger.info("店铺商品下发开始处理数据:" + JSON.toJSONString(inputDTO.getData()));
        logger.info("店铺商品下发开始处理数量:" + inputDTO.getData().getDispatchDTOList().size());
        // 只有非即使下发才进行限流
        if (!Objects.equals(inputDTO.getData().getEager(), MpCommonConstant.YES)) {
            // With the default limit of 10, ten dispatches in flight leave the counter at 10. The
            // eleventh gets 11, which exceeds 10, so it decrements back to 10 and fails. The
            // decrement is explicit here because this return comes before the try block, so the
            // finally block never runs for it. The 120 is passed as the key's expiry.
            Long incr = redisUtil.incrWithExpire(dispatchLimitKey, 120L);
            Integer accessLimit = ConfigReadUtil.getIntegerValueWithDefault("DISPATCH_ACCESS_LIMIT", 10);
            if (incr > accessLimit) {
                redisUtil.decr(dispatchLimitKey);
                logger.info("店铺商品下发结束: 当前操作人数过多,请稍后尝试");
                return OutputUtil.fail("当前操作人数过多,请稍后尝试");
            }
        }
        // From here every exit goes through the finally block below, which gives this request's
        // slot back to the counter. That includes the early return when request validation fails.
        try {
        // 1.校验请求参数
        String message = ValidUtil.fastFail(inputDTO.getData());
        // Validates request-level fields first; a non-blank message rejects the whole batch before
        // any single item is looked at.
        if (StringUtils.isNotBlank(message)) {
            logger.info("店铺商品下发结束:" + message);
            return OutputUtil.fail(message);
        }
        StoreProductDispatchRequest request = inputDTO.getData();
        StoreProductDispatchResponse response = StoreProductDispatchResponse.init(request);
        // 失败信息集合
        List<FailData> failDataList = response.getFailDataList();
        // 成功信息集合
        List<SuccessData> successDataList = response.getSuccessDataList();

        // 2.非空校验
        List<StoreProductDispatchProcessDTO> processDTOList = Lists.newArrayList();
        // Sorts the items into processDTOList (passed field validation) and failDataList (REQUIRE
        // error). The two result lists belong to the response and are filled in place, so every
        // append by a later step shows up in the returned response.
        this.requireCheck(request, failDataList, processDTOList);
        // Steps 3 to 8 share processDTOList and must run in this order, because each reads what
        // earlier ones filled in. The store check sets storeId, channel, ERP switch status and
        // sysSource. The merchant check overwrites code. The product-info check sets type and
        // productInfoId. The delivery-code check needs type and ERP status, the relation check
        // needs sysSource, and the main-image step needs productInfoId. merchantProductPOList
        // keeps the products of every item that passed step 4, including items later steps drop.
        if (CollectionUtils.isNotEmpty(processDTOList)) {
            // 3.店铺校验
            this.preCheckStoreInfo(request, processDTOList, failDataList);

            // 4.校验商户商品是否在主数据存在(编码和主数据)
            List<MerchantProductPO> merchantProductPOList = this.preCheckMerchantProduct(request, processDTOList, failDataList);

            // 5.校验特殊状态商品信息
            this.preCheckProductInfo(request, processDTOList, failDataList);

            // 6.校验erpCode是否存在
            this.preDeliveryCode(request, processDTOList, failDataList);

            // 7.校验ERP店铺与仓库的关联关系
            this.preCheckRelationIsExist(request, processDTOList, failDataList);

            // 8.组装是否有主图
            this.assemblyIsExistMainImage(processDTOList);
            // Checked again because steps 3 to 8 may have rejected every item. judgeProductIsAdd
            // must run before both writers, since it sets the add flag, the lock key and the
            // existing store-product id that they filter on.
            if (CollectionUtils.isNotEmpty(processDTOList)) {
                // 9.判断店铺商品是否新增（下发）
                this.judgeProductIsAdd(request, processDTOList, failDataList);

                // 新增
                this.addStoreProduct(request, processDTOList, merchantProductPOList, successDataList, failDataList);

                // 更新
                this.updateStoreProduct(request, processDTOList, merchantProductPOList, successDataList, failDataList);
            }

        }

        // 通知
        this.sendMq(successDataList, failDataList);
        // Notifications are sent even when every item failed. Both senders catch their own
        // exceptions, so a messaging failure never changes the response returned to the caller.
        this.sendMonitorMq(successDataList, failDataList);

        long end = System.currentTimeMillis();
        // Elapsed time is printed in whole seconds above 1000 ms (2500 ms prints "2s" through
        // integer division) and in milliseconds otherwise (800 ms prints "800ms").
        logger.info("店铺商品下发结束耗时:" + (end - start > 1000L ? (end - start) / 1000L + "s" : (end - start) + "ms"));
        logger.info("店铺商品下发结束结果:" + JSON.toJSONString(response));
        return OutputUtil.success(response);
        } finally {
            // Uses the same eager test as on entry, so only requests that incremented the counter
            // decrement it, and each does so exactly once.
            if (!Objects.equals(inputDTO.getData().getEager(), MpCommonConstant.YES)) {
                redisUtil.decr(dispatchLimitKey);
            }
        }
    }

    /**
     * Publishes a stock event for the given store product ids, then asks SyncThirdProductManage to
     * sync them with the request's data type and operation type. Only a missing request or an
     * empty id list throws. Any exception from the event or the sync is logged and swallowed, and
     * the caller gets true either way.
     */
    public OutputDTO<Boolean> syncThirdMp(InputDTO<StoreProductSyncThirdRequest> inputDTO) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getProductIds())) {
            throw OdyExceptionFactory.businessException("791001");
        }
        try {
            List<Long> productIds = inputDTO.getData().getProductIds();
            EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(productIds));
            // Lists.newArrayList gives the manage call its own mutable list instead of the
            // request's list.
            syncThirdProductManage.syncThirdMp(Lists.newArrayList(productIds), inputDTO.getData().getDataType(), inputDTO.getData().getOpType());
        } catch (Exception e) {
            logger.error("同步三方异常:" + e.getMessage());
        }
        return OutputUtil.success(true);
    }


    /**
     * Sets isExistMainImage to YES when a FRONT picture exists either as a non-deleted stored
     * media row for the item's productInfoId or among the media sent with the item. It sets NO
     * only when both are absent. For example, an item with no stored row but with a sent media
     * entry of type FRONT gets YES.
     */
    private void assemblyIsExistMainImage(List<StoreProductDispatchProcessDTO> addProcessDTOList) {
        if (CollectionUtils.isNotEmpty(addProcessDTOList)) {
            Set<Long> productInfoIds = addProcessDTOList.stream().map(StoreProductDispatchProcessDTO::getProductInfoId)
                    .collect(Collectors.toSet());
            // One query covers all products in the batch. When several rows share a merchantProdId
            // the first is kept, because only the presence of a row matters here.
            Map<Long, MerchantProdMediaPO> merchantProdMediaPOMap = merchantProdMediaMapper.list(new QueryParam().eq("isDeleted", 0)
                            .eq("picType", PictureTypeEnum.FRONT.getType())
                            .in("merchantProdId", productInfoIds)).stream()
                    .collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, Function.identity(), (k1, k2) -> k1));
            // Runs after the checks so every remaining item has its productInfoId, which
            // preCheckProductInfo filled in.
            addProcessDTOList.forEach(e -> {
                MerchantProdMediaPO merchantProdMediaPO = merchantProdMediaPOMap.get(e.getProductInfoId());
                List<ProductMediaDTO> productMediaDTOList = e.getProductMediaDTOList();
                boolean contains = false;
                if (CollectionUtils.isNotEmpty(productMediaDTOList)) {
                    contains = productMediaDTOList.stream().map(ProductMediaDTO::getPicType).collect(Collectors.toSet())
                            .contains(PictureTypeEnum.FRONT.getType());
                }
                e.setIsExistMainImage(Objects.isNull(merchantProdMediaPO) && !contains ? ProductConstant.NO : ProductConstant.YES);
            });
        }
    }

    /**
     * Handles the items that judgeProductIsAdd marked as existing store products. After the
     * zero-price check, they are written only when the request's allowUpdate equals YES. Otherwise
     * every remaining item fails with STORE_PRODUCT_EXISTS and nothing is written.
     */
    private void updateStoreProduct(StoreProductDispatchRequest data,
                                    List<StoreProductDispatchProcessDTO> processDTOList,
                                    List<MerchantProductPO> merchantProductPOList,
                                    List<SuccessData> successDataList,
                                    List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }
        // A separate list, so items that zeroPriceCheck removes here stay in processDTOList and
        // are not affected for other steps.
        List<StoreProductDispatchProcessDTO> updateProductList = processDTOList.stream().filter(k -> !k.getAdd()).collect(
                Collectors.toList());
        zeroPriceCheck(data, updateProductList, failDataList);
        if (CollectionUtils.isEmpty(updateProductList)) {
            return;
        }
        // 店铺商品存在,且标识允许更新时
        if (Objects.equals(data.getAllowUpdate(), MpCommonConstant.YES)) {
            // Each chunk of up to 500 goes through its own updateStoreProductWithNewTx call. For
            // example, 1200 items become chunks of 500, 500 and 200. An exception fails only its
            // own chunk: each item in it gets BATCH_BUSINESS_ERR with the exception message, and
            // the loop moves on to the next chunk.
            List<List<StoreProductDispatchProcessDTO>> partitions = Lists.partition(updateProductList, 500);
            for (int i = 0; i < partitions.size(); i++) {
                List<StoreProductDispatchProcessDTO> dtoList = partitions.get(i);
                if (CollectionUtils.isNotEmpty(dtoList)) {
                    try {
                        storeProductWriteManage.updateStoreProductWithNewTx(data, dtoList, merchantProductPOList, successDataList, failDataList);
                    } catch (Exception e) {
                        logger.info("更新店铺商品业务批量处理数据:" + (CollectionUtils.isEmpty(dtoList) ? "[]" : JSONArray.toJSONString(dtoList)));
                        failDataList.addAll(getFailDataList(data, dtoList, ProductDispatchExceptionEnum.BATCH_BUSINESS_ERR, e.getMessage()));
                        logger.info("更新店铺商品业务批量处理异常:" + e.getMessage(), e);
                    }
                }
            }
        } else {
            updateProductList.forEach(e -> failDataList.add(getFailData(data, e, ProductDispatchExceptionEnum.STORE_PRODUCT_EXISTS)));
        }
    }


    /**
     * Creates store products for the items whose add flag is true. A distributed lock is held per
     * lock key during the write, so two concurrent dispatches of the same store product key cannot
     * insert together. Items whose lock cannot be taken fail with LOCK_ERR and are removed before
     * any write.
     */
    public void addStoreProduct(StoreProductDispatchRequest data,
                                List<StoreProductDispatchProcessDTO> processDTOList,
                                List<MerchantProductPO> merchantProductPOList,
                                List<SuccessData> successDataList,
                                List<FailData> failDataList) {
        List<StoreProductDispatchProcessDTO> addProcessDTOList = processDTOList.stream().filter(StoreProductDispatchProcessDTO::getAdd).collect(
                Collectors.toList());
        if (CollectionUtils.isEmpty(addProcessDTOList)) {
            return;
        }
        // 加分布式锁
        Set<String> lockKeys = addProcessDTOList.stream().map(StoreProductDispatchProcessDTO::getLockKey).collect(Collectors.toSet());
        // Duplicate lock keys merge in the set, so one LockTask is built per key;
        // judgeProductIsAdd has already rejected same-key duplicates inside a batch.
        List<LockTask> lockTasks = lockKeys.stream().map(lockKey -> new LockTask(PRODUCT_LOCK_PREFIX, lockKey, productLockProperties))
                .collect(Collectors.toList());
        // batchLock returns the keys it could not acquire; the loop below removes the items
        // holding those keys and records them as failed.
        List<String> failKeyList = LockHelper.batchLock(lockTasks);
        Iterator<StoreProductDispatchProcessDTO> iterator = addProcessDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            if (failKeyList.contains(next.getLockKey())) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.LOCK_ERR));
                iterator.remove();
                logger.error("加锁失败lockTasks:{}", lockTasks);
            }
        }
        if (CollectionUtils.isNotEmpty(addProcessDTOList)) {
            List<List<StoreProductDispatchProcessDTO>> partitions = Lists.partition(addProcessDTOList, 500);
            // The finally block releases the whole lockTasks list after all chunks are done,
            // whether or not a chunk threw.
            try {
                for (int i = 0; i < partitions.size(); i++) {
                    List<StoreProductDispatchProcessDTO> processDTOS = partitions.get(i);
                    if (!CollectionUtils.isEmpty(processDTOS)) {
                        try {
                            // A failing chunk marks each of its items BATCH_BUSINESS_ERR and saves
                            // a dispatch record carrying the exception message; later chunks still
                            // run while the locks are held.
                            storeProductWriteManage.createStoreProductWithNewTx(data, merchantProductPOList, successDataList, failDataList, processDTOS);
                        } catch (Exception e) {
                            failDataList.addAll(getFailDataList(data, processDTOS, ProductDispatchExceptionEnum.BATCH_BUSINESS_ERR,e.getMessage()));
                            this.saveMerchantProductDispatchRecord(processDTOS,e.getMessage());
                            logger.info("addStoreProduct业务批量处理异常:" + e.getMessage(), e);
                        }
                    }
                }
            } finally {
                //释放锁
                LockHelper.batchReleaseLock(lockTasks);
            }

        }
    }

    /**
     * 零售价校验
     */
    private void zeroPriceCheck(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList,
                                List<FailData> failDataList) {
        // Rejects existing store products whose sale price compares equal to zero, so 0 and 0.00
        // both match. An item fails with PRICE_NOT_ALLOW_ZERO when StorePriceCheckManage refuses
        // zero for it. When zero is allowed but the sub-product switch is on, a drug item in a
        // sale-price-sharing group fails too, with a message listing the group codes.
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }
        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        List<Long> productIdList = processDTOList.stream().map(StoreProductDispatchProcessDTO::getId).collect(
            Collectors.toList());
        // The ids are the existing store-product ids set by judgeProductIsAdd. Groups are indexed
        // by sub product id so each item finds the groups it is a member of.
        Map<Long, List<ProductCombineGroupDTO>> groupMap = productCombineGroupMapper.listCombineBySubId(productIdList,
            ShareTypeEnum.SALE_PRICE_SHARE.getType()).stream().collect(
            Collectors.groupingBy(ProductCombineGroupDTO::getSubProductId));
        // The switch is read once for the whole batch, not once per item.
        boolean checkSwitch = StoreProductConfigUtil.subProductZeroRateCheckSwitch();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            List<ProductCombineGroupDTO> group = groupMap.get(next.getId());
            if (Objects.nonNull(next.getSalePriceWithTax()) && next.getSalePriceWithTax().compareTo(BigDecimal.ZERO) == 0) {
                PriceCheckDTO priceCheckDTO = new PriceCheckDTO();
                priceCheckDTO.setIsGift(next.getIsGift());
                priceCheckDTO.setType(next.getType());
                priceCheckDTO.setChannelCode(next.getChannelCode());
                priceCheckDTO.setMedicalProductType(next.getMedicalProductType());
                boolean allowZeroFlag = storePriceCheckManage.allowZeroCheck(priceCheckDTO);
                if (!allowZeroFlag) {
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.PRICE_NOT_ALLOW_ZERO));
                    iterator.remove();
                    continue;
                }
                //组品
                if(checkSwitch && SysConstant.DRUG_TYPE.contains(priceCheckDTO.getMedicalProductType()) && CollectionUtils.isNotEmpty(group)){
                    // Needs all three conditions: the switch is on, the medical product type is in
                    // SysConstant.DRUG_TYPE, and at least one sharing group was found. The message
                    // replaces the enum's text.
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.PRICE_NOT_ALLOW_ZERO,
                        CanSaleExceptionEnum.SALE_PRICE_SHARE_ZERO_RATE.getErrorMessage(new Object[]{group.stream().map(ProductCombineGroupDTO::getCode).collect(
                            Collectors.toSet())})));
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Writes one dispatch record per item of a create chunk that threw, carrying the failure
     * reason. A failure of the batch insert is only logged, so the FailData entries already
     * recorded for those items still stand.
     */
    private void saveMerchantProductDispatchRecord(List<StoreProductDispatchProcessDTO> processDTOS,String failReason) {
        if(CollectionUtils.isEmpty(processDTOS)){
            return;
        }
        List<MerchantProductDispatchRecord> recordList = Lists.newArrayList();
        for (StoreProductDispatchProcessDTO processDTO : processDTOS) {
            assemblyMerchantProductDispatchRecord(processDTO, failReason, recordList);
        }
        try {
            if(CollectionUtils.isNotEmpty(recordList)){
                logger.info("店铺商品下批量新增日志:" + JSONArray.toJSONString(recordList));
                dispatchRecordMapper.batchAdd(new BatchInsertParam(recordList));
            }
        } catch (Exception e) {
            logger.info("店铺商品下批量新增日志失败:" + e.getMessage(), e);
        }
    }

    private void assemblyMerchantProductDispatchRecord(StoreProductDispatchProcessDTO processDTO, String failReason,
                                                       List<MerchantProductDispatchRecord> recordList) {
        MerchantProductDispatchRecord record = new MerchantProductDispatchRecord();
        // Copies same-named properties from the DTO, then stores the sent media as a JSON string
        // (null when there is none), along with status 3 and the failure reason.
        BeanUtils.copyProperties(processDTO,record);
        record.setMedia(CollectionUtils.isNotEmpty(processDTO.getProductMediaDTOList()) ? JSONArray.toJSONString(processDTO.getProductMediaDTOList()) : null);
        record.setStatus(3);
        record.setFailReason(failReason);
        recordList.add(record);
    }

    /**
     * Sends successes to the success topic and failures to the fail topic, each only when
     * non-empty; 20 is passed through to ProduceUtil. Exceptions are only logged, so if the
     * success send throws, the fail send is skipped.
     */
    private void sendMq(List<SuccessData> successDataList, List<FailData> failDataList) {
        try {
            if (CollectionUtils.isNotEmpty(successDataList)) {
                ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRODUCT_DISPATCH_SUCCESS_NOTICE_MQ, successDataList, 20);
            }
            if (CollectionUtils.isNotEmpty(failDataList)) {
                ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRODUCT_DISPATCH_FAIL_NOTICE_MQ, failDataList, 20);
            }
        } catch (Exception e) {
            logger.info("店铺商品下发通知MQ异常:" + e.getMessage(), e);
        }
    }

    /**
     * The monitor topic receives only creation outcomes: successes whose add is true, and failures
     * whose add is null or true. Failures with code STORE_PRODUCT_REPEAT are excluded, and so are
     * update outcomes, because those carry add false.
     */
    private void sendMonitorMq(List<SuccessData> successDataList, List<FailData> failDataList) {
        try {
            if (CollectionUtils.isNotEmpty(successDataList)) {
                List<SuccessData> filterSccessList = successDataList.stream().filter(SuccessData::getAdd).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(filterSccessList)) {
                    ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRODUCT_MONITOR_TOPIC, filterSccessList, 20);
                }
            }
            if (CollectionUtils.isNotEmpty(failDataList)) {
                List<FailData> filterFailList = failDataList.stream().filter(e -> Objects.isNull(e.getAdd()) || e.getAdd()).filter(e -> !ObjectUtil.equal(e.getErrorCode(), ProductDispatchExceptionEnum.STORE_PRODUCT_REPEAT.getErrorCode())).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(filterFailList)) {
                    ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRODUCT_MONITOR_TOPIC, filterFailList, 20);
                }
            }
        } catch (Exception e) {
            logger.info("店铺商品下发通知MQ异常:" + e.getMessage(), e);
        }
    }


    /**
     * Decides for each item whether it is a new store product. One query loads the existing store
     * products matching the items' store and code. Two maps then index them: by store and code,
     * and by store, code, third merchant product code and third product code. Channels listed in
     * SP_REPEAT_DISPATCH_CHANNEL use the longer key, so the same store and code can be dispatched
     * again under different third-party codes.
     */
    private void judgeProductIsAdd(StoreProductDispatchRequest request, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }
        // 可重复下发渠道枚举
        List<String> channelConfig = ConfigReadUtil.getStringValues("SP_REPEAT_DISPATCH_CHANNEL");
        List<StoreProductQueryDTO> storeProductQueryDTOList = Lists.newArrayList();
        processDTOList.stream().forEach(e -> {
            StoreProductQueryDTO storeProductQueryDTO = new StoreProductQueryDTO();
            storeProductQueryDTO.setStoreId(e.getStoreId());
            storeProductQueryDTO.setCode(e.getCode());
            storeProductQueryDTOList.add(storeProductQueryDTO);
        });
        // The query matches on store and code only; the third-party codes are compared afterwards
        // through the map keys.
        List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByCondition(null, storeProductQueryDTOList);

        // 不可重复下发的渠道(三方编码不参与判重)
        Map<String, StoreProductResultDTO> uniqNoSupportRepeatMap = productResultDTOList.stream()
                .collect(Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode()),
                        Function.identity(), (k1, k2) -> k1));

        // 可重复下发的渠道(三方编码参与判重)
        Map<String, StoreProductResultDTO> uniqSupportRepeatMap = productResultDTOList.stream()
                .collect(Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode(), k.getThirdProductCode()),
                        Function.identity(), (k1, k2) -> k1));
        // A new item gets add true and its dedup key as lock key. An existing item gets add false,
        // plus the stored id and its original can-sale, price level, stock level, third product
        // code and Chinese name for the update step.
        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO processDTO = iterator.next();
            // Rebuilt on each pass, so it includes keys given to earlier items in this loop. For
            // example, two items for store 7 and code A on a channel that is not repeatable, with
            // neither stored: the first takes the joined key of 7 and A as its lock key, and the
            // second finds that key and fails with STORE_PRODUCT_REPEAT.
            Set<String> lockKeys = processDTOList.stream().map(StoreProductDispatchProcessDTO::getLockKey).collect(Collectors.toSet());
            String key = channelConfig.contains(processDTO.getChannelCode()) ? StrUtils.joinWithDefault(processDTO.getStoreId().toString(),
                    processDTO.getCode(), processDTO.getThirdMerchantProductCode(), processDTO.getThirdProductCode())
                    : StrUtils.joinWithDefault(processDTO.getStoreId().toString(), processDTO.getCode());

            // Simplifies to this: for a repeatable channel, add when the long key is missing from
            // uniqSupportRepeatMap; for any other channel, add when the short key is missing from
            // uniqNoSupportRepeatMap.
            boolean isAdd = (!channelConfig.contains(processDTO.getChannelCode()) || !uniqSupportRepeatMap.containsKey(key))
                    && (channelConfig.contains(processDTO.getChannelCode()) || !uniqNoSupportRepeatMap.containsKey(key));

            // 店铺商品不存在信息
            if (isAdd) {
                //同批次中已有相同key的新增商品，记为重复下发失败
                if (lockKeys.contains(key)) {
                    failDataList.add(getFailData(request, processDTO, ProductDispatchExceptionEnum.STORE_PRODUCT_REPEAT));
                    iterator.remove();
                } else {
                    processDTO.setAdd(isAdd);
                    processDTO.setLockKey(key);
                }
                continue;
            }

            // 需要处理的参数
            StoreProductResultDTO storeProductResultDTO = channelConfig.contains(processDTO.getChannelCode()) ? uniqSupportRepeatMap.get(key) : uniqNoSupportRepeatMap.get(key);
            // The map is picked the same way as the key, and add false means that map holds the
            // key, so storeProductResultDTO is non-null here.
            processDTO.setAdd(isAdd);
            processDTO.setId(storeProductResultDTO.getId());
            processDTO.setOriginCanSale(storeProductResultDTO.getCanSale());
            processDTO.setOriginPriceLevel(storeProductResultDTO.getPriceLevel());
            processDTO.setOriginStockLevel(storeProductResultDTO.getStockLevel());
            processDTO.setOriginThirdProductCode(storeProductResultDTO.getThirdProductCode());
            processDTO.setOriginChineseName(storeProductResultDTO.getChineseName());
        }
    }

    /**
     * Uses the sysSource filled in by preCheckStoreInfo. An item with an empty sysSource fails
     * with STORE_NOSTORETYPE_ERR. An item from a CKERP or HJERP store fails with
     * STORE_UNRELATION_ERR unless a warehouse-store relation row exists for its storeId. Items
     * from any other source pass.
     */
    private void preCheckRelationIsExist(StoreProductDispatchRequest request, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }

        List<Long> storeIds = processDTOList.stream().map(StoreProductDispatchProcessDTO::getStoreId).collect(Collectors.toList());
        List<ImWarehouseStoreRelationVO> ims = physicalWarehouseRelationService.list(new QueryParam().in("storeId", storeIds));
        // Stays empty when no relation rows come back, in which case every CKERP or HJERP item
        // fails.
        Set<Long> relationStoreIds = Sets.newHashSet();
        if (CollUtil.isNotEmpty(ims)) {
            relationStoreIds = ims.stream().map(ImWarehouseStoreRelationVO::getStoreId).collect(Collectors.toSet());
        }

        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO storeProduct = iterator.next();
            if (StringUtils.isNotEmpty(storeProduct.getSysSource())) {
                if ((StringUtils.equals(StoreTypeEnum.STORE_TYPE_CKERP.getCode(), storeProduct.getSysSource()) ||
                        StringUtils.equals(StoreTypeEnum.STORE_TYPE_HJERP.getCode(), storeProduct.getSysSource())) &&
                        !CollUtil.contains(relationStoreIds, storeProduct.getStoreId())) {
                    failDataList.add(getFailData(request, storeProduct, ProductDispatchExceptionEnum.STORE_UNRELATION_ERR));
                    iterator.remove();
                }
            } else {
                failDataList.add(getFailData(request, storeProduct, ProductDispatchExceptionEnum.STORE_NOSTORETYPE_ERR));
                iterator.remove();
            }
        }
    }

    /**
     * An item fails with DELIVERY_CODE_IS_NULL only when all four hold: its store's ERP switch
     * status equals 9, its type is not SERVICE_40, no non-blank ERP goods code is mapped to its
     * code, and its canSale equals UP. An item already set to DOWN, such as a zero-priced one from
     * preCheckProductInfo, passes without a mapping.
     */
    private void preDeliveryCode(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return;
        }
        List<String> codeList = processDTOList.stream().map(StoreProductDispatchProcessDTO::getCode).collect(Collectors.toList());
        List<ErpGoodsCodeMappingPO> erpGoodsCodeMappingPOList = erpGoodsCodeMappingMapper.list(new Q().in("code", codeList));
        // When several mappings share a code, the first ERP goods code is kept.
        Map<String, String> erpGoodsCodeMap = CollectionUtils.isEmpty(erpGoodsCodeMappingPOList) ? Maps.newHashMap() :
                erpGoodsCodeMappingPOList.stream().collect(Collectors.toMap(ErpGoodsCodeMappingPO::getCode, ErpGoodsCodeMappingPO::getErpGoodsCode, (k1, k2) -> k1));
        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            if (Objects.equals(next.getErpSwitchStatus(), 9) &&
                    !Objects.equals(next.getType(), ProductTypeEnum.SERVICE_40.getType()) &&
                    StringUtils.isBlank(erpGoodsCodeMap.get(next.getCode()))&&
                    Objects.equals(next.getCanSale(), CanSaleEnum.UP.getCanSale())) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.DELIVERY_CODE_IS_NULL));
                iterator.remove();
            }
        }
    }

    /**
     * Looks up the standard product by code, which is the merchant product's code written in the
     * previous step. A missing product fails with PRODUCT_INFO_NOT_EXISTS, and typeOfProduct 4
     * fails with PRODUCT_INFO_TYPE_ERR. Otherwise the product's id, type, medical fields, name,
     * forbid-sale flag, scope id and gift flag are copied onto the item. The loaded products are
     * returned keyed by code.
     */
    private Map<String, ProductInfoPO> preCheckProductInfo(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return Maps.newHashMap();
        }
        Set<String> codes = processDTOList.stream().map(StoreProductDispatchProcessDTO::getCode).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(codes)) {
            return Maps.newHashMap();
        }
        Map<String, ProductInfoPO> productInfoPOMap = productInfoMapper.list(new Q().in("code", codes))
                .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));
        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            ProductInfoPO productInfoPO = productInfoPOMap.get(next.getCode());
            if (Objects.isNull(productInfoPO)) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.PRODUCT_INFO_NOT_EXISTS));
                iterator.remove();
            } else if (Objects.equals(productInfoPO.getTypeOfProduct(), 4)) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.PRODUCT_INFO_TYPE_ERR));
                iterator.remove();
            } else {
                // 零售价为0且非服务商品时，置为不可售
                if(Objects.nonNull(next.getSalePriceWithTax()) && next.getSalePriceWithTax().compareTo(BigDecimal.ZERO) == 0 && !Objects.equals(productInfoPO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())) {
                    // For example, a sale price of 0.00 on a non-service product sets canSale to
                    // DOWN. This also exempts the item from the delivery-code check, which applies
                    // only to UP.
                    next.setCanSale(CanSaleEnum.DOWN.getCanSale());
                }
                // A service product sent without a purchase price gets zero, so the item never
                // carries a null purchase price into the writes.
                if (Objects.equals(productInfoPO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())
                        && Objects.isNull(next.getPurchasePriceWithTax())) {
                    next.setPurchasePriceWithTax(BigDecimal.ZERO);
                }
                next.setProductInfoId(productInfoPO.getId());
                next.setType(productInfoPO.getType());
                next.setMedicalType(productInfoPO.getMedicalType());
                next.setStandardProductChineseName(productInfoPO.getChineseName());
                next.setForbidSaleFlag(productInfoPO.getForbidSaleFlag());
                next.setProdscopenoId(productInfoPO.getProdscopenoId());
                next.setTypeOfProduct(productInfoPO.getTypeOfProduct());
                next.setIsGift(productInfoPO.getIsGift());
                next.setMedicalProductType(productInfoPO.getMedicalProductType());
            }
        }
        return productInfoPOMap;
    }

    /**
     * Finds each item's merchant product in one of two ways. An item with optType 2 is found by
     * merchantProductId through one id query. Every other item is found by merchant id and code
     * through one condition query, keyed "merchantId-code". Items fail when the product is
     * missing, its status is not 2, or its canSale is not YES. The returned list holds the
     * accepted products and is passed to both writers.
     */
    private List<MerchantProductPO> preCheckMerchantProduct(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList) {
        if (CollectionUtils.isEmpty(processDTOList)) {
            return Lists.newArrayList();
        }
        List<MerchantProductPO> merchantProductPOList = Lists.newArrayList();
        // 批量校验商户商品
        Set<Long> merchantProductIds = processDTOList.stream().filter(e -> Objects.equals(2, e.getOptType()))
                .map(StoreProductDispatchProcessDTO::getMerchantProductId).collect(Collectors.toSet());
        Map<Long, MerchantProductPO> idMerchantProductPOMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            List<MerchantProductPO> poList = newMerchantProductMapper.list(new Q().in("id", merchantProductIds));
            idMerchantProductPOMap = poList.stream().collect(Collectors.toMap(MerchantProductPO::getId, Function.identity()));
        }
        List<StoreProductDispatchProcessDTO> dispatchProcessDTOList = processDTOList.stream().filter(e -> !Objects.equals(2, e.getOptType())).collect(Collectors.toList());
        Map<String, MerchantProductPO> merchantCodeProductPOMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(dispatchProcessDTOList)) {
            List<MerchantProductQueryDTO> merchantProductQueryDTOList = Lists.newArrayList();
            dispatchProcessDTOList.forEach(e -> {
                MerchantProductQueryDTO merchantProductQueryDTO = new MerchantProductQueryDTO();
                merchantProductQueryDTO.setMerchantId(e.getMerchantId());
                merchantProductQueryDTO.setCode(e.getCode());
                merchantProductQueryDTOList.add(merchantProductQueryDTO);
            });
            List<MerchantProductPO> poList = newMerchantProductMapper.listByCondition(merchantProductQueryDTOList);
            if (CollectionUtils.isNotEmpty(poList)) {
                merchantCodeProductPOMap = poList.stream()
                        .collect(Collectors.toMap(k -> k.getMerchantId() + "-" + k.getCode(), Function.identity(), (k1, k2) -> k1));
            }
        }

        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            MerchantProductPO merchantProductPO = Objects.equals(next.getOptType(), 2) ? idMerchantProductPOMap.get(next.getMerchantProductId())
                    : merchantCodeProductPOMap.get(next.getMerchantId() + "-" + next.getCode());
            if(Objects.isNull(merchantProductPO)) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.MERCHANT_PRODUCT_NOT_EXISTS));
                iterator.remove();
            } else {
                // 编码重新覆盖
                next.setCode(merchantProductPO.getCode());
                // Code and merchantProductId are written before the status checks, so a FailData
                // recorded by them carries the resolved values rather than the sent ones.
                next.setMerchantProductId(merchantProductPO.getId());
                if (!Objects.equals(merchantProductPO.getStatus(), 2)) {
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.MERCHANT_PRODUCT_NOT_AUDIT));
                    iterator.remove();
                } else if (!Objects.equals(merchantProductPO.getCanSale(), MpCommonConstant.YES)) {
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.MERCHANT_PRODUCT_CANSALE_NO));
                    iterator.remove();
                } else {
                    merchantProductPOList.add(merchantProductPO);
                }
            }
        }
        return merchantProductPOList;
    }


    /**
     * An item with optType 3 identifies its store by merchant id and channel code, found in one
     * call covering all such merchants and channels. Other items use storeId, found in a second
     * call. An unresolved store fails with STORE_REQUIRE, and a store status other than 1 fails
     * with STORE_STATUS_ERR. Otherwise store fields, including the resolved storeId, are copied
     * onto the item, then prescription status is fetched for the remaining stores.
     */
    private List<StoreQueryStoreBasicInfoPageResponse> preCheckStoreInfo(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> processDTOList, List<FailData> failDataList) {
        if(CollectionUtils.isEmpty(processDTOList)) {
            return Lists.newArrayList();
        }
        List<StoreQueryStoreBasicInfoPageResponse> storeInfoList = Lists.newArrayList();
        // 批量查询第三方店铺
        Map<Long,List<String>> merchantChannelMap = processDTOList.stream().filter(k -> Objects.equals(k.getOptType(), 3)).collect(Collectors.groupingBy(StoreProductDispatchProcessDTO::getMerchantId,Collectors.collectingAndThen(Collectors.toList(),i->i.stream().map(StoreProductDispatchProcessDTO::getChannelCode).collect(Collectors.toList()))));
        Map<String,StoreQueryStoreBasicInfoPageResponse> channelStoreInfoMap = Maps.newHashMap();
        if(MapUtils.isNotEmpty(merchantChannelMap)) {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            List<String> channelCodes = merchantChannelMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
            request.setMerchantIds(new ArrayList<>(merchantChannelMap.keySet()));
            request.setChannelCodeList(channelCodes);
            request.setPageNum(1);
            // A single page of at most 500 rows is requested. The response is used only when its
            // code is "0" and it has data; otherwise the map stays empty and these items fail with
            // STORE_REQUIRE.
            request.setPageSize(500);
            PageResponse<StoreQueryStoreBasicInfoPageResponse> response = SoaSdk.invoke(request);
            if(Objects.equals(response.getCode(),"0") && CollectionUtils.isNotEmpty(response.getData())) {
                storeInfoList.addAll(response.getData());
                // Keyed "merchantId-channelCode"; when one merchant has several stores on a
                // channel, the first returned store is used.
                channelStoreInfoMap = response.getData().stream().collect(Collectors.toMap(k -> k.getMerchantId() + "-" + k.getChannelCode(), Function.identity(), (k1, k2) -> k1));
            }
        }
        // 批量查询OP店铺
        List<Long> storeIds = processDTOList.stream().filter(k -> !Objects.equals(k.getOptType(), 3)).map(StoreProductDispatchProcessDTO::getStoreId).collect(Collectors.toList());
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(storeIds)) {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIds);
            request.setPageNum(1);
            request.setPageSize(500);
            PageResponse<StoreQueryStoreBasicInfoPageResponse> response = SoaSdk.invoke(request);
            if(Objects.equals(response.getCode(),"0") && CollectionUtils.isNotEmpty(response.getData())) {
                storeInfoList.addAll(response.getData());
                storeInfoMap = response.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity()));
            }
        }

        Iterator<StoreProductDispatchProcessDTO> iterator = processDTOList.iterator();
        while (iterator.hasNext()) {
            StoreProductDispatchProcessDTO next = iterator.next();
            StoreQueryStoreBasicInfoPageResponse storeBasicInfo = Objects.equals(next.getOptType(), 3) ? channelStoreInfoMap.get(next.getMerchantId() + "-" + next.getChannelCode()) : storeInfoMap.get(next.getStoreId());
            if(Objects.isNull(storeBasicInfo)) {
                failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.STORE_REQUIRE));
                iterator.remove();
            } else {
                if(!Objects.equals(storeBasicInfo.getStoreStatus(), 1L)) {
                    // The store's merchant id is copied before the failure is recorded, so the
                    // FailData names that merchant.
                    next.setMerchantId(storeBasicInfo.getMerchantId());
                    failDataList.add(getFailData(data, next, ProductDispatchExceptionEnum.STORE_STATUS_ERR));
                    iterator.remove();
                } else {
                    //给店铺赋值
                    next.setStoreId(storeBasicInfo.getStoreId());
                    next.setWarehouseType(storeBasicInfo.getWarehouseType());
                    // A missing price coefficient becomes 1 instead of null.
                    next.setPriceCoefficient(Objects.isNull(storeBasicInfo.getPriceCoefficient()) ? BigDecimal.ONE : storeBasicInfo.getPriceCoefficient());
                    next.setStoreName(storeBasicInfo.getStoreName());
                    next.setStoreCode(storeBasicInfo.getStoreCode());
                    next.setMerchantId(storeBasicInfo.getMerchantId());
                    next.setChannelCode(storeBasicInfo.getChannelCode());
                    next.setChannelMode(storeBasicInfo.getChannelMode());
                    next.setErpSwitchStatus(storeBasicInfo.getErpSwitchStatus());
                    next.setSysSource(storeBasicInfo.getSysSource());
                }
            }
        }

        // 获取门店处方权信息 是否需要处方
        if (CollectionUtils.isNotEmpty(processDTOList)) {
            // One remote call covers every remaining store; stores missing from the answer default
            // to prescription status 0.
            Map<Long, Integer> responseMap = getStorePrescriptionStatus(processDTOList.stream().map(StoreProductDispatchProcessDTO::getStoreId).collect(Collectors.toList()));
            processDTOList.stream().forEach(e -> {
                e.setPrescriptionStatus(responseMap.getOrDefault(e.getStoreId(), 0));
            });
        }
        return storeInfoList;
    }

    /**
     * Asks the store service for prescription status by org id in one call and maps org id to
     * status; it returns an empty map when nothing comes back.
     */
    private Map<Long, Integer> getStorePrescriptionStatus(List<Long> storeIds) {
        StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
        req.setOrgId(storeIds);
        List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(req);
        return CollectionUtils.isEmpty(invoke) ? Maps.newHashMap() : invoke.stream().collect(Collectors.toMap(StoreQueryStoreStatusByOrgIdResponse::getOrgId, StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus));
    }

    /**
     * Validates each item on its own, so one bad item never blocks the others. Request fields are
     * copied first and item fields second, so the item's value wins where names overlap. A failed
     * item gets the REQUIRE code with the validator's message; a valid one becomes a process DTO.
     */
    private void requireCheck(StoreProductDispatchRequest data, List<FailData> failDataList, List<StoreProductDispatchProcessDTO> processDTOList) {
        List<StoreProductDispatchDTO> dispatchDTOList = data.getDispatchDTOList();
        for (StoreProductDispatchDTO storeProductDispatchDTO : dispatchDTOList) {
            String fail = ValidUtil.fastFail(storeProductDispatchDTO);
            if(StringUtils.isNotBlank(fail)){
                FailData failData = new FailData();
                BeanUtils.copyProperties(data,failData);
                BeanUtils.copyProperties(storeProductDispatchDTO,failData);
                failData.setErrorCode(ProductDispatchExceptionEnum.REQUIRE.getErrorCode());
                failData.setErrorMessage(fail);
                failDataList.add(failData);
            } else {
                StoreProductDispatchProcessDTO dispatchProcessDTO = new StoreProductDispatchProcessDTO();
                BeanUtils.copyProperties(data,dispatchProcessDTO);
                BeanUtils.copyProperties(storeProductDispatchDTO,dispatchProcessDTO);
                processDTOList.add(dispatchProcessDTO);
            }
        }
    }

    /**
     * Request properties are copied first and then DTO properties, so enriched DTO values such as
     * the resolved store or merchant override the request's. Error code and message come from the
     * enum.
     */
    private static FailData getFailData(StoreProductDispatchRequest data, StoreProductDispatchProcessDTO dto, ProductDispatchExceptionEnum exceptionEnum) {
        FailData failData = new FailData();
        BeanUtils.copyProperties(data, failData);
        BeanUtils.copyProperties(dto, failData);
        failData.setErrorCode(exceptionEnum.getErrorCode());
        failData.setErrorMessage(exceptionEnum.getErrorMessage());
        return failData;
    }


    /**
     * Same as above, but the caller's text replaces the enum's message; the combination-group
     * zero-price rejection uses it to list group codes.
     */
    private static FailData getFailData(StoreProductDispatchRequest data, StoreProductDispatchProcessDTO dto, ProductDispatchExceptionEnum exceptionEnum,String errorMsg) {
        FailData failData = new FailData();
        BeanUtils.copyProperties(data, failData);
        BeanUtils.copyProperties(dto, failData);
        failData.setErrorCode(exceptionEnum.getErrorCode());
        failData.setErrorMessage(errorMsg);
        return failData;
    }


    /**
     * Builds one FailData per DTO, each message being the enum's message followed directly by the
     * given text. For example, an enum message X and an exception message "timeout" give
     * "Xtimeout", and a null text gives "Xnull" through string concatenation. An empty or null DTO
     * list returns an empty list.
     */
    private static List<FailData> getFailDataList(StoreProductDispatchRequest data, List<StoreProductDispatchProcessDTO> dtos, ProductDispatchExceptionEnum exceptionEnum,String errorMessage) {
        List<FailData> failDataList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(dtos)) {
            for (StoreProductDispatchProcessDTO dto : dtos) {
                FailData failData = new FailData();
                BeanUtils.copyProperties(data, failData);
                BeanUtils.copyProperties(dto, failData);
                failData.setErrorCode(exceptionEnum.getErrorCode());
                failData.setErrorMessage(exceptionEnum.getErrorMessage()+errorMessage);
                failDataList.add(failData);
            }
        }
        return failDataList;
    }
}
