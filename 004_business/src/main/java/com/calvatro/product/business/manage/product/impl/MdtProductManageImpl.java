/*
 * Applies master-data product updates to merchants and stores: shelf (canSale) status, stock
 * quantities and stock allocation strategy. The stock and strategy entry points check each request
 * row and add a FailData entry for every rejected SKU instead of throwing. They then load the
 * matching product or stock rows, record requested codes that were not found, and pass the
 * remaining rows to product, stock or strategy services. Merchant-level shelf and stock updates
 * also save task schedule rows of type 1 or 2 and publish an MdtProductAutoDisposeEvent with the
 * serial number; doStoreProductTaskWithTx picks up pending tasks of those two types again. The
 * failList argument is changed in place and also returned, and the helper filters remove rejected
 * rows from the caller's product or stock list through its iterator. A business exception is
 * thrown when a request produces neither valid rows nor failures, or when a required lookup
 * returns no rows.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.FailDataEnum;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.product.ProductTaskScheduleMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.event.MdtProductAutoDisposeEvent;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.manage.product.MdtProductManage;
import com.calvatro.product.business.manage.product.ProductDismountManage;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.business.manage.product.ProductTaskScheduleService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.product.MdtProductTaskDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.product.ProductTaskSchedulePO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.request.MdtUpdateMerchantProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockStrategyRequest;
import ody.soa.product.response.MdtProductInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Spring service whose fields are all injected collaborators. The class keeps no state of its own
 * between calls, so each method works only on its arguments and on what the mappers and services
 * return.
 */
@Service
public class MdtProductManageImpl implements MdtProductManage {

    /**
     * The logger is registered under the interface's name, not this implementation class, so its
     * output is filed under MdtProductManage.
     */
    private static final Logger logger = LoggerFactory.getLogger(MdtProductManage.class);

    /**
     * Looks up products by store and code for the store shelf update.
     */
    @Resource
    private MerchantProductMapper merchantProductMapper;

    /**
     * Used only to read the canSale column of the merchant product row behind a store product
     * before it is put up.
     */
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    /**
     * Store-level stock rows, queried with the store id set.
     */
    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    /**
     * Merchant-level stock rows, queried with dataType 2 and no store id.
     */
    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    private ProductService productService;

    @Resource
    private ProductTaskScheduleService productTaskScheduleService;

    @Resource
    private NormalPriceManage normalPriceManage;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private ApplicationEventPublisher publisher;

    @Autowired
    private ProductDismountManage productDismountManage;

    @Autowired
    private ProductMapper productMapper;

    @Resource
    private ProductTaskScheduleMapper productTaskScheduleMapper;

    /**
     * The shelf tasks (type 1) and the stock tasks (type 2) go through the same handling as the
     * event that first runs them; other task types are left as they are.
     */
    @Override
    public void doStoreProductTaskWithTx(String serialNo) {
        // Tasks are read straight from the schedule table rather than taken from an event, so the
        // same pending rows can be processed again after a failed or missed run.
        Q q = new Q();
        q.in("taskStatus", Arrays.asList(0, 3)).eq("isAvailable", 1);
        // A blank or null serialNo leaves the query unscoped, so every pending, available task of
        // every serial number is collected.
        if (StringUtils.isNotBlank(serialNo)) {
            // Trimmed so that stray whitespace in the argument does not make the equality match
            // fail.
            q.eq("serialNo", serialNo.trim());
        }
        // Tasks with a null type are dropped first because groupingBy throws NullPointerException
        // on a null key.
        Map<Integer, List<ProductTaskSchedulePO>> taskMap = productTaskScheduleMapper.list(q).stream()
                .filter(task -> task.getTaskType() != null).collect(Collectors.groupingBy(ProductTaskSchedulePO::getTaskType));
        // get returns null, not an empty list, when no task of that type was found, and that null
        // is passed on unchanged.
        productTaskScheduleService.updateTaskCanSaleStatusWithTx(taskMap.get(1));
        productTaskScheduleService.updateTaskStockStatusWithTx(taskMap.get(2));
    }

    @Override
    public List<MdtProductInfoResponse.FailData> updateMerchantProductCanSaleWithTx(List<MerchantProductVO> productList, List<String> codeList, Map<String, Object> canSaleMap, String serialNo, List<MdtProductInfoResponse.FailData> failList, String pid) {
        // Records unknown codes as failures, removes network-forbidden products from an up
        // request, and writes the requested canSale into the remaining rows. After this call,
        // productList holds only the rows that are to be written.
        failList = getMerchantProductCanSaleFailList(productList, codeList, canSaleMap, failList);
        // If every product was filtered out, nothing is written, no task is saved and no event is
        // published, but the failures are still returned.
        if (CollectionUtils.isNotEmpty(productList)) {
            // 商品上下架- 异步同步
            List<Long> mpIds = productService.updateMdtProductCanSaleWithTx(productList, 2, pid);
            // 保存主数据商品上下架任务
            MdtProductTaskDTO mdtProductTaskDTO = new MdtProductTaskDTO();
            // Type 1 is the key that doStoreProductTaskWithTx sends to
            // updateTaskCanSaleStatusWithTx.
            mdtProductTaskDTO.setTaskType(1);
            mdtProductTaskDTO.setSerialNo(serialNo);
            mdtProductTaskDTO.setMpIds(mpIds);
            // The whole canSaleMap is stored, including entries for codes that were rejected
            // above, because the filter never removes map entries.
            mdtProductTaskDTO.setModifyMap(canSaleMap);
            mdtProductTaskDTO.setPid(pid);
            // The tasks are saved before the event is published, so they already exist when the
            // event with the same serial number and type 1 is dispatched.
            productTaskScheduleService.batchInsertMdtProductCanSaleTasks(mdtProductTaskDTO);
            // 触发事件
            publisher.publishEvent(new MdtProductAutoDisposeEvent(serialNo, 1));
        }
        // This is the same list object the caller passed in, with the new failures appended.
        return failList;

    }

    @Override
    public void updateStoreProductCanSaleWithTx(List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> requestDataList, StoreQueryStoreOrgInfoByIdResponse storeInfo, List<MdtProductInfoResponse.FailData> failList, Map<String, ProductInfoPO> infoMap, String pid) {
        // Codes keep request order and any duplicates. A duplicated unknown SKU is therefore
        // reported once for each occurrence.
        List<String> codeList = requestDataList.stream().map(data -> data.getSkuId()).collect(Collectors.toList());
        SyncMerchantProductDTO dto = new SyncMerchantProductDTO();
        dto.setStoreId(storeInfo.getStoreId());
        dto.setCodeList(codeList);
        List<MerchantProductVO> productList = merchantProductMapper.getProductByCode(dto);
        // This throws before any failure is recorded, so the caller's failList is left as it was.
        if (CollectionUtils.isEmpty(productList)) {
            throw OdyExceptionFactory.businessException("791009");
        }
        // A duplicate skuId keeps its last canSale. toMap does not accept null values, so every
        // row needs a non-null canSale to get past this line.
        Map<String, Object> canSaleMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> data.getCanSale(), (v1, v2) -> v2));
        // The helper adds to the list object it receives, so the caller's failList gets the
        // failures even though this method returns nothing.
        failList = getProductCanSaleFailList(productList, codeList, canSaleMap, failList, infoMap);
        if (CollectionUtils.isNotEmpty(productList)) {
            // Only stores on channel code 110003 get the prescription check. That check throws
            // instead of recording a failure, so one store without the service aborts the whole
            // batch.
            if ("110003".equals(storeInfo.getChannelCode())) {
                checkOpenCfService(productList, canSaleMap, storeInfo);
            }
            if (CollectionUtils.isNotEmpty(productList)) {
                //商品上下架- 异步同步
                productService.updateMdtProductCanSaleWithTx(productList, 3, pid);
            }
        }


    }


    /**
     * Validates each row, builds the stock map, reports codes with no merchant stock row, applies
     * the dismount step, and then delegates to the overload that saves the stock and the task.
     */
    @Override
    public MdtProductInfoResponse updateMerchantProductStockWithTx(MdtUpdateMerchantProductStockRequest request, String pid) {
        List<MdtProductInfoResponse.FailData> failList = new ArrayList<>();

        // Collects only rows that passed every check. The first check a row fails decides its
        // reason, so each rejected SKU appears once per row.
        List<MdtUpdateMerchantProductStockRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
        List<MdtUpdateMerchantProductStockRequest.MdtProductDataDTO> dataList = request.getDataList();
        for (MdtUpdateMerchantProductStockRequest.MdtProductDataDTO mdtProductDataDTO : dataList) {
            String skuId = mdtProductDataDTO.getSkuId();
            BigDecimal stock = mdtProductDataDTO.getStock();

            // A row with a blank SKU is skipped without a failure entry, because no SKU is
            // available to report.
            if (StringUtils.isBlank(skuId)) {
                // 不符合规则, 直接流过去
                continue;
            }
            // A missing stock is reported before the numeric checks, which would otherwise throw
            // on null.
            if(Objects.isNull(stock)){
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("商品库存为空");
                failList.add(failData);
                continue;
            }

            //2.2商品库存小于0
            if (stock.compareTo(BigDecimal.ZERO) < 0) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("商品库存<0");
                failList.add(failData);
                continue;
            }

            // Only values with a nonzero fractional part are rejected as decimals, so 5, 5.0 and
            // 1E+3 pass. Negatives were already caught above.
            if (stock.signum() != 0 && stock.stripTrailingZeros().scale() > 0) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("商品库存为小数");
                failList.add(failData);
                continue;
            }
            requestDataList.add(mdtProductDataDTO);
        }

        // The exception is thrown only when nothing was valid and nothing failed, for example an
        // empty dataList or all blank SKUs. A request in which every row failed returns normally
        // with its failures.
        if (CollectionUtils.isEmpty(failList) && CollectionUtils.isEmpty(requestDataList)) {
            throw OdyExceptionFactory.businessException("791009");
        }

        if (CollectionUtils.isNotEmpty(requestDataList)) {
            // Keyed by skuId with the last duplicate winning, so codeList below holds each code
            // once. For example, rows A=3 and A=7 give A=7.
            Map<String, UpdateStockVO> stockMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> new UpdateStockVO(data.getStock()), (v1, v2) -> v2));
            List<String> codeList = new ArrayList<>(stockMap.keySet());
            // 库存查询参数
            SyncMerchantProductDTO params = new SyncMerchantProductDTO();
            params.setMerchantId(request.getMerchantId());
            params.setCodeList(codeList);
            // dataType 2 is the same value the strategy update uses for its merchant-level stock
            // lookup.
            params.setDataType(2);
            // 查询数据库商品信息
            List<SyncMerchantProductStockVO> stockList = merchantProductStockMapper.findImVirtualChannelStockByCode(params);
            // When none of the codes has a stock row, this exception replaces the response, and
            // validation failures already collected are not returned.
            if (CollectionUtils.isEmpty(stockList)) {
                throw OdyExceptionFactory.businessException("791009");
            }
            // 存在的标准库编码处理
            List<String> productCodeList = stockList.stream().map(k -> k.getCode()).collect(Collectors.toList());
            // 记录不存在的商品
            getProductFailList(productCodeList, codeList, failList);
            // 处理拆零商品库存
            stockMap = productDismountManage.updateProductDismountStock(stockMap, request.getMerchantId(), pid);
            // 更新商品
            updateMerchantProductStockWithTx(failList, stockList, stockMap, request.getSerialNo(), pid);
        }
        MdtProductInfoResponse response = new MdtProductInfoResponse();
        response.setSerialNo(request.getSerialNo());
        response.setMerchantId(request.getMerchantId());
        response.setFailList(failList);
        return response;
    }

    @Override
    public void updateMerchantProductStockWithTx(List<MdtProductInfoResponse.FailData> failList,
                                                 List<SyncMerchantProductStockVO> stockList,
                                                 Map<String, UpdateStockVO> stockMap, String serialNo, String pid) {
        // The pid is set on every UpdateStockVO before the map is used, so both the stock write
        // and the saved task carry it.
        stockMap.values().forEach(item -> item.setPid(pid));
        // 更新库存
        List<Long> mpIds = imVirtualChannelStockManage.saveMdtVirtualChannelStockOutWithTx(stockList, stockMap, null, 2);
        // 保存商品库存数量变更任务
        MdtProductTaskDTO mdtProductTaskDTO = new MdtProductTaskDTO();
        // Type 2 is the key that doStoreProductTaskWithTx sends to updateTaskStockStatusWithTx.
        mdtProductTaskDTO.setTaskType(2);
        mdtProductTaskDTO.setSerialNo(serialNo);
        mdtProductTaskDTO.setMpIds(mpIds);
        mdtProductTaskDTO.setStockMap(stockMap);
        mdtProductTaskDTO.setPid(pid);
        // The task is saved before the event is published, following the same order as the shelf
        // path.
        productTaskScheduleService.batchInsertMdtStoreProductStockTasks(mdtProductTaskDTO);
        // 触发事件
        publisher.publishEvent(new MdtProductAutoDisposeEvent(serialNo, 2));
    }

    @Override
    public MdtProductInfoResponse updateStoreProductStockWithTx(MdtUpdateStoreProductStockRequest request, StoreQueryStoreOrgInfoByIdResponse storeInfo) {
        List<MdtProductInfoResponse.FailData> failList = new ArrayList<>();

        List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
        List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> dataList = request.getDataList();

        // Blank or null SKU ids are included in this query list as well. They are skipped only in
        // the loop below.
        List<String> skuList = dataList.stream()
                .map(MdtUpdateStoreProductStockRequest.MdtProductDataDTO::getSkuId)
                .collect(Collectors.toList());
        // The existence check is scoped by the request's merchantId and storeId, while the
        // overload below queries stock by storeInfo's ids.
        List<ProductPO> productList = productMapper.list(new Q()
                .eq("merchantId", request.getMerchantId())
                .eq("storeId", request.getStoreId())
                .in("code", skuList)
        );

        // With no matching products the map stays empty, so every non-blank SKU is reported as
        // missing instead of raising an exception.
        Map<String, ProductPO> productMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(productList)) {
            // If the same code appears twice in the products, the later row wins.
            productMap = productList.stream().collect(
                    Collectors.toMap(ProductPO::getCode, Function.identity(), (v1, v2) -> v2));
        }

        for (MdtUpdateStoreProductStockRequest.MdtProductDataDTO mdtProductDataDTO : dataList) {
            String skuId = mdtProductDataDTO.getSkuId();
            BigDecimal stock = mdtProductDataDTO.getStock();

            if (StringUtils.isBlank(skuId)) {
                // 不符合规则, 直接流过去
                continue;
            }
            // Existence is checked before the stock value, so a missing product with a null stock
            // is reported only as missing.
            if (!productMap.containsKey(skuId)){
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("店铺商品不存在");
                failList.add(failData);
                continue;
            }
            ProductPO productPO = productMap.get(skuId);
            // Products at stock level 2 are rejected. The reason text says store stock cannot be
            // changed in shared-stock mode.
            if (MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode().equals(productPO.getStockLevel())){
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("共享库存模式不能修改店铺库存");
                failList.add(failData);
                continue;
            }
            if(Objects.isNull(stock)){
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("商品库存为空");
                failList.add(failData);
                continue;
            }

            //2.2商品库存小于0
            if (stock.compareTo(BigDecimal.ZERO) < 0) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("商品库存<0");
                failList.add(failData);
                continue;
            }

            // Same whole-number test as the merchant path: "12" and "12.00" pass, "12.5" is
            // reported as a decimal.
            if (stock.signum() != 0 && stock.stripTrailingZeros().scale() > 0) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("商品库存为小数");
                failList.add(failData);
                continue;
            }
            requestDataList.add(mdtProductDataDTO);
        }

        // This is the same rule as the merchant path: the exception is thrown only when no row was
        // valid and none failed.
        if (CollectionUtils.isEmpty(failList) && CollectionUtils.isEmpty(requestDataList)) {
            throw OdyExceptionFactory.businessException("791009");
        }

        if (CollectionUtils.isNotEmpty(requestDataList)) {
            // Valid rows go to the overload, which adds more failures to the same failList before
            // the response is built.
            this.updateStoreProductStockWithTx(requestDataList, failList, storeInfo);
        }
        MdtProductInfoResponse response = new MdtProductInfoResponse();
        response.setSerialNo(request.getSerialNo());
        response.setMerchantId(request.getMerchantId());
        response.setStoreId(request.getStoreId());
        response.setFailList(failList);
        return response;
    }

    @Override
    public void updateStoreProductStockWithTx(List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> requestDataList, List<MdtProductInfoResponse.FailData> failList, StoreQueryStoreOrgInfoByIdResponse storeInfo) {
        // Keyed by skuId with the last duplicate winning, so each code is queried and saved once.
        Map<String, UpdateStockVO> stockMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> new UpdateStockVO(data.getStock()), (v1, v2) -> v2));
        List<String> codeList = new ArrayList<>(stockMap.keySet());
        // 库存查询参数
        SyncMerchantProductDTO params = new SyncMerchantProductDTO();
        // The query takes its ids from storeInfo and leaves dataType unset, unlike the strategy
        // lookup, which sets dataType 3.
        params.setMerchantId(storeInfo.getMerchantId());
        params.setStoreId(storeInfo.getStoreId());
        params.setCodeList(codeList);
        // 查询数据库商品信息
        List<SyncMerchantProductStockVO> stockList = imVirtualChannelStockMapper.findImVirtualChannelStockByCode(params);
        // An empty result aborts the call, and validation failures from the caller are not
        // returned.
        if (CollectionUtils.isEmpty(stockList)) {
            throw OdyExceptionFactory.businessException("791009");
        }
        //  筛选符合条件的库存信息
        getProductStockFailList(stockList, codeList, failList);
        // 更新商品
        if (CollectionUtils.isNotEmpty(stockList)) {
            // The mpIds returned by the save are ignored here. No task is saved and no event is
            // published for store stock.
            imVirtualChannelStockManage.saveMdtVirtualChannelStockOutWithTx(stockList, stockMap, storeInfo, 3);
        }

    }

    @Override
    public MdtProductInfoResponse updateStoreProductStockStrategyWithTx(MdtUpdateStoreProductStockStrategyRequest request, StoreQueryStoreOrgInfoByIdResponse storeInfo) {
        List<MdtProductInfoResponse.FailData> failList = Lists.newArrayList();

        List<MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
        List<MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO> dataList = request.getDataList();

        // Same row handling as the stock paths: a blank SKU is skipped silently, and the first
        // failed check decides the reason.
        for (MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO mdtProductDataDTO : dataList) {
            String skuId = mdtProductDataDTO.getSkuId();
            String stockStrategy = mdtProductDataDTO.getStockStrategy();

            if (StringUtils.isBlank(skuId)) {
                // 不符合规则, 直接流过去
                continue;
            }
            if (StringUtils.isBlank(stockStrategy)) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("库存分配模式为空");
                failList.add(failData);
                continue;
            }

            //库存分配模式不在可选范围内
            if (!MpCommonConstant.MP_STOCK_STRATEGY_LIST.contains(stockStrategy)) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("库存分配模式数据有误");
                failList.add(failData);
                continue;
            }
            requestDataList.add(mdtProductDataDTO);
        }

        if (CollectionUtils.isEmpty(failList) && CollectionUtils.isEmpty(requestDataList)) {
            throw OdyExceptionFactory.businessException("791009");
        }

        if (CollectionUtils.isNotEmpty(requestDataList)) {
            // Unlike the stock paths, duplicate SKUs are kept in codeList here.
            List<String> codeList = requestDataList.stream().map(data -> data.getSkuId()).collect(Collectors.toList());
            // 库存查询参数
            SyncMerchantProductDTO params = new SyncMerchantProductDTO();
            params.setMerchantId(request.getMerchantId());
            params.setStoreId(request.getStoreId());
            params.setCodeList(codeList);
            // dataType 3 selects the store rows for this store.
            params.setDataType(3);
            // 查询店铺商品信息
            List<SyncMerchantProductStockVO> stockList = imVirtualChannelStockMapper.findImVirtualChannelStockByCode(params);
            if (CollectionUtils.isEmpty(stockList)) {
                throw OdyExceptionFactory.businessException("791009");
            }

            // 查询主数据商品库存信息
            params.setStoreId(null);
            params.setDataType(2);
            List<SyncMerchantProductStockVO> merchantStockList = merchantProductStockMapper.findImVirtualChannelStockByCode(params);
            // Both lookups must return rows. If either is empty, the whole request fails with an
            // exception.
            if (CollectionUtils.isEmpty(merchantStockList)) {
                throw OdyExceptionFactory.businessException("791009");
            }

            // parseInt runs only on values that already passed the list check, so it depends on
            // every list entry being an integer string. A duplicate SKU keeps its last strategy.
            Map<String, Integer> stockStrategyMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> Integer.parseInt(data.getStockStrategy()), (v1, v2) -> v2));
            // 筛选符合条件的库存信息
            failList = getProductStockStrategyFailList(stockList, merchantStockList, stockStrategyMap, codeList, failList);
            // 更新商品库存模式
            if (CollectionUtils.isNotEmpty(stockList)) {
                productService.updateStockStrategyWithTx(stockList, stockStrategyMap, storeInfo);
            }
        }
        MdtProductInfoResponse response = new MdtProductInfoResponse();
        response.setSerialNo(request.getSerialNo());
        response.setMerchantId(request.getMerchantId());
        response.setStoreId(request.getStoreId());
        response.setFailList(failList);
        return response;
    }

    /**
     * Mutates productList in place: it removes rejected rows and writes the requested canSale into
     * the rows it keeps.
     */
    private List<MdtProductInfoResponse.FailData> getMerchantProductCanSaleFailList(List<MerchantProductVO> productList, List<String> codeList, Map<String, Object> canSaleMap, List<MdtProductInfoResponse.FailData> failList) {
        // 存在的标准库编码处理
        List<String> productCodeList = productList.stream().map(k -> k.getCode()).collect(Collectors.toList());
        // 筛选符合条件的商品
        failList = getProductFailList(productCodeList, codeList, failList);

        // Maps each code to its forbid-sale flag. If the same code appears twice, the first flag
        // wins.
        Map<String, Integer> forbidSaleMap = productList.stream().collect(Collectors.toMap(MerchantProductBaseDTO::getCode, MerchantProductVO::getForbidSaleFlag, (k1, k2) -> k1));
        Iterator<MerchantProductVO> iterator = productList.iterator();
        while (iterator.hasNext()) {
            MerchantProductVO merchantProductVO = iterator.next();
            String code = merchantProductVO.getCode();
            // Products were looked up by the requested codes, so each code is expected in
            // canSaleMap. toString followed by parseInt accepts both 1 and "1".
            Integer canSale = Integer.parseInt(canSaleMap.get(code).toString());

            // 当上架时，企业属于网络禁售,不下发商品
            if (Objects.equals(CanSaleEnum.UP.getCanSale(), canSale) && Objects.equals(forbidSaleMap.getOrDefault(code,0),MpCommonConstant.YES )) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(code);
                failData.setReason("商品属于网络禁售商品，无法操作上架");
                failList.add(failData);
                iterator.remove();
                continue;
            }

            // 上下架没变更
            if (merchantProductVO.getCanSale().equals(canSale)) {
                continue;
            }
            merchantProductVO.setCanSale(canSale);
        }
        return failList;
    }

    /**
     * Used by the store shelf path. Down requests, and rows whose dataType is not 3, skip every
     * check and only get the new canSale set.
     */
    private List<MdtProductInfoResponse.FailData> getProductCanSaleFailList(List<MerchantProductVO> productList, List<String> codeList, Map<String, Object> canSaleMap, List<MdtProductInfoResponse.FailData> failList, Map<String, ProductInfoPO> infoMap) {
        // 存在的标准库编码处理
        List<String> productCodeList = productList.stream().map(k -> k.getCode()).collect(Collectors.toList());
        // 筛选不存在的商品
        for (String code : codeList) {
            if (!productCodeList.contains(code)) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(code);
                failData.setReason("标品ID不存在");
                failList.add(failData);
            }
        }

        Iterator<MerchantProductVO> iterator = productList.iterator();
        while (iterator.hasNext()) {
            MerchantProductVO merchantProductVO = iterator.next();
            String code = merchantProductVO.getCode();
            // A null infoMap, or a code missing from it, falls back to a new ProductInfoPO rather
            // than null, so getType below never dereferences null.
            ProductInfoPO productInfoPO = Optional.ofNullable(infoMap).orElse(new HashMap<>()).getOrDefault(code, new ProductInfoPO());
            Integer canSale = Integer.parseInt(canSaleMap.get(code).toString());
            // 商品中心商品上架前检验
            if (merchantProductVO.getDataType()!=null &&merchantProductVO.getDataType().intValue() == 3
                    && canSale.intValue() == 1 ) {
                // A row with canSaleType 2 that is currently down (canSale 0) cannot be put up.
                // The reason text calls this a forced removal by operations.
                if (merchantProductVO.getCanSaleType() != null && merchantProductVO.getCanSaleType().intValue() == 2 && merchantProductVO.getCanSale().intValue() == 0) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("运营强制下架,无法上架");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }
                Long productId = merchantProductVO.getId();
                MerchantProductPriceVO priceVO = new MerchantProductPriceVO();
                priceVO.setMerchantProductId(productId);
                // The price is looked up by this row's own id, set as merchantProductId on the
                // query object.
                BigDecimal mpPrice = normalPriceManage.getStoreMpPrice(priceVO);
                // A null price always fails. A price of 0 or less fails unless the product type is
                // SERVICE_40. For example, a service product priced 0 passes, while any other
                // product priced 0 is rejected.
                if (Objects.isNull(mpPrice) || (! Objects.equals(productInfoPO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) && mpPrice.compareTo(BigDecimal.ZERO) <= 0)) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("商品价格为0,无法上架");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }
                // Reads only the canSale column of the row whose id is this product's
                // merchantProductId. A null result means no such row, which the reason text
                // reports as deleted.
                Integer merchantProductCanSale = newMerchantProductMapper.getForInteger(new Q("canSale").eq("id", merchantProductVO.getMerchantProductId()));
                if (Objects.isNull(merchantProductCanSale)){
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("门店商品已删除,无法上架");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }
                // An existing row with canSale 0 also blocks the up request.
                if (merchantProductCanSale.intValue() == 0){
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("门店商品禁售,无法上架");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }
            }
            // Every row that reaches this line is kept, with the requested status written into it
            // for the later update.
            merchantProductVO.setCanSale(canSale);
        }
        return failList;
    }

    private List<MdtProductInfoResponse.FailData> getProductStockFailList(List<SyncMerchantProductStockVO> stockList, List<String> codeList, List<MdtProductInfoResponse.FailData> failList) {
        // 存在的标准库编码处理
        List<String> productCodeList = stockList.stream().map(k -> k.getCode()).collect(Collectors.toList());
        // 筛选不存在的商品
        for (String code : codeList) {
            if (!productCodeList.contains(code)) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(code);
                failData.setReason("标品ID不存在");
                failList.add(failData);
            }
        }

        Iterator<SyncMerchantProductStockVO> iterator = stockList.iterator();
        while (iterator.hasNext()) {
            SyncMerchantProductStockVO vo = iterator.next();
        }
        return failList;
    }

    private List<MdtProductInfoResponse.FailData> getProductStockStrategyFailList(List<SyncMerchantProductStockVO> storeStockList, List<SyncMerchantProductStockVO> merchantStockList, Map<String, Integer> stockStrategyMap, List<String> codeList, List<MdtProductInfoResponse.FailData> failList) {
        // 存在的标准库编码处理
        List<String> productCodeList = storeStockList.stream().map(k -> k.getCode()).collect(Collectors.toList());
        // 筛选不存在的商品
        codeList.stream().filter(e -> !productCodeList.contains(e)).forEach(i -> {
            MdtProductInfoResponse.FailData failData1 = new MdtProductInfoResponse.FailData();
            failData1.setSkuId(i);
            failData1.setReason("标品ID不存在");
            failList.add(failData1);
        });

        // Indexes merchant stock by code so each store row can find its merchant available
        // quantity. If a code appears twice, the first row wins.
        Map<String, SyncMerchantProductStockVO> merchantProductStockMap = merchantStockList.stream().collect(Collectors.toMap(SyncMerchantProductStockVO::getCode, Function.identity(), (k1, k2) -> k1));

        Iterator<SyncMerchantProductStockVO> iterator = storeStockList.iterator();
        while (iterator.hasNext()) {
            SyncMerchantProductStockVO stock = iterator.next();
            // Defaults to zero when the merchant row is missing or its available number is null,
            // so any positive frozen quantity then fails.
            BigDecimal merchantAvailableStock = BigDecimal.ZERO;
            if (merchantProductStockMap.containsKey(stock.getCode()) && merchantProductStockMap.get(stock.getCode()).getVirtualAvailableStockNum() != null) {
                merchantAvailableStock = merchantProductStockMap.get(stock.getCode()).getVirtualAvailableStockNum();
            }
            // 如果改后主数据库存 < 店铺当前冻结量,禁止更改
            if (merchantAvailableStock.compareTo(stock.getFreezeStockNum()) < 0) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(stock.getCode());
                failData.setCode(FailDataEnum.FREEZE_LIMIT.getCode());
                // MessageFormat fills the enum's message pattern with the product's Chinese name
                // as argument 0.
                failData.setReason(MessageFormat.format(FailDataEnum.FREEZE_LIMIT.getMessage(), stock.getChineseName()));
                failList.add(failData);
                iterator.remove();
            }
        }
        return failList;
    }

    /**
     * A null or empty codeList records nothing. Otherwise each requested code missing from
     * productCodeList gets one failure, and the same list is returned.
     */
    private List<MdtProductInfoResponse.FailData> getProductFailList(List<String> productCodeList, List<String> codeList, List<MdtProductInfoResponse.FailData> failList) {

        if (CollectionUtils.isNotEmpty(codeList)) {
            // 筛选不存在的商品保存
            for (String code : codeList) {
                if (!productCodeList.contains(code)) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("标品ID不存在");
                    failList.add(failData);
                }
            }
        }
        return failList;
    }


    /**
     * Throws if any product being put up is a prescription item and the remote status query
     * reports prescription status 0 for the store. Down requests never trigger the remote call.
     */
    private boolean checkOpenCfService(List<MerchantProductVO> productInfoList, Map<String, Object> canSaleMap, StoreQueryStoreOrgInfoByIdResponse storeInfo) {

        List<MerchantProductVO> putOnProductList = new ArrayList<>();
        for (MerchantProductVO vo : productInfoList) {
            // canSale is parsed from the map as in the other filters. Only rows requesting 1 are
            // checked.
            Integer canSale = Integer.parseInt(canSaleMap.get(vo.getCode()).toString());
            if (canSale.intValue() == 1) {
                putOnProductList.add(vo);
            }

        }
        if (!putOnProductList.isEmpty()) {
            //判断是否社区处方商品
            if (isPrescription(putOnProductList)) {

                //处方商品校验
                //查询门店是否被开启互联网诊疗服务
                StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
                List<Long> list = new ArrayList<>();
                list.add(storeInfo.getStoreId());
                req.setOrgId(list);

                // Remote query by the single store id. Each returned status is checked below.
                List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(req);
                List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                // Any 0 status aborts with the store name as the message argument. Null statuses
                // do not trigger the exception.
                if (status.contains(0)) {
                    throw OdyExceptionFactory.businessException("100306", storeInfo.getStoreName());
                }


            }

        }

        // Returns true whenever no exception was thrown. The caller does not use the result.
        return true;
    }


    /**
     * Returns true as soon as one product has medicalType 1. The null check comes first, so a null
     * medicalType is never unboxed in the comparison.
     */
    private Boolean isPrescription(List<MerchantProductVO> productResultVOS) {

        Boolean flag = false;
        //1.判断商品中是否有处方药
        List<Integer> types = new ArrayList<>();
        for (MerchantProductVO vo : productResultVOS) {
            types.add(vo.getMedicalType());
            if (null != vo.getMedicalType() && vo.getMedicalType() == 1) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
