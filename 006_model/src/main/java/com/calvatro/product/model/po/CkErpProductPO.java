/*
 * Extends BasePO with no fields of its own beyond serialVersionUID.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class CkErpProductPO extends BasePO {
    private static final long serialVersionUID = 1L;
}
