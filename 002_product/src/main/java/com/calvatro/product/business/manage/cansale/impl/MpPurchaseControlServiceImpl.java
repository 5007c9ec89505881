/*
 * Reads the purchase-control rows for a batch of product ids and turns them into a map from
 * product id to can-sale value.
 */
package com.calvatro.product.business.manage.cansale.impl;

import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.manage.cansale.MpPurchaseControlService;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpPurchaseControlServiceImpl implements MpPurchaseControlService {

    private final MpPurchaseControlMapper mpPurchaseControlMapper;

    @Autowired
    public MpPurchaseControlServiceImpl(
        MpPurchaseControlMapper mpPurchaseControlMapper) {
        this.mpPurchaseControlMapper = mpPurchaseControlMapper;
    }

    @Override
    public Map<Long, Integer> queryStoreProductCanSale( Collection<Long> storeProductIds) {
        QueryParam queryParam = new QueryParam();
        // Filters on merchantProductId and isDeleted = 0, so logically deleted control rows never
        // count.
        queryParam.in("merchantProductId",storeProductIds).eq("isDeleted",0);
        List<MpPurchaseControlPO> controlPOList = mpPurchaseControlMapper.list(queryParam);
        if (CollectionUtils.isNotEmpty(controlPOList)) {
            // Rows with a null can-sale value are dropped, and when two rows share a product id
            // the first one returned wins. Ids without a usable row are simply absent from the
            // map, e.g. input [1,2] with rows {1:1, 1:0} gives {1:1}.
            return controlPOList.stream().filter(e->Objects.nonNull(e.getCanSale())).collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, MpPurchaseControlPO::getCanSale,(k1,k2)->k1));
        }
        // Returns an empty, mutable HashMap rather than null when nothing matches.
        return Maps.newHashMap();
    }
}
