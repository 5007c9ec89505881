/*
 * Serializable wrapper holding a list of ErpGoodsCodeSkuDTO entries from the request model
 * package. The setter stores the given list itself, and the getter returns it, or null if it was
 * never set.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.request.model.ErpGoodsCodeSkuDTO;

public class ErpGoodsCheckResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus;

    public List<ErpGoodsCodeSkuDTO> getErpGoodsCodeSkus() {
        return erpGoodsCodeSkus;
    }

    public void setErpGoodsCodeSkus(List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        this.erpGoodsCodeSkus = erpGoodsCodeSkus;
    }
}
