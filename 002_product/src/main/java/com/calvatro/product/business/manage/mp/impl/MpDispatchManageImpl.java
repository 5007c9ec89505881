/*
 * Records and carries out product dispatch in two directions: dispatch type 0 sends platform
 * products to merchants, and type 1 sends merchant products to stores. logDispatchProductsWithTx
 * builds log rows only for product/target pairs that have no log yet and batch-inserts them. When
 * eager is set, it passes the new rows to dispatchLogWithTx, which runs the ordered
 * IProductDispatchItem beans through doDispatchWithNestedTx and writes back by id the columns the
 * dispatch step names. After the items run, series children are dispatched recursively and
 * relinked to the new parent. Merchant dispatch also refreshes combination stock and import task
 * details. Other methods list dispatch relations for display, reset statuses, count pending logs,
 * and put timed-shelf store products on sale.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MpDispatchMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.common.IProductDispatch;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.common.IDispatchLog;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.StoreCombineDTO;
import com.calvatro.product.model.dto.monitor.MerchantProductMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductDispatchVO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.OrderComparator;
import org.springframework.stereotype.Service;
import java.util.Date;
import com.calvatro.product.model.enums.mp.MpTypeEnum;

/**
 * 平台商品分发记录服务的实现
 *
 */
@Service
public class MpDispatchManageImpl implements MpDispatchManage, IProductDispatch, InitializingBean, ApplicationContextAware {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Number of merchant products per partition in doAndGetMpMerchantDispatchLogs. Each partition
     * of up to 1000 products becomes one batchAddByJdbc call, which can hold more than 1000 rows
     * because one product can match several stores.
     */
    private static final int BATCH_SIZE = 1000;

    @Resource
    PruductCacheService pruductCacheService;

    @Autowired
    private MpDispatchMapper mpDispatchMapper;

    @Resource
    private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private MerchantRpcService merchantRpcService;

    /**
     * Filled once in afterPropertiesSet and walked in that order by doPlatformDispatch and
     * doMerchantDispatch. It stays empty until Spring has called afterPropertiesSet.
     */
    private List<IProductDispatchItem> dispatchItems = Lists.newArrayList();

    /**
     * Set by Spring before afterPropertiesSet. It is used to collect the dispatch items and to
     * fetch this service's own bean, so that dispatchLogWithTx and doDispatchWithNestedTx are
     * reached through the container-managed bean, where interception applies, rather than through
     * a direct self-call.
     */
    private ApplicationContext applicationContext;

    @Resource
    private MerchantService merchantService;

    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    private ImportTaskDetailService importTaskDetailService;

    @Resource
    private ImportTaskInfoMapper taskInfoMapper;
    @Autowired
    private  StockManage stockManage;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private ProductInfoMapper productInfoMapper;



    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }


    @Override
    public void afterPropertiesSet() throws Exception {
        // 读取分发逻辑项，按优先级排序
        Map<String, IProductDispatchItem> map = applicationContext.getBeansOfType(IProductDispatchItem.class);
        // getBeansOfType returns the beans in map order, which carries no priority, so the sort on
        // the next line is what decides the order the items run in.
        this.dispatchItems.addAll(map.values());
        // OrderComparator orders by the Ordered value, lower first, so an item with a lower value
        // sees and can change each log before later items do.
        this.dispatchItems.sort(new OrderComparator());
    }

    @Override
    public PageResult<MerchantProductDispatchVO> listMerchantProductDispatchByPage(MerchantProductDispatchVO mpDispatchVO) {
        if (Objects.equals(mpDispatchVO.getDispatchType(), Integer.valueOf(0))) {

            // The platform branch counts first and only runs the list query when there are
            // matches. The page's total is the database count, while the list holds one page. A
            // null dispatchType fails Objects.equals and falls to the store branch.
            int count = this.mpDispatchMapper.countPlatformMpDispatchByParam(mpDispatchVO);
            if (count > 0) {
                List<MerchantProductDispatchVO> mpDispatchList = this.mpDispatchMapper.listPlatformMpDispatchByParam(mpDispatchVO);
                // 设置商家信息
                mpDispatchList = setMerchantInfo(mpDispatchList);
                return new PageResult(mpDispatchList, count);
            }
            return new PageResult(Collections.emptyList(), 0);

        }else {
            Long mpId = mpDispatchVO.getMpId();
            // Without a merchant product id the store branch returns an empty page instead of
            // querying every store product.
            if (Objects.isNull(mpId)) {
                return new PageResult(Collections.emptyList(), 0);
            }
            RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
            Q q = new Q();
            q.eq("merchantProductId", mpId);
            // A scope filter is added only when the user's authorised list is non-empty and
            // smaller than the configured range. For example, with a storeRange of 100, a user
            // authorised for 30 stores is limited to those 30, while one with 150 stores gets no
            // storeId filter at all.
            if (rangeConfig.isCheck()) {
                List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
                if (CollectionUtils.isNotEmpty(authStoreList) && authStoreList.size() < rangeConfig.getStoreRange()) {
                    q.in("storeId", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
                }
                List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
                if (CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange()) {
                    q.in("merchantId", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
                }
                List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
                // 未配置的时候不限制渠道，展示全部
                if (CollectionUtils.isNotEmpty(authChannelList) && authChannelList.size() < rangeConfig.getChannelRange()) {
                    q.in("channelCode", authChannelList);
                }
            }
            // Fetches every store product row defined from this merchant product within the scope;
            // no paging is applied in this branch.
            List<ProductPO> productPOList = productMapper.list(q);
            if (CollectionUtils.isEmpty(productPOList)) {
                return new PageResult(Collections.emptyList(), 0);
            }

            // The rows collapse to one entry per distinct store, so the total equals the size of
            // that list rather than a database count.
            List<MerchantProductDispatchVO> dispatchVOList = setStoreAndMerchantInfo(productPOList);
            return new PageResult(dispatchVOList, dispatchVOList.size());
        }

    }

    /**
     * 分发商品
     */
    @Override
    public void logDispatchProductsWithTx(MerchantProductDispatchDTO merchantProductDispatchDTO, int dispatchType, boolean eager) {
        // Values other than 0 and 1 do nothing, and the generated logs are not returned to the
        // caller.
        if (dispatchType == 0) {
            doAndGetMpPlatformDispatchLogs(merchantProductDispatchDTO, eager);
        } else if (dispatchType == 1) {
            doAndGetMpMerchantDispatchLogs(merchantProductDispatchDTO, eager);
        }
    }

    /**
     * Asks for page 1 with a page size equal to the number of ids, so all requested merchants come
     * back in a single call. Null entries are dropped, and a merchantId that appears twice keeps
     * the later response.
     */
    private Map<Long, MerchantGetMerchantPageResponse> getMerchantResponseMap(List<Long> ids) {
        Map<Long, MerchantGetMerchantPageResponse> merchantPriceStrategyMap = new HashMap<>();
        InputDTO<MerchantGetMerchantPageRequest> input = new InputDTO<>();
        MerchantGetMerchantPageRequest request = new MerchantGetMerchantPageRequest();
        request.setItemsPerPage(ids.size());
        request.setPageNum(1);
        request.setMerchantIds(ids);
        input.setData(request);
        OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> output = this.merchantService.getMerchantPage(input);
        List<MerchantGetMerchantPageResponse> data = output.getData().getData();
        if (CollectionUtils.isEmpty(data)) {
            return merchantPriceStrategyMap;
        }
        merchantPriceStrategyMap = data.stream().filter(Objects::nonNull).collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId,x -> x,(v1,v2) -> v2));
        return merchantPriceStrategyMap;
    }

    /**
     * 生成分发平台商品到merchant的日志
     *
     * @param merchantProductDispatchDTO
     */
    private List<MpPlatformDispatchLogPO> doAndGetMpPlatformDispatchLogs(MerchantProductDispatchDTO merchantProductDispatchDTO, boolean eager) {
        List<Long> merchantIdList = merchantProductDispatchDTO.getMerchantIdList();
        List<Long> mpIdList = merchantProductDispatchDTO.getMpIdList();
        // 获得已有分发关系的记录
        Map<Long, List<Long>> dispatchProductToMerchantMap = mpPlatformDispatchLogMapper
                .list(new Q("platformMpId", "merchantId").in("platformMpId", mpIdList).in("merchantId", merchantIdList))
                .stream()
                .collect(Collectors.groupingBy(MpPlatformDispatchLogPO::getPlatformMpId,
                        Collectors.mapping(MpPlatformDispatchLogPO::getMerchantId, Collectors.toList())));
        // Collects the logs created by this call across every platform product; the eager dispatch
        // below gets the whole set at once.
        List<MpPlatformDispatchLogPO> result = Lists.newArrayList();
        // Merchant details are fetched once before the loop and used only for each merchant's
        // price strategy.
        Map<Long, MerchantGetMerchantPageResponse> merchantPageResponseMap = getMerchantResponseMap(merchantIdList);

        // Both maps are keyed "merchantId_platformMpId"; merchant 5 with platform product 42 looks
        // up "5_42". A missing map or key leaves the field unset.
        Map<String,BigDecimal> merchantPriceMap = merchantProductDispatchDTO.getMerchantPriceMap();
        Map<String,Integer> canSaleMap = merchantProductDispatchDTO.getCanSaleMap();
        if (CollectionUtils.isNotEmpty(mpIdList)) {
            for (Long platformMpId : mpIdList) {
                // The existing merchants for this product come from the grouped query above; a
                // product with no prior logs gets an empty list, so every requested merchant is
                // new.
                List<Long> existMerchantIdList = dispatchProductToMerchantMap.getOrDefault(platformMpId,
                        Collections.emptyList());

                // Copying first keeps the request's list intact for the next product. For example,
                // with requested merchants [1,2,3] and an existing log for 2, logs are made for 1
                // and 3 only.
                List<Long> preMerchantIdList = Lists.newArrayList(merchantIdList);
                preMerchantIdList.removeAll(existMerchantIdList);

                if (CollectionUtils.isNotEmpty(preMerchantIdList)) {

                    List<MpPlatformDispatchLogPO> logs = Lists.newArrayList();
                    for (Long id : preMerchantIdList) {
                        MpPlatformDispatchLogPO po = new MpPlatformDispatchLogPO();
                        po.setMerchantId(id);
                        // Every platform dispatch log is created with
                        // MpCommonConstant.WAREHOUSE_TYPE_1 and MP_DISPATCH_STATUS_1. Dispatch
                        // later changes the status.
                        po.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
                        po.setPlatformMpId(platformMpId);
                        po.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
                        // 增加调整价
                        String priceKey = id + "_" + platformMpId;
                        if (merchantPriceMap != null && merchantPriceMap.containsKey(priceKey)) {
                            po.setSalePriceWithTax(merchantPriceMap.get(priceKey));
                        }
                        if (merchantPageResponseMap.containsKey(id)) {
                            Integer merchantPriceStrategy = merchantPageResponseMap.get(id).getPriceStrategy();
                            if (merchantPriceStrategy != null) {
                                po.setMerchantPriceStrategy(merchantPriceStrategy);
                            }
                        }
                        if (canSaleMap != null && canSaleMap.containsKey(priceKey)) {
                            po.setCanSale(canSaleMap.get(priceKey));
                        }
                        logs.add(po);
                    }
                    // There is one insert per platform product that has new merchants; a product
                    // whose merchants are all logged already inserts nothing.
                    mpPlatformDispatchLogMapper.batchAddByJdbc(new BatchInsertParam(logs));
                    result.addAll(logs);
                    // result keeps its own references, so clearing the local list does not empty
                    // result.
                    logs.clear();
                }
            }
            if (eager) {
                // The own-bean lookup sends the rows through dispatchLogWithTx. If result is
                // empty, doPlatformDispatch returns null and nothing is written back.
                applicationContext.getBean(MpDispatchManage.class).dispatchLogWithTx(0, result);
            }
            return result;
        }
        // Returns null when no product ids were given. afterDispatch checks for this null before
        // using the list.
        return null;
    }

    /**
     * 生成分发商家商品到门店通的日志
     *
     * @param merchantProductDispatchDTO
     */
    private List<MpMerchantDispatchLogPO> doAndGetMpMerchantDispatchLogs(MerchantProductDispatchDTO merchantProductDispatchDTO, boolean eager) {
        // Every entry of storeList is expanded here and looped over again below for each product,
        // so the list is read as a whole set of target stores.
        List<Long> storeIdList = merchantProductDispatchDTO.getStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        List<Long> mpIdList = merchantProductDispatchDTO.getMpIdList();
        Map<Long, BigDecimal> virtualAvailableStockNumMap = new HashMap<>();
        Boolean merchantStockFlag = merchantProductDispatchDTO.getMerchantStockFlag();
        // 获得已有门店通定义的记录
        Map<Long, List<Long>> dispatchMerchantProductIdSet = productMapper
                .list(new Q("merchantProductId", "storeId").in("merchantProductId", mpIdList).in("storeId", storeIdList))
                .stream()
                .collect(Collectors.groupingBy(ProductPO::getMerchantProductId,
                        Collectors.mapping(ProductPO::getStoreId, Collectors.toList())));
        List<MpMerchantDispatchLogPO> result = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(mpIdList)) {
            // Only merchant products that exist are dispatched; ids with no row produce no logs.
            List<MerchantProductPO> products = newMerchantProductMapper
                    .list(new Q("id", "merchantId").in("id", mpIdList));
            if (merchantStockFlag) {
                // toMap has no merge function, so two stock rows for the same merchant product
                // make it throw IllegalStateException.
                List<MerchantProductStockPO> virtualChannelStockList = merchantProductStockMapper.list(new Q("id", "virtual_stock_num", "merchant_product_id").in("merchant_product_id", mpIdList));
                virtualAvailableStockNumMap = virtualChannelStockList.stream().collect(Collectors.toMap(MerchantProductStockPO::getMerchantProductId, MerchantProductStockPO::getVirtualStockNum));
            }
            Map<String,BigDecimal> storePricePriceMap = merchantProductDispatchDTO.getStorePricePriceMap();
            Map<String,BigDecimal> storeSinglePriceMap = merchantProductDispatchDTO.getStoreSinglePriceMap();
            Map<String,Integer> canSaleMap = merchantProductDispatchDTO.getCanSaleMap();
            // Each partition produces at most one batch insert, which bounds the size of a single
            // JDBC batch by the product count.
            for (List<MerchantProductPO> patch : ListUtils.partition(products, BATCH_SIZE)) {
                List<MpMerchantDispatchLogPO> logs = Lists.newArrayList();
                for (MerchantProductPO p : patch) {
                    // Stores that already hold a store product for this merchant product are taken
                    // from the query above and are skipped.
                    List<Long> existStoreIdList = dispatchMerchantProductIdSet.getOrDefault(p.getId(),
                            Collections.emptyList());

                    for (AuthStoreDTO storeInfo : merchantProductDispatchDTO.getStoreList()) {
                        // A store only receives products of its own merchant. For example, product
                        // 42 of merchant 7 with stores (11, merchant 7) and (12, merchant 8)
                        // yields a log for store 11 only.
                        if (p.getMerchantId().equals(storeInfo.getMerchantId()) && !existStoreIdList.contains(storeInfo.getStoreId())) {
                            MpMerchantDispatchLogPO po = new MpMerchantDispatchLogPO();
                            po.setMpId(p.getId());
                            po.setCode(p.getCode());
                            po.setMerchantId(p.getMerchantId());
                            // Only the store's first channel code is used for the log.
                            po.setChannelCode(storeInfo.getChannelCodes().get(0));
                            po.setStoreId(storeInfo.getStoreId());
                            po.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
                            po.setShelfType(merchantProductDispatchDTO.getShelfType());
                            // A shelf time is kept only for the timed shelf type;
                            // executeAutoShelfWithTx later selects logs by that type and time.
                            if (Objects.equals(merchantProductDispatchDTO.getShelfType(), MpTypeConstant.SHELF_TYPE_2)) {
                                po.setShelfTime(merchantProductDispatchDTO.getShelfTime());
                            }

                            // The virtual stock is copied only when the merchant-stock flag was
                            // set and a stock row exists for this product.
                            if (merchantStockFlag && virtualAvailableStockNumMap != null && virtualAvailableStockNumMap.containsKey(p.getId())) {
                                po.setVirtualStockNum(virtualAvailableStockNumMap.getOrDefault(p.getId(), null));
                            }
                            // The key is "storeId_mpId", the reverse order of the platform keys.
                            // Store 11 with merchant product 42 looks up "11_42". Here the
                            // can-sale value goes into syncSale.
                            String key = storeInfo.getStoreId() + "_" +p.getId();
                            // 增加调整价
                            if ( storePricePriceMap != null && storePricePriceMap.containsKey(key)) {
                                po.setSalePriceWithTax(storePricePriceMap.get(key));
                            }
                            if ( storeSinglePriceMap != null && storeSinglePriceMap.containsKey(key)) {
                                po.setSinglePrice(storeSinglePriceMap.get(key));
                            }
                            if ( canSaleMap != null && canSaleMap.containsKey(key)) {
                                po.setSyncSale(canSaleMap.get(key));
                            }
                            logs.add(po);
                        }
                    }
                }
                // A partition whose products matched no new store inserts nothing and adds nothing
                // to result.
                if (CollectionUtils.isNotEmpty(logs)) {
                    mpMerchantDispatchLogMapper.batchAddByJdbc(new BatchInsertParam(logs));
                    result.addAll(logs);
                    logs.clear();
                }
            }

            if (eager) {
                applicationContext.getBean(MpDispatchManage.class).dispatchLogWithTx(1, result);
            }
            return result;
        }

        // Returns null when no product ids were given, which afterDispatch treats as no child
        // logs.
        return null;
    }

    /**
     * 分发商品
     *
     * @param logs
     */
    @Override
    public <Log extends IDispatchLog> void dispatchLogWithTx(int dispatchType, List<Log> logs) {
        // The mapper is chosen together with the dispatch function, so the fields written back
        // below belong to the same log table.
        BaseJdbcMapper mapper = null;
        String[] updateFields = null;
        try {
            if (dispatchType == 0) {
                mapper = mpPlatformDispatchLogMapper;
                // The consumer both performs the dispatch and returns the column names to write
                // back; null means skip the write.
                updateFields = applicationContext.getBean(IProductDispatch.class)
                        .doDispatchWithNestedTx(logs, this::doPlatformDispatch);
            } else if (dispatchType == 1) {
                mapper = mpMerchantDispatchLogMapper;

                updateFields = applicationContext.getBean(IProductDispatch.class)
                        .doDispatchWithNestedTx(logs, this::doMerchantDispatch);

            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("分发平台商品时发生异常", e);
            // If dispatch throws, every log is marked failed with the exception message, or the
            // exception class name when the message is null, and only the status and message
            // columns are written back below.
            for (IDispatchLog log : logs) {
                String errmsg = e.getMessage();
                if (errmsg == null)
                    errmsg = e.getClass().getName();

                log.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                log.setDispatchMessage(errmsg);
            }
            updateFields = new String[]{"dispatchStatus", "dispatchMessage"};
        }

        // updateFields is null when dispatchType is neither 0 nor 1, or when the list is empty or
        // fully filtered. In those cases nothing is written back.
        if (updateFields != null) {
            // doMerchantDispatch removes unusable logs from this same list in place, so those rows
            // are not updated here and keep their stored status.
            mapper.batchUpdateByJdbc(new BU(logs, updateFields).eqField("id"));
        }
    }

    // 用于拦截句柄（用以执行嵌套事务）
    @Override
    public <Log, Mapper extends BaseJdbcMapper<Log, Long>> String[] doDispatchWithNestedTx(
            List<? extends IDispatchLog> logs, Function<List<Log>, String[]> consumer) {
        // The unchecked cast hands the consumer the caller's own list object, so removals and
        // field changes made in the consumer are visible to dispatchLogWithTx.
        return consumer.apply((List<Log>) logs);
    }

    @Override
    public Integer countDispatchByUserId(Long userId, int dispatchType) {
        Integer result = 0;
        if (dispatchType == 0) {
            result = mpPlatformDispatchLogMapper.count(new Q().eq("createUserid", userId).eq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_1.getCode()));
        } else if (dispatchType == 1) {
            result = mpMerchantDispatchLogMapper.count(new Q().eq("createUserid", userId).eq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_1.getCode()));
        }
        return result;
    }

    /**
     * An empty list returns null, so dispatchLogWithTx writes nothing back.
     */
    private String[] doPlatformDispatch(List<MpPlatformDispatchLogPO> logs) {
        if (logs.isEmpty()) {
            return null;
        }

        for (IProductDispatchItem dispatchItem : this.dispatchItems) {
            // Each item receives the full list in turn, so later items see the changes made by
            // earlier ones.
            dispatchItem.onPlatformDispatch(logs);
        }

        // 发送MQ到商品监控服务
        sendMonitorMq(logs);


        // 为新分发的系列商品下发其子商品
        afterDispatch(logs, 0, MpPlatformDispatchLogPO::getPlatformMpId, MpPlatformDispatchLogPO::getMerchantProductId);

        // These columns are written back by id, so whatever the items or afterDispatch set on
        // merchantProductId, dispatchStatus and dispatchMessage is persisted.
        return new String[]{"merchantProductId", "dispatchStatus", "dispatchMessage"};
    }

    private String[] doMerchantDispatch(List<MpMerchantDispatchLogPO> logs) {
        // 导入的方式中根据商品code 补齐商家商品id
        Iterator iter = logs.iterator();
        while (iter.hasNext()) {
            MpMerchantDispatchLogPO log = (MpMerchantDispatchLogPO) iter.next();
            // A log without mpId takes the merchantProductId of a platform log for the same
            // merchant and code at MP_DISPATCH_STATUS_2, using the first match. A log with no mpId
            // and an empty code stays in the list with a null mpId.
            if (null == log.getMpId()) {
                if (StringUtils.isNotEmpty(log.getCode())) {
                    List<MpPlatformDispatchLogPO> list = mpPlatformDispatchLogMapper.list(new Q("merchantProductId").eq("merchantId", log.getMerchantId()).eq("code", log.getCode()).eq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_2.getCode()));
                    if (list.size() == 0) {
                        // No platform log with that merchant, code and status exists, so the log
                        // is dropped and the loop moves on without the channel check.
                        iter.remove();
                        logger.warn("门店通下发渠道商品时商家商品不存在：" + JSON.toJSONString(log));
                        continue;
                    } else {
                        log.setMpId(list.get(0).getMerchantProductId());
                    }
                }
            }
            // A null or blank channel code drops the log, even when its mpId was just resolved.
            if ((log.getChannelCode() == null || StringUtils.isBlank(log.getChannelCode()))) {
                iter.remove();
                logger.warn("门店通下发渠道商品时渠道不存在：" + JSON.toJSONString(log));

            }
        }

        // 检查字段是否重复
        Function<MpMerchantDispatchLogPO, String> key = item -> (item.getMerchantId() + "_"
        + item.getMpId() + "_" + item.getStoreId());

        // Logs are grouped by "merchantId_mpId_storeId"; merchant 7, product 42, store 11 gives
        // "7_42_11". The groups keep list order, so the first log of each key is the one kept.
        Map<String, List<MpMerchantDispatchLogPO>> logMaps;
        logMaps = logs.stream()
                .collect(Collectors.groupingBy(key));

        // logList gets one log per key and is the only list the dispatch items see.
        ArrayList<MpMerchantDispatchLogPO> logList = new ArrayList<>();
        Map<Long, MpMerchantDispatchLogPO> repeatMap =  new HashMap<>();
        for (Map.Entry<String, List<MpMerchantDispatchLogPO>> entry : logMaps.entrySet()) {
            MpMerchantDispatchLogPO log = entry.getValue().get(0);
            if (entry.getValue().size() > 1) {
                // For a key that occurs more than once, the ids of the group's later logs are
                // recorded. The loop below marks those logs failed with the "already dispatched"
                // message.
                for (MpMerchantDispatchLogPO repeat : entry.getValue().subList(1, entry.getValue().size())) {
                    repeatMap.put(repeat.getId(), repeat);
                }
            }
            logList.add(log);
        }
        logger.info("处理的列表：" + JSON.toJSONString(logs));
        // If every log was removed above, null is returned and nothing is written back.
        if (logs.isEmpty()) {
            return null;
        }
        for (IProductDispatchItem dispatchItem : this.dispatchItems) {
            // The items get only the de-duplicated logs, while the status loop below walks every
            // remaining log.
            dispatchItem.onMerchantDispatch(logList);
        }
        for (MpMerchantDispatchLogPO log : logs) {
            // A status 3 set by a dispatch item is preserved. Every other log becomes status 2,
            // except a later duplicate, which never reached the items and is marked failed.
            if (log.getDispatchStatus().intValue() != 3) {
                log.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
            }
            if (repeatMap.containsKey(log.getId())) {
                log.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                log.setDispatchMessage("商家商品已下发");
            }
        }
        // 为新分发的系列商品下发其子商品
        afterDispatch(logs, 1, MpMerchantDispatchLogPO::getMpId, MpMerchantDispatchLogPO::getStoreMpId);

        // 更新下发商品关联的组合品库存
        saveMpCombineStock(logs);

        // 下发导入的任务，更新一些 taskImportDetail信息
        updateImportTaskDetail(logs);
        // mpId and channelCode are included because they can change above, through code resolution
        // or the item step.
        return new String[]{"mpId", "storeId", "channelCode", "storeMpId", "dispatchStatus", "dispatchMessage"};
    }

    /**
     * Only logs carrying a taskId produce detail updates. A failed log, with status 3, gives
     * detail status 0 and flags its task; any other status gives 1. For example, task 9 with one
     * successful and one failed log gets two details, 1 and 0, and is flagged.
     */
    private void updateImportTaskDetail(List<MpMerchantDispatchLogPO> logs) {

        if (CollectionUtils.isNotEmpty(logs)) {
            List<ImportTaskDetailStatusUpdateParam> list = Lists.newArrayList();
            Set<Long> taskIdSet  = new HashSet<>();
            Map<Long,Boolean> statusMap = new HashMap<>();
            for (MpMerchantDispatchLogPO log : logs) {
                if(log.getTaskId() != null) {
                    ImportTaskDetailStatusUpdateParam taskDetail = new ImportTaskDetailStatusUpdateParam();
                    taskDetail.setTaskId(log.getTaskId());
                    taskDetail.setCode(log.getCode());
                    taskDetail.setFailReason(log.getDispatchMessage());
                    taskDetail.setProcessType(1);
                    taskDetail.setStoreId(log.getStoreId());
                    // 回写失败原因 、taskdetail的状态
                    if (log.getDispatchStatus().intValue() != 3) {
                        taskDetail.setStatus(1);
                    } else {
                        taskDetail.setStatus(0);
                        // Only the keys are used, so the map acts as the set of tasks with at
                        // least one failure.
                        statusMap.put(log.getTaskId(), true);
                    }

                    taskIdSet.add(log.getTaskId());
                    list.add(taskDetail);

                }
            }

            //回写task 是否有失败标志
            if(!statusMap.isEmpty()) {
                // Fail flags are written before the detail rows; the flag is set to 1 only for
                // tasks that had a failed log.
                taskInfoMapper.updateFailFlag(new ArrayList<>(statusMap.keySet()), 1);
            }


            int count = importTaskDetailService.batchUpdateDetailStatusWithTx(list);
            logger.info("下发店铺商品回写taskImportDetail成功  , count : {} , task: {} ", count, JSONObject.toJSONString(taskIdSet) );
        }
    }

    /**
     * 组合品的库存
     * 1.更新子品关联的库存
     * 2.更新门店组合品库存
     *
     * @param logs
     */
    private void saveMpCombineStock(List<MpMerchantDispatchLogPO> logs) {
        logger.info("开始保存组合品库存，参数：{}", JSON.toJSONString(logs));
        // Nothing is done unless at least one log produced a store product id.
        if (logs == null || logs.stream().map(MpMerchantDispatchLogPO::getStoreMpId).filter(Objects::nonNull).count() <= 0){
            logger.info("分发后没有获取店铺商品ID， 不进行设置组合品库存");
            return;
        }

        Stream<MpMerchantDispatchLogPO> logStream = logs.stream().filter(log -> Objects.nonNull(log.getStoreMpId()));
        Set<Long> logStoreMpIds = logStream.map(MpMerchantDispatchLogPO::getStoreMpId).collect(Collectors.toSet());
        // Looks up the combination rows whose parent is one of the dispatched store products.
        List<StoreCombineDTO> storeCombineList = productMapper.listStoreCombine(logStoreMpIds, CommonConstant.COMPANY_ID);
        if (CollectionUtils.isEmpty(storeCombineList)) {
            logger.info("没有获取到组合品");
            return;
        }

        // Rows are grouped by parent id, and the merge function joins the lists. This has the same
        // effect as groupingBy.
        Map<Long, List<StoreCombineDTO>> storeCombineMap = storeCombineList.stream().collect(Collectors.toMap(StoreCombineDTO::getParentId, p -> {
            List<StoreCombineDTO> storeCombines = new ArrayList<>();
            storeCombines.add(p);
            return storeCombines;
        }, (value1, value2) -> {
            value1.addAll(value2);
            return value1;
        }));
        // For each combination parent, stock notices go out for all of its sub products. The store
        // stock update then uses only the first row's subMpId.
        for (Long productId : storeCombineMap.keySet()) {
            List<StoreCombineDTO> storeCombines = storeCombineMap.get(productId);
            List<Long> subProductIds=storeCombines.stream().map(StoreCombineDTO::getSubId).collect(Collectors.toList());
            //按子品ID通知库存更新
            imVirtualChannelStockManage.updateStockNotify(subProductIds);
            //更新门店默认仓库存的组合品库存
            stockManage.updateCombineStoreStock(storeCombines.get(0).getSubMpId());
        }
    }


    /**
     * Fills merchant code and name in place and returns the same list. Rows whose merchant is not
     * found keep their values. The map has no merge function, so a merchant returned twice makes
     * toMap throw.
     */
    public List<MerchantProductDispatchVO> setMerchantInfo(List<MerchantProductDispatchVO> merchantProductDispatchVOList) {
        if (CollectionUtils.isNotEmpty(merchantProductDispatchVOList)) {
            List<Long> merchantIds = merchantProductDispatchVOList.stream().map(MerchantProductDispatchVO::getMerchantId).collect(Collectors.toList());
            List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
            Map<Long, MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(merchantOrgOutList)) {
                merchantMap = merchantOrgOutList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity()));
            }
            for (MerchantProductDispatchVO merchantProductDispatchVO : merchantProductDispatchVOList) {
                if (merchantMap.get(merchantProductDispatchVO.getMerchantId()) != null) {
                    merchantProductDispatchVO.setMerchantCode(merchantMap.get(merchantProductDispatchVO.getMerchantId()).getMerchantCode());
                    merchantProductDispatchVO.setMerchantName(merchantMap.get(merchantProductDispatchVO.getMerchantId()).getMerchantName());
                }
            }
        }
        return merchantProductDispatchVOList;
    }

    /**
     * Builds one row per distinct store id; for example, product rows for stores 11, 11 and 12
     * give two rows. Store, channel and merchant details come from a single store query.
     */
    public List<MerchantProductDispatchVO> setStoreAndMerchantInfo(List<ProductPO> productPOList) {
        List<MerchantProductDispatchVO> merchantProductDispatchVOList = Lists.newArrayList();
        if (CollectionUtils.isEmpty(productPOList)) {
            return Collections.emptyList();
        }

        Set<Long> storeIds = productPOList.stream().map(ProductPO::getStoreId).collect(Collectors.toSet());

        StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
        request.setStoreIds(new ArrayList<>(storeIds));
        request.setPageNum(1);
        // Only the first 500 stores are requested in one page, so a store beyond that, or any
        // store not returned, keeps just its storeId.
        request.setPageSize(500);

        PageResponse<StoreQueryStoreBasicInfoPageResponse> response = SoaSdk.invoke(request);

        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = Maps.newHashMap();
        // Store details are used only when the response code equals "0" and data is present;
        // duplicate store ids keep the first entry.
        if (Objects.equals(response.getCode(), "0") && CollectionUtils.isNotEmpty(response.getData())) {
            storeMap = response.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(), (k1, k2) -> k1));
        }

        for (Long storeId : storeIds) {
            MerchantProductDispatchVO merchantProductDispatchVO = new MerchantProductDispatchVO();
            merchantProductDispatchVO.setStoreId(storeId);
            Optional.ofNullable(storeMap.get(storeId)).ifPresent(x -> {
                merchantProductDispatchVO.setMerchantId(x.getMerchantId());
                merchantProductDispatchVO.setChannelCode(x.getChannelCode());
                merchantProductDispatchVO.setStoreCode(x.getStoreCode());
                merchantProductDispatchVO.setStoreName(x.getStoreName());
                merchantProductDispatchVO.setChannelName(x.getChannelName());
                merchantProductDispatchVO.setMerchantName(x.getMerchantName());
                merchantProductDispatchVO.setMerchantCode(x.getMerchantCode());
            });
            merchantProductDispatchVOList.add(merchantProductDispatchVO);
        }
        return merchantProductDispatchVOList;
    }

    // 根据父子关系，尽可能多地新下发子商品
    private <Log> void afterDispatch(List<Log> logs, int dispatchType,
                                     Function<Log, Long> srcMpIdGetter, Function<Log, Long> dstMpIdGetter) {
        // Returns at once when no log has a destination id, since there would be no new parent to
        // attach children to.
        if (logs == null || logs.stream().map(dstMpIdGetter).filter(Objects::nonNull).count() <= 0)
            return;
        Stream<Log> logStream = logs.stream().filter(l -> dstMpIdGetter.apply(l) != null);
        // Source ids are taken only from logs that have a destination id.
        Set<Long> logMpIds = logStream.map(srcMpIdGetter).collect(Collectors.toSet());
        // Only children of the series product type are looked up, grouped under their source
        // parent id.
        QueryParam q = new Q("id", "parentId").in("parentId", logMpIds).eq("typeOfProduct",
                MpCommonConstant.TYPE_SERIALS);
        // map<src_parent_id, list<src_sub_id>>
        Map<Long, List<Long>> srcParentSubMap = productMapper.list(q).stream()
                .collect(Collectors.groupingBy(ProductPO::getParentId,
                        Collectors.mapping(BaseEntity::getId, Collectors.toList())));
        if (srcParentSubMap.isEmpty())
            return;

        for (Log log : logs) {
            List<Log> newSubLogs = null;
            List<Long> srcSubMpIds = srcParentSubMap.get(srcMpIdGetter.apply(log));
            if (srcSubMpIds == null)
                continue;

            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMpIdList(srcSubMpIds);
            // Platform children are dispatched only when the parent log ended at
            // MP_DISPATCH_STATUS_2, and only to that log's merchant. The eager call recurses
            // through dispatchLogWithTx, so grandchildren follow in the same way, and already
            // logged pairs are skipped by the existing-log check.
            if (dispatchType == 0) {
                MpPlatformDispatchLogPO mlog = (MpPlatformDispatchLogPO) log;
                if (Objects.equals(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode(), mlog.getDispatchStatus())) {
                    merchantProductDispatchDTO.setMerchantIdList(Lists.newArrayList(mlog.getMerchantId()));
                    List<MpPlatformDispatchLogPO> subMpLogs = doAndGetMpPlatformDispatchLogs(merchantProductDispatchDTO, true);
                    if (subMpLogs != null)
                        newSubLogs = (List<Log>) subMpLogs;



                }

            } else if (dispatchType == 1) {
                // A single-store request is rebuilt from the parent log's store, merchant, channel
                // and shelf settings. This branch does not check the parent's status.
                MpMerchantDispatchLogPO mlog = (MpMerchantDispatchLogPO) log;
                AuthStoreDTO store = new AuthStoreDTO();
                store.setStoreId(mlog.getStoreId());
                store.setMerchantId(mlog.getMerchantId());
                store.setChannelCodes(Lists.newArrayList(mlog.getChannelCode()));
                merchantProductDispatchDTO.setStoreList(Lists.newArrayList(store));
                merchantProductDispatchDTO.setShelfType(mlog.getShelfType());
                merchantProductDispatchDTO.setShelfTime(mlog.getShelfTime());
                List<MpMerchantDispatchLogPO> subMpLogs = doAndGetMpMerchantDispatchLogs(merchantProductDispatchDTO, true);
                if (subMpLogs != null)
                    newSubLogs = (List<Log>) subMpLogs;
            }
            if (newSubLogs != null) {
                // The returned child logs are the same objects that were updated during their own
                // dispatch, so their destination ids are already filled in here.
                Long newParentId = dstMpIdGetter.apply(log);
                List<Long> newSubIds = newSubLogs.stream().map(dstMpIdGetter).filter(Objects::nonNull).collect(Collectors.toList());
                if (!newSubIds.isEmpty()) {
                    // Children are moved under the new parent; for example, platform series 100
                    // with children 101 and 102 becomes merchant product 500, and its new children
                    // 501 and 502 get parentId 500. Their cache is cleared afterwards.
                    productMapper.updateField(new UpdateFieldParam("parentId", newParentId).in("id", newSubIds));
                    pruductCacheService.clearProductCacheProductIds(Lists.newArrayList(newSubIds));
                }
            }
        }
    }

    @Override
    public List<MpPlatformDispatchLogPO> listPlatformDispatchLog(List<Long> paltformMpIds){
        List<MpPlatformDispatchLogPO> resultList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(paltformMpIds)){
            resultList = mpPlatformDispatchLogMapper.list(new Q("platformMpId", "merchantId").in("platformMpId", paltformMpIds));
        }
        return resultList;
    }

    @Override
    public void changeDispatchStatusWithTx(List<Long> mpIds, Integer dispatchType) {
       if(CollectionUtils.isNotEmpty(mpIds) && dispatchType != null){
           if (0 == dispatchType){
               List<MpPlatformDispatchLogPO> dispatchLogPOS = mpPlatformDispatchLogMapper.list(new Q("id", "merchantId", "merchantProductId").in("platformMpId", mpIds).neq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_1.getCode()));
               logger.info("运营虚品下发集合" + JSON.toJSONString(dispatchLogPOS));
               if (CollectionUtils.isNotEmpty(dispatchLogPOS)) {
                   List<Long> merchantProductIds = Lists.newArrayList();
                   for (MpPlatformDispatchLogPO mpPlatformDispatchLogPO : dispatchLogPOS) {
                       mpPlatformDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
                       merchantProductIds.add(mpPlatformDispatchLogPO.getMerchantProductId());
                   }
                   mpPlatformDispatchLogMapper.batchUpdateByJdbc(new BU(dispatchLogPOS, "dispatchStatus").eqField("id"));
               }
           }
           else if (1 == dispatchType){
               List<MpMerchantDispatchLogPO> storeDispatchPOS = mpMerchantDispatchLogMapper.list(new Q("id", "storeId", "channelCode", "merchantId").in("mpId", mpIds).neq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_1.getCode()));
               logger.info("运营虚品下发到商家集合" + JSON.toJSONString(storeDispatchPOS));
               if (CollectionUtils.isNotEmpty(storeDispatchPOS)) {
                   for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : storeDispatchPOS) {
                       mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
                   }
                   mpMerchantDispatchLogMapper.batchUpdateByJdbc(new BU(storeDispatchPOS, "dispatchStatus").eqField("id"));
               }
           }
       }
    }

    @Override
    public List<String> getThirdSkuConfig() {
        // Returns the configured string values for the THIRD_SKU_CHANNEL key.
        return ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");
    }

    @Override
    public List<MpMerchantDispatchLogPO> listMerchantDispatchLog(List<Long> mpIds) {
        List<MpMerchantDispatchLogPO> resultList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(mpIds)){
            resultList = mpMerchantDispatchLogMapper.list(new Q("mpId", "storeId").in("mpId", mpIds));
        }
        return resultList;
    }

    /**
     * 发送商品监控
     * @param logs
     */
    private void sendMonitorMq(List<MpPlatformDispatchLogPO> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }

        List<MerchantProductMonitorDTO> detail = Lists.newArrayList();
        // Platform product codes are read once for the distinct platform ids; the duplicate-key
        // merge keeps the later code.
        List<Long> platformMpIdList = logs.stream().map(MpPlatformDispatchLogPO::getPlatformMpId).distinct().collect(Collectors.toList());
        List<ProductInfoPO> productInfoList = productInfoMapper.list(new EQ(ProductInfoPO.class, "sp")
                .selects("code", "id").in("id", platformMpIdList));
        Map<Long, String> codeMap = productInfoList.stream().collect(Collectors.toMap(BaseEntity::getId, ProductInfoPO::getCode, (a, b) -> b));
        for (MpPlatformDispatchLogPO log : logs) {
            // A log whose platform product has no info row is left out of the message.
            if (codeMap.containsKey(log.getPlatformMpId())) {
                MerchantProductMonitorDTO merchantProductMonitorDTO = new MerchantProductMonitorDTO();
                merchantProductMonitorDTO.setCode(codeMap.get(log.getPlatformMpId()));
                merchantProductMonitorDTO.setMerchantId(log.getMerchantId());
                // log表中成功的下发状态等于2  监控消息中成功的表示是1
                if (ObjectUtil.equal(log.getDispatchStatus(), 2)) {
                    merchantProductMonitorDTO.setStatus(1);
                } else {
                    // Any log status other than 2, including null, is reported as status 2.
                    merchantProductMonitorDTO.setStatus(2);
                }
                merchantProductMonitorDTO.setFailedMessage(log.getDispatchMessage());
                merchantProductMonitorDTO.setMerchantProductId(log.getMerchantProductId());
                detail.add(merchantProductMonitorDTO);
            }
        }

        if (CollectionUtils.isNotEmpty(detail)) {
            ProductMonitorMsg<MerchantProductMonitorDTO> msg = new ProductMonitorMsg<>();
            msg.setDetail(detail);
            try {
                // 发送监控
                ProduceUtil.sendMq(MqProduceTopicEnum.MERCHANT_PRODUCT_MONITOR_TOPIC, msg);
            } catch (Exception e) {
                // A send failure is only logged, so dispatch still returns its fields and the
                // write-back goes ahead.
                logger.error("发送商家商品创品监控mq异常 , msg : {}", JSONObject.toJSONString(msg), e);
            }
        }
   }

    /**
     * Puts on sale the store products dispatched with a timed shelf (shelf type 2) whose shelf time
     * has come and that are not on shelf yet, then marks their dispatch logs on shelf. A sharded
     * run takes the store products whose id modulo modTotal is modIndex.
     */
    @Override
    public void executeAutoShelfWithTx(int modTotal, int modIndex) {
        // The database query selects timed-shelf logs at MP_DISPATCH_STATUS_2 whose shelf time has
        // passed. The on-shelf and shard checks run in memory.
        List<MpMerchantDispatchLogPO> logs = mpMerchantDispatchLogMapper.list(new Q("id", "storeMpId", "onShelf")
                .eq("shelfType", MpTypeConstant.SHELF_TYPE_2).lte("shelfTime", new Date())
                .eq("dispatchStatus", MpStatusEnum.MP_DISPATCH_STATUS_2.getCode()));
        // With modTotal 4 and modIndex 1, store products 5, 9 and 13 are taken; a modTotal of 1 or
        // less takes every log. Logs already at onShelf 1 are skipped, so a rerun does not repeat
        // them.
        logs = logs.stream().filter(log -> log.getStoreMpId() != null && !Objects.equals(log.getOnShelf(), 1)
                && (modTotal <= 1 || log.getStoreMpId() % modTotal == modIndex)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }
        List<Long> storeMpIds = logs.stream().map(MpMerchantDispatchLogPO::getStoreMpId).distinct().collect(Collectors.toList());
        // Both canSale and isShow are set to the MERCHANT_PRODUCT_CAN_SALE_1 code for each
        // distinct store product.
        productMapper.updateField(new UpdateFieldParam("canSale", MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode())
                .update("isShow", MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode()).in("id", storeMpIds));
        // Marking the logs on shelf is what keeps later runs from picking them up again.
        mpMerchantDispatchLogMapper.updateField(new UpdateFieldParam("onShelf", 1)
                .in("id", logs.stream().map(MpMerchantDispatchLogPO::getId).collect(Collectors.toList())));
        // The cache is cleared after both updates, so fresh reads see the new sale flags.
        pruductCacheService.clearProductCacheProductIds(storeMpIds);
    }
}
