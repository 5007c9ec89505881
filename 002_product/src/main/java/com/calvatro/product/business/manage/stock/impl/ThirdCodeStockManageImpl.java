/*
 * Pulls ERP delivery codes and per-warehouse stock for a list of sku codes and writes them into
 * the local sku-to-delivery-code mapping, the per-warehouse detail rows, product delivery codes
 * and product cost prices. saveCkerpRealStock fetches the data and passes it to
 * saveSyncRealStockInfo. That method aggregates each returned line three ways, reconciles the
 * aggregates against stored rows, picks each product's delivery code and cost, zeroes warehouse
 * stock the pull left out, and dispatches per-warehouse totals by message or adjustment bill.
 * saveCkerpRealStockWithNewTx instead sorts each warehouse and delivery-code pair into create,
 * delete or stock-update work under Redis batch locks, then runs a no-warehouse sync, deferred
 * until commit when a transaction is active. thirdNegative records products whose margin crosses a
 * per-channel threshold.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.stock.StockProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.price.NegativeGrossMarginMonitorRuleMapper;
import com.calvatro.product.business.dao.price.NegativeGrossMarginRecordMapper;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillManage;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingService;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.stock.ThirdCodeStockManage;
import com.calvatro.product.business.newCache.StoreProductStockCache;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.utils.StockCalibrationUtils;
import com.calvatro.product.business.utils.StockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDTO;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDetailDTO;
import com.calvatro.product.model.dto.stock.StockSyncRealStockDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.ThirdProductCodeStockSyncLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.NegativeGrossMarginRecordPO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingDetailVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.WarehouseStockDTO;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * <p>
 * ck库存保存业务实现
 * </p>
 */
@Service
public class ThirdCodeStockManageImpl extends OdyEntityService<SkuThirdCodeMappingPO, SkuThirdCodeMappingPO, PageQueryArgs, QueryArgs, SkuThirdCodeMappingMapper> implements ThirdCodeStockManage {

    private final Logger logger = LoggerFactory.getLogger(StockManage.class);

    // 拉取获取发货码为空，是否清零库存（全局开关）
    @Value("${pull.thirdCode.clearStock.flag}")
    private Boolean pullThirdCodeClearStockFalg;
    /**
     * Remote source of delivery codes and warehouse stock; both fetch methods call it with the
     * caller's raw sku code list.
     */
    @Autowired
    private JiuZhouService jiuZhouService;
    @Autowired
    private ImStoreWarehouseMapper imStoreWarehouseMapper;
    @Autowired
    private NegativeGrossMarginRecordMapper marginRecordMapper;
    @Autowired
    private NegativeGrossMarginMonitorRuleMapper monitorRuleMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;
    @Autowired
    private SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;
    @Lazy
    @Autowired
    private SkuThirdCodeMappingService skuThirdCodeMappingService;
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;
    @Autowired
    private ImInventoryAdjustmentBillManage imInventoryAdjustmentBillManage;
    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;
    @Autowired
    private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    /**
     * Used only by getWareHouse, to cache warehouse lookups by outer warehouse code.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;
    /**
     * Used only by saveCkerpRealStockWithNewTx, for the no-warehouse sync and cost price sync that
     * follow its locked processing.
     */
    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Override
    protected SkuThirdCodeMappingMapper getMapper() {
        // Hands the inherited entity service the mapper for the sku-to-delivery-code mapping
        // table, so inherited CRUD operates on SkuThirdCodeMappingPO rows.
        return skuThirdCodeMappingMapper;
    }

    /**
     * Full resync path: fetches delivery codes for the given skus and passes the response's
     * warehouse list and channel code, together with the caller's products and businessType,
     * straight to saveSyncRealStockInfo, which does all the writing. An empty code list fails
     * before any remote call is made.
     */
    @Override
    public void saveCkerpRealStock(List<String> codeList, List<ProductPO> productList, Integer businessType) {
        if (CollectionUtils.isEmpty(codeList)) {
            throw OdyExceptionFactory.businessException("150000", "店铺商品不能为空");
        }
        QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
        productIdRequest.setSkuIdList(codeList);
        GetRealDeliveryCodeBySkuIdListMapResponse response = jiuZhouService.getRealDeliveryCodeBySkuIdListMap(productIdRequest);
        // Each message is written both to the application log and to the XXL-JOB log, so it shows
        // in the job console when this runs inside a scheduled job.
        logger.info("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
        logger.info("pullThirdCodeClearStockFalg：{}", pullThirdCodeClearStockFalg);
        XxlJobLogger.log("获取发货码返回信息：{}",JsonUtils.objectToJsonString(response));
        XxlJobLogger.log("拉取发货码为空清零库存开关 pullThirdCodeClearStockFalg：{}",pullThirdCodeClearStockFalg);
        // A null response or null data aborts with a business exception before anything is
        // written; a response with data but an empty warehouse list still goes on to
        // saveSyncRealStockInfo.
        if(null == response || null == response.getData()) {
            throw OdyExceptionFactory.businessException("150000", "获取ERP发货码失败");
        }
        RealStockRequest realStockRequest = response.getData();
        saveSyncRealStockInfo(codeList, productList, realStockRequest.getWarehouseList(), realStockRequest.getChannelCode(), businessType);
    }


    /**
     * Incremental path: instead of reconciling whole tables, it classifies each returned
     * warehouse, sku and delivery-code line against stored detail rows and applies create, delete
     * and update work one request at a time under Redis locks. The fetch and validation steps
     * match saveCkerpRealStock; errors inside the locked section are logged and swallowed, so the
     * caller only sees failures from the fetch or from building the request lists.
     */
    @Override
    public void saveCkerpRealStockWithNewTx(List<String> codeList, List<ProductPO> productList, Integer businessType) {
        if (CollectionUtils.isEmpty(codeList)) {
            throw OdyExceptionFactory.businessException("150000", "店铺商品不能为空");
        }
        QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
        productIdRequest.setSkuIdList(codeList);
        GetRealDeliveryCodeBySkuIdListMapResponse response = jiuZhouService.getRealDeliveryCodeBySkuIdListMap(productIdRequest);
        logger.info("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
        logger.info("pullThirdCodeClearStockFalg：{}", pullThirdCodeClearStockFalg);
        XxlJobLogger.log("获取发货码返回信息：{}",JsonUtils.objectToJsonString(response));
        XxlJobLogger.log("拉取发货码为空清零库存开关 pullThirdCodeClearStockFalg：{}",pullThirdCodeClearStockFalg);
        if(null == response || null == response.getData()) {
            throw OdyExceptionFactory.businessException("150000", "获取ERP发货码失败");
        }
        List<String> thirdMerchantCodeList = new ArrayList<>();
        List<ErpGoodsCodeSyncRequest> list = new ArrayList<>();
        RealStockRequest realStockRequest = response.getData();
        //构造新的传入的编码
        List<ErpGoodsCodeSyncDTO.CodeInfo> erpSyncCodeInfoList = new ArrayList<>();
        // The HashSet drops duplicate sku codes, so each sku appears once in the no-warehouse sync
        // payload; the resulting order is not the caller's order. Each entry is stamped with the
        // current time.
        for (String code : new HashSet<>(codeList)) {
            ErpGoodsCodeSyncDTO.CodeInfo codeInfo = new ErpGoodsCodeSyncDTO.CodeInfo();
            codeInfo.setCode(code);
            codeInfo.setLastModifiedTime(new Date());
            erpSyncCodeInfoList.add(codeInfo);
        }
        //1、对接口返回的数据整理成一个平面的列表数据
        List<WarehouseStockDTO> warehouseList = realStockRequest.getWarehouseList();
        ErpGoodsCodeSyncRequest request;
        // Flattens the nested response into one request per warehouse, sku and delivery code.
        // Example: warehouse W1 returning sku A with codes X and Y, and W2 returning A with X,
        // yields three requests W1/A/X, W1/A/Y and W2/A/X, and thirdMerchantCodeList gets X, Y, X.
        // The repeated X only widens the IN query below.
        for (WarehouseStockDTO warehouseStockDTO: warehouseList){
            List<RealStockDTO> codeInfoList = warehouseStockDTO.getCodeInfoList();
            for (RealStockDTO realStock: codeInfoList){
                List<ThirdMerchantCodeDTO> thirdCodeList = realStock.getThirdMerchantCodeList();
                for(ThirdMerchantCodeDTO dto : thirdCodeList){
                    request = new ErpGoodsCodeSyncRequest();
                    request.setCode(realStock.getCode());
                    request.setThirdMerchantCode(dto.getThirdMerchantCode());
                    request.setStockNum(dto.getStockNum());
                    request.setCostPrice(dto.getCostPrice());
                    request.setLastModifyTime(dto.getLastModifyTime());
                    request.setWarehouseCode(warehouseStockDTO.getWarehouseOutCode());
                    list.add(request);
                    thirdMerchantCodeList.add(dto.getThirdMerchantCode());
                }
            }
        }
        //2、查找已同步的发货码,比对是否相等
        List<SkuThirdCodeMappingDetailPO> detailList = new ArrayList<>();
        // The stored-detail query is skipped when nothing was pulled, leaving detailList empty so
        // every request later counts as new.
        if(org.apache.commons.collections.CollectionUtils.isNotEmpty(thirdMerchantCodeList)) {
            detailList = skuThirdCodeMappingDetailMapper.list(new Q().in("thirdProductCode", thirdMerchantCodeList));
        }
        // Keys stored details by outer warehouse code and delivery code; the first row wins on
        // duplicates, so each warehouse and delivery-code pair is compared against a single stored
        // sku.
        Map<String, SkuThirdCodeMappingDetailPO> detailMap = detailList.stream()
                .collect(Collectors.toMap(item -> item.getOutWarehouseCode() + "_" + item.getThirdProductCode(),
                        Function.identity(),(i1, i2) -> i1));

        Map<Integer, List<ErpGoodsCodeSyncRequest>> requestMap = new HashMap<>(); //分组处理数据
        List<String> lockList = new ArrayList<>();//添加锁对象
        // Each request falls into one bucket by its warehouse_deliveryCode key. Example with
        // stored W1_X mapped to sku A: incoming A/X/W1 is a stock update; incoming B/X/W1 creates
        // B/X/W1 and deletes A/X/W1; incoming A/Z/W1 with no stored W1_Z is a plain create. Lock
        // keys are collected alongside so every affected mapping is locked before any write.
        for (ErpGoodsCodeSyncRequest req : list){
            String key = req.getWarehouseCode()+"_"+req.getThirdMerchantCode();
            //已同步的库存中包含了发货编码数据
            if(detailMap.containsKey(key)){
                if(detailMap.get(key).getCode().equals(req.getCode())){
                    //同仓库同发货码，只是库存数变化，做修改
                    List<ErpGoodsCodeSyncRequest> update = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT , new ArrayList<>());
                    update.add(req);
                    requestMap.put(ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT,update);

                    //添加锁
                    String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(
                            MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + req.getThirdMerchantCode());
                    lockList.add(lockKey);
                }else{
                    //同仓库不同发货吗，需要删除原有的映射并且添加新的映射--- 新增和删除操作
                    List<ErpGoodsCodeSyncRequest> create = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.CREATE_OPT, new ArrayList<>());
                    create.add(req);
                    requestMap.put(ThirdMerchantCodeSyncEnum.CREATE_OPT, create);

                    List<ErpGoodsCodeSyncRequest> deleted = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.DELETED_OPT , new ArrayList<>());
                    // The delete request starts as a property copy of the incoming one, then its
                    // sku is swapped for the stored one, so it targets the old mapping in the same
                    // warehouse with the same delivery code while keeping the incoming stock, cost
                    // and time fields.
                    ErpGoodsCodeSyncRequest d = new ErpGoodsCodeSyncRequest(); //d是原先的发货码需要删除的对象
                    BeanUtils.copyProperties(req, d);
                    d.setOptType(ThirdMerchantCodeSyncEnum.DELETED_OPT);
                    SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetailPO = detailMap.get(key);
                    d.setCode(skuThirdCodeMappingDetailPO.getCode());   //去库存已同步的对象中拿出来编码
                    deleted.add(d);
                    requestMap.put(ThirdMerchantCodeSyncEnum.DELETED_OPT, deleted);

                    //添加锁对象 （$code_$发货码）
                    String lockKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS_LOCK.getKey(
                            req.getCode() + "_" + req.getThirdMerchantCode());
                    lockList.add(lockKey);
                    //添加删除锁对象
                    String lockKey1 = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS_LOCK.getKey(
                            d.getCode() + "_" + req.getThirdMerchantCode());
                    lockList.add(lockKey1);
                }
            }else{
                //同仓库没有该发货码，做添加
                List<ErpGoodsCodeSyncRequest> create = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.CREATE_OPT, new ArrayList<>());
                create.add(req);
                requestMap.put(ThirdMerchantCodeSyncEnum.CREATE_OPT, create);
                //添加锁对象 （$code_$发货码）
                String lockKey = ThirdSyncTimeRedisEnum.HAS_WARE_HOUSE_CODE_REDIS_LOCK.getKey(
                        req.getCode() + "_" + req.getThirdMerchantCode());
                lockList.add(lockKey);
            }
        }
        //3、加锁进行处理
        //都已装载数据了，处理已存储的数据，先按大的操作进行区分
        try {
            // The cache bean is taken from the static application context held by EventUtil rather
            // than injected; StockCalibrationUtils is fetched the same way below.
            StoreProductStockCache cache = EventUtil.applicationContext.getBean(StoreProductStockCache.class);
            //1、加锁
            cache.batchLock(lockList);
            List<ErpGoodsCodeSyncRequest> lists = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.CREATE_OPT, new ArrayList<>());
            ImStoreWarehouseVO wareHouse;
            // Creates resolve the warehouse through the Redis-cached getWareHouse; a request whose
            // outer warehouse code maps to no warehouse is skipped with no detail saved and no
            // stock calculated.
            for(ErpGoodsCodeSyncRequest req : lists){
                wareHouse = getWareHouse(req.getWarehouseCode());
                if (wareHouse!= null) {
                    //2、落库，计算（先落库，在计算）
                    skuThirdCodeMappingDetailService.saveOrUpdateDetail(req, wareHouse);
                    //3、计算库存（计算oms库存）
                    StockCalibrationUtils stockCalibrationUtils = EventUtil.applicationContext.getBean(StockCalibrationUtils.class);
                    stockCalibrationUtils.calculateHaveWarehouseStockNoLock(req);
                }
            }
            //处理原发货码映射的删除
            lists = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.DELETED_OPT, new ArrayList<>());
            //补充处理删除本次未返回的发货码
            lists.addAll(convertDelRequest(list, codeList));

            // Delete requests do not check the warehouse. Each deletes its detail row and then
            // recalculates stock with the reCalculate variant, not the calculate variant used for
            // creates and updates.
            for(ErpGoodsCodeSyncRequest req : lists){
                //2、删除发货码关联的库存数据
                skuThirdCodeMappingDetailService.deletedDetail(req);
                StockCalibrationUtils stockCalibrationUtils = EventUtil.applicationContext.getBean(StockCalibrationUtils.class);
                stockCalibrationUtils.reCalculateHaveWarehouseStockNoLock(req);
            }

            //直接更新发货码已有库存的库存数据
            lists = requestMap.getOrDefault(ThirdMerchantCodeSyncEnum.UPDATE_STOCK_OPT, new ArrayList<>());
            // Updates save no detail row here; only the stock calculation runs for them.
            for(ErpGoodsCodeSyncRequest req : lists){
                StockCalibrationUtils stockCalibrationUtils = EventUtil.applicationContext.getBean(StockCalibrationUtils.class);
                stockCalibrationUtils.calculateHaveWarehouseStockNoLock(req);
            }
        }catch (Exception e){
           logger.error("saveCkerpRealStockWithNewTx 操作异常", e);
        }finally {
            //4、解锁操作
            StoreProductStockCache cache = EventUtil.applicationContext.getBean(StoreProductStockCache.class);
            cache.batchUnLock(lockList);
        }

        //5、处理无仓库
        if(TransactionSynchronizationManager.isSynchronizationActive()){
            TransactionSynchronizationManager.registerSynchronization(
                    new TransactionSynchronization() {
                        @Override
                        public void afterCompletion(int status) {
                            if(status == 0){ //事务提交后处理
                                try {
                                    ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO1 = new ErpGoodsCodeSyncDTO();
                                    erpGoodsCodeSyncDTO1.setWarehouseType(0);
                                    erpGoodsCodeSyncDTO1.setCodeInfoList(erpSyncCodeInfoList);
                                    erpStockSyncManage.hashWarehouseThirdGoodsSyncWithNewTx(erpGoodsCodeSyncDTO1, 2);
                                    erpStockSyncManage.costPriceSyncWithNewTx(erpGoodsCodeSyncDTO1);
                                } catch (Exception e) {
                                    logger.error("saveCkerpRealStockWithNewTx 无仓同步异常", e);
                                    return;
                                }
                            }
                        }
                    }
            );
        }else{
            ErpGoodsCodeSyncDTO erpGoodsCodeSyncDTO = new ErpGoodsCodeSyncDTO();
            try {
                erpGoodsCodeSyncDTO.setWarehouseType(0);
                erpGoodsCodeSyncDTO.setCodeInfoList(erpSyncCodeInfoList);
                erpStockSyncManage.hashWarehouseThirdGoodsSyncWithNewTx(erpGoodsCodeSyncDTO, 2);
                erpStockSyncManage.costPriceSyncWithNewTx(erpGoodsCodeSyncDTO);
            }catch (Exception e){
                // Same as the deferred path: on failure the cost price sync is skipped and the
                // error is logged.
                logger.error("saveCkerpRealStockWithNewTx 无仓同步异常", e);
                return;
            }
        }
    }

    /**
     * Builds delete requests for stored detail rows of the requested skus that the pull did not
     * return. Pulled requests are grouped by warehouse_sku into lists of delivery codes. A stored
     * row becomes a delete when its pair is absent or its delivery code is not in that pair's
     * list. Example: stored W1/A/X, W1/A/Y and W2/A/Z, pulled only W1/A/X, gives deletes for
     * W1/A/Y and W2/A/Z. The requests carry no stock or cost, only sku, delivery code, outer
     * warehouse code and the current time.
     */
    private List<ErpGoodsCodeSyncRequest> convertDelRequest(List<ErpGoodsCodeSyncRequest> list, List<String> codes) {
        List<SkuThirdCodeMappingDetailPO> thirdCodeMappingDetailList = skuThirdCodeMappingDetailMapper.list(new Q().in("code", codes));
        // collectingAndThen maps each group of requests down to its delivery codes, giving
        // warehouse_sku to a list of codes; the key format must match the one built from stored
        // rows below.
        Map<String ,List<String>> codeReqMap = list.stream().collect(Collectors.groupingBy(item -> item.getWarehouseCode()+"_"+item.getCode(),
                Collectors.collectingAndThen(Collectors.toList(), i1 -> i1.stream().map(ErpGoodsCodeSyncRequest::getThirdMerchantCode).collect(Collectors.toList()))));
        List<ErpGoodsCodeSyncRequest> delRequestList = new ArrayList<>();
        for (SkuThirdCodeMappingDetailPO po: thirdCodeMappingDetailList){
            String key = po.getOutWarehouseCode() + "_" + po.getCode();
            ErpGoodsCodeSyncRequest request;
            if(codeReqMap.containsKey(key)){
                List<String> thirdCodeList = codeReqMap.get(key);
                if(!thirdCodeList.contains(po.getThirdProductCode())){
                    request = new ErpGoodsCodeSyncRequest();
                    request.setCode(po.getCode());
                    request.setThirdMerchantCode(po.getThirdProductCode());
                    request.setWarehouseCode(po.getOutWarehouseCode());
                    request.setLastModifyTime(new Date());
                    delRequestList.add(request);
                }
            }else{
                request = new ErpGoodsCodeSyncRequest();
                request.setCode(po.getCode());
                request.setThirdMerchantCode(po.getThirdProductCode());
                request.setWarehouseCode(po.getOutWarehouseCode());
                request.setLastModifyTime(new Date());
                delRequestList.add(request);
            }
        }
        return delRequestList;
    }

    private void checkMarehouseMapping(List<String> warehouseOutCodeList, List<ImStoreWarehouseVO> imStoreWarehouseVOList) {
        if(CollectionUtils.isEmpty(imStoreWarehouseVOList)){
            throw OdyExceptionFactory.businessException("150000", "未获取到实体仓库信息");
        }
        String warehouseCheckMsg = "";
        if(warehouseOutCodeList.size() > imStoreWarehouseVOList.size()){
            for(ImStoreWarehouseVO imStoreWarehouseVO: imStoreWarehouseVOList){
                if(!warehouseOutCodeList.contains(imStoreWarehouseVO.getOutWarehouseCode())){
                    warehouseCheckMsg += "[" + imStoreWarehouseVO.getOutWarehouseCode() + "],";
                }
            }
        }
        if(StringUtils.isNotEmpty(warehouseCheckMsg)){
            logger.error("外部仓库编码： {}  实体仓库信息异常，请检查！", warehouseCheckMsg);
            throw OdyExceptionFactory.businessException("150000", "实体仓库信息异常，请检查！");
        }
    }

    /**
     * Reconciles one full pull for the given skus. Warehouses are resolved by outer code, and each
     * returned line feeds three aggregates. It then updates the mapping table, the detail table
     * and product codes and prices, zeroes leftover warehouse stock, and dispatches the
     * per-warehouse totals. The rows stored for codeList are treated as the complete current
     * state, so anything not returned for those skus is deleted or zeroed.
     */
    @Override
    public void saveSyncRealStockInfo(List<String> codeList, List<ProductPO> productList, List<WarehouseStockDTO> realStockRequest, String sourceChannel, int businessType) {
        RealStockRequest request = new RealStockRequest();
        request.setWarehouseList(realStockRequest);
        // 仓库校验编码列表
        List<String> outWarehouseCodeList = realStockRequest.stream().map(WarehouseStockDTO::getWarehouseOutCode).collect(Collectors.toList());
        ImStoreWarehouseVO param = new ImStoreWarehouseVO();
        param.setOutWarehouseCodeList(outWarehouseCodeList);
        List<ImStoreWarehouseVO> imStoreWarehouseVOList = imStoreWarehouseMapper.listWarehouse(param);
        if (CollectionUtils.isEmpty(imStoreWarehouseVOList)) {
            logger.info("saveSyncRealStockInfo没有映射到实体仓, param:{}", JSON.toJSONString(param));
        }

        // 仓库号，仓库ID
        Map<String, ImStoreWarehouseVO> warehouseMap = imStoreWarehouseVOList.stream().collect(Collectors.toMap(ImStoreWarehousePO::getOutWarehouseCode, Function.identity(), (v1, v2) -> v2));
        Map<Long, ImStoreWarehouseVO> warehouseIdMap = imStoreWarehouseVOList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (v1, v2) -> v2));
        // sku+同步源编码+发货码  =====》  库存
        List<SkuThirdCodeMappingDetailPO> skuThirdCodeDetailList = new ArrayList<>();

        // 按sku+发货码汇总总库存量按sku+发货码维度同步库存
        Map<String, SkuThirdCodeMappingPO> skuThirdCodeMap = new HashMap<>();

        // 按skuCode、仓库维度同步到实体仓(暂存变化库存)
        Map<String, SkuThirdCodeMappingPO> skuWarehouseMap = new HashMap<>();
        // The company context is set before any of the writes below.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        for(WarehouseStockDTO stockRequest: realStockRequest) {
            String warehouseOutCode = stockRequest.getWarehouseOutCode();
            ImStoreWarehouseVO warehouse = warehouseMap.get(warehouseOutCode);
            // An unmapped warehouse contributes to none of the three aggregates, so its stock is
            // treated as absent by every reconcile step below.
            if(warehouse == null) {
                logger.info("saveSyncRealStockInfo没有映射到实体仓, warehouseMap:{}, warehouseOutCode:{}", JSON.toJSONString(warehouseMap), JSON.toJSONString(warehouseOutCode));
                continue;
            }
            Long warehouseId = warehouse.getId();
            // The warehouse id is written back onto the caller's warehouse DTO.
            stockRequest.setWarehouseId(warehouseId);
            List<RealStockDTO> realStockList= stockRequest.getCodeInfoList();
            if(CollectionUtils.isNotEmpty(realStockList)) {
                for (RealStockDTO realStockDTO : realStockList) {
                    String code = realStockDTO.getCode();
                    List<ThirdMerchantCodeDTO> thirdMerchantCodeList = realStockDTO.getThirdMerchantCodeList();
                    if(CollectionUtils.isNotEmpty(thirdMerchantCodeList)) {
                        for (ThirdMerchantCodeDTO thirdMerchantCodeDTO : thirdMerchantCodeList) {
                            // sku+发货码再次汇总
                            putSkuThirdCodeMap(realStockDTO, thirdMerchantCodeDTO, skuThirdCodeMap, sourceChannel, warehouse.getMerchantId());

                            // sku+仓库,汇总库存
                            putSkuWarehouseMap(realStockDTO, thirdMerchantCodeDTO, skuWarehouseMap, warehouseId);

                            // sku+源渠道+仓库+发货码库存
                            addSkuThirdCodeDetailList(skuThirdCodeDetailList, thirdMerchantCodeDTO, code, warehouseId, sourceChannel, warehouse.getMerchantId(), warehouseOutCode);
                        }
                    }
                }
            }
        }

        // When nothing was aggregated the mapping table is left untouched, unlike the detail
        // table, which is reconciled below even when empty.
        if(MapUtils.isNotEmpty(skuThirdCodeMap)) {
            // 只操作源渠道相同的发货码
            saveHasWarehouseSkuThirdCodeMapping(codeList, skuThirdCodeMap, businessType);
        }

        // The key joins outer warehouse code, sku and delivery code with no separator and must
        // match the key in saveSkuThirdCodeMappingDetail. toMap has no merge function here, so the
        // same sku and delivery code returned twice in one warehouse throws IllegalStateException
        // and stops the sync.
        Map<String, SkuThirdCodeMappingDetailPO> skuCodeDetailMap = skuThirdCodeDetailList.stream().collect(Collectors.toMap(item -> item.getOutWarehouseCode() + item.getCode() + item.getThirdProductCode(), Function.identity()));
        saveSkuThirdCodeMappingDetail(codeList, skuCodeDetailMap, businessType);

        saveProduct(productList, skuThirdCodeMap);

        logger.info("开始清零实体库存");
        XxlJobLogger.log("开始清零实体库存");
        // 查询基础库存有，但未在返回的库存中。清零暂存变化库存
        List<ImWarehouseRealStockPO> imWarehouseRealStockPOList = imWarehouseRealStockMapper.getClearWarehouseRealStock(codeList);
        if(CollectionUtils.isNotEmpty(imWarehouseRealStockPOList)) {
            List<Long> delWarehouseIdList = new ArrayList<>();
            for (ImWarehouseRealStockPO realStockPO : imWarehouseRealStockPOList) {
                // Warehouse ids of zeroed rows that were not among the pulled warehouses are
                // collected once each and looked up, so warehouseIdMap can resolve every key in
                // skuWarehouseMap at dispatch.
                if(!warehouseIdMap.containsKey(realStockPO.getWarehouseId())
                        && !delWarehouseIdList.contains(realStockPO.getWarehouseId())) {
                    // 去除已删除的映射关系
                    delWarehouseIdList.add(realStockPO.getWarehouseId());
                }
                String warehouseKey = StockUtil.getCodeWarehouseIdKey(realStockPO.getCode(), realStockPO.getWarehouseId());
                SkuThirdCodeMappingPO po = new SkuThirdCodeMappingPO();
                po.setCode(realStockPO.getCode());
                po.setWarehouseId(realStockPO.getWarehouseId());
                po.setStockNum(BigDecimal.ZERO);
                skuWarehouseMap.put(warehouseKey, po);
            }

            if(CollectionUtils.isNotEmpty(delWarehouseIdList)) {
                ImStoreWarehouseVO warehouParam = new ImStoreWarehouseVO();
                warehouParam.setWarehouseIdList(delWarehouseIdList);
                List<ImStoreWarehouseVO> storeWarehouseVOList = imStoreWarehouseMapper.listWarehouse(warehouParam);
                Map<Long, ImStoreWarehouseVO> delWarehouseIdMap = storeWarehouseVOList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity()));
                if(MapUtils.isNotEmpty(delWarehouseIdMap)) {
                    warehouseIdMap.putAll(delWarehouseIdMap);
                }
            }
        }

        // businessType 1 sends the totals asynchronously by message with the company id set; any
        // other value writes an adjustment bill synchronously.
        StockSyncRealStockDTO stockSyncRealStockDTO = new StockSyncRealStockDTO(skuWarehouseMap, warehouseIdMap, codeList, businessType);
        if(businessType == 1) {
            stockSyncRealStockDTO.setCompanyId(CommonConstant.COMPANY_ID);
            StockProducerMq.syncThirdCodeStock(stockSyncRealStockDTO);
        } else {
            imInventoryAdjustmentBillManage.syncSaveAdjustmentBill(stockSyncRealStockDTO);
        }

        // Every product passed in gets a stock event and the third-party sync, whether or not its
        // code or stock changed.
        List<Long> mpIds = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(mpIds));
        // 判断是否同步给第三方渠道
        syncThirdProductManage.syncThirdMp(mpIds, 3, 2);
    }

    /**
     * Sums stock per sku + third code across warehouses into one row with warehouseId -1, keeping
     * the highest cost seen. A null quantity counts as 0. Only the first quantity is rounded down;
     * later quantities are added as received. Example: 2.7 in W1 then 1.5 in W2 gives 2 + 1.5 = 3.5.
     * ObjectUtil.compare ranks null lowest, so a null first cost is replaced by any later non-null
     * cost.
     */
    private void putSkuThirdCodeMap(RealStockDTO realStockDTO, ThirdMerchantCodeDTO thirdMerchantCodeDTO, Map<String, SkuThirdCodeMappingPO> skuThirdCodeMap, String sourceChannel, Long merchantId) {
        // sku+发货码再次汇总
        String skuThirdCodeKey = StockUtil.getCodeThirdCodeKey(realStockDTO.getCode(), thirdMerchantCodeDTO.getThirdMerchantCode());
        if (skuThirdCodeMap.containsKey(skuThirdCodeKey)) {
            SkuThirdCodeMappingPO skuThirdCodeMappingPO = skuThirdCodeMap.get(skuThirdCodeKey);
            BigDecimal stockNum = skuThirdCodeMappingPO.getStockNum().add(ObjectUtil.defaultIfNull(thirdMerchantCodeDTO.getStockNum(), BigDecimal.ZERO));
            skuThirdCodeMappingPO.setStockNum(stockNum);
            if(ObjectUtil.compare(skuThirdCodeMappingPO.getCostPrice(), thirdMerchantCodeDTO.getCostPrice()) < 0) {
                skuThirdCodeMappingPO.setCostPrice(thirdMerchantCodeDTO.getCostPrice());
            }
        } else {
            SkuThirdCodeMappingPO po = new SkuThirdCodeMappingPO();
            po.setCostPrice(thirdMerchantCodeDTO.getCostPrice());
            po.setCode(realStockDTO.getCode());
            po.setThirdProductCode(thirdMerchantCodeDTO.getThirdMerchantCode());
            po.setWarehouseId(-1L);
            po.setMerchantId(merchantId);
            po.setSourceChannel(sourceChannel);
            po.setStockNum(ObjectUtil.defaultIfNull(thirdMerchantCodeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, BigDecimal.ROUND_DOWN));
            po.setStockRatio(BigDecimal.ONE);
            skuThirdCodeMap.put(skuThirdCodeKey, po);
        }
    }

    /**
     * Sums stock per sku and warehouse across delivery codes. A null quantity counts as 0, and
     * only the first quantity is rounded down. Example: W1 returns sku A with X at 3.9 then Y at
     * 2, giving 3 + 2 = 5. Cost price and delivery code are taken from the first line only.
     */
    private void putSkuWarehouseMap(RealStockDTO realStockDTO, ThirdMerchantCodeDTO thirdMerchantCodeDTO, Map<String, SkuThirdCodeMappingPO> skuWarehouseMap, Long warehouseId) {
        // sku+仓库,汇总库存
        String warehouseKey = StockUtil.getCodeWarehouseIdKey(realStockDTO.getCode(), warehouseId);
        if (skuWarehouseMap.containsKey(warehouseKey)) {
            SkuThirdCodeMappingPO skuThirdCodeMappingPO = skuWarehouseMap.get(warehouseKey);
            BigDecimal stockNum = skuThirdCodeMappingPO.getStockNum().add(ObjectUtil.defaultIfNull(thirdMerchantCodeDTO.getStockNum(), BigDecimal.ZERO));
            skuThirdCodeMappingPO.setStockNum(stockNum);
        } else {
            SkuThirdCodeMappingPO po = new SkuThirdCodeMappingPO();
            po.setCostPrice(thirdMerchantCodeDTO.getCostPrice());
            po.setCode(realStockDTO.getCode());
            po.setThirdProductCode(thirdMerchantCodeDTO.getThirdMerchantCode());
            po.setWarehouseId(warehouseId);
            po.setStockNum(ObjectUtil.defaultIfNull(thirdMerchantCodeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, BigDecimal.ROUND_DOWN));
            skuWarehouseMap.put(warehouseKey, po);
        }
    }

    /**
     * Adds one detail row per returned line, with the quantity rounded down to a whole number
     * (null counts as 0) and marked not deleted; rows are not merged, so duplicates reach the key
     * map in saveSyncRealStockInfo.
     */
    private void addSkuThirdCodeDetailList(List<SkuThirdCodeMappingDetailPO> skuThirdCodeDetailList,ThirdMerchantCodeDTO thirdMerchantCodeDTO, String code,
                                           Long warehouseId, String sourceChannel, Long merchantId, String warehouseOutCode) {
        SkuThirdCodeMappingDetailPO po = new SkuThirdCodeMappingDetailPO();
        po.setOutWarehouseCode(warehouseOutCode);
        po.setWarehouseId(warehouseId);
        po.setCode(code);
        po.setThirdProductCode(thirdMerchantCodeDTO.getThirdMerchantCode());
        po.setSourceChannel(sourceChannel);
        po.setStockNum(ObjectUtil.defaultIfNull(thirdMerchantCodeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, BigDecimal.ROUND_DOWN));
        po.setCostPrice(thirdMerchantCodeDTO.getCostPrice());
        po.setMerchantId(merchantId);
        po.setWarehouseId(warehouseId);
        po.setIsDeleted(MpCommonConstant.NO);
        po.setCompanyId(CommonConstant.COMPANY_ID);
        skuThirdCodeDetailList.add(po);
    }

    /**
     * Reconciles the aggregated sku and delivery-code totals with stored mappings of warehouse
     * type 0 for codeList. A stored key found in the pull has its stock overwritten with the
     * total, freeze kept and available recomputed. A pulled key not stored is inserted with freeze
     * 0 and available equal to stock. Stored keys absent from the pull are left unchanged. Every
     * update and insert gets a sync log entry sharing the current trace id and timestamp.
     */
    private void saveHasWarehouseSkuThirdCodeMapping(List<String> codeList, Map<String, SkuThirdCodeMappingPO> skuThirdCodeMap, int businessType) {
        SkuThirdCodeMappingDTO param = new SkuThirdCodeMappingDTO();
        param.setCodeList(codeList);
        param.setWarehouseType(MpTypeConstant.MP_WAREHOUSE_TYPE_0);
        List<SkuThirdCodeMappingVO> skuCodeList = skuThirdCodeMappingMapper.getSkuThirdCodeMappingList(param);

        List<SkuThirdCodeMappingPO> addSkuCodePOList = new ArrayList<>();
        List<SkuThirdCodeMappingPO> updateSkuCodePOList = new ArrayList<>();
        List<Long> delIds = new ArrayList<>();
        List<ThirdProductCodeStockSyncLogPO> logPOList = new ArrayList<>();
        Date ctime = new Date();
        String traceId = TraceContext.traceId();
        // 覆盖发货码当前sku ==》 发货码总库存
        for(SkuThirdCodeMappingVO vo: skuCodeList) {
            String key = StockUtil.getCodeThirdCodeKey(vo.getCode(), vo.getThirdProductCode());
            if(skuThirdCodeMap.containsKey(key)) {
                SkuThirdCodeMappingPO erpStockPO = skuThirdCodeMap.get(key);
                SkuThirdCodeMappingPO updatePO = com.calvatro.util.BeanUtils.copyProperties(vo, SkuThirdCodeMappingPO.class);

                BigDecimal beforeStockNum = updatePO.getStockNum();
                BigDecimal beforeFreezeStockNum = updatePO.getFreezeStockNum();
                BigDecimal beforeAvailableStockNum = updatePO.getVirtualAvailableStockNum();
                updatePO.setStockNum(null == erpStockPO.getStockNum() ? BigDecimal.ZERO : erpStockPO.getStockNum());
                // Available is the new total minus the stored frozen amount. Example: total 10
                // with 2 frozen gives 8; total 3 with 5 frozen gives -2, which is stored as is.
                BigDecimal virtualStockNum = updatePO.getStockNum().subtract(updatePO.getFreezeStockNum());
                updatePO.setVirtualAvailableStockNum(virtualStockNum);
                updatePO.setStockRatio(BigDecimal.ONE);
                updatePO.setCostPrice(erpStockPO.getCostPrice());
                updatePO.setCompanyId(CommonConstant.COMPANY_ID);
                updatePO.setIsDeleted(MpCommonConstant.NO);
                updateSkuCodePOList.add(updatePO);

                ThirdProductCodeStockSyncLogPO logPO = getThirdProductCodeStockSyncLogPO(traceId, beforeStockNum, beforeFreezeStockNum, beforeAvailableStockNum,
                        updatePO, businessType, ctime, "update");
                logPOList.add(logPO);
            }
        }
        // First row wins when stored mappings repeat a sku and delivery-code key, matching the
        // update loop above, which updates each duplicate.
        Map<String, SkuThirdCodeMappingVO> skuCodeMap = skuCodeList.stream().collect(Collectors.toMap(item ->
                StockUtil.getCodeThirdCodeKey(item.getCode(), item.getThirdProductCode()),
                Function.identity(), (x1, x2) -> x1));
        // 新增
        for(Map.Entry<String, SkuThirdCodeMappingPO> skuThirdCodeMappingPOEntry : skuThirdCodeMap.entrySet()) {
            if (!skuCodeMap.containsKey(skuThirdCodeMappingPOEntry.getKey())) {
                SkuThirdCodeMappingPO erpStockPO = skuThirdCodeMappingPOEntry.getValue();
                SkuThirdCodeMappingPO addPO = com.calvatro.util.BeanUtils.copyProperties(erpStockPO, SkuThirdCodeMappingPO.class);
                addPO.setId(UuidUtils.getUuid());
                addPO.setWarehouseType(MpTypeConstant.MP_WAREHOUSE_TYPE_0);
                addPO.setFreezeStockNum(BigDecimal.ZERO);
                addPO.setVirtualAvailableStockNum(addPO.getStockNum());
                addPO.setCompanyId(CommonConstant.COMPANY_ID);
                addSkuCodePOList.add(addPO);

                // Before values are null for inserts, so the log shows only the resulting stock,
                // freeze and available.
                ThirdProductCodeStockSyncLogPO logPO = getThirdProductCodeStockSyncLogPO(traceId, null, null, null,
                        addPO, businessType, ctime, "add");
                logPOList.add(logPO);
            }
        }

        // Writes happen in the order inserts, updates, deletes, then logs, each through the
        // mapping service's WithTx methods.
        if (CollectionUtils.isNotEmpty(addSkuCodePOList)) {
            skuThirdCodeMappingService.insertSkuThirdCodeMappingWithTx(addSkuCodePOList);
        }

        if (CollectionUtils.isNotEmpty(updateSkuCodePOList)) {
            skuThirdCodeMappingService.updateSkuThirdCodeMappingWithTx(updateSkuCodePOList);
        }

        if (CollectionUtils.isNotEmpty(delIds)) {
            skuThirdCodeMappingService.deleteSkuThirdCodeMappingWithTx(delIds);
        }
        if(CollectionUtils.isNotEmpty(logPOList)) {
            skuThirdCodeMappingService.insertThirdProductCodeStockSyncLogWithTx(logPOList);
        }
    }

    /**
     * Reconciles pulled per-warehouse detail rows with every stored detail row for codeList. A
     * stored key found in the pull gets the new stock and cost; a stored key not pulled is
     * deleted; a pulled key not stored is inserted with freeze 0. Example: stored W1/A/X and
     * W2/A/Y with only W1/A/X pulled updates the first and deletes the second. Deletion includes
     * rows in warehouses the pull skipped as unmapped.
     */
    private void saveSkuThirdCodeMappingDetail(List<String> codeList, Map<String, SkuThirdCodeMappingDetailPO> skuCodeDetailMap, int businessType) {
        SkuThirdCodeMappingDetailDTO param = new SkuThirdCodeMappingDetailDTO();
        param.setCodeList(codeList);
        List<SkuThirdCodeMappingDetailVO> skuCodeDetailList = skuThirdCodeMappingDetailMapper.getSkuThirdCodeMappingDetailList(param);

        List<SkuThirdCodeMappingDetailPO> addSkuCodeDetailPOList = new ArrayList<>();
        List<SkuThirdCodeMappingDetailPO> updateSkuCodeDetailPOList = new ArrayList<>();
        List<Long> delDetailIds = new ArrayList<>();
        List<ThirdProductCodeStockSyncLogPO> logPOList = new ArrayList<>();
        Date ctime = new Date();
        String traceId = TraceContext.traceId();
        // 覆盖发货码当前仓库 sku ==》 发货码仓库库存
        for(SkuThirdCodeMappingDetailVO vo: skuCodeDetailList) {
            // This key must be built exactly like the one in saveSyncRealStockInfo, or every
            // stored row would look absent and be deleted.
            String key = vo.getOutWarehouseCode() + vo.getCode() + vo.getThirdProductCode();
            if(skuCodeDetailMap.containsKey(key)) {
                SkuThirdCodeMappingDetailPO erpStockDetailPO = skuCodeDetailMap.get(key);
                SkuThirdCodeMappingDetailPO updateDetailPO = com.calvatro.util.BeanUtils.copyProperties(vo, SkuThirdCodeMappingDetailPO.class);
                BigDecimal beforeStockNum = updateDetailPO.getStockNum();
                updateDetailPO.setStockNum(null == erpStockDetailPO.getStockNum() ? BigDecimal.ZERO : erpStockDetailPO.getStockNum());
                updateDetailPO.setCostPrice(erpStockDetailPO.getCostPrice());
                // A null stored freeze is treated as 0, so available equals stock for such rows;
                // negative results are kept when freeze exceeds stock.
                if(updateDetailPO.getFreezeStockNum() == null) {
                    updateDetailPO.setFreezeStockNum(BigDecimal.ZERO);
                }
                updateDetailPO.setAvailableStockNum(updateDetailPO.getStockNum().subtract(updateDetailPO.getFreezeStockNum()));
                updateDetailPO.setCompanyId(CommonConstant.COMPANY_ID);
                updateDetailPO.setIsDeleted(MpCommonConstant.NO);
                updateSkuCodeDetailPOList.add(updateDetailPO);

                ThirdProductCodeStockSyncLogPO logPO = getThirdProductCodeStockSyncLogPO(traceId, beforeStockNum, null, null,
                        updateDetailPO, businessType, ctime, "update");
                logPOList.add(logPO);
            } else {
                delDetailIds.add(vo.getId());
                // Copying into SkuThirdCodeMappingDetailPO selects the overload that logs type 3
                // for detail deletes.
                SkuThirdCodeMappingDetailPO delPO = com.calvatro.util.BeanUtils.copyProperties(vo, SkuThirdCodeMappingDetailPO.class);
                ThirdProductCodeStockSyncLogPO logPO = getThirdProductCodeStockSyncLogPO(traceId, null, null, null,
                        delPO, businessType, ctime, "del");
                logPOList.add(logPO);
            }
        }
        // No merge function here, so two stored detail rows with the same warehouse, sku and
        // delivery code make toMap throw IllegalStateException.
        Map<String, SkuThirdCodeMappingDetailVO> skuCodeMap = skuCodeDetailList.stream().collect(Collectors.toMap(item ->
                item.getOutWarehouseCode() + item.getCode() + item.getThirdProductCode(),
                Function.identity()));
        // 新增
        for(Map.Entry<String, SkuThirdCodeMappingDetailPO> skuThirdCodeMappingPOEntry : skuCodeDetailMap.entrySet()) {
            if (!skuCodeMap.containsKey(skuThirdCodeMappingPOEntry.getKey())) {
                SkuThirdCodeMappingDetailPO erpStockDetailPO = skuThirdCodeMappingPOEntry.getValue();
                SkuThirdCodeMappingDetailPO addDetailPO = com.calvatro.util.BeanUtils.copyProperties(erpStockDetailPO, SkuThirdCodeMappingDetailPO.class);
                addDetailPO.setId(UuidUtils.getUuid());
                addDetailPO.setFreezeStockNum(BigDecimal.ZERO);
                addDetailPO.setAvailableStockNum(addDetailPO.getStockNum());
                addDetailPO.setCompanyId(CommonConstant.COMPANY_ID);
                addSkuCodeDetailPOList.add(addDetailPO);

                ThirdProductCodeStockSyncLogPO logPO = getThirdProductCodeStockSyncLogPO(traceId, null, null, null,
                        addDetailPO, businessType, ctime, "add");
                logPOList.add(logPO);
            }
        }
        logger.info("addSkuCodeDetailPOList: {}, updateSkuCodeDetailPOList: {}", JSON.toJSONString(addSkuCodeDetailPOList), JSON.toJSONString(updateSkuCodeDetailPOList));
        if (CollectionUtils.isNotEmpty(addSkuCodeDetailPOList)) {
            skuThirdCodeMappingDetailService.insertSkuThirdCodeMappingDetailWithTx(addSkuCodeDetailPOList);
        }

        if (CollectionUtils.isNotEmpty(updateSkuCodeDetailPOList)) {
            skuThirdCodeMappingDetailService.updateSkuThirdCodeMappingDetailWithTx(updateSkuCodeDetailPOList);
        }

        if (CollectionUtils.isNotEmpty(delDetailIds)) {
            skuThirdCodeMappingDetailService.deleteSkuThirdCodeMappingDetailWithTx(delDetailIds);
        }
        if(CollectionUtils.isNotEmpty(logPOList)) {
            skuThirdCodeMappingService.insertThirdProductCodeStockSyncLogWithTx(logPOList);
        }
    }

    /**
     * Mapping-level log entry, type 1. Before values come from the caller (null for adds), while
     * after stock, freeze and available are read from the mapping row. Store ids are left null.
     */
    private ThirdProductCodeStockSyncLogPO getThirdProductCodeStockSyncLogPO(String traceId, BigDecimal beforeStockNum, BigDecimal beforeFreezeStockNum, BigDecimal beforeAvailableStockNum,
                                                                             SkuThirdCodeMappingPO skuThirdCodeMappingPO, Integer businessType, Date ctime, String otype) {
        ThirdProductCodeStockSyncLogPO po = new ThirdProductCodeStockSyncLogPO();
        po.setId(UuidUtils.getUuid());
        po.setTraceId(traceId);
        po.setCode(skuThirdCodeMappingPO.getCode());
        po.setThirdProductCode(skuThirdCodeMappingPO.getThirdProductCode());
        po.setType(1);
        po.setStoreProductId(null);
        po.setStoreStockId(null);
        po.setWarehouseId(skuThirdCodeMappingPO.getWarehouseId());
        po.setBusinessType(businessType);
        po.setBeforeStockNum(beforeStockNum);
        po.setBeforeFreezeStockNum(beforeFreezeStockNum);
        po.setBeforeAvailableStockNum(beforeAvailableStockNum);
        po.setAfterStockNum(skuThirdCodeMappingPO.getStockNum());
        po.setAfterFreezeStockNum(skuThirdCodeMappingPO.getFreezeStockNum());
        po.setAfterAvailableStockNum(skuThirdCodeMappingPO.getVirtualAvailableStockNum());
        po.setOtpye(otype);
        po.setCreateTime(ctime);
        po.setCompanyId(CommonConstant.COMPANY_ID);
        return po;
    }

    /**
     * Detail-level log entry, type 3. Only before and after stock are recorded; after freeze and
     * available are left unset, unlike the mapping overload.
     */
    private ThirdProductCodeStockSyncLogPO getThirdProductCodeStockSyncLogPO(String traceId, BigDecimal beforeStockNum, BigDecimal beforeFreezeStockNum, BigDecimal beforeAvailableStockNum,
                                                                             SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetailPO, Integer businessType, Date ctime, String otype) {
        ThirdProductCodeStockSyncLogPO po = new ThirdProductCodeStockSyncLogPO();
        po.setId(UuidUtils.getUuid());
        po.setTraceId(traceId);
        po.setCode(skuThirdCodeMappingDetailPO.getCode());
        po.setThirdProductCode(skuThirdCodeMappingDetailPO.getThirdProductCode());
        po.setType(3);
        po.setStoreProductId(null);
        po.setStoreStockId(null);
        po.setWarehouseId(skuThirdCodeMappingDetailPO.getWarehouseId());
        po.setBusinessType(businessType);
        po.setBeforeStockNum(beforeStockNum);
        po.setBeforeFreezeStockNum(beforeFreezeStockNum);
        po.setBeforeAvailableStockNum(beforeAvailableStockNum);
        po.setAfterStockNum(skuThirdCodeMappingDetailPO.getStockNum());
        po.setOtpye(otype);
        po.setCreateTime(ctime);
        po.setCompanyId(CommonConstant.COMPANY_ID);
        return po;
    }

    /**
     * Chooses each product's delivery code from the pulled aggregates and recomputes its cost
     * price. getOptimalThirdCodeMap picks one code per sku and fills skuCodeMap with every pulled
     * entry per sku as a side effect. Locked or banned codes are then handled, the code is
     * switched by the stock rules below, and cost is taken from the pulled entry matching the
     * final code. All product and price changes are saved in one call, then products whose cost
     * changed are checked for negative margin.
     */
    private void saveProduct(List<ProductPO> productList, Map<String, SkuThirdCodeMappingPO> skuThirdCodeMap) {
        Date ctime = new Date();
        // 需要调整的商品发货码
        List<ProductPO> updateProductList = new ArrayList<>();
        // 需要调整的商品成本价
        List<MerchantProductPricePO> updateCostPriceList = new ArrayList<>();
        // sku对应发货码列表
        Map<String, List<SkuThirdCodeMappingPO>> skuCodeMap = new HashMap<>();
        // 选取最优的发货码关联配置
        Map<String, SkuThirdCodeMappingPO> currMap = getOptimalThirdCodeMap(skuThirdCodeMap, skuCodeMap);

        // 查询当前实体库存中的sku的虚拟库存数
        List<Long> storeMpIds = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        // Current virtual stock per product is read so a product that still has stock can keep its
        // code.
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = imVirtualChannelStockMapper
                .listImVirtualChannelStockByStoreMpId(storeMpIds, MpTypeConstant.MP_WAREHOUSE_TYPE_0, 1);
        // 虚拟库存数转換成map
        Map<Long, ImVirtualChannelStockVO> stockMap = imVirtualChannelStockVOList.stream().collect(Collectors.toMap(ImVirtualChannelStockVO::getItemId, Function.identity(), (x1, x2) -> x1));

        List<ProductNegativeVO> storeProductPriceList = productMapper.queryProductAndPrice(storeMpIds);
        // 成本价有调整、需进行负毛利校验的商品价格
        List<ProductNegativeVO> updateProductPriceList = new ArrayList<>();
        Map<Long, ProductNegativeVO> storeProductPriceMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(storeProductPriceList)) {
            storeProductPriceMap = storeProductPriceList.stream().collect(Collectors.toMap(ProductNegativeVO::getId, Function.identity(), (x1, x2) -> x1));
        }

        List<String> channelCodeList = productList.stream().map(ProductPO::getChannelCode).collect(Collectors.toList());
        Map<String, List<String>> thirdCodeBannedMap = productCodeBannedConfigManage.getThirdProductCodeBannedByChannelCode(channelCodeList);
        for (ProductPO productPO : productList) {
            Boolean isProductSkuCode = true;
            String key = productPO.getCode();

            List<SkuThirdCodeMappingPO> productSkuCodeList = skuCodeMap.get(key);
            SkuThirdCodeMappingPO skuThirdCodeMappingPO = null;
            // For a product with a code, isProductSkuCode says whether that code was pulled for
            // its sku, and skuThirdCodeMappingPO is its aggregate, null when not pulled. For a
            // product with no code, the flag stays true and the aggregate stays null.
            if (StringUtils.isNotEmpty(productPO.getThirdMerchantProductCode())) {
                isProductSkuCode = checkOutThirdCode(productSkuCodeList, productPO.getThirdMerchantProductCode());

                String skuThirdCodeKey = StockUtil.getCodeThirdCodeKey(key, productPO.getThirdMerchantProductCode());
                skuThirdCodeMappingPO = skuThirdCodeMap.get(skuThirdCodeKey);
            }
            SkuThirdCodeMappingPO thirdMerchantCode = currMap.get(key);

            // 当前平台禁用的码
            List<String> bannedThirdCodes = thirdCodeBannedMap.get(productPO.getChannelCode());
            // 1. 当前发货码为空，重新设置
            // 2. 发货吗有变更，重新设置
            if (null != thirdMerchantCode) {
                // && binds tighter than ||, so this reads as: the code is locked, or the channel
                // has banned codes and the chosen code is among them. Example: unlocked product,
                // chosen X, channel bans X, so another code is chosen from the rest.
                if(productPO.getIsLockThirdCode() != null && productPO.getIsLockThirdCode() ==1 || CollUtil.isNotEmpty(bannedThirdCodes) &&
                        null != thirdMerchantCode && CollUtil.contains(bannedThirdCodes, thirdMerchantCode.getThirdProductCode())){
                    thirdMerchantCode = getOptimalThirdCodeFilterBannedThirdCode(productPO, thirdMerchantCode, skuCodeMap, bannedThirdCodes);
                    // With no allowed code the product is skipped entirely: no delivery code
                    // change and no cost update.
                    if (null == thirdMerchantCode) {
                        continue;
                    }
                }
                // A product with no code, or whose code was not pulled, takes the chosen code;
                // this also makes the getThirdMerchantProductCode calls below non-null.
                if (StringUtils.isEmpty(productPO.getThirdMerchantProductCode()) || !isProductSkuCode) {
                    productPO.setThirdMerchantProductCode(thirdMerchantCode.getThirdProductCode());
                    productPO.setUpdateTime(ctime);
                    updateProductList.add(productPO);
                }

                // Keeps the current code while the product has stock, unless that code's pulled
                // total is missing or at most zero. Example: current X, chosen Y, virtual stock 5:
                // X pulled at 4 stays X, X pulled at 0 switches to Y. With no virtual stock row,
                // or zero stock and a different code, the product switches to the chosen code.
                ImVirtualChannelStockVO stock = stockMap.get(productPO.getId());
                if(null != stock && (stock.getVirtualStockNum().compareTo(BigDecimal.ZERO) > 0
                        || productPO.getThirdMerchantProductCode().equals(thirdMerchantCode.getThirdProductCode()))) {
                    // 有库存
                    if (null == skuThirdCodeMappingPO
                            || null == skuThirdCodeMappingPO.getStockNum()
                            || skuThirdCodeMappingPO.getStockNum().compareTo(BigDecimal.ZERO) <= 0) {
                        // 本次该商品库存为0
                        if (!productPO.getThirdMerchantProductCode().equals(thirdMerchantCode.getThirdProductCode())) {
                            productPO.setThirdMerchantProductCode(thirdMerchantCode.getThirdProductCode());
                            productPO.setUpdateTime(ctime);
                            updateProductList.add(productPO);
                        }
                    }
                } else {
                    // 无库存
                    productPO.setThirdMerchantProductCode(thirdMerchantCode.getThirdProductCode());
                    productPO.setUpdateTime(ctime);
                    updateProductList.add(productPO);
                }

                // Cost is looked up for the code the product ends up with, after all the switching
                // above.
                MerchantProductPricePO price = getMerchantProductPricePO(productSkuCodeList, productPO, storeProductPriceMap, updateProductPriceList, ctime);
                if (null != price) {
                    updateCostPriceList.add(price);
                }
            } else {
                // No code was pulled for this sku; whether the product's code is cleared depends
                // only on the global flag.
                if (pullThirdCodeClearStockFalg) {
                    // 清空发货码
                    productPO.setThirdMerchantProductCode("");
                    productPO.setUpdateTime(ctime);
                    updateProductList.add(productPO);
                }
            }
        }
        skuThirdCodeMappingService.saveProductWithTx(updateProductList, updateCostPriceList);

        // 进行负毛利调整
        thirdNegative(updateProductPriceList);
    }

    @Override
    public void thirdNegative(List<ProductNegativeVO> storeProductPriceList) {
        if(CollectionUtils.isEmpty(storeProductPriceList)) {
            return;
        }
        List<NegativeGrossMarginMonitorRuleVO> queryRule = monitorRuleMapper.queryRuleList();
        if (CollectionUtils.isNotEmpty(queryRule)) {
            List<NegativeGrossMarginRecordPO> marginRecordPOList = new ArrayList<>();
            Map<String, NegativeGrossMarginMonitorRuleVO> monitorRuleVOMap = queryRule.stream().collect(Collectors.toMap(NegativeGrossMarginMonitorRuleVO::getChannelCode, Function.identity(), (x1, x2) -> x1));
            for (ProductNegativeVO productPrice : storeProductPriceList) {
                if (monitorRuleVOMap.get(productPrice.getChannelCode()) != null) {
                    NegativeGrossMarginMonitorRuleVO rule = monitorRuleVOMap.get(productPrice.getChannelCode());
                    if (null == productPrice.getSalePriceWithTax() || productPrice.getSalePriceWithTax().compareTo(BigDecimal.ZERO) == 0
                            || null == productPrice.getPurchasePriceWithTax() || productPrice.getPurchasePriceWithTax().compareTo(BigDecimal.ZERO) == 0) {
                        continue;
                    } else {
                        //执行负毛利差值计算
                        BigDecimal proportion = BigDecimal.ZERO;
                        logger.info("SalePriceWithTax:{}  PurchasePriceWithTax:{}    MonitorThreshold:{}", productPrice.getSalePriceWithTax(), productPrice.getPurchasePriceWithTax(), rule.getMonitorThreshold());
                        if (rule.getMonitorType() == 1) {
                            // Example: sale 100, purchase 110 gives -10 / 100 = -0.1000, times 100
                            // = -10.0000; with threshold -5, -10 <= -5, so a record is added.
                            proportion = productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax()).divide(productPrice.getSalePriceWithTax(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                        } else {
                            proportion = productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax());
                        }
                        if (rule.getMonitorThreshold().compareTo(BigDecimal.ZERO) > 0) {
                            if (proportion.compareTo(BigDecimal.ZERO) != 0 && proportion.compareTo(rule.getMonitorThreshold()) >= 0) {
                                NegativeGrossMarginRecordPO po = getNegativeGrossMarginRecordPO(productPrice, rule);
                                marginRecordPOList.add(po);
                            }
                        } else if (rule.getMonitorThreshold().compareTo(BigDecimal.ZERO) < 0) {
                            if (proportion.compareTo(BigDecimal.ZERO) != 0 && proportion.compareTo(rule.getMonitorThreshold()) <= 0) {
                                NegativeGrossMarginRecordPO po = getNegativeGrossMarginRecordPO(productPrice, rule);
                                marginRecordPOList.add(po);
                            }
                        }
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(marginRecordPOList)) {
                marginRecordMapper.batchAdd(new BatchInsertParam(marginRecordPOList));
            }
        }
    }

    /**
     * Builds a margin record for one product and rule. The rate string uses the same 4-decimal
     * division, scaled to 2 decimals: sale 100, cost 110 gives amount -10 and rate "-10.00%".
     * Status and version number are set to NO and availability to YES.
     */
    private NegativeGrossMarginRecordPO getNegativeGrossMarginRecordPO(ProductNegativeVO productPrice, NegativeGrossMarginMonitorRuleVO rule) {
        NegativeGrossMarginRecordPO po = new NegativeGrossMarginRecordPO();
        po.setId(UuidUtils.getUuid());
        po.setRuleId(rule.getId());
        po.setProductId(productPrice.getId());
        po.setStoreId(productPrice.getStoreId());
        po.setCode(productPrice.getCode());
        po.setChannelCode(productPrice.getChannelCode());
        po.setThirdProductCode(productPrice.getThirdMerchantProductCode());
        po.setSalePrice(productPrice.getSalePriceWithTax());
        po.setCostPrice(productPrice.getPurchasePriceWithTax());
        po.setGrossProfitAmount(productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax()));
        BigDecimal rate = (productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax())).divide(productPrice.getSalePriceWithTax(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
        po.setGrossProfitRate(rate.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%");
        po.setStatus(MpCommonConstant.NO);
        po.setIsAvailable(MpCommonConstant.YES);
        po.setVersionNo(MpCommonConstant.NO);
        return po;
    }

    /**
     * Re-chooses a delivery code when the product is locked or the chosen code is banned. With no
     * pulled entries for the sku it returns null. A locked product gets its own current code back
     * if that code was pulled, before any ban check. Otherwise a banned choice is replaced by the
     * best of the unbanned entries, or null if all are banned, and an unbanned choice is returned
     * as is.
     */
    private SkuThirdCodeMappingPO getOptimalThirdCodeFilterBannedThirdCode(ProductPO productPO, SkuThirdCodeMappingPO optimalThirdCode, Map<String, List<SkuThirdCodeMappingPO>> skuCodeMap, List<String> bannedThirdCodes) {
        List<SkuThirdCodeMappingPO> skuThirdCodeMapping = skuCodeMap.get(optimalThirdCode.getCode());
        if (CollUtil.isEmpty(skuThirdCodeMapping)) {
            return null;
        }

        if(productPO.getIsLockThirdCode() != null && ObjectUtil.equal(productPO.getIsLockThirdCode(), 1)){
            // 锁定发货码时，优先使用商品当前的发货码
            SkuThirdCodeMappingPO skuThirdCodeMappingPO = skuThirdCodeMapping.stream().filter(item -> ObjectUtil.equal(productPO.getThirdMerchantProductCode(), item.getThirdProductCode()) )
                    .findFirst().orElseGet(() -> null);
            if(skuThirdCodeMappingPO != null){
                return skuThirdCodeMappingPO;
            }
        }

        if (!CollUtil.isEmpty(bannedThirdCodes) && CollUtil.contains(bannedThirdCodes, optimalThirdCode.getThirdProductCode())) {
            // 将被禁用的第三方商品编码去除
            skuThirdCodeMapping = skuThirdCodeMapping.stream().filter(item -> !CollUtil.contains(bannedThirdCodes, item.getThirdProductCode())).collect(Collectors.toList());
            if (CollUtil.isEmpty(skuThirdCodeMapping)) {
                return null;
            }
            Map<String, SkuThirdCodeMappingPO> tempMap = new HashMap<>();
            Map<String, List<SkuThirdCodeMappingPO>> tempSkuCodeMap = new HashMap<>();
            // The temporary map is seeded with the filtered list, which getOptimalThirdCodeMap
            // appends to again; only the returned choice for this sku is used, so the repeated
            // entries do not affect it.
            tempSkuCodeMap.put(productPO.getCode(), skuThirdCodeMapping);
            for (SkuThirdCodeMappingPO item : skuThirdCodeMapping) {
                tempMap.put(StockUtil.getCodeThirdCodeKey(item.getCode(), item.getThirdProductCode()), item);
            }

            // 重新从剩余的规则中取最优
            Map<String, SkuThirdCodeMappingPO> optimalThirdCodeMap = getOptimalThirdCodeMap(tempMap, tempSkuCodeMap);
            return optimalThirdCodeMap.get(productPO.getCode());
        }else{
            return optimalThirdCode;
        }
    }

    /**
     * Picks one delivery code per sku from the aggregates and fills skuCodeMap with every entry
     * per sku. Non-zero stock beats zero stock, a lower cost wins within the same group, and on a
     * cost tie the earlier entry stays. Entries are visited in hash-map order. Example: X stock 0
     * cost 5, Y stock 3 cost 8, Z stock 2 cost 6 gives Z. Negative stock counts as non-zero.
     */
    private Map<String, SkuThirdCodeMappingPO> getOptimalThirdCodeMap(Map<String, SkuThirdCodeMappingPO> skuThirdCodeMap,
                                                                      Map<String, List<SkuThirdCodeMappingPO>> skuCodeMap) {
        // 以库存为0的为基础，对为0的选取成本最小的，如果有不为0的，则选取不为的的最小成本的
        Map<String, SkuThirdCodeMappingPO> currMap = new HashMap<>();
        for(Map.Entry<String, SkuThirdCodeMappingPO> skuThirdCodeMappingEntry : skuThirdCodeMap.entrySet()) {
            SkuThirdCodeMappingPO erpSkuInfo = skuThirdCodeMappingEntry.getValue();
            if (skuCodeMap.containsKey(erpSkuInfo.getCode())) {
                List<SkuThirdCodeMappingPO> list = skuCodeMap.get(erpSkuInfo.getCode());
                list.add(erpSkuInfo);
                skuCodeMap.put(erpSkuInfo.getCode(), list);
            } else {
                List<SkuThirdCodeMappingPO> list = new ArrayList<>();
                list.add(erpSkuInfo);
                skuCodeMap.put(erpSkuInfo.getCode(), list);
            }
            if (currMap.containsKey(erpSkuInfo.getCode())) {
                // 如果两个都是0，则取成本最小的。
                // 其中一个是0，则取不为0的。
                // 如果都不为0，则取成本最小的。
                // 如果成本相同，则用当前
                SkuThirdCodeMappingPO skuThirdCodeMappingPO = currMap.get(erpSkuInfo.getCode());
                if (skuThirdCodeMappingPO.getStockNum().compareTo(BigDecimal.ZERO) == 0
                        && erpSkuInfo.getStockNum().compareTo(BigDecimal.ZERO) == 0) {
                    if (skuThirdCodeMappingPO.getCostPrice().subtract(erpSkuInfo.getCostPrice()).compareTo(BigDecimal.ZERO) > 0) {
                        currMap.put(erpSkuInfo.getCode(), erpSkuInfo);
                    }
                } else if (skuThirdCodeMappingPO.getStockNum().compareTo(BigDecimal.ZERO) == 0) {
                    currMap.put(erpSkuInfo.getCode(), erpSkuInfo);
                } else if (erpSkuInfo.getStockNum().compareTo(BigDecimal.ZERO) == 0) {
                    currMap.put(skuThirdCodeMappingPO.getCode(), skuThirdCodeMappingPO);
                } else {
                    if (skuThirdCodeMappingPO.getCostPrice().subtract(erpSkuInfo.getCostPrice()).compareTo(BigDecimal.ZERO) > 0) {
                        currMap.put(erpSkuInfo.getCode(), erpSkuInfo);
                    }
                }
            } else {
                currMap.put(skuThirdCodeMappingEntry.getValue().getCode(), skuThirdCodeMappingEntry.getValue());
            }
        }
        for(Map.Entry<String, SkuThirdCodeMappingPO> skuThirdCodeMappingPOEntry : currMap.entrySet()) {
            SkuThirdCodeMappingPO value = skuThirdCodeMappingPOEntry.getValue();
        }
        return currMap;
    }

    /**
     * True only when a pulled entry has exactly this delivery code; a null or empty list gives
     * false.
     */
    private Boolean checkOutThirdCode(List<SkuThirdCodeMappingPO> productSkuCodeList, String thirdMerchantProductCode) {
        Boolean result = false;
        if (CollectionUtils.isNotEmpty(productSkuCodeList)) {
            for (SkuThirdCodeMappingPO skuThirdCodeMappingPO : productSkuCodeList) {
                if (skuThirdCodeMappingPO.getThirdProductCode().equals(thirdMerchantProductCode)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns a price update when the product has a stored price row and its cost either differs
     * from the new one or is missing while a price record id exists; otherwise null, including
     * when no stored row is found. The stored price's purchase price is overwritten with the new
     * cost and the row is queued for the negative-margin check, so thirdNegative sees the new
     * cost. Example: stored 10.00 and pulled 10.004 round to equal, so no update.
     */
    private MerchantProductPricePO getMerchantProductPricePO(List<SkuThirdCodeMappingPO> productSkuCodeList,
                                                             ProductPO productPO,  Map<Long, ProductNegativeVO> storeProductPriceMap,
                                                             List<ProductNegativeVO> updateProductPriceList, Date ctime) {
        BigDecimal costPrice = getProductCostPrice(productSkuCodeList, productPO);
        ProductNegativeVO storePrice = storeProductPriceMap.get(productPO.getId());
        if (null != storePrice) {
            if(null != storePrice.getPurchasePriceWithTax()) {
                if (costPrice.subtract(storePrice.getPurchasePriceWithTax()).compareTo(BigDecimal.ZERO) != 0) {
                    MerchantProductPricePO price = new MerchantProductPricePO();
                    price.setId(storePrice.getMppId());
                    price.setSalePriceWithTax(storePrice.getSalePriceWithTax());
                    price.setMerchantProductId(productPO.getId());
                    price.setPurchasePriceWithTax(costPrice);
                    price.setUpdateTime(ctime);
                    storePrice.setPurchasePriceWithTax(costPrice);
                    updateProductPriceList.add(storePrice);
                    return price;
                }
            } else if(null != storePrice.getMppId()) {
                // 当前无成本价但已有价格记录，补全成本价
                MerchantProductPricePO price = new MerchantProductPricePO();
                price.setId(storePrice.getMppId());
                price.setSalePriceWithTax(storePrice.getSalePriceWithTax());
                price.setMerchantProductId(productPO.getId());
                price.setPurchasePriceWithTax(costPrice);
                price.setUpdateTime(ctime);
                storePrice.setPurchasePriceWithTax(costPrice);
                updateProductPriceList.add(storePrice);
                return price;
            }
        }
        return null;
    }

    /**
     * Returns the cost of the pulled entry whose code equals the product's current code, rounded
     * half up to 2 decimals (12.345 becomes 12.35), or zero when none matches.
     */
    private BigDecimal getProductCostPrice(List<SkuThirdCodeMappingPO> productSkuCodeList, ProductPO productPO) {
        BigDecimal costPrice = BigDecimal.ZERO;
        for (SkuThirdCodeMappingPO skuThirdCodeMappingPO : productSkuCodeList) {
            if (skuThirdCodeMappingPO.getThirdProductCode().equals(productPO.getThirdMerchantProductCode())) {
                costPrice = skuThirdCodeMappingPO.getCostPrice().setScale(2, BigDecimal.ROUND_HALF_UP);
                break;
            }
        }
        return costPrice;
    }

    /**
     * Resolves an outer warehouse code to a warehouse, caching the first match in Redis for 30
     * units of the proxy's expiry. A code with no warehouse returns null and is not cached, so
     * every call for it queries the database again.
     */
    public ImStoreWarehouseVO getWareHouse(String warehouseCode) {
        String cacheKey = "product:goodsCode:sync:wareHouseCode:"+warehouseCode;
        if(redisCacheProxy.exists(cacheKey)){
            return  (ImStoreWarehouseVO)redisCacheProxy.get(cacheKey);
        }
        ImStoreWarehouseVO param = new ImStoreWarehouseVO();
        param.setOutWarehouseCodeList(Collections.singletonList(warehouseCode));
        List<ImStoreWarehouseVO> imStoreWarehouseVOList = imStoreWarehouseMapper.listWarehouse(param);
        if(CollectionUtils.isEmpty(imStoreWarehouseVOList)){
            logger.info("【有仓仓库类型为空】 {} ", warehouseCode);
            return null;
        }
        redisCacheProxy.put(cacheKey, imStoreWarehouseVOList.get(0), 30, false);
        return imStoreWarehouseVOList.get(0);
    }

}
