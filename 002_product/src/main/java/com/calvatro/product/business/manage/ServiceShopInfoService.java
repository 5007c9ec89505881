package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.ServiceShopInfoPO;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 商家服务门店表 服务类
 */
public interface ServiceShopInfoService extends IBaseService<Long, ServiceShopInfoPO, IEntity, ServiceShopInfoVO, PageQueryArgs, QueryArgs> {


}
