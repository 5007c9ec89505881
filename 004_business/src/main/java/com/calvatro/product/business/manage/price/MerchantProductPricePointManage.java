package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * @Description 积分兑换换购相关逻辑
 */

public interface MerchantProductPricePointManage extends IBaseService<Long, MerchantProductPricePointPO, IEntity, MerchantProductPricePointVO, PageQueryArgs, QueryArgs> {

}
