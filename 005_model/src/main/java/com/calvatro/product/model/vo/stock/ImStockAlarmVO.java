/*
 * Exposes the stock alarm record's fields unchanged under a VO type whose JSON reading ignores
 * unknown properties.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImStockAlarmPO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStockAlarmVO extends ImStockAlarmPO {
    private static final long serialVersionUID = -8414530521247182481L;
}
