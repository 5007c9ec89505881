package com.calvatro.product.web.action.mp;

import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractMpMerchantBrandAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultMpMerchantBrandAction extends AbstractMpMerchantBrandAction<MerchantBrandVO, MerchantBrandPO> {
}
