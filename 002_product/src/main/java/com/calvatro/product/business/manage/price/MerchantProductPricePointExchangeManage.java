/*
 * Declares the service for merchant product point-exchange prices by binding the generic
 * IBaseService to a Long key, the PO and VO types and the standard page and query argument types,
 * and adds no methods of its own.
 */
package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.po.price.MerchantProductPricePointExchangePO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointExchangeVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface MerchantProductPricePointExchangeManage extends IBaseService<Long, MerchantProductPricePointExchangePO, IEntity, MerchantProductPricePointExchangeVO, PageQueryArgs, QueryArgs> {

}
