package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehouseWhitelistPO;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteReq;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * @Desc : 商品跨仓合并白名单
 */

public interface ProductCombineWhitelistService extends IBaseService<Long, ProductCombineCrossWarehouseWhitelistPO, IEntity, ProductCombineCrossWarehouseWhitelistPO, PageQueryArgs, QueryArgs> {

    /**
     * 白名单分页查询
     * @param req
     * @return
     */
    PageResult<ProductCombineWhiteVO> listPage(ProductCombineWhiteReq req);
}
