/*
 * Clears loaded price and combined-price cache entries after price changes, first translating the
 * given product ids into the ids the caches hold. The switch relies on fall-through: dataType 1
 * may swap parent products for their children. dataType 1 and 2 then replace the ids with those of
 * products referring to them with dataType 3, and all three end at the cache clear. Any other
 * dataType does nothing.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;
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
    private ProductMapper productMapper;

    @Override
    public void updatePrices(List<Long> ids, int dataType, int sceneType) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // Works on a separate list, so the removeAll and clear calls below leave the caller's list
        // as it was.
        List<Long> updateIdList = Lists.newArrayList(ids);
        try {
            switch (dataType) {
                case 1:
                    if (sceneType == 1) {
                        // 父类型商品更新价格的话，子商品也需要更新
                        List<ProductPO> productList = productMapper.list(new Q("id").in("id", updateIdList).eq("typeOfProduct", 3));
                        if (CollectionUtils.isNotEmpty(productList)) {
                            List<Long> parentIdList = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
                            // e.g. ids [10, 20], where 10 has typeOfProduct 3 and children 11 and
                            // 12, become [20, 11, 12].
                            updateIdList.removeAll(parentIdList);
                            productList = productMapper.list(new Q("id").in("parentId", parentIdList));
                            if (CollectionUtils.isNotEmpty(productList)) {
                                updateIdList.addAll(productList.stream().map(ProductPO::getId).collect(Collectors.toList()));
                            }
                        }
                        // Stops when only parents without children were given.
                        if (CollectionUtils.isEmpty(updateIdList)) {
                            return;
                        }
                    }
                // No break above: dataType 1 also runs this step, whatever the sceneType.
                case 2:
                    List<ProductPO> productList = productMapper.list(new Q("id").in("refId", updateIdList).eq("dataType", 3));
                    if (CollectionUtils.isEmpty(productList)) {
                        return;
                    }
                    // The list is replaced, not extended, so only the dataType 3 products whose
                    // refId is in the list get cleared; finding none ends the update.
                    updateIdList.clear();
                    updateIdList.addAll(productList.stream().map(ProductPO::getId).collect(Collectors.toList()));
                case 3:
                    LoadingProductCache loadingProductCache = LoadingProductCache.newLoadingCache();
                    loadingProductCache.getPrice().clear(updateIdList, new FieldObject[]{});
                    loadingProductCache.getCombinePrice().clear(updateIdList, new FieldObject[]{});
                    break;
            }
        } catch (Exception e) {
            // Lookup or cache failures are logged and swallowed, so the caller never sees them.
            OdyExceptionFactory.log(e);
        }
    }

}
