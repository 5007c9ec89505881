/*
 * Deletes aggregation products in one batch, limited to the current company. The company id is
 * read from SystemContext and put into a CategoryTreeNodeProductDTO together with the caller's
 * ids, and the mapper receives that DTO in a single call.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CategoryTreeNodeMerchantProductImpl implements CategoryTreeNodeMerchantProductManage {
    private static final Logger logger = LoggerFactory.getLogger(CategoryTreeNodeMerchantProductManage.class);
    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;

    @Override
    public void batchDelAggregationProduct(List<Long> ids) {
        CategoryTreeNodeProductDTO categoryTreeNodeProductDTO = new CategoryTreeNodeProductDTO();
        // The company id is taken from SystemContext, not from the caller, so the mapper always
        // receives it alongside the ids.
        categoryTreeNodeProductDTO.setCompanyId(SystemContext.getCompanyId());
        categoryTreeNodeProductDTO.setIds(ids);
        // Null or empty id lists are passed on unchanged; how they are handled is up to the
        // mapper.
        categoryTreeNodeMerchantProductMapper.batchDeleteAggregationProduct(categoryTreeNodeProductDTO);
    }
}
