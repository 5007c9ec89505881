/*
 * Marks a batch of merchant products as updated with two mapper writes, then passes the same ids
 * to the product cache service's clear call.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.model.common.UpdateTimeDTO;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpBusinessManageImpl implements MpBusinessManage {

    private final Logger logger = LoggerFactory.getLogger(MpBusinessManageImpl.class);

    @Autowired
    private MerchantProductMapper merchantProductMapper;
	@Resource
	PruductCacheService pruductCacheService;
    /**
     * 更新时间并清除商品缓存
     */
    @Override
    public void updateMpUpdateTimeByIdsWithTx(UpdateTimeDTO updateTimeDTO) {
        // A null DTO or an empty id list is rejected before either write, so the mapper calls
        // never receive an empty id set.
        if (updateTimeDTO == null || CollectionUtils.isEmpty(updateTimeDTO.getIds())) {
            throw OdyExceptionFactory.businessException("100007");
        }
		merchantProductMapper.updateMerchantProductByIds(updateTimeDTO);
		merchantProductMapper.updateTimeByIds(updateTimeDTO);
		// Clearing runs after both writes, so an exception from either write skips it.
		pruductCacheService.clearProductCacheProductIds(updateTimeDTO.getIds());
    }
}
