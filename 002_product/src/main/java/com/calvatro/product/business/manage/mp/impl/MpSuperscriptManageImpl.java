/*
 * Returns one page of aggregated merchant-product superscript rows, limited to the caller's
 * company and merchants. getAggregationMpByParam first writes the company from SystemContext into
 * the query object. It then narrows the merchant filter using the session's merchant list and
 * pages the mapper's listAggregationMp query through PageHelper. The same mapper is handed to the
 * OdyEntityService base through getMapper, so inherited entity operations use it too.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.MerchantProdSuperscriptMapper;
import com.calvatro.product.business.manage.mp.MpSuperscriptManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.MerchantProdSuperscriptPO;
import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpSuperscriptManageImpl extends OdyEntityService<MerchantProdSuperscriptPO, MerchantProdSuperscriptPO, PageQueryArgs, QueryArgs, MerchantProdSuperscriptMapper> implements MpSuperscriptManage {

    @Autowired
    private MerchantProdSuperscriptMapper merchantProdSuperscriptMapper;

    @Override
    protected MerchantProdSuperscriptMapper getMapper() {
        return merchantProdSuperscriptMapper;
    }

    @Override
    public PageResult<MerchantProdSuperscriptVO> getAggregationMpByParam(MerchantProdSuperscriptVO vo) {
        vo.setCompanyId(SystemContext.getCompanyId());
        // 未指定商家时按当前会话的商家范围过滤，指定的商家须在当前会话的商家范围内
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        // A requested merchant that is not in a non-empty session list gets an empty page with
        // total 0 and no query is run; e.g. session [3, 5] with merchantId 7 returns nothing.
        if (vo.getMerchantId() != null && !merchantIds.isEmpty() && !merchantIds.contains(vo.getMerchantId())) {
            return new PageResult<>(Collections.emptyList(), 0);
        }
        // merchantIds is set only when no single merchant was asked for and the session list is
        // non-empty. With merchantId 5, or with an empty session list, it is set to null,
        // overwriting whatever the caller sent.
        if (vo.getMerchantId() == null && !merchantIds.isEmpty()) {
            vo.setMerchantIds(merchantIds);
        } else {
            vo.setMerchantIds(null);
        }
        // startPage binds paging to the current thread and applies to the next query, so nothing
        // may run between it and listAggregationMp. That is also why the result can be cast to
        // Page, which carries the total count.
        PageHelper.startPage(vo.getCurrentPage(),vo.getItemsPerPage());
        Page<MerchantProdSuperscriptVO> list = (Page) merchantProdSuperscriptMapper.listAggregationMp(vo);
        return new PageResult<>(list,list.getTotal());
    }
}
