package com.calvatro.product.web.action.price;

import com.calvatro.product.model.vo.price.MerchantProductPriceSwichVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractPriceMerchantProductPriceAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultPriceMerchantProductPriceAction extends AbstractPriceMerchantProductPriceAction<PriceSheetStrategyVO, PriceSheetVO, MerchantProductPriceVO, MerchantProductPriceSwichVO> {
}
