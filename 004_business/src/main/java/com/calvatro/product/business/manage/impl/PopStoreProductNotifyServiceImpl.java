/*
 * Publishes MQ notifications about store products and stores one record for each send attempt. The
 * three notifyByStoreProduct overloads find products in different ways: by store and codes limited
 * to store data, from an already loaded list, or by product ids grouped per notification type.
 * Each overload passes only non-empty product lists to sendMqAndRecord. That method builds one
 * message DTO per product with a shared timestamp and sends them on the store product topic. It
 * then records success with the joined message ids, or failure with status 2 and the error text;
 * the send error is not rethrown.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.PopStoreProductNotifyRecordMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.base.PopStoreProductNotifyRecordPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * POP店铺商品更新mq通知
 */
@Service
public class PopStoreProductNotifyServiceImpl implements PopStoreProductNotifyService {

    private final Logger logger = LoggerFactory.getLogger(PopStoreProductNotifyServiceImpl.class);
    private final PopStoreProductNotifyRecordMapper popStoreProductNotifyRecordMapper;
    private final ProductMapper productMapper;

    public PopStoreProductNotifyServiceImpl(PopStoreProductNotifyRecordMapper popStoreProductNotifyRecordMapper, ProductMapper productMapper) {
        this.popStoreProductNotifyRecordMapper = popStoreProductNotifyRecordMapper;
        this.productMapper = productMapper;
    }

    /**
     * Does nothing when codes is null or empty; only products of this store with the store data
     * type and a matching code are notified.
     */
    @Override
    public void notifyByStoreProduct(Integer type, Long storeId, Collection<String> codes) {
        if (CollectionUtils.isNotEmpty(codes)) {
            List<ProductPO> productPOList = productMapper.list(new Q().eq("storeId", storeId)
                    .in("code", codes).eq("dataType", MpCommonConstant.DATA_TYPE_STORE));
            if (CollectionUtils.isNotEmpty(productPOList)) {
                this.sendMqAndRecord(type, productPOList);
            }
        }
    }

    @Override
    public void notifyByStoreProduct(Integer type, List<ProductPO> productPOList) {
        logger.info("notifyByStoreProduct {},{}", type, JSONArray.toJSONString(productPOList));
        if (CollectionUtils.isNotEmpty(productPOList)) {
            this.sendMqAndRecord(type, productPOList);
        }
    }

    /**
     * Groups the notifications by type and runs one product query and one send per type. Duplicate
     * product ids within a type collapse into a single message. Only type and productId are read
     * from the input; the other message fields are rebuilt from the product rows.
     */
    @Override
    public void notifyByStoreProduct(Collection<PopStoreProductNotifyDTO> notifyDTOList) {
        if (CollectionUtils.isNotEmpty(notifyDTOList)) {
            Map<Integer, List<PopStoreProductNotifyDTO>> typeProductMap = notifyDTOList.stream().collect(Collectors.groupingBy(PopStoreProductNotifyDTO::getType));
            for (Map.Entry<Integer, List<PopStoreProductNotifyDTO>> entry : typeProductMap.entrySet()) {
                Set<Long> productIds = entry.getValue().stream().map(PopStoreProductNotifyDTO::getProductId).collect(Collectors.toSet());
                List<ProductPO> productPOList = productMapper.list(new Q().in("id", productIds));
                if (CollectionUtils.isNotEmpty(productPOList)) {
                    this.sendMqAndRecord(entry.getKey(), productPOList);
                }
            }
        }
    }

    /**
     * All messages of one call share currentTimeMillis as their update time, and the call produces
     * one record whether the send succeeds or fails.
     */
    private void sendMqAndRecord(Integer type, List<ProductPO> productPOList) {
        PopStoreProductNotifyRecordPO recordPO = null;
        List<PopStoreProductNotifyDTO> dataList = Lists.newArrayList();
        long currentTimeMillis = System.currentTimeMillis();
        try {
            productPOList.stream().forEach(x -> {
                PopStoreProductNotifyDTO popStoreProductNotifyDTO = new PopStoreProductNotifyDTO();
                popStoreProductNotifyDTO.setCode(x.getCode());
                popStoreProductNotifyDTO.setProductId(x.getId());
                popStoreProductNotifyDTO.setType(type);
                popStoreProductNotifyDTO.setStoreId(x.getStoreId());
                popStoreProductNotifyDTO.setChannelCode(x.getChannelCode());
                popStoreProductNotifyDTO.setUpdateTime(currentTimeMillis);
                dataList.add(popStoreProductNotifyDTO);
            });

            List<String> messageIds = ProduceUtil.sendMq(MqProduceTopicEnum.POP_STORE_PRODUCT_NOTIFY_TOPIC, dataList, 200);
            // A successful send is recorded with status YES and all returned message ids joined by
            // ",".
            recordPO = this.assemblyRecordPO(type, String.join(",", messageIds), dataList, MpCommonConstant.YES, null);
        } catch (Exception e) {
            logger.info("notifyByStandardProduct sendMq occur exception:" + e.getMessage(), e);
            // dataList may be only partly filled if the failure happened while building DTOs; the
            // record keeps whatever was built together with the exception message.
            recordPO = this.assemblyRecordPO(type, null, dataList, 2, e.getMessage());
        } finally {
            // The insert runs in finally, so a failed send still leaves a record; an error from
            // the insert itself is not caught here.
            Optional.ofNullable(recordPO).ifPresent(x -> popStoreProductNotifyRecordMapper.insert(x));
        }

    }


    /**
     * Builds the record for the given status, marked not deleted, and stores the message DTO list
     * itself as its data.
     */
    private PopStoreProductNotifyRecordPO assemblyRecordPO(Integer type, String messageId, List<PopStoreProductNotifyDTO> dataList, Integer status, String errorData) {
        PopStoreProductNotifyRecordPO recordPO = new PopStoreProductNotifyRecordPO();
        recordPO.setMessageId(messageId);
        recordPO.setType(type);
        recordPO.setStatus(status);
        recordPO.setErrorData(errorData);
        recordPO.setIsDeleted(0);
        recordPO.setData(dataList);
        return recordPO;
    }
}
