/*
 * Handles the events raised after store products are published, each on a separate thread, so the
 * publisher never waits on this work or sees its failures. Three handlers are transactional
 * listeners with the default after-commit phase and no fallback, so they run only for events
 * published inside a transaction that then commits. The stock push handler is a plain listener and
 * runs for any publication. Each transactional handler returns early on an empty product list and
 * catches exceptions, logging them instead of rethrowing. The five collaborators are injected
 * through the constructor and share no mutable state here.
 */
package com.calvatro.product.business.newCache.eventHandler;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.event.StoreProductAntNotifyEvent;
import com.calvatro.product.business.newCache.event.StoreProductPopNotifyEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockPushEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockUpdateEvent;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * @Description 门店商品信息发布后事件的统一管理
 **/
@Component
public class StoreProductDispatchNotifyEventListener {

    Logger logger = LoggerFactory.getLogger(StoreProductDispatchNotifyEventListener.class);

    private final StockManage stockManage;

    private final SpecialChannelConfigManage specialChannelConfigManage;

    private final MayiStandardProductNotifyService mayiStandardProductNotifyService;

    private final PopStoreProductNotifyService popStoreProductNotifyService;

    private final SyncThirdProductManage syncThirdProductManage;

    public StoreProductDispatchNotifyEventListener(StockManage stockManage, SpecialChannelConfigManage specialChannelConfigManage, MayiStandardProductNotifyService mayiStandardProductNotifyService, PopStoreProductNotifyService popStoreProductNotifyService, SyncThirdProductManage syncThirdProductManage) {
        this.stockManage = stockManage;
        this.specialChannelConfigManage = specialChannelConfigManage;
        this.mayiStandardProductNotifyService = mayiStandardProductNotifyService;
        this.popStoreProductNotifyService = popStoreProductNotifyService;
        this.syncThirdProductManage = syncThirdProductManage;
    }

    /**
     * @Description: 保存库存 或 更新库存数据
     **/
    @Async
    @TransactionalEventListener(classes = StoreProductStockUpdateEvent.class)
    public void saveOrUpdateDeliveryCodeAndStock(StoreProductStockUpdateEvent event) {
        List<ProductPO> productPOS = event.getProductPOList();
        Integer businessType = event.getBusinessType();
        if (CollectionUtils.isEmpty(productPOS)) {
            logger.info("StoreProductAntNotifyEvent input productPOList is empty");
            return;
        }
        logger.info("saveOrUpdateDeliveryCodeAndStock input : {},{}", JSON.toJSONString(productPOS), businessType);
        if (CollectionUtils.isNotEmpty(productPOS)) {
            // Splits the list into views of at most 100 products; for example, 250 products become
            // batches of 100, 100 and 50. Each batch is saved on its own, so a failure in one is
            // logged and the later batches still run.
            List<List<ProductPO>> partition = Lists.partition(productPOS, 100);
            for (List<ProductPO> poList : partition) {
                // Product codes are deduplicated, so the sku list can be shorter than the batch
                // when several products share a code.
                List<String> skuIdList = poList.stream().map(ProductPO::getCode).distinct().collect(Collectors.toList());
                try {
                    // Stock and delivery codes are saved before the delivery code lock update; if
                    // the save throws, the lock update for that batch is skipped.
                    stockManage.savehasDeliveryCodeBySkuIdListMap(skuIdList, poList, businessType, "");
                    specialChannelConfigManage.batchUpdateDeliveryCodeLockWithTx(poList);
                } catch (Exception e) {
                    logger.error("saveOrUpdateDeliveryCodeAndStock occur exception :" + e.getMessage(), e);
                }
            }
        }
    }


    @Async
    @EventListener(classes = StoreProductStockPushEvent.class)
    public void pushStoreProductStockEvent(StoreProductStockPushEvent event) {
        // The product id list and the two fixed arguments go straight to the third-party sync. No
        // empty check or exception handling happens here, and a failure is not seen by the
        // publisher.
        syncThirdProductManage.syncThirdMp(event.getProductIdList(), 3, 2);
    }

    /**
     * @param event
     * @Description: 蚂蚁渠道标准品变更通知
     **/
    @Async
    @TransactionalEventListener(classes = StoreProductAntNotifyEvent.class)
    public void notifyAnt(StoreProductAntNotifyEvent event) {
        List<ProductPO> productPOList = event.getProductPOList();
        MayiStandardProductNotifyEnum notifyEnum = event.getMayiStandardProductNotifyEnum();
        if (CollectionUtils.isEmpty(productPOList)) {
            logger.info("StoreProductAntNotifyEvent input productPOList is empty");
            return;
        }
        logger.info("StoreProductAntNotifyEvent input productPOList: {},notifyEnum: {}", JSON.toJSONString(productPOList), JSON.toJSONString(notifyEnum));
        // Only products whose channel code is in this list are reported; the others in the event
        // are ignored.
        List<String> antChannels = Arrays.asList("210011"
                , "210012"
                , "1002470003"
                , "1002470001");
        // Codes are not deduplicated; for example, two matching products with the same code give
        // that code twice. If no product matches, nothing is saved.
        List<String> codes = productPOList.stream().filter(e -> antChannels.contains(e.getChannelCode())).map(ProductPO::getCode).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(codes)) {
            try {
                // A null notify type fails here inside the try and is logged like any save
                // failure.
                mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, notifyEnum.getType());
            } catch (Exception e) {
                logger.info("notifyAnt occur exception:" + e.getMessage(), e);
            }
        }
    }

    /**
     * @param event
     * @Description: pop下门店商品变动通知
     **/
    @Async
    @TransactionalEventListener(classes = StoreProductPopNotifyEvent.class)
    public void notifyPop(StoreProductPopNotifyEvent event) {
        PopNotifyEnum popNotifyEnum = event.getPopNotifyEnum();
        List<ProductPO> productPOList = event.getProductPOList();
        if (CollectionUtils.isEmpty(productPOList)) {
            logger.info("notifyPop input productPOList is empty");
            return;
        }
        logger.info("notifyPop input params : {} , {}", JSON.toJSONString(productPOList), popNotifyEnum);
        try {
            // The whole list goes in one call, not in batches; a null notify type throws inside
            // the try and is logged.
            popStoreProductNotifyService.notifyByStoreProduct(popNotifyEnum.getType(), productPOList);
        } catch (Exception e) {
            logger.info("notifyPop occur exception:" + e.getMessage(), e);
        }
    }

}
