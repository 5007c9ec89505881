package com.calvatro.product.business.manage.mp.control;

import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.vo.mp.MerchantProductControlVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * MP 控销manage
 */
public interface MerchantProductControlManage extends IBaseService<Long, MerchantProductControlPO, IEntity, MerchantProductControlVO, PageQueryArgs, QueryArgs> {

}
