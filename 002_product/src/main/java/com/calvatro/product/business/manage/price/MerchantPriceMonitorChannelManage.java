/*
 * Service contract for merchant price monitor channel records with Long keys, taking every
 * operation from IBaseService, with MerchantPriceMonitorChannelPO in two of its type slots.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface MerchantPriceMonitorChannelManage extends IBaseService<Long, MerchantPriceMonitorChannelPO, IEntity, MerchantPriceMonitorChannelPO, PageQueryArgs, QueryArgs> {

}
