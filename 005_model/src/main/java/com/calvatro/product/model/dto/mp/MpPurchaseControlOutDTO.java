/*
 * Reuses MpPurchaseControlPO as an output type and declares no members of its own.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpPurchaseControlPO;

import java.io.Serializable;

public class MpPurchaseControlOutDTO extends MpPurchaseControlPO implements Serializable {

}
