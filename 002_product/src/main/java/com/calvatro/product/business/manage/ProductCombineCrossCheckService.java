package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.mp.ProductCombineCrossWarehousePO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

import ody.soa.product.backend.request.CombineProductDTO;

/**
 * @Desc : 商品组合品跨仓校验
 */

public interface ProductCombineCrossCheckService extends IBaseService<Long, ProductCombineCrossWarehousePO, IEntity, ProductCombineCrossWarehousePO, PageQueryArgs, QueryArgs> {

    /**
     * 校验组合品跨仓商品，产生支持跨仓的清单
     *
     * @param combineProductList 合并品商品关系清单
     * @return 支持合并品跨仓的清单
     */
    List<Long> checkCrossWarehouse(List<CombineProductDTO> combineProductList);
}
