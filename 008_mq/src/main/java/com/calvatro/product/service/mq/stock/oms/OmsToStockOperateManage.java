/*
 * Consumes stock-operation messages sent by OMS and applies them through StockWriteService. The
 * "TAGS" message property picks a handler, and the JSON body is parsed into a list of request DTOs
 * wrapped in an InputDTO with a fixed company id. Physical-stock freeze, unfreeze and deduction
 * write first, then publish one callback message for the whole batch to the OMS callback topic.
 * Virtual-stock handlers stamp the order code and fill default warehouse values; when a batch
 * holds more than one item id, they re-publish one message per item to the operate topic instead
 * of writing. Stock out only writes and sends no callback.
 */
package com.calvatro.product.service.mq.stock.oms;

import com.alibaba.fastjson.JSON;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.dto.stock.StockOperateCallbackDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.soa.InputDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.product.StockWriteService;
import ody.soa.product.request.model.StockStockDeductionDTO;
import ody.soa.product.request.model.StockStockFreezeDTO;
import ody.soa.product.request.model.StockStockOutDTO;
import ody.soa.product.request.model.StockStockUnFreezeDTO;
import ody.soa.product.request.model.StockStockVirtualDeductionDTO;
import ody.soa.product.request.model.StockStockVirtualFreezeDTO;
import ody.soa.product.request.model.StockStockVirtualUnFreezeDTO;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 处理OMS同步发往库存的MQ信息
 */
@Component
public class OmsToStockOperateManage {

    private static final Logger log = LoggerFactory.getLogger(OmsToStockOperateManage.class);

    /**
     * Remote write service that every handler ends in; a failure it throws passes up through
     * consumer and skips any callback that would follow the write.
     */
    @Autowired
    private StockWriteService stockWriteService;

    /**
     * Entry point for one message: properties must carry "TAGS", and the freeze, unfreeze and
     * deduction handlers also read "orderCode". An unmatched tag reaches the default branch, which
     * only logs, so nothing is written.
     */
    public void consumer(Map<String, String> properties, String content) {
        String tag = properties.get("TAGS");
        OmsStockSyncMqTagEnum tagEnum = OmsStockSyncMqTagEnum.get(tag);
        switch (tagEnum) {
            case STOCK_FREEZE: // 订单冻结正式库存
                stockFreezeConsumer(properties, content);
                break;
            case VIRTUAL_STOCK_FREEZE: // 订单冻结虚拟库存
                virtualStockFreezeConsumer(properties, content);
                break;
            case STOCK_UNFREEZE: // 订单解冻正式库存
                stockUnfreezeConsumer(properties, content);
                break;
            case VIRTUAL_STOCK_UNFREEZE: // 订单解冻虚拟库存
                virtualStockUnfreezeConsumer(properties, content);
                break;
            case STOCK_DEDUCTION: // 订单扣减正式库存
                stockDeductionConsumer(properties, content);
                break;
            case VIRTUAL_STOCK_DEDUCTION: // 订单扣减虚拟库存
                virtualStockDeductionConsumer(properties, content);
                break;
            case STOCK_OUT: // 出库正式库存
                // Only the body is passed on, so no order code is stamped and no callback is
                // published for stock out.
                stockOutConsumer(content);
                break;
            default :
                log.error("tag：{} 不存在", tagEnum);
        }
    }

    private void stockOutConsumer(String content) {
        stockWriteService.stockOut(getInputDTO(content, StockStockOutDTO.class));
    }

    /**
     * oms 订单扣减虚拟库存
     * @param content
     */
    private void virtualStockDeductionConsumer(Map<String, String> properties, String content) {

        // The body is parsed before the order code is read, and the code from the message
        // properties then overwrites whatever orderCode each parsed item carried.
        InputDTO<List<StockStockVirtualDeductionDTO>> inputDTO = getInputDTO(content, StockStockVirtualDeductionDTO.class);

        String orderCode = properties.get("orderCode");
        // Items are changed in place, so the filled-in order code and warehouse defaults travel
        // both into the per-item messages and into the direct write below.
        inputDTO.getData().forEach(item -> {
            item.setOrderCode(orderCode);
            // 未绑定来源仓默认单店铺仓
            if (item.getWarehouseId() == null) {
                item.setWarehouseId(StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID);
            }
            // 未指定仓库类型时使用默认类型
            if (item.getWarehouseType() == null) {
                item.setWarehouseType(StockCommonConstant.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1);
            }
        });
        // Groups the batch by item id; an item with a null item id makes groupingBy throw a
        // NullPointerException, which fails the whole message before anything is sent or written.
        Map<Long, List<StockStockVirtualDeductionDTO>> map = inputDTO.getData().stream().collect(Collectors.groupingBy(StockStockVirtualDeductionDTO::getItemId));
        // Example: item ids 5, 5 and 7 give two groups, so two messages go out (two items and one
        // item) and this call writes nothing. Ids 5 and 5 give one group, so the whole list is
        // written directly. An empty list gives zero groups and also reaches the direct write.
        if (map.size() > 1) {
            map.forEach((itemId, data) -> {
                try {
                    // 按商品分组发往MQ
                    ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE, properties, data, null);
                } catch (Exception e) {
                    // A failed send stops the remaining groups and fails the message so that it is
                    // delivered again; no stock is written here.
                    log.info("分组消费发送MQ失败 {}", e.getMessage());
                    e.printStackTrace();
                    throw new IllegalStateException("分组消费发送MQ失败", e);
                }
            });
            // Returning here keeps a multi-item batch from also being written in this call; only
            // the re-published single-item messages lead to writes.
            return;
        }
        // Reached only when every item shares one item id or the list is empty.
        stockWriteService.stockVirtualDeduction(inputDTO);
    }

    /**
     * oms 订单扣减正式库存
     * @param content
     */
    private void stockDeductionConsumer(Map<String, String> properties, String content) {

        String orderCode = properties.get("orderCode");

        InputDTO<List<StockStockDeductionDTO>> inputDTO = getInputDTO(content, StockStockDeductionDTO.class);

        // The write happens before the callback is built, so a write that throws leaves OMS
        // without a callback for this batch.
        stockWriteService.stockDeduction(inputDTO);

        // One callback entry per parsed bill, copying its bill code, bill type and message id so
        // each entry can be matched to the request that produced it.
        List<StockStockDeductionDTO> list = inputDTO.getData();
        List<StockOperateCallbackDTO> stockOperateCallbackList = new ArrayList<>();
        for (StockStockDeductionDTO data : list) {
            StockOperateCallbackDTO stockOperateCallback = new StockOperateCallbackDTO();
            stockOperateCallback.setBillCode(data.getBillCode());
            stockOperateCallback.setBillType(data.getBillType());
            stockOperateCallback.setMessageId(data.getMessageId());
            // The order code comes from the message properties, not from the DTO, and is the same
            // for every entry in the batch.
            stockOperateCallback.setOrderCode(orderCode);
            // Deduction reports status 2, the same value as unfreeze; freeze reports 0.
            stockOperateCallback.setStatus(2);
            stockOperateCallbackList.add(stockOperateCallback);
        }
        sendOmsStockOperateCallbackMsg(properties, stockOperateCallbackList);
    }

    /**
     * oms 订单解冻虚拟库存
     * @param content
     */
    private void virtualStockUnfreezeConsumer(Map<String, String> properties, String content) {

        // Same flow as virtual deduction: stamp the order code, fill warehouse defaults, then
        // split by item id or write directly.
        InputDTO<List<StockStockVirtualUnFreezeDTO>> inputDTO = getInputDTO(content, StockStockVirtualUnFreezeDTO.class);

        String orderCode = properties.get("orderCode");
        inputDTO.getData().forEach(item -> {
            item.setOrderCode(orderCode);
            // 未绑定来源仓默认单店铺仓
            if (item.getWarehouseId() == null) {
                item.setWarehouseId(StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID);
            }
            // 未指定仓库类型时使用默认类型
            if (item.getWarehouseType() == null) {
                item.setWarehouseType(StockCommonConstant.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1);
            }
        });
        // As in virtual deduction, more than one item id means re-publishing per item and no
        // write; one id or an empty list goes to stockVirtualUnFreeze.
        Map<Long, List<StockStockVirtualUnFreezeDTO>> map = inputDTO.getData().stream().collect(Collectors.groupingBy(StockStockVirtualUnFreezeDTO::getItemId));
        if (map.size() > 1) {
            map.forEach((itemId, data) -> {
                try {
                    // 按商品分组发往MQ
                    ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE, properties, data, null);
                } catch (Exception e) {
                    log.info("分组消费发送MQ失败 {}", e.getMessage());
                    e.printStackTrace();
                    // Rethrowing stops the remaining groups, so groups already sent stay published
                    // while the rest are not.
                    throw new IllegalStateException("分组消费发送MQ失败", e);
                }
            });
            return;
        }
        stockWriteService.stockVirtualUnFreeze(inputDTO);
    }

    /**
     * oms 订单解冻正式库存
     * @param content
     */
    private void stockUnfreezeConsumer(Map<String, String> properties, String content) {
        String orderCode = properties.get("orderCode");
        InputDTO<List<StockStockUnFreezeDTO>> inputDTO = getInputDTO(content, StockStockUnFreezeDTO.class);
        // The write receives its own separately parsed copy of the body. The callback list below
        // is built from the first parse, so both hold the same bills.
        stockWriteService.stockUnFreeze(getInputDTO(content, StockStockUnFreezeDTO.class));
        List<StockStockUnFreezeDTO> list = inputDTO.getData();
        List<StockOperateCallbackDTO> stockOperateCallbackList = new ArrayList<>();
        for (StockStockUnFreezeDTO data : list) {
            StockOperateCallbackDTO stockOperateCallback = new StockOperateCallbackDTO();
            stockOperateCallback.setBillCode(data.getBillCode());
            stockOperateCallback.setBillType(data.getBillType());
            stockOperateCallback.setMessageId(data.getMessageId());
            stockOperateCallback.setOrderCode(orderCode);
            // Unfreeze reports status 2, matching deduction.
            stockOperateCallback.setStatus(2);
            stockOperateCallbackList.add(stockOperateCallback);
        }
        sendOmsStockOperateCallbackMsg(properties, stockOperateCallbackList);
    }

    /**
     * oms 订单冻结虚拟库存
     * @param content
     */
    private void virtualStockFreezeConsumer(Map<String, String> properties, String content) {

        // Same flow as the other virtual handlers, ending in stockVirtualFreeze when the batch is
        // not split.
        InputDTO<List<StockStockVirtualFreezeDTO>> inputDTO = getInputDTO(content, StockStockVirtualFreezeDTO.class);

        String orderCode = properties.get("orderCode");
        inputDTO.getData().forEach(item -> {
            item.setOrderCode(orderCode);
            // 未绑定来源仓默认单店铺仓
            if (item.getWarehouseId() == null) {
                item.setWarehouseId(StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID);
            }
            // 未指定仓库类型时使用默认类型
            if (item.getWarehouseType() == null) {
                item.setWarehouseType(StockCommonConstant.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1);
            }
        });
        // Example: two items both with item id 3 form one group, so the list is frozen here
        // without re-publishing.
        Map<Long, List<StockStockVirtualFreezeDTO>> map = inputDTO.getData().stream().collect(Collectors.groupingBy(StockStockVirtualFreezeDTO::getItemId));
        if (map.size() > 1) {
            map.forEach((itemId, data) -> {
                try {
                    // 按商品分组发往MQ
                    ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE, properties, data, null);
                } catch (Exception e) {
                    log.info("分组消费发送MQ失败 {}", e.getMessage());
                    e.printStackTrace();
                    throw new IllegalStateException("分组消费发送MQ失败", e);
                }
            });
            return;
        }
        stockWriteService.stockVirtualFreeze(inputDTO);
    }

    /**
     * oms 订单冻结正式库存
     * @param content
     */
    private void stockFreezeConsumer(Map<String, String> properties, String content) {

        String orderCode = properties.get("orderCode");

        InputDTO<List<StockStockFreezeDTO>> inputDTO = getInputDTO(content, StockStockFreezeDTO.class);

        // Freeze writes first; the callback goes out only if stockFreeze returns normally.
        stockWriteService.stockFreeze(inputDTO);

        List<StockStockFreezeDTO> list = inputDTO.getData();
        List<StockOperateCallbackDTO> stockOperateCallbackList = new ArrayList<>();
        for (StockStockFreezeDTO data : list) {
            StockOperateCallbackDTO stockOperateCallback = new StockOperateCallbackDTO();
            stockOperateCallback.setBillCode(data.getBillCode());
            stockOperateCallback.setBillType(data.getBillType());
            stockOperateCallback.setMessageId(data.getMessageId());
            stockOperateCallback.setOrderCode(orderCode);
            // Freeze reports status 0, unlike unfreeze and deduction, which report 2.
            stockOperateCallback.setStatus(0);
            stockOperateCallbackList.add(stockOperateCallback);
        }
        sendOmsStockOperateCallbackMsg(properties, stockOperateCallbackList);
    }

    /**
     * Shared parser: fastjson's parseArray expects a JSON array whose elements map onto clazz. The
     * resulting list becomes the request data.
     */
    private <E> InputDTO<List<E>> getInputDTO(String content, Class<E> clazz) {
        try {
            List<E> list = JSON.parseArray(content, clazz);
            InputDTO<List<E>> inputDTO = new InputDTO<>();
            inputDTO.setData(list);
            // Every request carries the same constant company id rather than a value from the
            // message.
            inputDTO.setCompanyId(CommonConstant.COMPANY_ID);
            return inputDTO;
        } catch (Exception e) {
            log.error("解析参数异常 ", e);
            // The parse cause goes only to the log; the thrown exception carries a fixed message
            // and no cause, and it fails the message before any stock call is made.
            throw new IllegalArgumentException("参数解析异常");
        }
    }


    /**
     * 发送OMS消费回调
     *
     * @param properties
     * @param list
     */
    private void sendOmsStockOperateCallbackMsg(Map<String, String> properties, List<StockOperateCallbackDTO> list) {
        // The original tag and order code are reused both for the log lines and for the callback
        // message, so OMS can tell which operation the callback answers.
        String tag = properties.get("TAGS");
        String orderCode = properties.get("orderCode");
        // An empty list sends nothing, so a batch that parsed to no bills produces no callback.
        if (CollectionUtils.isNotEmpty(list)) {
            try {
                log.info("生产者: {} 实体库存 消费回调开始 tag:{} orderCode:{} msg:{}", MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK.getCode(), tag, orderCode,JSON.toJSONString(list));
                // The original tag is passed as the fourth argument and properties are forwarded
                // unchanged. The returned message id is only logged.
                String messageId = ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK, properties, list, tag);
                log.info("生产者: {} 实体库存 消费回调成功 tag:{} orderCode:{} messageId:{}", MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK.getCode(), tag, orderCode, messageId);
            } catch (SendFailedException e) {
                // Only SendFailedException is caught and logged here, so stock already written
                // stays written and the message is not failed. Other exceptions from sendMq still
                // propagate to the caller.
                log.error("生产者: {} 实体库存 消费回调异常 tag:{} orderCode:{} errMsg:{}", MqProduceTopicEnum.OMS_STOCK_OPERATE_CALLBACK.getCode(), tag, orderCode, e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
