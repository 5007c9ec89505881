/*
 * Exposes ImInventoryPO unchanged as a view object and adds only lenient reading of unknown JSON
 * properties.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImInventoryPO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryVO extends ImInventoryPO {
    private static final long serialVersionUID = -7877493149054770534L;
}
