/*
 * Sends change notifications for store products to a message queue and keeps a record of each
 * send. The public methods turn standard-product codes, merchant product ids, store ids with
 * codes, store product ids or typed DTO lists into store-level product rows. Each resulting list
 * goes to sendMqAndRecord with its notification type. That method builds one DTO per product,
 * sends them through ProduceUtil and inserts one record holding the DTOs with either the joined
 * message ids or the error message.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.PopStoreProductNotifyRecordMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.PopNotifyDTO;
import com.calvatro.product.model.dto.PopStoreProductNotifyDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.base.PopStoreProductNotifyRecordPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import static com.calvatro.product.model.constant.common.MpCommonConstant.DATA_TYPE_MERCHANT;
import static com.calvatro.product.model.constant.common.MpCommonConstant.DATA_TYPE_STORE;
import static com.calvatro.product.model.constant.common.MpCommonConstant.YES;

@Service
public class PopStoreProductNotifyServiceImpl implements PopStoreProductNotifyService {

    private final Logger logger = LoggerFactory.getLogger(PopStoreProductNotifyServiceImpl.class);

    private final PopStoreProductNotifyRecordMapper popStoreProductNotifyRecordMapper;
    private final ProductMapper productMapper;

    public PopStoreProductNotifyServiceImpl(PopStoreProductNotifyRecordMapper popStoreProductNotifyRecordMapper, ProductMapper productMapper) {
        this.popStoreProductNotifyRecordMapper=popStoreProductNotifyRecordMapper;
        this.productMapper=productMapper;
    }

    @Override
    public void notifyByStandardProduct(Integer type, Collection<String> codes) {
        // A null or empty input queries nothing and writes no record; every entry point checks its
        // input this way before querying.
        if(CollectionUtils.isNotEmpty(codes)){
            // Only store-level rows (dataType store) with one of the given codes are notified.
            List<ProductPO> productPOList = productMapper.list(new Q().in("code", codes).eq("dataType", DATA_TYPE_STORE));
            if(CollectionUtils.isNotEmpty(productPOList)){
                sendMqAndRecord(type, productPOList);
            }
        }
    }

    @Override
    public void notifyByMerchantProduct(Integer type, Collection<Long> merchantProductIds) {
        if(CollectionUtils.isNotEmpty(merchantProductIds)){
            // Expands merchant product ids to the store products whose merchantProductId matches.
            List<ProductPO> productPOList = productMapper.list(new Q().in("merchantProductId", merchantProductIds).eq("dataType", DATA_TYPE_STORE));
            if(CollectionUtils.isNotEmpty(productPOList)){
                sendMqAndRecord(type, productPOList);
            }
        }
    }

    @Override
    public void notifyByMerchantProduct(Integer type, Long merchantId, Collection<String> codes) {
        if(CollectionUtils.isNotEmpty(codes)){
            // Narrows the code match to one merchant's store products.
            List<ProductPO> productPOList = productMapper.list(new Q().eq("merchantId", merchantId).in("code", codes).eq("dataType", DATA_TYPE_STORE));
            if(CollectionUtils.isNotEmpty(productPOList)){
                sendMqAndRecord(type, productPOList);
            }
        }
    }

    @Override
    public void notifyByStoreProduct(Integer type, Collection<Long> storeProductIds) {
        if(CollectionUtils.isNotEmpty(storeProductIds)){
            // Unlike the code and merchant lookups, this query has no dataType condition; the ids
            // are used as store product ids as given.
            List<ProductPO> productPOList = productMapper.list(new Q().in("id", storeProductIds));
            if(CollectionUtils.isNotEmpty(productPOList)){
                sendMqAndRecord(type, productPOList);
            }
        }
    }

    @Override
    public void notifyByStoreProduct(Integer type, Long storeId, Collection<String> codes) {
        if(CollectionUtils.isNotEmpty(codes)){
            // Narrows the code match to one store's rows.
            List<ProductPO> productPOList = productMapper.list(new Q().eq("storeId", storeId).in("code", codes).eq("dataType", DATA_TYPE_STORE));
            if(CollectionUtils.isNotEmpty(productPOList)){
                sendMqAndRecord(type, productPOList);
            }
        }
    }

    @Override
    public void notifyByStoreProduct(Integer type, List<ProductPO> productPOList) {
        // Logs the whole list as JSON before the empty check. The rows are sent as passed, with no
        // lookup.
        logger.info("notifyByStoreProduct {},{}",type, JSONArray.toJSONString(productPOList));
        if(CollectionUtils.isNotEmpty(productPOList)){
            sendMqAndRecord(type, productPOList);
        }
    }

    @Override
    public void notify(Collection<PopNotifyDTO> notifyDTOList) {
        if(CollectionUtils.isNotEmpty(notifyDTOList)){
            // Groups by type so that each type gets its own send and record. Within a type, store
            // ids are queried directly and merchant ids are expanded to their store products;
            // other dataType values are ignored. A product reached both ways is added twice, for
            // example store id 10 plus a merchant product whose store product is 10.
            Map<Integer, List<PopNotifyDTO>> typeProductMap = notifyDTOList.stream().collect(Collectors.groupingBy(PopNotifyDTO::getType));
            for(Map.Entry<Integer, List<PopNotifyDTO>> entry : typeProductMap.entrySet()){
                Map<Integer, List<PopNotifyDTO>> dataTypeProductMap = entry.getValue().stream().collect(Collectors.groupingBy(PopNotifyDTO::getDataType));
                // 待通知的店铺商品
                List<ProductPO> productPOList = new ArrayList<>();
                for(Map.Entry<Integer, List<PopNotifyDTO>> dataTypeEntry : dataTypeProductMap.entrySet()){
                    Set<Long> productIds = dataTypeEntry.getValue().stream().map(PopNotifyDTO::getProductId).collect(Collectors.toSet());
                    if(Objects.equals(dataTypeEntry.getKey(),DATA_TYPE_STORE)){
                        // 店铺商品，按ID查询
                        productPOList.addAll(productMapper.list(new Q().in("id", productIds)));
                    }
                    if(Objects.equals(dataTypeEntry.getKey(),DATA_TYPE_MERCHANT)){
                        // 商家商品，查询其对应的店铺商品
                        productPOList.addAll(productMapper.list(new Q().in("merchantProductId", productIds).eq("dataType", DATA_TYPE_STORE)));
                    }
                }
                if(CollectionUtils.isNotEmpty(productPOList)){
                    sendMqAndRecord(entry.getKey(), productPOList);
                }
            }
        }
    }

    @Override
    public void notifyByStoreProduct(Collection<com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO> notifyDTOList) {
        if (CollectionUtils.isNotEmpty(notifyDTOList)) {
            // Groups by type and queries the product ids directly, with no dataType condition,
            // giving one send and one record per type.
            Map<Integer, List<com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO>> typeProductMap = notifyDTOList.stream().collect(Collectors.groupingBy(com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO::getType));
            for (Map.Entry<Integer, List<com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO>> entry : typeProductMap.entrySet()) {
                Set<Long> productIds = entry.getValue().stream().map(com.calvatro.product.model.dto.mp.PopStoreProductNotifyDTO::getProductId).collect(Collectors.toSet());
                List<ProductPO> productPOList = productMapper.list(new Q().in("id", productIds));
                if (CollectionUtils.isNotEmpty(productPOList)) {
                    this.sendMqAndRecord(entry.getKey(), productPOList);
                }
            }
        }
    }

    private void sendMqAndRecord(Integer type, List<ProductPO> productPOList) {
        // An empty list is logged and returns without inserting a record.
        if (CollectionUtils.isEmpty(productPOList)) {
            logger.info("sendMqAndRecord productPOList is null");
            return;
        }
        // The finally block inserts whichever record the try or catch built. An exception from
        // that insert is not caught here.
        PopStoreProductNotifyRecordPO recordPO = null;
        List<PopStoreProductNotifyDTO> dataList = Lists.newArrayList();
        try {
            // Every product becomes one DTO carrying its id, code, storeId, channelCode and the
            // shared type.
            productPOList.stream().forEach(x -> dataList.add(PopStoreProductNotifyDTO.build(x.getId(),x.getCode(),x.getStoreId(),x.getChannelCode(), type)));
            // The DTO list goes to the topic together with the value 200. The returned message ids
            // are joined with commas into the record's messageId.
            List<String> messageIds = ProduceUtil.sendMq(MqProduceTopicEnum.POP_STORE_PRODUCT_NOTIFY_TOPIC, dataList, 200);
            recordPO = assemblyRecordPO(type, String.join(",", messageIds), dataList, YES, null);
        } catch (Exception e) {
            logger.info("notifyByStandardProduct sendMq occur exception:" + e.getMessage(), e);
            // On failure the record gets status 2, no message id, the error message and whatever
            // DTOs were built before the error. The exception is not rethrown, so callers are not
            // told.
            recordPO = assemblyRecordPO(type, null, dataList, 2, e.getMessage());
        } finally {
            Optional.ofNullable(recordPO).ifPresent(x -> popStoreProductNotifyRecordMapper.insert(x));
        }
    }

    /**
     * Builds an undeleted record (isDeleted 0) that stores the DTO list itself as its data.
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
