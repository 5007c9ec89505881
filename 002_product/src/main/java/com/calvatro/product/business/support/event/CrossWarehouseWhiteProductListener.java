/*
 * Listens for CrossWarehouseWhiteProductEvent and adds a whitelist record for each listed product
 * that has none yet. It runs asynchronously after the publishing transaction commits, or at once
 * when there is no transaction. It loads the existing whitelist rows for the ids, builds a new row
 * for every id without one, and saves all new rows in one batch call.
 */
package com.calvatro.product.business.support.event;

import cn.hutool.core.collection.CollectionUtil;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.manage.ProductCombineWhitelistService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehouseWhitelistPO;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * 将尚未加入跨仓白名单的商品加入白名单
 */
@Component
public class CrossWarehouseWhiteProductListener {

    @Autowired
    private ProductCombineWhitelistService productCombineWhitelistService;

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = CrossWarehouseWhiteProductEvent.class)
    public Future<?> onApplicationEvent(CrossWarehouseWhiteProductEvent event) {
        List<Long> productIds = (List<Long>) event.getSource();
        if (productIds.isEmpty()){
            return new AsyncResult<>(null);
        }
        // Keys the existing rows by productId; Collectors.toMap throws IllegalStateException if
        // two returned rows share a productId.
        Map<Long, ProductCombineCrossWarehouseWhitelistPO> productMap = productCombineWhitelistService.list(new QueryParam()
                .in("productId", productIds)
        ).stream().collect(Collectors.toMap(ProductCombineCrossWarehouseWhitelistPO::getProductId, Function.identity()));

        List<ProductCombineCrossWarehouseWhitelistPO> list = Lists.newArrayList();
        // Only productMap is checked, so an id that appears twice in the event list and is not yet
        // whitelisted yields two new rows.
        for(Long productId:productIds){
            if(!productMap.containsKey(productId)){
                ProductCombineCrossWarehouseWhitelistPO po = new ProductCombineCrossWarehouseWhitelistPO();
                po.setProductId(productId);
                po.setId(UuidUtils.getUuid());
                po.setVersionNo(0);
                // The creator name is set to a fixed label only when the new object does not
                // already carry one.
                if(Objects.isNull(po.getCreateUsername())){
                    po.setCreateUsername("三方商品匹配");
                }
                list.add(po);
            }
        }
        // When every id was already whitelisted the list is empty and no insert is made.
        if (CollectionUtil.isNotEmpty(list)) {
            productCombineWhitelistService.batchAddWithTx(list);
        }
        return new AsyncResult<>(null);
    }
}
