package com.calvatro.product.web.action.mp.base;

import com.calvatro.product.model.dto.NewCategoryDTO;
import com.calvatro.product.model.enums.common.MoveTypeEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryMerchantProductInVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractMpCategoryAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultMpCategoryAction extends AbstractMpCategoryAction<CategoryTreeNodeProductVO, MoveTypeEnum, CategoryAttributeVO, NewCategoryDTO,
        CategoryPO, CategoryVO, CategoryTreeNodeRelationPO, CategoryMerchantProductInVO> {
}
