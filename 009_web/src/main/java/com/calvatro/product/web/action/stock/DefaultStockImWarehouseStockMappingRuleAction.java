package com.calvatro.product.web.action.stock;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractStockImWarehouseStockMappingRuleAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultStockImWarehouseStockMappingRuleAction extends AbstractStockImWarehouseStockMappingRuleAction {
}
