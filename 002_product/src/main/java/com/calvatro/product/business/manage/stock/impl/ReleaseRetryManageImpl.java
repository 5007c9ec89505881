/*
 * Re-releases stock that is still frozen in store stock bill logs, and lists those logs page by
 * page with merchant and store names filled in. batchRelease loads the logs for the given product
 * ids and groups them by item. It routes each log by its store's system source either to the ERP
 * path or to the default path, but only once the log is old enough. It then asks an HTTP endpoint,
 * or the order centre, how much was released or rolled back. It sets processType and stockNum on
 * the log and hands it to FreezeStockCalibrateManage. Every log that is skipped or fails becomes a
 * FailDataVO in the returned list. calibrationGoodsCOdeStock drives this for one goods code: it
 * saves the logs, releases them, then syncs the products.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Lists;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.FreezeStockCalibrateManage;
import com.calvatro.product.business.manage.stock.ReleaseRetryManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.model.dto.ImStoreStockBillLogDTO;
import com.calvatro.product.model.dto.stock.OrderStockStatusDTO;
import com.calvatro.product.model.dto.stock.ReleaseRetryDetailParam;
import com.calvatro.product.model.dto.stock.ReleaseRetryParam;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryStatusEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.FailDataVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockBillLogVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockOrderBillLogVO;
import com.calvatro.product.model.vo.stock.OrderStockStatusVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.third.auth.service.auth.api.configure.properties.JiuZhouYiDingProperties;
import com.calvatro.third.auth.service.auth.api.contants.AuthException;
import com.calvatro.third.auth.service.auth.api.contants.ExceptionConstants;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.oms.request.QuerySoItemStockFreezeRequest;
import ody.soa.oms.response.QuerySoItemStockFreezeResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 重新释放库存
 */
@Service
public class ReleaseRetryManageImpl implements ReleaseRetryManage {

    private final Logger logger = LoggerFactory.getLogger(ReleaseRetryManageImpl.class);

    /**
     * One day in milliseconds (86,400,000). The one-argument batchRelease passes it as the base
     * interval, so by default ordinary stores wait one day and ERP stores wait three days.
     */
    private static final long DAY_MILLIS = DateUnit.DAY.getMillis();

    @Resource
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;

    @Resource
    private MerchantService merchantService;

    @Autowired
    private FreezeStockCalibrateManage freezeStockCalibrateManage;

    @Autowired
    private JiuZhouYiDingProperties jiuZhouYiDingProperties;

    /**
     * Used only by getErpOrderStockStatus, to post order and goods pairs to the configured
     * endpoint.
     */
    @Autowired
    @Qualifier("remoteRestTemplate")
    private RestTemplate remoteRestTemplate;

    @Resource
    private ProductMapper productMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;


    @Override
    public PageVO<ImFreezeStoreStockBillLogVO> page(PageQueryArgs args) {
        AssertUtil.notNull(args.getFilters().get("channelMode"), "B2C/O2O业务模式不能为空");
        AssertUtil.notNull(args.getFilters().get("releaseStatus"), "操作状态不能为空");

        // The filter value is parsed from its string form, so a non-numeric status throws
        // NumberFormatException before any query runs.
        Integer releaseStatus = Integer.parseInt(args.getFilters().get("releaseStatus").toString());

        // Status 1 returns an empty PageVO without querying the mapper or looking up any names.
        if (Objects.equals(releaseStatus, 1)){
            return new PageVO<>();
        }

        // This must stay directly before the mapper query, which it pages.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<ImFreezeStoreStockBillLogVO> records = imStoreStockBillLogMapper.listFreezeBillLogByPage(args.getFilters());
        // The cast holds because PageHelper returns its Page list for the intercepted query, and
        // that list also carries the total and the page count.
        Page<ImFreezeStoreStockBillLogVO> pageList = (Page<ImFreezeStoreStockBillLogVO>) records;

        // Names are filled in place on this page's rows only, so the merchant and store lookups
        // cover at most one page of ids.
        List<ImFreezeStoreStockBillLogVO> list = assemblyStockBillData(pageList.getResult(), releaseStatus);
        return new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
    }

    /**
     * 分页查询商品冻结库存订单明细，操作状态为 1 时按重试失败状态查询
     *
     * @param args
     * @return
     */
    @Override
    public PageVO<ImFreezeStoreStockOrderBillLogVO> queryProductFreezeStockPage(PageQueryArgs args) {
        // PageHelper applies to the next mapper query on this thread, which is
        // listFreezeStoreStockByPage below. The asserts in between run no query.
        PageHelper.startPage(args.getPage(), args.getLimit());

        AssertUtil.notNull(args.getFilters().get("channelMode"), "B2C/O2O业务模式不能为空");
        AssertUtil.notNull(args.getFilters().get("itemId"), "订单详情店铺商品id不能为空");
        AssertUtil.notNull(args.getFilters().get("releaseStatus"), "操作状态不能为空");

        Integer releaseStatus = Integer.parseInt(args.getFilters().get("releaseStatus").toString());
        if (Objects.equals(releaseStatus, 1)){
            // Status 1 is rewritten to the retry-error code in the caller's own filter map, so the
            // mapper never receives 1. Other values pass through unchanged.
            args.getFilters().put("releaseStatus", StockOperateRetryStatusEnum.RETRY_ERROR.getCode());
        }
        List<ImFreezeStoreStockOrderBillLogVO> list = imStoreStockBillLogMapper.listFreezeStoreStockByPage(args.getFilters());
        Page<ImFreezeStoreStockOrderBillLogVO> pageList = (Page<ImFreezeStoreStockOrderBillLogVO>) list;
        // Unlike page, the rows are returned without merchant or store names.
        return new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
    }

    @Override
    public List<FailDataVO> batchRelease(ReleaseRetryParam releaseRetryParam) {
        return batchRelease(releaseRetryParam, DAY_MILLIS);
    }

    /**
     * 根据出库日志计算对应的冻结，扣减，释放
     */
    @Override
    public List<FailDataVO> batchRelease(ReleaseRetryParam releaseRetryParam, long releaseIntervalMillisecondValue) {

        // Gets one entry for each log that is skipped, including the "no need to release" cases,
        // and for each log of an item that throws. A log handed to calibration gets no entry
        // unless a later step rejects it.
        List<FailDataVO> allResult = Lists.newArrayList();

        AssertUtil.notNull(releaseRetryParam, "入参为空");
        AssertUtil.notNull(releaseRetryParam.getRetryType(), "释放重试类型不能为空");

        // Only the product ids are read from the details. Their third merchant product codes are
        // not used here.
        List<Long> productIdList = releaseRetryParam.getReleaseDetail().stream().map(ReleaseRetryDetailParam::getProductId).collect(Collectors.toList());

        List<ImStoreStockBillLogDTO> stockBillLogList = imStoreStockBillLogMapper.listStoreStockBillByProductIds(productIdList);
        if (CollectionUtils.isEmpty(stockBillLogList)){
            return allResult;
        }

        // key -> item_id value -> 冻结日志列表
        Map<Long, List<ImStoreStockBillLogDTO>> itemIdMap = stockBillLogList.stream().collect(Collectors.groupingBy(ImStoreStockBillLogDTO::getItemId));

        // 获取CkErp门店信息
        Map<Long, List<StoreQueryConditionDTO>> storeMap = getStoreMap(stockBillLogList.stream().map(ImStoreStockBillLogDTO::getStoreId).collect(Collectors.toList()));

        // A single timestamp for the whole run, so every log's age is measured against the same
        // instant.
        Date cDate = new Date();
        // 每条订单计算后重新对应的冻结，扣减，释放
        for (Map.Entry<Long, List<ImStoreStockBillLogDTO>> entry : itemIdMap.entrySet()) {
            // A failure for one item is logged and each of its logs gets a fail entry. Other items
            // still run, and entries already collected are kept.
            try {
                List<ImStoreStockBillLogDTO> billList = entry.getValue();
                // Per-item buckets: the logs for each path, plus the keys each path's calibration
                // needs. Being sets, logs that are equal by equals are kept once.
                Set<ImStoreStockBillLogDTO> defaultStockList = new HashSet<>();
                Set<ImStoreStockBillLogDTO> ckErpStockList = new HashSet<>();
                Set<String> thirdProductCodeList = new HashSet<>();
                Set<Long> merchantProductIdList = new HashSet<>();
                for (ImStoreStockBillLogDTO billLog : billList) {
                    // 冻结库存 = 冻结-扣减-释放
                    if (billLog.getFreezeStockNum().subtract(billLog.getUnFreezeStockNum()).subtract(billLog.getDeductionStockNum()).compareTo(BigDecimal.ZERO) == 0) {
                        // Remaining frozen stock is freeze − unfreeze − deduction. For example, 10
                        // − 3 − 2 = 5 goes on, while exactly zero gets a "no need" entry.
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "无需释放", allResult);
                        continue;
                    }

                    /**
                     * 创建时间间隔
                     * CK, HJERP库存时间间隔大于72小时需要释放
                     * 中心库和其他仓库时间间隔大于24小时需要释放
                     */
                    long between = DateUtil.between(billLog.getCreateTime(), cDate, DateUnit.MS, Boolean.FALSE);

                    // Boolean is used so three cases stay apart: true for an ERP store, false for
                    // any other store, null when the store service did not return the store.
                    Boolean isErpStock = isCkerpStock(billLog.getStoreId(), storeMap);
                    if (Objects.isNull(isErpStock)) {
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "店铺不存在", allResult);
                        continue;
                    }

                    if (isErpStock) {
                        // The age is in milliseconds and is not made absolute. With the default
                        // interval an ERP log needs 3 × 86,400,000 = 259,200,000 ms (72 hours), so
                        // a log 50 hours old is skipped.
                        if (between < releaseIntervalMillisecondValue * 3) {
                            collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "订单在72小时内，无需释放", allResult);
                            continue;
                        }
                        thirdProductCodeList.add(billLog.getBillCode());
                        ckErpStockList.add(billLog);
                    } else {
                        // Other stores need one interval. With the default, a log 30 hours old
                        // goes on and one 20 hours old is skipped.
                        if (between < releaseIntervalMillisecondValue) {
                            collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "订单在24小时内，无需释放", allResult);
                            continue;
                        }
                        // The merchant product id is gathered before the order-centre check.
                        // Journal calibration therefore still covers it even if
                        // calibrationOmsStock later drops this log.
                        merchantProductIdList.add(billLog.getMerchantProductId());
                        defaultStockList.add(billLog);
                    }
                }
                // The ERP path runs before the default path. Both write their skip entries into
                // allResult, the list this call returns.
                releaseCkErpStock(ckErpStockList, thirdProductCodeList, allResult);
                releaseDefaultStock(defaultStockList, merchantProductIdList, allResult);
            } catch (Exception e) {
                logger.error("释放库存异常 ", e);
                // Entries are added for every log of the item, so a log that already got a skip
                // entry earlier in this loop can appear twice. Calibration calls that finished
                // before the exception are not reversed by this code.
                for (ImStoreStockBillLogDTO billLog : entry.getValue()) {
                    collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "释放库存异常", allResult);
                }
            }
        }
        return allResult;
    }

    private void releaseDefaultStock(Set<ImStoreStockBillLogDTO> defaultStockList, Set<Long> merchantProductIdList, List<FailDataVO> failList) {

        logger.info("O2O 库存校准 {}", defaultStockList);

        // Only logs the order centre answered for, with a release or rollback status and a
        // positive quantity, come back. calibrationOmsStock has already set their processType and
        // stockNum.
        Set<ImStoreStockBillLogDTO> storeStockBillLogList = calibrationOmsStock(defaultStockList, failList);
        for (ImStoreStockBillLogDTO billLog : storeStockBillLogList) {
            // Each log is wrapped in a one-element list, so every log is calibrated by its own
            // call.
            freezeStockCalibrateManage.storeProductFreezeStockCalibrateWithNewTx(Lists.newArrayList(billLog));
        }
        // Runs once for all merchant product ids of the item, after the per-log calls, even when
        // no log survived the order-centre check.
        freezeStockCalibrateManage.storeProductFreezeJournalRecordCalibrateWithNewTx(merchantProductIdList);
    }

    /**
     * 释放有仓库已有交易单的库存校准
     * @param ckErpStockList
     * @param thirdProductCodeList
     */
    private void releaseCkErpStock(Set<ImStoreStockBillLogDTO> ckErpStockList, Set<String> thirdProductCodeList, List<FailDataVO> failList) {

        logger.info("ckerp 库存校准 {}", ckErpStockList);

        Set<ImStoreStockBillLogDTO> storeStockBillLogList = calibrationErpStock(ckErpStockList, failList);

        // The whole set goes in one call, including logs resolved through the OMS fallback inside
        // calibrationErpStock.
        freezeStockCalibrateManage.hasWarehouseThirdProductCodeFreezeStockCalibrateWithNewTx(storeStockBillLogList);
    }

    /**
     * Queries the order centre in batches of bill codes for each bill's freeze status and occupied
     * virtual stock, and marks the logs it can release. A log with no answer, another status or no
     * positive quantity gets a failList entry instead.
     */
    private Set<ImStoreStockBillLogDTO> calibrationOmsStock(Set<ImStoreStockBillLogDTO> list, List<FailDataVO> failList)
    {
        HashSet<ImStoreStockBillLogDTO> releaseSet = new HashSet<>();
        if (CollectionUtils.isNotEmpty(list)){
            // Guava partition yields consecutive views of at most 100 logs. For example, 250 logs
            // give batches of 100, 100 and 50, each with one remote call.
            List<List<ImStoreStockBillLogDTO>> partition = Lists.partition(new ArrayList<>(list), 100);
            for (List<ImStoreStockBillLogDTO> stockList : partition) {
                List<String> billCodeList = stockList.stream().map(ImStoreStockBillLogDTO::getBillCode).collect(Collectors.toList());
                // An empty map, from a failed or empty call, gives every log in the batch a "no
                // release type returned" entry.
                Map<String, QuerySoItemStockFreezeResponse.SoItemStockFreezeStatus> orderBillCodeMap = getReleaseTypeMap(billCodeList);
                for (ImStoreStockBillLogDTO billLog : stockList) {
                    if (!orderBillCodeMap.containsKey(billLog.getBillCode())){
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "订单未返回释放类型", failList);
                        continue;
                    }

                    QuerySoItemStockFreezeResponse.SoItemStockFreezeStatus itemStockFreeze = orderBillCodeMap.get(billLog.getBillCode());
                    Integer status = itemStockFreeze.getStatus();

                    //占用虚拟库存
                    BigDecimal frozenVirtalStockNum = itemStockFreeze.getFrozenVirtalStockNum();
                    //冻结日志表记录数量
                    BigDecimal curFreezeNum = billLog.getFreezeStockNum().subtract(billLog.getUnFreezeStockNum()).subtract(billLog.getDeductionStockNum());
                    // Uses the occupied virtual stock only when it is positive and not above the
                    // log's remaining amount. With 5 remaining: occupied 4 gives 4, occupied 6
                    // gives 5, and null or 0 gives 5.
                    frozenVirtalStockNum = frozenVirtalStockNum!=null && frozenVirtalStockNum.compareTo(BigDecimal.ZERO)>0 && curFreezeNum.compareTo(frozenVirtalStockNum) >=0 ? frozenVirtalStockNum : curFreezeNum;

                    billLog.setStockNum(frozenVirtalStockNum);
                    // Order-centre status 1 maps to processType 2 (release) and status 2 to
                    // processType 3 (rollback). Any other status is skipped before the quantity
                    // check.
                    if (status == 1) {
                        // 释放
                        // log表释放数量 -> 订单占用数量
                        billLog.setProcessType(2);
                    } else if (status == 2) {
                        // 回滚
                        // log表扣减数量 -> 订单占用数量
                        billLog.setProcessType(3);
                    }else {
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "无需释放", failList);
                        continue;
                    }
                    // This also drops logs whose remaining amount was negative, because the
                    // quantity then equals that negative remainder.
                    if (billLog.getStockNum().compareTo(BigDecimal.ZERO) <= 0) {
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "无需释放", failList);
                        continue;
                    } else {
                        releaseSet.add(billLog);
                    }
                }
            }
        }

        return releaseSet;
    }

    /**
     * 同步erp库存校准
     *  修改冻结日志表
     *  释放库存 = 释放 + 回滚
     *  扣减库存不释放
     *  释放总和差额补库存
     * @param list
     */
    private Set<ImStoreStockBillLogDTO> calibrationErpStock(Set<ImStoreStockBillLogDTO> list, List<FailDataVO> failList) {

        // Can hold two entries for one bill: a copy for the release part and the original for the
        // rollback part.
        HashSet<ImStoreStockBillLogDTO> releaseSet = new HashSet<>();

        //未查询到erp中台订单，通过OMS查询释放库存量
        Set<ImStoreStockBillLogDTO> erpNotOrderSet = new HashSet<>();

        // With an empty input, the ERP endpoint and the OMS fallback are not called at all.
        if (CollectionUtils.isNotEmpty(list)) {

            List<List<ImStoreStockBillLogDTO>> partition = Lists.partition(new ArrayList<>(list), 100);
            for (List<ImStoreStockBillLogDTO> stockList : partition) {
                //调用erp订单查询
                List<OrderStockStatusDTO> orderCodeList = stockList.stream()
                                                                   .filter(item -> StringUtils.isNotEmpty(item.getOrderCode()) && StringUtils.isNotEmpty(item.getThirdMerchantProductCode()))
                                                                   .map(item -> new OrderStockStatusDTO(item.getOrderCode(), item.getThirdMerchantProductCode()))
                                                                   .collect(Collectors.toList());

                // Pairs with an empty order code or third code are not sent. A failed ERP call
                // returns an empty table, so that whole batch falls back to the order centre.
                HashBasedTable<OrderStockStatusDTO, Integer, BigDecimal> orderStatusMap = getErpOrderStockStatus(orderCodeList);

                for (ImStoreStockBillLogDTO billLog : stockList) {

                    // The row lookup depends on OrderStockStatusDTO matching by value the key
                    // built from the ERP reply's order code and goods code.
                    OrderStockStatusDTO orderStockStatus = new OrderStockStatusDTO(billLog.getOrderCode(), billLog.getThirdMerchantProductCode());
                    BigDecimal curFreezeStockNum = billLog.getFreezeStockNum().subtract(billLog.getUnFreezeStockNum()).subtract(billLog.getDeductionStockNum());

                    // With no ERP row, the log waits for the order-centre fallback that runs after
                    // all batches.
                    if(!orderStatusMap.containsRow(orderStockStatus)){
                        erpNotOrderSet.add(billLog);
                        continue;
                    }

                    // 有释放 + 回滚
                    if (orderStatusMap.contains(orderStockStatus, 1) && orderStatusMap.contains(orderStockStatus, 2)) {
                        // When both statuses are present, a property copy carries the release part
                        // (processType 2) and the original carries the rollback part (processType
                        // 3). Each is capped at the remaining frozen amount. For example,
                        // remaining 5, released 7 and rolled back 2 give the copy 5 and the
                        // original 2.
                        ImStoreStockBillLogDTO unFreezeBillLog = BeanUtils.copyProperties(billLog, ImStoreStockBillLogDTO.class);
                        // 释放流程
                        unFreezeBillLog.setProcessType(2);
                        BigDecimal unFreezeStockNum = ObjectUtil.defaultIfNull(orderStatusMap.get(orderStockStatus, 1), BigDecimal.ZERO);
                        unFreezeBillLog.setStockNum(unFreezeStockNum.compareTo(curFreezeStockNum) > 0 ? curFreezeStockNum : unFreezeStockNum);

                        // 释放 + 回滚流程
                        billLog.setProcessType(3);
                        BigDecimal releaseFreezeStockNum = ObjectUtil.defaultIfNull(orderStatusMap.get(orderStockStatus, 2), BigDecimal.ZERO);
                        releaseFreezeStockNum = releaseFreezeStockNum.compareTo(curFreezeStockNum) > 0 ? curFreezeStockNum : releaseFreezeStockNum;
                        billLog.setStockNum(releaseFreezeStockNum.compareTo(curFreezeStockNum) > 0 ? curFreezeStockNum : releaseFreezeStockNum);

                        // The copy is added only with a positive quantity. The original goes
                        // through the shared check below.
                        if (unFreezeBillLog.getStockNum().compareTo(BigDecimal.ZERO) > 0) {
                            releaseSet.add(unFreezeBillLog);
                        }

                    } else if (orderStatusMap.contains(orderStockStatus, 1)) {
                        // 释放流程
                        billLog.setProcessType(2);
                        // With a single status, the quantity reported by the ERP for that status
                        // is used.
                        billLog.setStockNum(orderStatusMap.get(orderStockStatus, 1));
                    } else if (orderStatusMap.contains(orderStockStatus, 2)) {
                        // 回滚流程
                        billLog.setProcessType(3);
                        billLog.setStockNum(orderStatusMap.get(orderStockStatus, 2));
                    } else {
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "无需释放", failList);
                        continue;
                    }

                    // A non-positive quantity gets a "no need" entry and is not calibrated.
                    if (billLog.getStockNum().compareTo(BigDecimal.ZERO) <= 0) {
                        collectFailLog(billLog.getOrderCode(), billLog.getBillCode(), "无需释放", failList);
                        continue;
                    } else {
                        releaseSet.add(billLog);

                    }
                }
            }

            // The fallback runs once, over the logs that no batch found in the ERP reply. Its skip
            // entries go to the same failList and its accepted logs join the result.
            if(CollUtil.isNotEmpty(erpNotOrderSet)){
                Set<ImStoreStockBillLogDTO> omsReleaseSet = calibrationOmsStock(erpNotOrderSet, failList);

                if(CollUtil.isNotEmpty(omsReleaseSet)){
                    releaseSet.addAll(omsReleaseSet);
                }
            }
        }
        return releaseSet;
    }

    /**
     * table:
     * rowKey  : new OrderStockStatusDTO(orderCode, goodsCode)
     * columnKey : stockFreezeStatus
     * value : num
     */
    public HashBasedTable<OrderStockStatusDTO, Integer, BigDecimal> getErpOrderStockStatus(List<OrderStockStatusDTO> orderCodeList) {
        HashBasedTable<OrderStockStatusDTO, Integer, BigDecimal> result = HashBasedTable.create();
        // The URL is the configured base URL with the query path appended.
        String url = jiuZhouYiDingProperties.getBaseUrl() + jiuZhouYiDingProperties.getQueryOrderStockStatusByOrderCode();
        try {
            logger.info("【批量查询中台订单在ERP状态】URL:{}, 参数：{}", url,JSON.toJSONString(orderCodeList));
            ResponseEntity<String> response = remoteRestTemplate.postForEntity(url, new HttpEntity<>(orderCodeList), String.class);
            logger.info("【批量查询中台订单在ERP状态】返回：{}", JSON.toJSONString(response));
            // A non-2xx status or an empty body throws, and the catch below handles it.
            if (!response.getStatusCode().is2xxSuccessful()) {
                throw new AuthException(ExceptionConstants.AUTH_REQUEST_ERROR);
            }
            if (response.getBody() == null) {
                throw new AuthException(ExceptionConstants.AUTH_RESPONSE_UNEXPECTED);
            }

            List<OrderStockStatusVO> stockstatusList = JSON.parseArray(response.getBody(), OrderStockStatusVO.class);

            if (CollectionUtils.isNotEmpty(stockstatusList)) {
                for (OrderStockStatusVO stockStatus : stockstatusList) {
                    // Entries missing a status, an order code or a number are dropped. A repeated
                    // row and status keeps the last value, because Table.put replaces it.
                    if (!(stockStatus.getStockFreezeStatus() == null || ObjectUtil.isNull(stockStatus.getOrderCode()) || stockStatus.getNum() == null)) {
                        result.put(new OrderStockStatusDTO(stockStatus.getOrderCode(), stockStatus.getGoodscode()), stockStatus.getStockFreezeStatus(), stockStatus.getNum());
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("【批量查询中台订单在ERP状态", e);
        }
        return result;
    }

    /**
     * Makes one batch call for all store ids of the run and groups the returned stores by id. A
     * missing response or store list gives an empty map, so every log then gets "store not found".
     */
    private Map<Long, List<StoreQueryConditionDTO>> getStoreMap(List<Long> storeIdList) {
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(storeIdList);
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);

        Map<Long, List<StoreQueryConditionDTO>> storeMap = com.google.common.collect.Maps.newHashMap();
        if (Objects.nonNull(storeResponse) && Objects.nonNull(storeResponse.getStoreList())){
            storeMap = storeResponse.getStoreList().stream().collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        }
        return storeMap;
    }

    private Boolean isCkerpStock(Long storeId, Map<Long, List<StoreQueryConditionDTO>> storeMap) {
        // CKERP/HJERP 门店返回 true，门店不存在返回 null
        List<StoreQueryConditionDTO> storeQueryCondition = storeMap.get(storeId);
        if (CollectionUtils.isNotEmpty(storeQueryCondition)){
            // Only the first record for the store is checked. Its sysSource must end with the
            // CKERP or the HJERP code.
            return StringUtils.endsWith(storeQueryCondition.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode())
                    || StringUtils.endsWith(storeQueryCondition.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode());
        }
        return null;
    }

    private Map<String, QuerySoItemStockFreezeResponse.SoItemStockFreezeStatus> getReleaseTypeMap(List<String> billCodeList) {

        // Bill codes are read as numeric order item ids. Parsing runs outside the try, so a
        // non-numeric code throws up to batchRelease, which marks the whole item failed.
        List<Long> soItemList = billCodeList.stream().map(Long::parseLong).collect(Collectors.toList());
        try{
            QuerySoItemStockFreezeRequest orderRequest = new QuerySoItemStockFreezeRequest();
            orderRequest.setSoItemIdList(soItemList);
            QuerySoItemStockFreezeResponse response = SoaSdk.invoke(orderRequest);
            if(response != null && !CollectionUtils.isEmpty(response.getResultList())) {
                // Keyed by the item id as a string so it matches billCode. A duplicate id keeps
                // the later entry.
                return response.getResultList().stream().collect(
                        Collectors.toMap(item ->  String.valueOf(item.getSoItemId()),value -> value,(a,b) -> b));
            }else {
                logger.error("调用订单中心返回为空 , billCodeList : {}", JSON.toJSONString(soItemList));
            }
        }catch (Exception e){
            logger.error("调用订单中心异常 , billCodeList : {}", JSON.toJSONString(soItemList) ,e);
        }
        // A failure or an empty answer both give an empty map, which the caller treats as no
        // release type for any bill.
        return new HashMap<>();
    }

    /**
     * Each call appends one entry, with no check for duplicates.
     */
    public void collectFailLog(String orderCode, String billCode, String errorMsg, List<FailDataVO> failList) {
        FailDataVO retry = new FailDataVO();
        retry.setBillCode(billCode);
        retry.setOrderCode(orderCode);
        retry.setFailMsg(errorMsg);
        failList.add(retry);
    }

    private List<ImFreezeStoreStockBillLogVO> assemblyStockBillData(List<ImFreezeStoreStockBillLogVO> list, Integer releaseStatus) {

        // Ids are collected for the whole list, so there is one merchant lookup and one store
        // lookup per page. A row with no match keeps its name unset.
        List<Long> merchantIds = list.stream().map(ImFreezeStoreStockBillLogVO::getMerchantId).collect(Collectors.toList());

        Map<Long, MerchantGetMerchantPageResponse> merchantMap = getMerchantResponseMap(merchantIds);

        List<Long> storeIds = list.stream().map(ImFreezeStoreStockBillLogVO::getStoreId).collect(Collectors.toList());

        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = queryStoreInfos(storeIds);

        for (Iterator<ImFreezeStoreStockBillLogVO> iterator = list.iterator(); iterator.hasNext(); ) {
            ImFreezeStoreStockBillLogVO billLogVO = iterator.next();

            MerchantGetMerchantPageResponse merchantPageResponse = merchantMap.get(billLogVO.getMerchantId());
            if (merchantPageResponse != null) {
                billLogVO.setMerchantName(merchantPageResponse.getMerchantName());
            }

            StoreQueryStoreBasicInfoPageResponse storeResponse = storeMap.get(billLogVO.getStoreId());
            if (storeResponse != null) {
                billLogVO.setStoreName(storeResponse.getStoreName());
            }
        }
        return list;
    }

    private Map<Long, MerchantGetMerchantPageResponse> getMerchantResponseMap(List<Long> ids) {
        Map<Long, MerchantGetMerchantPageResponse> merchantPriceStrategyMap = new HashMap<>();
        InputDTO<MerchantGetMerchantPageRequest> input = new InputDTO<>();
        MerchantGetMerchantPageRequest request = new MerchantGetMerchantPageRequest();
        // The page size equals the number of ids and the page number is 1, so a single page can
        // hold every requested merchant.
        request.setItemsPerPage(ids.size());
        request.setPageNum(1);
        request.setMerchantIds(ids);
        input.setData(request);

        OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> output = merchantService.getMerchantPage(input);
        List<MerchantGetMerchantPageResponse> data = output.getData().getData();
        if (CollectionUtils.isEmpty(data)) {
            return merchantPriceStrategyMap;
        }
        // Null rows are dropped, and a duplicate merchant id keeps the later response.
        merchantPriceStrategyMap = data.stream().filter(Objects::nonNull).collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, x -> x, (v1, v2) -> v2));
        return merchantPriceStrategyMap;
    }

    private static Map<Long, StoreQueryStoreBasicInfoPageResponse> queryStoreInfos(List<Long> storeIds) {
        StoreQueryBasicInfoPageByRequest input = new StoreQueryBasicInfoPageByRequest();
        input.setStoreIds(storeIds);

        PageResponse<StoreQueryStoreBasicInfoPageResponse> output = SoaSdk.invoke(input);
        // Only code "0" with a non-empty list is used. Anything else gives an empty map, and store
        // names stay unset.
        if (!"0".equals(output.getCode())
                || Objects.isNull(output.getData())
                || CollectionUtils.isEmpty(output.getData())) {
            return com.google.common.collect.Maps.newHashMap();
        } else {
            // A duplicate store id keeps the first response.
            return output.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId,
                    Function.identity(), (k1, k2) -> k1));
        }
    }

    @Override
    public void calibrationGoodsCOdeStock(String goodsCode) {
        // Only the first matching warehouse stock row is used. If none exists, the business
        // exception 150000 is thrown before anything else runs.
        ErpWarehouseStockPO warehouseStockPO = erpWarehouseStockMapper.get(new Q().selects("code", "erpGoodsCode").eq("erpGoodsCode", goodsCode).withCustomLast(" limit 1"));
        if (warehouseStockPO == null) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"校准失败"});
        }
        // Products are matched by the fixed merchant id and the row's ERP goods code.
        List<ProductPO> productList = productMapper.list(new Q().eq("merchantId", 2).eq("thirdMerchantProductCode", warehouseStockPO.getErpGoodsCode()));

        ReleaseRetryParam param = new ReleaseRetryParam();
        List<ReleaseRetryDetailParam> detail = Lists.newArrayList();
        List<Long> productIds = new ArrayList<>();
        for (ProductPO product : productList) {
            ReleaseRetryDetailParam detailParam = new ReleaseRetryDetailParam();
            detailParam.setProductId(product.getId());
            detailParam.setThirdMerchantProductCode(warehouseStockPO.getErpGoodsCode());
            detail.add(detailParam);
            productIds.add(product.getId());
        }
        // batchRelease requires a non-null retry type.
        param.setRetryType(2);
        param.setReleaseDetail(detail);
        // The steps run in order: save the freeze logs, run batchRelease, which reads the logs for
        // these product ids, then sync the products. The list batchRelease returns is discarded,
        // so skipped logs do not fail this calibration. An exception from any step becomes
        // business exception 150000.
        try {
            // 初始化冻结日志
            ((StockManage) EventUtil.applicationContext.getBean(StockManage.class)).savehasDeliveryCodeBySkuIdListMapWithNewTx(Collections.singletonList(warehouseStockPO.getCode()),productList,2,"");
            // 初始化平台库存&虚拟库存
            batchRelease(param);
            // 同步商铺
            syncThirdProductManage.syncThirdMp(productIds,  3,2);
        } catch (Exception e) {
            e.printStackTrace();
            throw OdyExceptionFactory.businessException("150000", new Object[]{"校准失败"});
        }
    }
}
