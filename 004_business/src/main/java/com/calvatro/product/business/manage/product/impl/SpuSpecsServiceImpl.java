/*
 * Exposes the generic OdyEntityService operations for SpuSpecsPO records, with SpuSpecsVO as the
 * view type, through the injected SpuSpecsMapper, adding no logic beyond handing that mapper to
 * the base class.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.business.manage.product.SpuSpecsService;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.vo.product.SpuSpecsVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SpuSpecsServiceImpl extends OdyEntityService<SpuSpecsPO, SpuSpecsVO, PageQueryArgs, QueryArgs, SpuSpecsMapper> implements SpuSpecsService {

    @Resource
    private SpuSpecsMapper mapper;

    @Override
    protected SpuSpecsMapper getMapper() {
        return this.mapper;
    }
}
