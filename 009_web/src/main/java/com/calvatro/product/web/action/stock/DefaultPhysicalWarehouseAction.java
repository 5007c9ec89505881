package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.vo.stock.ImWarehouseVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractPhysicalWarehouseAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultPhysicalWarehouseAction extends AbstractPhysicalWarehouseAction<ImWarehouseVO> {
}
