/*
 * Compares order data from the order service with store stock bill-log rows and writes corrective
 * retry-log records through the retry manager; it never changes stock itself. repairOrderStock
 * loads the oversell channel set once into shared static state, then fetches either one order or
 * successive pages of orders and hands each page to processOrderStock. That method matches each
 * order item to its "SIO" bill log by item id: items with no log yield freeze records (process
 * type 1) plus reduce records (type 3) for delivered quantity, and unbalanced logs yield reduce
 * records for the shortfall. processAfterSale then adds unfreeze records (type 2) from qualifying
 * returns or from status-9000 orders with nothing delivered.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.StockOperateRetryLogMapper;
import com.calvatro.product.business.manage.stock.StockRepairManage;
import com.calvatro.product.business.manage.stock.StoreOperationRetryManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.StockRepairDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.oms.request.GetOrderListRequest;
import ody.soa.oms.request.GetReturnListRequest;
import ody.soa.oms.response.GetAftersaleOrderDetailResponse;
import ody.soa.oms.response.GetOrderListResponse;
import ody.soa.oms.response.GetReturnListResponse;
import ody.soa.oms.response.OrderItemDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.mockito.internal.util.collections.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StockRepairManageImpl implements StockRepairManage {

    /**
     * Logs request parameters, empty responses and caught exceptions; several methods log and
     * carry on rather than rethrow.
     */
    private static final Logger logger = LoggerFactory.getLogger(StockRepairManageImpl.class);

    /**
     * Key read under the "oms" group in getMinusChannelCodes; its value is a comma-separated list
     * of channel codes.
     */
    public static final String STOCK_CAN_MINUS = "sysSource.stock.can.minus";

    @Resource
    private ImStoreStockBillLogMapper storeStockBillLogMapper;

    @Resource
    private StoreOperationRetryManage storeOperationRetryManage;

    @Resource
    private StockOperateRetryLogMapper retryLogMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private PageInfoManager pageInfoManager;

    /**
     * Static, so one set serves every instance and thread. It is filled lazily inside
     * repairOrderStock under its own monitor and then only read, without locking, by getFreezeLog
     * and getReduceLog. Once non-empty it is never reloaded, so later config changes are not
     * picked up by this process.
     */
    private static final Set<String> stockCanMinsChannel = new HashSet<>();

    /**
     * Return statuses that processAfterSale accepts when summing returned quantities; filled by
     * init.
     */
    private static final Set<Integer> returnStatus = new HashSet<>();

    /**
     * 初始化方法
     */
    @PostConstruct
    public void init(){
        // Runs once after injection. Because the set is a static HashSet, a repeated init adds
        // nothing new.
        returnStatus.add(4010);
        returnStatus.add(4040);
        returnStatus.add(4099);
    }


    @Override
    public void repairOrderStock(StockRepairDTO dto) {
        // Puts a fixed company id into SystemContext before any service or mapper call; the same
        // id is stamped on every retry record in getFreezeLog and getReduceLog.
        SystemContext.setCompanyId(2915L);
        logger.info("repairOrderStock入参 , thread : {} , param:{}" , Thread.currentThread().getId() ,
                JSONObject.toJSONString(dto));
        // 查询允许超卖的渠道
        synchronized (stockCanMinsChannel){
            // The emptiness check sits inside the lock so concurrent calls load the channels only
            // once; if the config gives no channels the set stays empty and the next call queries
            // again.
            if(CollectionUtils.isEmpty(stockCanMinsChannel)){
                List<String> channelList = getMinusChannelCodes();
                if(CollectionUtils.isNotEmpty(channelList)){
                    stockCanMinsChannel.addAll(channelList);
                }
            }
        }

        // 如果传入单个订单参数，查询单个订单即可
        if(StringUtils.isNotEmpty(dto.getOrderCode())){
            // Single-order path: no time range or paging, just one lookup by order number.
            GetOrderListRequest request = new GetOrderListRequest();
            request.setOrderNumber(dto.getOrderCode());
            GetOrderListResponse responseOutputDTO = getOrder(request);
            if(responseOutputDTO == null || CollectionUtils.isEmpty(responseOutputDTO.getData())){
                logger.error("订单返回数据为空 , param : {}" ,  JSONObject.toJSONString(request));
            }else{
                processOrderStock(responseOutputDTO , dto.getTaskUUID());
            }
        }else{
            // Pages are 1-based.
            Integer pageIndex = 1;
            int count;
            // Loops while the last page was full. With page size 100 and pages of 100, 100 and 37
            // orders, three calls are made; an error or empty page sets count to 0 and stops the
            // loop. The page size is unboxed in the stop test, so the dto must carry it.
            do{
                logger.info("uuid : {} , index : {} ,  startTime:{} " , dto.getTaskUUID() , pageIndex , dto.getStartTime());
                GetOrderListRequest request = generateOrderRequest(dto , pageIndex , dto.getPageSize());
                GetOrderListResponse responseOutputDTO = getOrder(request);
                // 出错或者数据为空时结束分页
                if(responseOutputDTO == null || CollectionUtils.isEmpty(responseOutputDTO.getData())){
                    logger.error("订单返回数据为空 , param : {}" ,  JSONObject.toJSONString(request));
                    count = 0;
                }else{
                    // The count is taken before processing; processOrderStock catches its own
                    // exceptions, so a failing page still lets paging continue.
                    count = responseOutputDTO.getData().size();
                    processOrderStock(responseOutputDTO , dto.getTaskUUID());
                }
                pageIndex++;
            }while(count >= dto.getPageSize());
        }

    }

    /**
     *  调用订单接口
     * @param request
     * @return
     */
    private GetOrderListResponse getOrder(GetOrderListRequest request) {
        // Any exception from SoaSdk.invoke is logged and turned into null, which both callers
        // treat like an empty result.
        try {
            return SoaSdk.invoke(request);
        } catch (Exception e) {
            logger.error("调用订单接口发生异常 , param : {}"  , JSONObject.toJSONString(request) ,  e);
            return null;
        }
    }

    /**
     *  处理订单数据
     * @param responseOutputDTO
     * @param taskUUID
     */
    private void processOrderStock(GetOrderListResponse responseOutputDTO , String taskUUID) {
        // The whole body is guarded: any exception logs the page and drops its remaining writes,
        // while writes already made by addOrUpdateRetryLogWithTx are kept.
        try{
            // 1、取单据明细
            List<GetOrderListResponse.OrderBean> orderList = responseOutputDTO.getData();
            // 2、批量查询billLog 表中数据
            Set<String> billCodeSet = Sets.newSet();
            // Item ids, as strings, serve as bill codes in the bill log; the set removes
            // duplicates for the batch query. A null item id throws here and ends the page through
            // the catch below.
            for(GetOrderListResponse.OrderBean orderBean : orderList){
                if(CollectionUtils.isNotEmpty(orderBean.getOrderItemList())){
                    for(OrderItemDTO itemDTO : orderBean.getOrderItemList()){
                        billCodeSet.add(itemDTO.getItemId().toString());
                    }
                }
            }
            //  查询BillLog数据，并整理成map方便操作
            List<ImStoreStockBillLogPO> stockBillLogPOList = storeStockBillLogMapper.listStoreStockBillList(new ArrayList<>(billCodeSet) , "SIO");
            // If the mapper returns two rows for one bill code, the merge keeps the later one.
            Map<String , ImStoreStockBillLogPO> stockBillLogMap =
                    stockBillLogPOList.stream().collect(Collectors.toMap(ImStoreStockBillLogPO::getBillCode , Function.identity() , (a , b) -> b));
            List<StockOperateRetryLogPO> notExistList = Lists.newArrayList(); //  不存在数据，直接走处理逻辑。
            List<StockOperateRetryLogPO> existList = Lists.newArrayList(); // 存在数据，需要校验数据问题，扣减-》解冻数量
            Set<Long> productIdSet = new HashSet<>(); // productId ， 后续需要插入到retry表中，先校验下
            List<GetOrderListResponse.OrderBean> cancelList = Lists.newArrayList();
            // 4、双重循环对比数据，来判断单据信息和结果
            for(GetOrderListResponse.OrderBean orderBean : orderList){
                if(CollectionUtils.isNotEmpty(orderBean.getOrderItemList())){
                    // Counted before the storeSkuId check, so items skipped below still add their
                    // delivered quantity to the order total.
                    Integer totalDelivery = 0 ;
                    for(OrderItemDTO itemDTO : orderBean.getOrderItemList()){
                        String key = itemDTO.getItemId().toString();
                        // 依据这几种情况来判断:
                        // 1.bill_log 中没有数据：做冻结和扣减  2、有数据： 根据已扣减数量，判断是否需要再扣减。
                        // 3.已扣数+已解=已冻结，不用做处理
                        Integer delivery = itemDTO.getDeliveryItemQuantity() != null ? itemDTO.getDeliveryItemQuantity() : 0;
                        totalDelivery += delivery;
                        // Blank or literal "null" store sku ids are skipped because getFreezeLog
                        // parses this value as a long item id.
                        if(StringUtils.isEmpty(itemDTO.getStoreSkuId()) || Objects.equals(itemDTO.getStoreSkuId() , "null") ){
                            logger.info("订单明细storeSkuId为null字符串 , billCode : {}" , itemDTO.getItemId());
                            continue;
                        }
                        // No log for this bill code: build a freeze record, and remember its
                        // parsed store sku id for the product check before writing.
                        if(!stockBillLogMap.containsKey(key)){
                            StockOperateRetryLogPO freezeLog = getFreezeLog(orderBean , itemDTO , taskUUID);
                            notExistList.add(freezeLog);
                            productIdSet.add(freezeLog.getItemId());
                        } else{
                            ImStoreStockBillLogPO imStoreStockBillLogPO = stockBillLogMap.get(key);
                            // 数据不一致。说明存在问题
                            if(!valid(imStoreStockBillLogPO)){
                                StockOperateRetryLogPO reducePO = getReduceLog(orderBean , itemDTO , stockBillLogMap.get(key), taskUUID);
                                existList.add(reducePO);
                            }
                        }
                    }
                    // 如果已关闭，并且发货数为0
                    if(orderBean.getOrderStatus().equals(9000) && totalDelivery == 0){
                        cancelList.add(orderBean);
                    }
                }
            }
            // 5、 写入表中
            //  1、 写入retry表
            if(CollectionUtils.isNotEmpty(notExistList)){
                //  查询仍存在的商品，用于过滤已删除的商品
                List<ProductPO> idList = productMapper.list(new Q(new String[]{"id"})
                        .in("id" , new ArrayList<>(productIdSet)));
                //  存在的商品id
                Set<Long> idSet = idList.stream().map(BaseEntity::getId).collect(Collectors.toSet());
                // 插入前过滤已经删除的商品信息
                List<StockOperateRetryLogPO> freezeList = notExistList.stream().filter(item -> idSet.contains(item.getItemId())).collect(Collectors.toList());
                // freezeList keeps only records whose item id matched a product row; records for
                // other ids get no freeze, reduce or unfreeze record at all.
                if(CollectionUtils.isNotEmpty(freezeList)){
                    storeOperationRetryManage.addOrUpdateRetryLogWithTx(freezeList , 1);
                }
                // The freeze batch must be written before this loop, because it reuses the same
                // objects. Example: quantity 5, delivered 3 gives a freeze record of 5, then the
                // same object is rewritten with stock 3, type 3 and a new id and message id.
                List<StockOperateRetryLogPO> reduceList = Lists.newArrayList();
                for(StockOperateRetryLogPO stockOperateRetryLogPO : freezeList){
                    if(stockOperateRetryLogPO.getReduceNum() != null ){
                        stockOperateRetryLogPO.setStockNum(stockOperateRetryLogPO.getReduceNum());
                        stockOperateRetryLogPO.setMessageId(UuidUtils.getUuid().toString());
                        stockOperateRetryLogPO.setFailMsg("修复扣减billLog");
                        stockOperateRetryLogPO.setId(UuidUtils.getUuid());
                        stockOperateRetryLogPO.setProcessType(3);
                        reduceList.add(stockOperateRetryLogPO);
                    }
                }
                if(CollectionUtils.isNotEmpty(reduceList)){
                    storeOperationRetryManage.addOrUpdateRetryLogWithTx(reduceList , 1);
                }
                // 之后，处理售后和关闭数据
                processAfterSale(freezeList , false , cancelList);
            }
            if(CollectionUtils.isNotEmpty(existList)){
                // Records with no reduceNum (delivery null or not above what was already deducted)
                // are not written as reduce records but still go on to processAfterSale.
                List<StockOperateRetryLogPO> reduceList = existList.stream().filter(item -> item.getReduceNum() != null).collect(Collectors.toList());
                if(CollectionUtils.isNotEmpty(reduceList)){
                    storeOperationRetryManage.addOrUpdateRetryLogWithTx(reduceList , 1);
                }
                // 之后，处理售后和关闭数据
                processAfterSale(existList , true , cancelList);
            }
        }catch (Exception e){
            logger.error("param:{} , 处理订单数据发生异常" , JSONObject.toJSONString(responseOutputDTO) , e);
        }
    }

    /**
     * 计算售后数据
     * @param sourceList
     * @param isExist
     * @param cancelList
     */
    private void processAfterSale(List<StockOperateRetryLogPO> sourceList , boolean isExist , List<GetOrderListResponse.OrderBean> cancelList) {

        // Empty input returns before any call to the return service.
        if(CollectionUtils.isEmpty(sourceList)){
            return ;
        }
        GetReturnListRequest request = new GetReturnListRequest();
        // One return-list request covers all distinct order codes of the batch, with page size
        // 1000 and a single call; an exception from invoke reaches the catch in processOrderStock.
        List<String> orderCodeList = sourceList.stream().map(StockOperateRetryLogPO::getOrderCode).distinct().collect(Collectors.toList());
        request.setOrderNumberList(orderCodeList);
        request.setPageSize(1000);
        GetReturnListResponse response = SoaSdk.invoke(request);
        Map<String , BigDecimal> unfreezeMap = new HashMap<>();
        // Sums returned quantity per order item id over returns whose status is in returnStatus,
        // whose type is 1 and which have items. Example: two such returns of 1 and 2 for one item
        // give 3.
        if(response != null && CollectionUtils.isNotEmpty(response.getData())){
            for(GetAftersaleOrderDetailResponse returnOrder : response.getData()){
                // 只有商品售后，并在处理状态中，才解冻库存
                if(returnStatus.contains(returnOrder.getReturnStatus()) &&
                        ObjectUtil.equals(returnOrder.getType() , 1) &&
                        CollectionUtils.isNotEmpty(returnOrder.getItemList())){
                    // 计算售后解冻数量
                    for(GetAftersaleOrderDetailResponse.DetailBean detailBean : returnOrder.getItemList()){
                        String key = detailBean.getSoItemId().toString();
                        // A null returned quantity counts as zero.
                        BigDecimal returnNum = detailBean.getReturnProductItemNum() != null ? detailBean.getReturnProductItemNum() : BigDecimal.ZERO;
                        if(unfreezeMap.containsKey(key)){
                            BigDecimal freezeNumInMap = unfreezeMap.get(key);
                            unfreezeMap.put(key , freezeNumInMap.add(returnNum));
                        }else{
                            unfreezeMap.put(key , returnNum);
                        }
                    }

                }
            }
        }
        // Maps each item of the cancelled orders to its full ordered quantity; it is checked
        // before the return sums.
        Map<String , BigDecimal> cancelMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(cancelList)){
            for(GetOrderListResponse.OrderBean orderBean : cancelList){
                if(CollectionUtils.isNotEmpty(orderBean.getOrderItemList())){
                    for(OrderItemDTO itemDTO : orderBean.getOrderItemList()){
                        String key = itemDTO.getItemId().toString();
                        cancelMap.put(key , new BigDecimal(itemDTO.getItemQuantity().toString()));
                    }
                }
            }
        }
        // 遍历日志列表
        List<StockOperateRetryLogPO> unfreezeList = Lists.newArrayList();
        for(StockOperateRetryLogPO stockOperateRetryLogPO : sourceList){
            String key = stockOperateRetryLogPO.getBillCode();
            // A bill code found in both maps uses the cancel quantity; returns for it are ignored.
            if(cancelMap.containsKey(key)){
                // Unfreeze only what the log has not already unfrozen. Example: cancel quantity 5
                // and log unfrozen 2 gives 3; if the log already shows 5, the result 0 is skipped.
                if(isExist){
                    BigDecimal orderUnFreeze = cancelMap.get(key);
                    BigDecimal logUnFreeze = stockOperateRetryLogPO.getUnFreezeNum() != null ? stockOperateRetryLogPO.getUnFreezeNum() : BigDecimal.ZERO;
                    BigDecimal stock = orderUnFreeze.subtract(logUnFreeze);
                    if(stock.compareTo(BigDecimal.ZERO) > 0){
                        stockOperateRetryLogPO.setStockNum(stock);
                        stockOperateRetryLogPO.setMessageId(UuidUtils.getUuid().toString());
                        stockOperateRetryLogPO.setFailMsg("修复解冻billLog");
                        stockOperateRetryLogPO.setId(UuidUtils.getUuid());
                        stockOperateRetryLogPO.setProcessType(2);
                        unfreezeList.add(stockOperateRetryLogPO);
                    }
                }else{
                    // With no prior log, the full cancel quantity is unfrozen.
                    stockOperateRetryLogPO.setStockNum(cancelMap.get(key));
                    stockOperateRetryLogPO.setMessageId(UuidUtils.getUuid().toString());
                    stockOperateRetryLogPO.setFailMsg("修复解冻billLog");
                    stockOperateRetryLogPO.setId(UuidUtils.getUuid());
                    stockOperateRetryLogPO.setProcessType(2);
                    unfreezeList.add(stockOperateRetryLogPO);
                }
            }else if(unfreezeMap.containsKey(key)){
                // Same subtraction as the cancel branch, using the summed return quantity as the
                // target.
                if(isExist){
                    BigDecimal orderUnFreeze = unfreezeMap.get(key);
                    BigDecimal logUnFreeze = stockOperateRetryLogPO.getUnFreezeNum() != null ? stockOperateRetryLogPO.getUnFreezeNum() : BigDecimal.ZERO;
                    BigDecimal stock = orderUnFreeze.subtract(logUnFreeze);
                    if(stock.compareTo(BigDecimal.ZERO) > 0){
                        stockOperateRetryLogPO.setStockNum(stock);
                        stockOperateRetryLogPO.setMessageId(UuidUtils.getUuid().toString());
                        stockOperateRetryLogPO.setFailMsg("修复解冻billLog");
                        stockOperateRetryLogPO.setId(UuidUtils.getUuid());
                        stockOperateRetryLogPO.setProcessType(2);
                        unfreezeList.add(stockOperateRetryLogPO);
                    }
                }else{
                    // With no prior log, the full summed return quantity is unfrozen.
                    stockOperateRetryLogPO.setStockNum(unfreezeMap.get(key));
                    stockOperateRetryLogPO.setMessageId(UuidUtils.getUuid().toString());
                    stockOperateRetryLogPO.setFailMsg("修复解冻billLog");
                    stockOperateRetryLogPO.setId(UuidUtils.getUuid());
                    stockOperateRetryLogPO.setProcessType(2);
                    unfreezeList.add(stockOperateRetryLogPO);
                }

            }
        }
        // Each record is given a fresh id and message id above, distinct from those it carried
        // when written earlier as a freeze or reduce record, and the whole set is written in one
        // batch.
        if(CollectionUtils.isNotEmpty(unfreezeList)){
            storeOperationRetryManage.addOrUpdateRetryLogWithTx(unfreezeList , 1);
        }
    }

    /**
     * 生成订单请求
     * @param dto
     * @param pageIndex
     * @param pageSize
     * @return
     */
    private GetOrderListRequest generateOrderRequest(StockRepairDTO dto , Integer pageIndex , Integer pageSize){
        // Used only on the paging path, where the dto's order code is empty, so the order number
        // set here carries no value.
        GetOrderListRequest request = new GetOrderListRequest();
        request.setStartTime(dto.getStartTime());
        request.setEndTime(dto.getEndTime());
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        request.setOrderNumber(dto.getOrderCode());
        return request;
    }

    /**
     *  组装冻结数据
     * @param orderBean
     * @param itemDTO
     * @return
     */
    private StockOperateRetryLogPO getFreezeLog(GetOrderListResponse.OrderBean orderBean ,OrderItemDTO itemDTO , String uuid){
        // The item id is the order item's store sku id parsed as a long; a non-numeric value
        // throws and ends the page through processOrderStock's catch. Stock quantity is the full
        // ordered quantity, and the task uuid is recorded as creator and updater.
        StockOperateRetryLogPO retry = new StockOperateRetryLogPO();
        retry.setId(UuidUtils.getUuid());
        retry.setRetryType(1);
        retry.setItemId(Long.parseLong(itemDTO.getStoreSkuId()));
        retry.setBillType("SIO");
        retry.setBillCode(itemDTO.getItemId().toString());
        retry.setWarehouseType(1);
        retry.setWarehouseId(-1L);
        // 是否需要校验库存
        if(stockCanMinsChannel.contains(orderBean.getChannelCode())){
            retry.setBusinessType("1");
        }else{
            retry.setBusinessType("0");
        }
        retry.setThirdMerchantProductCode(itemDTO.getThirdMerchantProductCode());
        retry.setMessageId(UuidUtils.getUuid().toString());
        retry.setOrderCode(orderBean.getOrderNumber());
        retry.setProcessType(1);
        retry.setStockNum(new BigDecimal(itemDTO.getItemQuantity().toString()));
        retry.setFailNum(0);
        retry.setFailMsg("修复冻结billLog");
        retry.setStatus(0);
        retry.setCompanyId(2915L);
        retry.setIsDeleted(0);
        retry.setCreateTime(new Date());
        retry.setUpdateUsername(uuid);
        retry.setCreateUsername(uuid);
        // reduceNum is set only for a positive delivered quantity; processOrderStock then writes a
        // matching reduce record from this object.
        if(itemDTO.getDeliveryItemQuantity() != null){
            BigDecimal deliveryNumber = new BigDecimal(itemDTO.getDeliveryItemQuantity().toString());
            if(deliveryNumber.compareTo(BigDecimal.ZERO) > 0){
                retry.setReduceNum(deliveryNumber);
            }
        }
        return retry;
    }

    /**
     * 生成扣减数量
     * @param orderBean
     * @param itemDTO
     * @param billLogPO
     * @return
     */
    private StockOperateRetryLogPO getReduceLog(GetOrderListResponse.OrderBean orderBean , OrderItemDTO itemDTO , ImStoreStockBillLogPO billLogPO, String uuid){
        // Unlike getFreezeLog, item id, bill code, order code and product code come from the
        // existing bill log rather than the order item.
        StockOperateRetryLogPO retry = new StockOperateRetryLogPO();
        retry.setId(UuidUtils.getUuid());
        retry.setRetryType(1);
        retry.setItemId(billLogPO.getItemId());
        retry.setBillType("SIO");
        retry.setBillCode(billLogPO.getBillCode());
        retry.setWarehouseType(1);
        retry.setWarehouseId(-1L);
        // 是否需要校验库存
        if(stockCanMinsChannel.contains(orderBean.getChannelCode())){
            retry.setBusinessType("1");
        }else{
            retry.setBusinessType("0");
        }
        retry.setThirdMerchantProductCode(billLogPO.getThirdMerchantProductCode());
        retry.setMessageId(UuidUtils.getUuid().toString());
        retry.setOrderCode(billLogPO.getOrderCode());
        retry.setProcessType(3);
        retry.setFailNum(0);
        retry.setFailMsg("修复扣减billLog");
        retry.setStatus(0);
        retry.setCompanyId(2915L);
        retry.setIsDeleted(0);
        retry.setCreateTime(new Date());
        retry.setUpdateUsername(uuid);
        retry.setCreateUsername(uuid);

        // Reduce only the part of the delivered quantity not yet deducted. Example: delivered 4
        // and deducted 1 give 3 for both reduceNum and stockNum; delivered 2 and deducted 2 leave
        // both null, so processOrderStock does not write it as a reduce record.
        if(itemDTO.getDeliveryItemQuantity() != null){
            //依据明细设置扣减数量
            BigDecimal deliveryNumber = new BigDecimal(itemDTO.getDeliveryItemQuantity().toString());
            // 如果大于已经扣减数量，则再减一次
            BigDecimal deducted = billLogPO.getDeductionStockNum() != null ? billLogPO.getDeductionStockNum() : BigDecimal.ZERO;
            BigDecimal subtractResult = deliveryNumber.subtract(deducted);
            if(subtractResult.compareTo(BigDecimal.ZERO) > 0){
                retry.setReduceNum(subtractResult);
                retry.setStockNum(subtractResult);
            }
        }

        // Carries the log's unfrozen quantity so processAfterSale can subtract it when isExist is
        // true.
        retry.setUnFreezeNum(billLogPO.getUnFreezeStockNum());
        return retry;
    }

    /**
     * 查询可以超卖的渠道
     * @return
     */
    private List<String> getMinusChannelCodes(){
        // Without a config entry the list is empty; the value is split on commas with no trimming,
        // so codes must match channel codes exactly.
        PageInfo pageInfo = pageInfoManager.getByKey("oms", STOCK_CAN_MINUS);
        if(Objects.nonNull(pageInfo)){
            String value = pageInfo.getValue();
            return Arrays.asList(value.split(","));
        }
        return Lists.newArrayList();
    }

    /**
     * 对比三种数据之间关系是否平衡
     * 已冻结-已扣减-已解冻 = 0
     * @param imStoreStockBillLogPO
     * @return
     */
    private boolean valid(ImStoreStockBillLogPO imStoreStockBillLogPO){
        // True only when all three quantities are present and freeze equals deducted plus
        // unfrozen; compareTo ignores scale, so 5.00 equals 5. Example: freeze 5, deducted 3,
        // unfrozen 2 gives true; freeze 5, deducted 3, unfrozen 0 gives false.
        return imStoreStockBillLogPO.getFreezeStockNum() != null &&
                imStoreStockBillLogPO.getDeductionStockNum() != null &&
                imStoreStockBillLogPO.getUnFreezeStockNum() != null &&
                imStoreStockBillLogPO.getFreezeStockNum().compareTo(imStoreStockBillLogPO.getUnFreezeStockNum().add(imStoreStockBillLogPO.getDeductionStockNum())) == 0;
    }

}
