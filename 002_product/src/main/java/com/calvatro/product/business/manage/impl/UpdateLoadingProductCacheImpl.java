/*
 * Evicts cached price and combined-price entries for products after a price change. updatePrices
 * turns the given ids into cache keys according to dataType, then clears both caches of a new
 * LoadingProductCache for those keys; any exception is logged and swallowed.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.FieldObject;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
public class UpdateLoadingProductCacheImpl implements UpdateLoadingProductCache {

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Override
    public void updatePrices(List<Long> ids, int dataType, int sceneType) {

        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // A separate working list is used because case 2 clears and refills it.
        List<Long> updateIdList = Lists.newArrayList(ids);

        try {
            // case 1 has no break and falls into case 2, and case 2 falls into case 3, so types 1
            // and 2 both get the refId lookup while type 3 uses the ids as given; any other
            // dataType returns without clearing anything.
            switch (dataType) {
                case 1:
                    if(sceneType == 1 && CollectionUtils.isEmpty(updateIdList)){
                        return;
                    }
                case 2:
                    // Rows with dataType 2 whose refId matches an input id replace the list, so
                    // input [10] with rows 501 and 502 clears keys 501 and 502; no match means
                    // nothing is evicted.
                    List<MerchantProductPO> productList = newMerchantProductMapper.list(
                            new Q("id")
                                    .in("refId", updateIdList)
                                    .eq("dataType", 2)
                    );
                    if (CollectionUtils.isEmpty(productList)) {
                        return;
                    }
                    updateIdList.clear();
                    updateIdList.addAll(productList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
                case 3:
                    break;
                default: {
                    return;
                }
            }

            LoadingProductCache loadingProductCache = LoadingProductCache.newLoadingCache();
            // The same ids are cleared from the price cache and the combined-price cache, each
            // called with an empty FieldObject array.
            loadingProductCache.getPrice().clear(updateIdList, new FieldObject[0]);
            loadingProductCache.getCombinePrice().clear(updateIdList, new FieldObject[0]);

        } catch (Exception e) {
            // Failures are logged and not rethrown, so callers are never told when eviction fails.
            OdyExceptionFactory.log(e);
        }
    }
}
