/*
 * Declares the category-attribute service. It inherits the generic base-service operations keyed
 * by Long over CategoryAttributePO and CategoryAttributeVO, and adds one list lookup whose filter
 * is given as a CategoryAttributeVO.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.mp.base.CategoryAttributePO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface CategoryAttributeService extends IBaseService<Long, CategoryAttributePO, IEntity, CategoryAttributeVO, PageQueryArgs, QueryArgs> {

    List<CategoryAttributeVO> listCategoryAttributes(CategoryAttributeVO query);
}
