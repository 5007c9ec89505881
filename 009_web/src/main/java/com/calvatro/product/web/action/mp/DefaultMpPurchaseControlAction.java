package com.calvatro.product.web.action.mp;

import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.mp.MpOrderStartNumVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractMpPurchaseControlAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultMpPurchaseControlAction extends AbstractMpPurchaseControlAction<MpOrderStartNumVO, MpPurchaseControlPO> {
}
