package com.calvatro.product.web.action.mp.base;

import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractMpCategoryApplyAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultMpCategoryApplyAction extends AbstractMpCategoryApplyAction<CategoryApplyPO, CategoryApplyVO, CategoryPO> {
}
