/*
 * Runs blocking checks over the products tied to an old and a new code and reports each product
 * that fails a check, with its store and ids. checkCode chains three checks in a fixed order and
 * returns the first non-empty list with its status code. When every check passes it returns "200"
 * with an empty list. The price checks load sale prices with tax from the merchant product price
 * mapper in one query per call. The channel check needs no database, and the combine check asks
 * the combine group mapper. convertCallbackInfo copies findings into the callback request item
 * type.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.standard.DeleteCallbackReq;
import com.calvatro.product.model.vo.standard.StandardCenter2ProductResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StandardCheckDeletedUtil {

    @Autowired
    private MerchantProductPriceMapper storeProductPriceMapper;
    @Autowired
    private ProductCombineGroupMapper productCombineGroupMapper;

    /**
     * Checks run in this order: channel ("3000"), then combine ("3001"), then price comparison
     * ("3002"). The first check that finds anything skips the rest, so a product failing several
     * checks is reported only by the first.
     */
    public Pair<String, List<StandardCenter2ProductResult.StandardMain2SubProductItem>> checkCode(String newCode, String oldCode, List<ProductPO> newStoreProductList, List<ProductPO> oldStoreProductList) {
        List<StandardCenter2ProductResult.StandardMain2SubProductItem> list = checkChannelIsOk(oldStoreProductList);
        if (CollectionUtils.isNotEmpty(list)) {
            return Pair.of("3000", list);
        }
        list = checkCombineIsOk(oldCode);
        if (CollectionUtils.isNotEmpty(list)) {
            return Pair.of("3001", list);
        }
        list = checkPriceIsOk(newStoreProductList, oldStoreProductList);
        if (CollectionUtils.isNotEmpty(list)) {
            return Pair.of("3002", list);
        }
        return Pair.of("200", new ArrayList<>());
    }

    /**
     * Copies main product id, sub product id and store id into one callback item per finding,
     * keeping the input order.
     */
    public List<DeleteCallbackReq.StandardMain2SubProductItem> convertCallbackInfo(List<StandardCenter2ProductResult.StandardMain2SubProductItem> list) {
        return list.stream().map(v -> {
            DeleteCallbackReq.StandardMain2SubProductItem item = new DeleteCallbackReq.StandardMain2SubProductItem();
            item.setMainProductId(v.getMainProductId());
            item.setSubProductId(v.getSubProductId());
            item.setStoreId(v.getStoreId());
            return item;
        }).collect(Collectors.toList());
    }

    /**
     * Pairs each new product with the old product in the same store. A pair is reported when both
     * products have a price row and their prices differ.
     */
    public List<StandardCenter2ProductResult.StandardMain2SubProductItem> checkPriceIsOk(List<ProductPO> newStoreProductList, List<ProductPO> oldStoreProductList) {
        List<Long> productIds = new ArrayList<>();
        for (ProductPO po : newStoreProductList) {
            productIds.add(po.getId());
        }
        // Keyed by store id; if two old products share a store, the later one in the list replaces
        // the earlier.
        Map<Long, ProductPO> oldStoreMap = new HashMap<>(16);
        for (ProductPO po : oldStoreProductList) {
            productIds.add(po.getId());
            oldStoreMap.put(po.getStoreId(), po);
        }
        List<StandardCenter2ProductResult.StandardMain2SubProductItem> result = new ArrayList<>();
        // If both lists are empty, no query runs and the result is empty.
        if (CollectionUtils.isEmpty(productIds)) {
            return result;
        }
        // One query covers every id from both lists. If several price rows share a
        // merchantProductId, the first one returned is kept.
        Map<Long, MerchantProductPricePO> storePriceMap = storeProductPriceMapper.list(new Q().in("merchantProductId", productIds)).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (o, n) -> o));
        for (ProductPO newPo : newStoreProductList) {
            if (!storePriceMap.containsKey(newPo.getId())) {
                continue;
            }
            if (!oldStoreMap.containsKey(newPo.getStoreId())) {
                continue;
            }
            ProductPO oldPo = oldStoreMap.get(newPo.getStoreId());
            if (!storePriceMap.containsKey(oldPo.getId())) {
                continue;
            }
            MerchantProductPricePO oldPrice = storePriceMap.get(oldPo.getId());
            MerchantProductPricePO newPrice = storePriceMap.get(newPo.getId());
            // compareTo ignores scale, so 10.0 and 10.00 count as equal and the pair is not
            // reported.
            if (oldPrice.getSalePriceWithTax().compareTo(newPrice.getSalePriceWithTax()) == 0) {
                continue;
            }
            // Example: store 5 with new product 1 at 9.90 and old product 2 at 10.00 gives an item
            // with storeId 5, subProductId 2 (the old product) and mainProductId 1 (the new
            // product).
            StandardCenter2ProductResult.StandardMain2SubProductItem item = new StandardCenter2ProductResult.StandardMain2SubProductItem();
            item.setStoreId(newPo.getStoreId());
            item.setSubProductId(oldPo.getId());
            item.setMainProductId(newPo.getId());
            result.add(item);
        }
        return result;
    }

    /**
     * Groups products by store and flags every product of a store whose priced products do not
     * share exactly one sale price. The flags are collected under each product's code.
     */
    public Map<String, List<StandardCenter2ProductResult.StandardMain2SubProductItem>> checkPriceIsOk(List<ProductPO> productList) {
        List<Long> productIds = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        Map<String, List<StandardCenter2ProductResult.StandardMain2SubProductItem>> result = new HashMap<>(16);
        if (CollectionUtils.isEmpty(productIds)) {
            return result;
        }
        Map<Long, MerchantProductPricePO> storePriceMap = storeProductPriceMapper.list(new Q().in("merchantProductId", productIds)).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (o, n) -> o));
        Map<Long, List<ProductPO>> storeProductMap = productList.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
        Set<Map.Entry<Long, List<ProductPO>>> entries = storeProductMap.entrySet();
        for (Map.Entry<Long, List<ProductPO>> entry : entries) {
            Long storeId = entry.getKey();
            List<ProductPO> storeProductList = entry.getValue();
            // A HashSet of BigDecimal compares with equals, which includes scale, so 10.0 and
            // 10.00 count as two different prices here. Products without a price row add nothing.
            Set<BigDecimal> prices = new HashSet<>();
            for (ProductPO product : storeProductList) {
                if (!storePriceMap.containsKey(product.getId())) {
                    continue;
                }
                prices.add(storePriceMap.get(product.getId()).getSalePriceWithTax());
            }
            // Size 0 (no priced product in the store) and any size above 1 both flag the whole
            // store. For example, a store with A at 5 and B at 6 flags both A and B, while one
            // with both at 5 flags neither.
            if (prices.size() != 1) {
                for (ProductPO product : storeProductList) {
                    // Results are keyed by product code, so products with the same code in
                    // different stores end up in one list.
                    List<StandardCenter2ProductResult.StandardMain2SubProductItem> list = result.getOrDefault(product.getCode(), new ArrayList<>());
                    StandardCenter2ProductResult.StandardMain2SubProductItem item = new StandardCenter2ProductResult.StandardMain2SubProductItem();
                    item.setStoreId(storeId);
                    item.setSubProductId(product.getId());
                    item.setMainProductId(null);
                    list.add(item);
                    result.put(product.getCode(), list);
                }
            }
        }
        return result;
    }

    /**
     * Flags each old product whose channel code equals either of the two literal codes. equals is
     * called on the constant, so a null channel code is simply not flagged, and mainProductId
     * stays unset.
     */
    public List<StandardCenter2ProductResult.StandardMain2SubProductItem> checkChannelIsOk(List<ProductPO> oldStoreProductList) {
        List<StandardCenter2ProductResult.StandardMain2SubProductItem> result = new ArrayList<>();
        oldStoreProductList.forEach(v -> {
            if ("210012".equals(v.getChannelCode()) || "210011".equals(v.getChannelCode())) {
                StandardCenter2ProductResult.StandardMain2SubProductItem item = new StandardCenter2ProductResult.StandardMain2SubProductItem();
                item.setStoreId(v.getStoreId());
                item.setSubProductId(v.getId());
                result.add(item);
            }
        });
        return result;
    }

    /**
     * Every product the combine group mapper returns for oldCode becomes a finding with its store
     * and product id. An empty mapper result means the check passes.
     */
    public List<StandardCenter2ProductResult.StandardMain2SubProductItem> checkCombineIsOk(String oldCode) {
        List<StandardCenter2ProductResult.StandardMain2SubProductItem> result = new ArrayList<>();
        List<ProductPO> productBySubCode = productCombineGroupMapper.listCombineProductBySubCode(oldCode);
        for (ProductPO po : productBySubCode) {
            StandardCenter2ProductResult.StandardMain2SubProductItem item = new StandardCenter2ProductResult.StandardMain2SubProductItem();
            item.setStoreId(po.getStoreId());
            item.setSubProductId(po.getId());
            result.add(item);
        }
        return result;
    }
}
