/*
 * Adds no fields, and extends com.calvatro.product.model.common.BasePO rather than the support
 * BasePO.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.BasePO;

public class MpPlatformLowerHairProductLogPO extends BasePO {
    private static final long serialVersionUID = 1L;
}
