/*
 * Base for the default stock mode handlers. It adds four pieces to the shared execute flow: a lock
 * key per product, parameter validation, a bill-log lookup and a store stock notification.
 * Subclasses supply only preHandle, handle, the OMS tag and the store message tag, and
 * getStockMode always reports DEFALUT. execute calls postCompleteHandler from its finally block,
 * so the notification is sent for every run that gets past the empty-list check, including runs
 * where items failed or locking failed.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StockModeEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description 默认模式库存处理
 **/
@Slf4j
public abstract class AbstractDefaultStockOperateHandle<T extends StockVirtualBaseVO> extends AbstractOmsStockOperateHandle<T> {

    @Autowired
    protected ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    /**
     * Items at stock level 2 are keyed by merchantProductId and all other items by itemId, so
     * requests sharing that id contend for the same lock. A null id on the chosen branch throws
     * from toString.
     */
    @Override
    public String getLockKey(T item) {
        if (Objects.equals(item.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            return ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(item.getMerchantProductId().toString());
        } else {
            return ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(item.getItemId().toString());
        }
    }

    @Override
    public void postCompleteHandler(List<T> list) {
        sendStoreStockMq(list);
    }

    /**
     * 发送门店库存变动消息
     * @param list
     */
    protected void sendStoreStockMq(List<T> list) {
        // The list is the full request list with failed items included, because execute does not
        // filter it before postCompleteHandler. A failure in the committed send on
        // STORE_STOCK_OPERATE propagates. A failure in the second send to STORE_STOCK_THIRD is
        // only logged and does not propagate.
        StoreStockSyncMqTagEnum tag = getStoreStockMqTag();
        if (CollectionUtils.isNotEmpty(list)) {
            Map<String, String> properties = new HashMap<>();
            // The tag is sent both as the TAGS property and as a separate argument to the send
            // call.
            properties.put("TAGS", tag.getTag());
            MqProduceTopicEnum storeStockOperate = MqProduceTopicEnum.STORE_STOCK_OPERATE;
            if (log.isDebugEnabled()) {
                log.debug("topic {} tag:{} msg  {}", storeStockOperate, tag, JSON.toJSONString(list));
            }
            String msgId = ProduceUtil.sendMqTransactionCommitted(storeStockOperate, properties, list, tag.getTag());
            log.info("topic {} tag:{} mqMessageId  {}", storeStockOperate, tag, msgId);
            try {
                msgId = ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, list);
                log.info("STORE_STOCK_THIRD topic {} tag:{} mqMessageId  {}", storeStockOperate, tag, msgId);
            } catch (Exception e) {
                log.error("推送3方 异常 {}", e.getMessage());
            }

        }
    }

    /**
     * Every item whose validator message is non-empty is marked PARAM_EXCEPTION with that message,
     * replacing any earlier error. Validation continues through the whole list rather than
     * stopping at the first failure.
     */
    @Override
    protected void batchParamValidate(List<T> stockVirtualBaseList) {
        for (T stockVirtualBase : stockVirtualBaseList) {
            String errMsg = ValidatorUtil.validator(stockVirtualBase);
            if (StringUtils.isNotEmpty(errMsg)) {
                stockVirtualBase.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
                stockVirtualBase.setErrMsg(errMsg);
            }
        }
    }

    /**
     * All items are assumed to share the first item's bill type, and an empty list throws on
     * get(0). Bill codes with no stored rows are absent from the returned map rather than mapped
     * to an empty list.
     */
    @Override
    protected Map<String, List<ImStoreStockBillLogPO>> getBillLogMap(List<T> billLogList) {
        List<String> billCodes = billLogList.stream().map(T::getBillCode).distinct().collect(Collectors.toList());
        List<ImStoreStockBillLogPO> storeBillCodeList = storeStockBillLogMapper.listStoreStockBillList(billCodes,
                billLogList.get(0).getBillType());
        return storeBillCodeList.stream().collect(Collectors.groupingBy(ImStoreStockBillLogPO::getBillCode));
    }

    protected abstract StoreStockSyncMqTagEnum getStoreStockMqTag();

    @Override
    public StockModeEnum getStockMode() {
        return StockModeEnum.DEFALUT;
    }
}
