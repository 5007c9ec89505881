/*
 * Unfreeze-flavoured subtype of StockVirtualBaseVO; it adds only a fixed serialVersionUID and
 * Jackson tolerance of unknown JSON properties.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;

@ApiModel(desc = "StockVirtualUnFreezeVO")
@JsonIgnoreProperties(ignoreUnknown=true)
public class StockVirtualUnFreezeVO extends StockVirtualBaseVO {

    private static final long serialVersionUID = -5290783570478865556L;
}
