package com.calvatro.product.web.action.mp.base;

import com.calvatro.product.model.po.mp.base.ProductReminderConfigPO;
import com.calvatro.product.model.vo.mp.base.ProductReminderConfigVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractProductReminderConfigAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultProductReminderConfigAction extends AbstractProductReminderConfigAction<ProductReminderConfigVO, ProductReminderConfigPO> {
}
