/*
 * Applies stock freeze, unfreeze and deduction requests, which arrive either as MQ messages or
 * through direct calls, to the stock-operation handler that matches each item's store. Every item
 * is filled in from its cached product data. Its store's system source is then looked up over SOA,
 * which puts the item in either the CKERP-mode batch or the default batch, and each batch goes to
 * the handler registered for that tag and mode. Per-item errors are recorded on the items
 * themselves. After processing, the whole list is written to the retry log, and a callback message
 * is sent for the items that succeeded.
 */
package com.calvatro.product.business.manage.stock.oms;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.manage.stock.StockOperateRetryLogManage;
import com.calvatro.product.business.manage.stock.oms.handle.IOmsToStockOperateHandle;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.StockOperateCallbackDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StockModeEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OmsToStockOperateManage {

    private static final Logger log = LoggerFactory.getLogger(OmsToStockOperateManage.class);
    @Autowired
    private StockOperateRetryLogManage stockOperateRetryLogManage;

    /**
     * Handlers are keyed by getKey(tag, mode). If two handlers report the same tag and mode, the
     * one registered later replaces the earlier one.
     */
    private final Map<String, IOmsToStockOperateHandle> hashWarehouseHandleMap = new HashMap<>();

    public OmsToStockOperateManage(List<IOmsToStockOperateHandle> omsToStockOperateHandleList) {
        for (IOmsToStockOperateHandle handle : omsToStockOperateHandleList) {
            hashWarehouseHandleMap.put(getKey(handle.getTag(), handle.getStockMode()), handle);
        }
    }

    /**
     * The TAGS property picks the operation, and each tag maps to a fixed processType: freeze 1,
     * unfreeze 2, deduction 3.
     */
    public void consumer(String mqMsgId, Map<String, String> properties, String content) {
        String tag = properties.get("TAGS");
        OmsStockSyncMqTagEnum tagEnum = OmsStockSyncMqTagEnum.get(tag);
        switch (tagEnum) {
            case VIRTUAL_STOCK_FREEZE:
                handle(tagEnum, getDataList(content, properties, StockVirtualFreezeVO.class), 1);
                break;
            case VIRTUAL_STOCK_UNFREEZE:
                handle(tagEnum, getDataList(content, properties, StockVirtualUnFreezeVO.class), 2);
                break;
            case VIRTUAL_STOCK_DEDUCTION:
                handle(tagEnum, getDataList(content, properties, StockVirtualDeductionVO.class), 3);
                break;
            default:
                log.error("tag：{} 不存在", tagEnum);
        }
    }

    /**
     * These direct entry points skip getDataList, so items keep whatever order code the caller set
     * and no fallback from message properties is applied.
     */
    public void handleFreeze(List<StockVirtualFreezeVO> stockVirtualDeductionList) {
        handle(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE, stockVirtualDeductionList, 1);
    }

    public void handleUnFreeze(List<StockVirtualUnFreezeVO> stockVirtualDeductionList) {
        handle(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE, stockVirtualDeductionList, 2);
    }

    public void handleDeduction(List<StockVirtualDeductionVO> stockVirtualDeductionList) {
        handle(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION, stockVirtualDeductionList, 3);
    }

    /**
     * An empty list returns at once, with no retry log and no callback. When no products at all
     * are found, every item is marked and the method returns from inside the try, so those steps
     * are skipped in that case as well.
     */
    private <E extends StockVirtualBaseVO> void handle(OmsStockSyncMqTagEnum tagEnum, List<E> dataList, Integer processType) {
        if (CollectionUtils.isEmpty(dataList)) {
            log.error("消息内容为空");
            return;
        }
        try {
            List<Long> itemIdList = dataList.stream().map(StockVirtualBaseVO::getItemId).collect(Collectors.toList());
            // Products are loaded from the product cache by item id, and map values from that call
            // are the product records.
            Collection<ProductPO> productList = ProductCacheUtils.getStoreProductMultiCache(itemIdList).values();
            if (CollectionUtils.isEmpty(productList)) {
                log.error("商品明细不存在异常 {}", JSON.toJSONString(dataList));
                this.setErrMsg(dataList, OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION, null);
                return;
            }

            List<StockVirtualBaseVO> ckerpList = new ArrayList<>();
            List<StockVirtualBaseVO> defaultList = new ArrayList<>();
            Map<Long, ProductPO> productMap = productList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v1));
            // Each distinct store is queried once over SOA, which returns store records that carry
            // the system source the routing depends on.
            Map<Long, List<StoreQueryConditionDTO>> storeMap = this.getStoreMap(productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toSet()));
            for (E stockVirtualFreeze : dataList) {
                ProductPO product = productMap.get(stockVirtualFreeze.getItemId());
                if (product == null) {
                    log.error("商品明细不存在异常 {}", JSON.toJSONString(stockVirtualFreeze));
                    this.setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
                    continue;
                }
                // These fields are copied from the product before routing, so the handlers receive
                // fully populated items.
                stockVirtualFreeze.setCompanyId(CommonConstant.COMPANY_ID);
                stockVirtualFreeze.setBillType(StockCommonStringEnum.BILL_TYPE_SIO.getCode());
                stockVirtualFreeze.setMerchantId(product.getMerchantId());
                stockVirtualFreeze.setStoreId(product.getStoreId());
                stockVirtualFreeze.setChannelCode(product.getChannelCode());
                stockVirtualFreeze.setWarehouseType(product.getWarehouseType());
                stockVirtualFreeze.setMerchantProductId(product.getMerchantProductId());
                stockVirtualFreeze.setCode(product.getCode());
                stockVirtualFreeze.setStockLevel(product.getStockLevel());
                stockVirtualFreeze.setBusinessType("1");
                stockVirtualFreeze.setProcessType(processType);


                //判断是否卡库存
                Boolean isCkerpStock = isCkerpStock(stockVirtualFreeze.getStoreId(), storeMap);
                // A null result means the SOA lookup returned no record for the store, so the item
                // is marked as failed and kept out of both batches.
                if (Objects.isNull(isCkerpStock)) {
                    log.error("店铺不存在 {}", JSON.toJSONString(stockVirtualFreeze));
                    this.setErrMsg(stockVirtualFreeze, OmsStockErrorEnum.PARAM_EXCEPTION, "店铺不存在");
                    continue;
                }
                if (Boolean.TRUE.equals(isCkerpStock)) {
                    ckerpList.add(stockVirtualFreeze);
                    // CKERP-mode items keep the warehouse id they already had, while default-mode
                    // items are set to warehouse id -1 and warehouse type 1.
                    stockVirtualFreeze.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_0);
                } else {
                    stockVirtualFreeze.setWarehouseId(-1L);
                    stockVirtualFreeze.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
                    defaultList.add(stockVirtualFreeze);
                }
            }

            if (CollectionUtils.isNotEmpty(ckerpList)) {
                // The handler is found by this tag with the CKERP mode.
                IOmsToStockOperateHandle<StockVirtualBaseVO> handle = hashWarehouseHandleMap.get(getKey(tagEnum, StockModeEnum.CKERP));
                handle.execute(ckerpList);
            }
            if (CollectionUtils.isNotEmpty(defaultList)) {
                IOmsToStockOperateHandle<StockVirtualBaseVO> handle = hashWarehouseHandleMap.get(getKey(tagEnum, StockModeEnum.DEFALUT));
                handle.execute(defaultList);
            }
        } catch (Exception e) {
            // The list overload of setErrMsg marks only the items that have no error yet, so an
            // error already set on an item is kept. The loop below sets processType and billType
            // on every item again, because the exception may have occurred before the per-item
            // setup.
            this.setErrMsg(dataList, OmsStockErrorEnum.BUSINESS_EXCEPTION, e.getMessage());
            for (E data : dataList) {
                data.setProcessType(processType);
                data.setBillType(StockCommonStringEnum.BILL_TYPE_SIO.getCode());
            }
            log.error("订单操作异常", e);
        }
        // This runs after success or a caught exception. It records every item, failed ones
        // included, and then publishes the callbacks.
        stockOperateRetryLogManage.batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE, dataList);
        sendOmsStockOperateCallbackMsg(tagEnum, dataList);
    }

    private Boolean isCkerpStock(Long storeId, Map<Long, List<StoreQueryConditionDTO>> storeMap) {
        List<StoreQueryConditionDTO> storeQueryCondition = storeMap.get(storeId);
        //判断是否卡库存
        if (CollectionUtils.isNotEmpty(storeQueryCondition)) {
            // Only the first store record is checked. A system source that ends with either the
            // CKERP or the HJERP store-type code selects CKERP mode.
            return StringUtils.endsWith(storeQueryCondition.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode())
                    || StringUtils.endsWith(storeQueryCondition.get(0).getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode());
        }
        return null;
    }

    private Map<Long, List<StoreQueryConditionDTO>> getStoreMap(Collection<Long> storeIdList) {
        //通过soa获取店铺系统来源
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(Lists.newArrayList(storeIdList));
        // The size and page size are set to the number of requested stores, so every store can
        // come back in one response.
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);
        Map<Long, List<StoreQueryConditionDTO>> storeMap = Maps.newHashMap();
        // A null response or null store list leaves the map empty, so every item then fails the
        // store check in handle.
        if (Objects.nonNull(storeResponse) && Objects.nonNull(storeResponse.getStoreList())) {
            storeMap = storeResponse.getStoreList().stream().collect(Collectors.groupingBy(StoreQueryConditionDTO::getStoreId));
        }
        return storeMap;
    }

    /**
     * The error message falls back to the enum's default text when errMsg is empty. Items that
     * already have an error are left as they are.
     */
    protected <E extends StockVirtualBaseVO> void setErrMsg(List<E> stockVirtualBaseList, OmsStockErrorEnum errorEnum, String errMsg) {
        for (E stockVirtualBase : stockVirtualBaseList) {
            if (stockVirtualBase.getErrorEnum() == null) {
                stockVirtualBase.setErrorEnum(errorEnum);
                if (StringUtils.isNotEmpty(errMsg)) {
                    stockVirtualBase.setErrMsg(errMsg);
                } else {
                    stockVirtualBase.setErrMsg(errorEnum.getErrMsg());
                }
            }
        }
    }

    /**
     * Unlike the list version, this overload always overwrites the item's error, and it stores
     * errMsg exactly as given, with no fallback to the enum's default text.
     */
    protected <E extends StockVirtualBaseVO> void setErrMsg(E stockVirtualBase, OmsStockErrorEnum errorEnum, String errMsg) {

        stockVirtualBase.setErrorEnum(errorEnum);
        stockVirtualBase.setErrMsg(errMsg);

    }

    protected <E extends StockVirtualBaseVO> void setErrMsg(E stockVirtualBase, OmsStockErrorEnum errorEnum) {
        stockVirtualBase.setErrorEnum(errorEnum);
        stockVirtualBase.setErrMsg(errorEnum.getErrMsg());
    }

    /**
     * Only items with no error get a callback entry, and its status comes from the tag enum. The
     * message is still sent when every item failed and the list is empty.
     */
    private <E extends StockVirtualBaseVO> void sendOmsStockOperateCallbackMsg(OmsStockSyncMqTagEnum tagEnum, List<E> stockVirtualBaseList) {
        String tag = tagEnum.getTag();
        if (CollectionUtils.isNotEmpty(stockVirtualBaseList)) {
            ArrayList<StockOperateCallbackDTO> stockOperateCallbackList = new ArrayList<>();
            for (E stockVirtualBase : stockVirtualBaseList) {
                if (stockVirtualBase.getErrorEnum() == null) {
                    String orderCode = stockVirtualBase.getOrderCode();
                    StockOperateCallbackDTO stockOperateCallback = new StockOperateCallbackDTO();
                    stockOperateCallback.setBillCode(stockVirtualBase.getBillCode());
                    stockOperateCallback.setBillType(stockVirtualBase.getBillType());
                    stockOperateCallback.setMessageId(stockVirtualBase.getMessageId());
                    stockOperateCallback.setItemId(Objects.toString(stockVirtualBase.getItemId()));
                    stockOperateCallback.setOrderCode(orderCode);
                    stockOperateCallback.setStatus(tagEnum.getCallbackStatus());
                    stockOperateCallbackList.add(stockOperateCallback);
                }
            }
            try {
                if (log.isDebugEnabled()) {
                    log.debug("生产者: {} 店铺库存 消费回调开始 tag:{} msg:{}", MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK.getCode(), tag, JSON.toJSONString(stockOperateCallbackList));
                }
                // The list of callbacks is sent as one message under the original operation's tag.
                String messageId = ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK, new HashMap<>(), stockOperateCallbackList, tag);
                if (log.isDebugEnabled()) {
                    log.debug("生产者: {} 店铺库存 消费回调成功 tag:{} messageId:{}", MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK.getCode(), tag, messageId);
                }
            } catch (SendFailedException e) {
                // A send failure is logged and swallowed, so handle still completes normally and
                // the retry log written before this call is not affected.
                log.error("生产者: {} 店铺库存 消费回调异常 tag:{} errMsg:{}", MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK.getCode(), tag, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, a tag "T" and the mode CKERP give the key "t:ckerp", which matches keys built
     * from the handler's own tag in the constructor.
     */
    private String getKey(OmsStockSyncMqTagEnum tagEnum, StockModeEnum stockModeEnum) {
        return StringUtils.lowerCase(tagEnum.getTag() + ":" + stockModeEnum.name());
    }

    /**
     * Items without an order code take the orderCode message property. Any parse failure is
     * rethrown as IllegalArgumentException, and the original cause is not attached.
     */
    private <E extends StockVirtualBaseVO> List<E> getDataList(String content, Map<String, String> properties, Class<E> clazz) {
        try {
            List<E> list = JSON.parseArray(content, clazz);
            for (E e : list) {
                if (StringUtils.isEmpty(e.getOrderCode())) {
                    e.setOrderCode(properties.get("orderCode"));
                }
            }
            return list;
        } catch (Exception e) {
            throw new IllegalArgumentException("参数解析异常");
        }
    }
}
