package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MpPurchaseControlPO;

/**
 * 限购记录 - VO
 */

public class MpPurchaseControlVO extends MpPurchaseControlPO {
}
