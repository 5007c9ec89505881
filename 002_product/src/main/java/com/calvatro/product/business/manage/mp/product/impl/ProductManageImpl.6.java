package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.manage.price.GrossMarginMonitorManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.ThirdProductSyncInfoVO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.util.BeanUtils;
import com.xxl.job.core.log.XxlJobLogger;

import golog.util.LogHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.odts.request.ThirdProductMappingRequest;
import ody.soa.odts.request.model.ThirdProductMappingQueryDTO;
import ody.soa.odts.response.ThirdProductMappingResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Product manager: paged store-product listing with pictures, sync status and mapping codes, and
 * switching a store product's third merchant code with cost recalculation, cache clearing and
 * follow-up events.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {
    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Override
    public PageVO<ProductResultVO> listRelationStoreProductInfoByPage(PageQueryArgs args) {
        Integer limit = args.getLimit();
        Integer page = args.getPage();
        // startPage pages only the next MyBatis query on this thread, so the store-product query
        // at line 111 must stay the first mapper query after it; any query added in between would
        // take the paging instead.
        PageHelper.startPage(page,limit);
        PageInfo pageInfo = new PageInfo();
        PageVO<ProductResultVO> result = new PageVO<>();
        wapperPageQueryArgs(args);
        // Only dataType 3 fills the page; any other value returns an empty PageVO. A missing or
        // non-numeric dataType throws here.
        if(Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 3)){
            // 如果使用部门ID过滤条件,则使用部门ID反查门店ID
            if(!judgeStoreIdsByDepartmentIds(args.getFilters())) {
                // The departments map to no store, so the page is empty without querying.
                return result;
            }
            // Results are limited to the stores the session user may see; with none, the page is
            // empty.
            List<Long> authStoreIdList = SessionHelper.getStoreIds();
            if(CollectionUtils.isEmpty(authStoreIdList)){
                return result;
            }
            args.getFilters().put("authStoreIdList", authStoreIdList);

            List<ProductResultVO> storeProductData = productMapper.listRelationStoreProductByPage(args.getFilters());
            if(CollectionUtils.isNotEmpty(storeProductData)){
                merchantProductMainPictureFilling(storeProductData);
                // PageInfo reads the total from the paged list. With no rows it keeps its
                // defaults, a null list and zero total, handled below.
                pageInfo = new PageInfo<ProductResultVO>(storeProductData);
            }
            result.setTotal(pageInfo.getTotal());
            result.setTotalPages(pageInfo.getPages());
            result.setList(pageInfo.getList() == null?new ArrayList<>():pageInfo.getList());
            logger.info("<--商品分页--> pageInfo："+ JsonUtils.objectToJsonString(pageInfo));
            // result is reassigned, so the sync info and store status steps work on the returned
            // object.
            result = changeStoreProductList(result);
            //同步状态更改(主数据编码映射)
            fillingThirdProductSyncInfo(result);
            logger.info("<--商品分页--> result："+ JsonUtils.objectToJsonString(result));
        }
        logger.info("<--商品数据信息输出--> result："+ JsonUtils.objectToJsonString(result));
        if(result != null){
            checkStoreStauts(result);
        }
        return result;
    }

    /**
     * 获品主图片
     * @param platformProductData
     */
    private void platformProductMainPictureFilling(List<ProductResultVO> platformProductData){
        List<Long> merchantProdIds = platformProductData.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        List<MerchantProdMediaPO> mediaInfos =merchantProdMediaMapper.getMainPicByMerchantProdId(merchantProdIds);
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
            platformProductData.stream().forEach(item -> {
                List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(item.getId());
                if(CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                    // When a product has several main pictures, the one with the highest media id
                    // wins; ids 5 and 9 give the picture of 9.
                    merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                    item.setPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                }
            });
        }
    }
    /**
     * 获品主图片
     * @param merchantProductData
     */
    private void merchantProductMainPictureFilling(List<ProductResultVO> merchantProductData){
        // Media rows are keyed by merchant product id, which for store rows is refId.
        List<Long> merchantProdIds = merchantProductData.stream().map(ProductResultVO::getRefId).collect(Collectors.toList());
        List<MerchantProdMediaPO> mediaInfos =merchantProdMediaMapper.getMainPicByMerchantProdId(merchantProdIds);
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
            merchantProductData.stream().forEach(item -> {
                List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(item.getRefId());
                if(CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                    // Same rule as the platform variant: the highest media id wins. Here the key
                    // is refId, not the row id.
                    merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                    item.setPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                }
            });
        }
    }

    /**
     * 填充审核状态
     *
     * @param productList
     */
    private void fillAuditStatus(List<ProductResultVO> productList) {
        List<Long> productIdList = productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        List<ProductAuditPO> auditPOList = productAuditMapper.queryByIdList(productIdList, Arrays.asList(AuditStatusEnum.AUDIT_PASSED.getStatus(), AuditStatusEnum.AUDIT_REJECT.getStatus()));

        Map<Long, ProductAuditPO> auditMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(auditPOList)) {
            // Several audit rows for one product keep the first returned, so the query's order
            // decides which comment shows.
            auditMap = auditPOList.stream().collect(Collectors.toMap(ProductAuditPO::getProductId, Function.identity(),
                    (a, b) -> a));
        }
        for (ProductResultVO p : productList) {
            // The status name is set for every product, even one without a passed or rejected
            // audit row.
            p.setAuditStatusName(AuditStatusEnum.getName(p.getAuditStatus()));
            if (auditMap.containsKey(p.getId())) {
                ProductAuditPO auditPO = auditMap.get(p.getId());
                p.setAuditComment(auditPO.getAuditComment());
            }
        }
    }

    /**
     * 使用部门ID过滤条件,则使用部门ID反查门店ID
     * @param filters
     */
    private boolean judgeStoreIdsByDepartmentIds(Map<String, Object> filters) {
        // Returns false only when department ids are given and none maps to a store. An absent or
        // empty list leaves the filters unchanged and returns true.
        boolean hasRelatedStoreIds = true;
        // 如果使用部门ID过滤条件,则使用部门ID反查门店ID
        if (filters.containsKey("departmentIds")) {
            // The JSON round trip turns whatever list type the filter holds, such as Integer or
            // String ids, into Longs.
            List<Long> departmentIds = JSONObject.parseArray(JSONObject.toJSONString(filters.get("departmentIds")), Long.class);
            if (CollectionUtils.isNotEmpty(departmentIds)) {
                QureyStoresByDepartmentIdRequest requestData = new QureyStoresByDepartmentIdRequest();
                requestData.setDepartmentIds(departmentIds);
                List<Long> storeIds = SoaSdk.invoke(requestData).getData().stream().map(QueryStoresByDepartmentIdResponse::getOrgId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(storeIds)) {
                    filters.put("storeIds", storeIds);
                } else {
                    hasRelatedStoreIds = false;
                }
            }
        }
        return hasRelatedStoreIds;
    }

    /**
     * 填充查询结果项的第三方商品同步信息
     *
     * @param result 分页查询结果
     */
    private void fillingThirdProductSyncInfo(PageVO<ProductResultVO> result) {
        if (CollectionUtils.isEmpty(result.getList())) {
            return;
        }

        // Only items with channelReleaseStatus 2 are looked up for sync info.
        Set<Long> productIds = result.getList().stream()
                .filter(f -> Objects.equals(f.getChannelReleaseStatus(), 2))
                .map(ProductInfoVO::getId).collect(Collectors.toSet());
        Map<String, ThirdProductSyncInfoVO> map = Maps.newHashMap();

        if (CollectionUtils.isNotEmpty(productIds)) {
            List<ThirdProductSyncInfoVO> thirdProductSyncInfos = productMapper.getThirdProductSyncInfo(productIds);

            if (CollectionUtils.isNotEmpty(thirdProductSyncInfos)) {
                // Keyed by the product id as a String; the lookup below uses String.valueOf for
                // that reason. Duplicate ids keep the last row.
                map = thirdProductSyncInfos.stream()
                        .collect(Collectors.toMap(ThirdProductSyncInfoVO::getProductId, a -> a, (k1, k2) -> k2));
            }
        }
        //设置主数据码
        Map<Long, ThirdProductMappingResponse> mappingMap = Maps.newHashMap();
        List<ThirdProductMappingQueryDTO> requests = Lists.newArrayList();
        // Mapping codes are requested for every item on the page, not only the status 2 ones.
        result.getList().stream().forEach(e -> {
            ThirdProductMappingQueryDTO dto =  new ThirdProductMappingQueryDTO();
            dto.setStoreId(e.getStoreId());
            dto.setStoreMpId(e.getId());
            requests.add(dto);
        });
        if (CollectionUtils.isNotEmpty(requests)){
            ThirdProductMappingRequest thirdProductMappingRequest = new ThirdProductMappingRequest();
            thirdProductMappingRequest.setMappingQuery(requests);
            List<ThirdProductMappingResponse> responses = SoaSdk.invoke(thirdProductMappingRequest);
            // Keyed by store product id; duplicate responses keep the last.
            mappingMap = responses.stream().collect(Collectors.toMap(key -> key.getStoreMpId(), value -> value, (k1, k2) -> k2));
        }

        for (ProductResultVO productResultVO : result.getList()) {
            ThirdProductSyncInfoVO thirdProductSyncInfoVO = map.get(String.valueOf(productResultVO.getId()));

            if (Objects.nonNull(thirdProductSyncInfoVO)) {
                // Only this channel code has its release status forced to 1 when a sync record
                // exists.
                if (Objects.equals(productResultVO.getChannelCode(), "210010")) {
                    productResultVO.setChannelReleaseStatus(1);
                }
                // An existing failure message is never overwritten by the sync record's message.
                if (Objects.isNull(productResultVO.getFailedMessage())) {
                    productResultVO.setFailedMessage(thirdProductSyncInfoVO.getFailedMessage());
                }
            }

            if (Objects.nonNull(mappingMap.get(productResultVO.getId()))){
                productResultVO.setMappingThirdProductCode(mappingMap.get(productResultVO.getId()).getThirdProductCode());
            }

        }
    }

    @Override
    public void updateCodeByIDAndCalPrice(ProductThirdCodeVO vo, ProductPO product) {
        // A null request is ignored without error.
        if (vo == null)
            return;
        // Requires a logged-in session user for the update fields below.
        UserInfo user = SessionHelper.getUser();
        List<ErpWarehouseStockVO> evos = erpWarehouseStockMapper.getListByParam(vo.getStoreId(), vo.getThirdMerchantProductCode());
        // No ERP stock rows for this store and code aborts with 100153 before anything is written.
        if (CollectionUtils.isEmpty(evos))
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        ProductThirdCodeVO productThirdCodeVO = new ProductThirdCodeVO();
        logger.info("updateThirdMerchantProductCode1");
        productThirdCodeVO.setThirdMerchantProductCode(vo.getThirdMerchantProductCode());
        // evos is non-empty here, so the third product code always equals the merchant code.
        if(evos.stream().findFirst().isPresent()){
            productThirdCodeVO.setThirdProductCode(vo.getThirdMerchantProductCode());
        }
        productThirdCodeVO.setStoreProductId(vo.getStoreProductId());
        productThirdCodeVO.setUpdateUsername(user.getUsername());
        productThirdCodeVO.setUpdateUserid(user.getUserId());
        productThirdCodeVO.setUpdateTime(new Date());
        productThirdCodeVO.setIsLockThirdCode(vo.getIsLockThirdCode());

        List<ErpWarehouseStockPO> ens = evos.stream().map(e->{
            ErpWarehouseStockPO en = new ErpWarehouseStockPO();
            BeanUtils.copyProperties(e,en);
            return en;
        }).collect(Collectors.toList());
        // The cost map is keyed by third merchant product code; a code missing from it passes a
        // null cost to updateStatus.
        Map<String, BigDecimal> priceMap  = calculateCostPriceOfGoodsManage.calculateCostPrice(ens, product.getStoreId());
        updateStatus(productThirdCodeVO,priceMap.get(vo.getThirdMerchantProductCode()));
    }


    @Override
    public void chanageThirdCode(Long storeProductId, Long warehouseId, String thirdProductCode, Boolean updateStock) {
        // A null id or an unknown product fails with the same 100153 error.
        if (null == storeProductId) {
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        List<Long> itemList = new ArrayList<>();

        ProductPO po = this.productMapper.queryProductById(storeProductId);
        if (null == po) {
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        // Stock event and third-party sync failures are only logged, so the price check and stock
        // cache clearing below still run.
        try {
            EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(Collections.singletonList(po.getId())));

            syncThirdProductManage.syncThirdMp(Collections.singletonList(po.getId()), 3, 2);
        } catch (Exception e) {
            logger.error("调用ThirdMpSyncBatchReadySyncRequest异常,{}", e);
        }

        //1.查询商品与售价
        List<ProductNegativeVO> storeProductPriceList = this.productMapper.queryProductAndPrice(Arrays.asList(storeProductId));
        //2.触发低于成本价的警报
        grossMarginMonitorManage.thirdNegative(storeProductPriceList);
        // 清除门店库存缓存
        try {
            itemList.add(storeProductId);
            Map<Long, List<Long>> storeStockIdMap = new HashMap<>();
            storeStockIdMap.put(po.getStoreId(), itemList);
            // itemList always holds the single store product id here.
            if (CollectionUtils.isNotEmpty(itemList)) {
                // The stock cache entry is cleared before the channel change event is published.
                LoadingProductCache.newLoadingCache().getStock().clear(itemList);
                publisher.publishEvent(new StockChannelChangeEvent(null, itemList));
            }
        } catch (Exception e) {
            // Errors are recorded in both the job log and the application log and not rethrown.
            OdyExceptionFactory.log(e);
            XxlJobLogger.log("清除店铺库存缓存-计算组合品库存 异常,{}", e);
            logger.error("清除店铺库存缓存-计算组合品库存 异常,{}", e);
        }
    }


    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Resource
    private ProductAuditMapper productAuditMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private CalculateCostPriceOfGoodsManage calculateCostPriceOfGoodsManage;
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;
    @Resource
    private MerchantProductPriceMapper productPriceMapper;
    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private GrossMarginMonitorManage grossMarginMonitorManage;
    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    /**
     * Order matters: the product row is written before its cache is cleared, and the cost price
     * before its price event, so reloads pick up the new values.
     */
    public void updateStatus(ProductThirdCodeVO productThirdCodeVO, BigDecimal costPrice) {
        DoLogUtil.createRoot(TraceContext.traceId(), SceneEnum.CHANGE_GOODSCODE, NodeEnum.PARAM,
                JSON.toJSONString(productThirdCodeVO));
        this.productMapper.updateById(Collections.singletonList(productThirdCodeVO),
                Collections.singletonList(productThirdCodeVO.getStoreProductId()));

        ProductCacheUtils.cleanStoreProductCache(productThirdCodeVO.getStoreProductId());

        Date ctime = new Date();
        MerchantProductPricePO pricePO = new MerchantProductPricePO();
        pricePO.setMerchantProductId(productThirdCodeVO.getStoreProductId());
        pricePO.setPurchasePriceWithTax(costPrice);
        pricePO.setUpdateTime(ctime);
        productPriceMapper.batchUpdateByMerchantProductId(Arrays.asList(pricePO));

        EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(Collections.singletonList(pricePO.getMerchantProductId()))
                .setPriceType(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField()));
        logOperation(productThirdCodeVO);
        // Runs last, after the code and cost price are written, so the stock event, third-party
        // sync and margin alert all see the new code and cost.
        chanageThirdCode(productThirdCodeVO.getStoreProductId(), productThirdCodeVO.getWarehouseId(),productThirdCodeVO.getThirdProductCode(),true);
    }

    /**
     * 切换编码之后记录操作日志
     * @param productThirdCodeVO
     */
    private void logOperation(ProductThirdCodeVO productThirdCodeVO) {
        Map<String, Object> map=new HashMap();
        // The store product id must be non-null; this line is outside the try.
        String refId = productThirdCodeVO.getStoreProductId().toString();
        try {
            logger.info("createLogOperation");
            BeanUtils.bean2Map(productThirdCodeVO, map, "id");
            // A failure while writing the operation log is logged and does not stop the code
            // switch.
            LogHelper.logOperation("切换编码", "product_third_code_mapping", refId, map);
        }catch(Exception ex){
            logger.error("切换编码", ex);
        }
    }

    @Override
    public List<ProductThirdCodeVO> getProductCode(Long id) {
        return getHashWarehouseProductCode(id);
    }
}
