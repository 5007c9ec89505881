/*
 * Declares the service for merchant product superscripts: IBaseService operations keyed by Long
 * over MerchantProdSuperscriptPO, plus an aggregated paged listing.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.MerchantProdSuperscriptPO;
import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface MpSuperscriptManage extends IBaseService<Long, MerchantProdSuperscriptPO, IEntity, MerchantProdSuperscriptPO, PageQueryArgs, QueryArgs> {

    /**
     * The VO is the filter, and the result wraps VO rows with a total.
     */
    PageResult<MerchantProdSuperscriptVO> getAggregationMpByParam(MerchantProdSuperscriptVO MerchantProdSuperscriptVO);
}
