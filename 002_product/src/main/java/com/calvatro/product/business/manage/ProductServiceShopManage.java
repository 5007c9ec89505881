/*
 * Declares a service over ProductServiceShopPO rows keyed by Long, with ProductServiceShopVo as
 * its view type, adding a single-record update, a batch add and two ServiceShopInfoVO queries.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.ProductServiceShopPO;
import com.calvatro.product.model.product.ProductServiceShopVo;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 商家服务门店关联表 服务类
 */
public interface ProductServiceShopManage extends IBaseService<Long, ProductServiceShopPO, IEntity, ProductServiceShopVo, PageQueryArgs, QueryArgs> {

    void upDeleted(ProductServiceShopVo psm);

    void add(List<ProductServiceShopPO> productServiceShopPOList);

    /**
     * listPage and queryPage have identical signatures, and ServiceShopInfoVO serves as both the
     * filter and the result row type.
     */
    List<ServiceShopInfoVO> listPage(ServiceShopInfoVO vo);

    List<ServiceShopInfoVO> queryPage(ServiceShopInfoVO vo);
}
