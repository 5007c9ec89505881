/*
 * Keeps store stock auto-update records keyed by item id. A single save is skipped when the
 * mapper's existence count is positive. A batch add drops items whose ids are already stored, then
 * does one batch insert. A batch update writes four fields matched on id. After a batch add or
 * batch update, the stock entries of the loading product cache for the affected item ids are
 * cleared, so later reads reload them; empty lists do nothing.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreStockAutoUpdateMapper;
import com.calvatro.product.business.manage.stock.ImStoreStockAutoUpdateManage;
import com.calvatro.product.model.po.stock.ImStoreStockAutoUpdatePO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门店库存自动更新实现类
 */
@Service("imStoreStockAutoUpdateManage")
public class ImStoreStockAutoUpdateImpl implements ImStoreStockAutoUpdateManage {

    @Autowired
    private ImStoreStockAutoUpdateMapper imStoreStockAutoUpdateMapper;

    @Override
    public void saveStoreStockAutoUpdateWithTx(ImStoreStockAutoUpdatePO imStoreStockAutoUpdate) {
        // A null record or a record without an item id is rejected with a business exception
        // before any database call.
        if (imStoreStockAutoUpdate == null || imStoreStockAutoUpdate.getItemId() == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        // Any positive count of matching rows makes the save a silent no-op rather than an error.
        int count = imStoreStockAutoUpdateMapper.countForCheckExist(imStoreStockAutoUpdate);
        if (count > 0) {
            return;
        }
        imStoreStockAutoUpdateMapper.saveImStoreStockAutoUpdate(imStoreStockAutoUpdate);
    }

    @Override
    public void batchAddStoreStockAutoUpdateWithTx(List<ImStoreStockAutoUpdatePO> imStoreStockAutoUpdatePOList) {
        //过滤已存在的itemId

        if (CollectionUtils.isNotEmpty(imStoreStockAutoUpdatePOList)) {
            // Null and repeated item ids are kept as they are and passed into the IN query.
            List<Long> itemIdList = imStoreStockAutoUpdatePOList.stream().map(ImStoreStockAutoUpdatePO::getItemId).collect(Collectors.toList());
            // Only the itemId and id columns are selected, since only the item ids are compared
            // below.
            List<ImStoreStockAutoUpdatePO> existsStoreAutoUpdateList = imStoreStockAutoUpdateMapper.list(
                    new Q().selects(new String[] {"itemId", "id"})
                            .in("itemId",itemIdList));

            // Starts empty so the filter below still works when none of the ids exist yet.
            Set<Long> existsItemIdSet = new HashSet<>();
            if (CollectionUtils.isNotEmpty(existsStoreAutoUpdateList)) {
                existsItemIdSet = existsStoreAutoUpdateList.stream().map(ImStoreStockAutoUpdatePO::getItemId).collect(Collectors.toSet());
            }
            List<ImStoreStockAutoUpdatePO> addList = Lists.newArrayList();
            for (ImStoreStockAutoUpdatePO imStoreStockAutoUpdatePO : imStoreStockAutoUpdatePOList) {
                // Only ids already stored are filtered, so repeats inside the input survive: input
                // item ids [5, 7, 5] with 7 stored give an add list of [5, 5].
                if (!existsItemIdSet.contains(imStoreStockAutoUpdatePO.getItemId())) {
                    addList.add(imStoreStockAutoUpdatePO);
                }
            }

            if (CollectionUtils.isNotEmpty(addList)){
                imStoreStockAutoUpdateMapper.batchAddByJdbc(new BatchInsertParam(addList));
                // Only the ids that were actually inserted have their cache entries cleared.
                LoadingProductCache.newLoadingCache().getStock().clear(addList.stream()
                        .map(ImStoreStockAutoUpdatePO::getItemId).collect(Collectors.toList()));
            }
        }
    }

    @Override
    public void batchUpdateStoreStockAutoUpdateWithTx(List<ImStoreStockAutoUpdatePO> imStoreStockAutoUpdatePOList) {
        if (CollectionUtils.isNotEmpty(imStoreStockAutoUpdatePOList)) {
            // Only status, stockNum, validityTimeStart and validityTimeEnd are written, with each
            // row matched by its id; other columns keep their stored values.
            imStoreStockAutoUpdateMapper.batchUpdateByJdbc(
                    new BU(imStoreStockAutoUpdatePOList, "status",
                            "stockNum", "validityTimeStart", "validityTimeEnd")
                            .eqField("id"));
            // Cache entries are cleared for every item id in the input list, not only for rows the
            // update changed.
            LoadingProductCache.newLoadingCache().getStock().clear(imStoreStockAutoUpdatePOList.stream()
                    .map(ImStoreStockAutoUpdatePO::getItemId).collect(Collectors.toList()));
        }

    }

}
