package com.calvatro.product.web.action.price;

import org.springframework.web.bind.annotation.RestController;

/**
 * The program's own {@link AbstractMerchantPriceMonitorAciton}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@RestController
public class DefaultMerchantPriceMonitorAciton extends AbstractMerchantPriceMonitorAciton {
}
