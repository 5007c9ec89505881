/*
 * Provides the category-attribute service as a Spring bean by extending OdyEntityService, typed
 * with the category-attribute PO, VO, query argument types and mapper. The class adds no logic of
 * its own; its only job is to hand the injected CategoryAttributeMapper to the base class.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.model.po.mp.base.CategoryAttributePO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CategoryAttributeServiceImpl extends OdyEntityService<CategoryAttributePO, CategoryAttributeVO, PageQueryArgs, QueryArgs, CategoryAttributeMapper>
        implements CategoryAttributeService {

    @Resource
    private CategoryAttributeMapper mapper;

    /**
     * Gives OdyEntityService the injected mapper through this override.
     */
    @Override
    protected CategoryAttributeMapper getMapper() {
        return mapper;
    }
}
