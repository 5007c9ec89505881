/*
 * Deduction-flavoured subtype of StockVirtualBaseVO; it adds only a fixed serialVersionUID and
 * Jackson tolerance of unknown JSON properties.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;

@ApiModel(desc = "StockVirtualDeductionVO")
@JsonIgnoreProperties(ignoreUnknown=true)
public class StockVirtualDeductionVO extends StockVirtualBaseVO {

    private static final long serialVersionUID = -5327430826390000737L;
}
