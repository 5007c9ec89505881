package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehousePO;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmReq;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * @Desc : 商品组合品跨仓告警清单服务
 */

public interface ProductCombineCrossService extends IBaseService<Long, ProductCombineCrossWarehousePO, IEntity, ProductCombineCrossWarehousePO, PageQueryArgs, QueryArgs> {

    /**
     * 指定告警查询
     *
     * @param req
     * @return
     */
    PageResult<ProductCombineAlarmVO> listPage(ProductCombineAlarmReq req);
}
