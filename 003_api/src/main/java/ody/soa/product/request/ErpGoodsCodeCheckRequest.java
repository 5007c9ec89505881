/*
 * Carries a list of ErpGoodsCodeDTO entries in a serializable request.
 * ErpGoodsCodeCheckForMdtRequest extends this class without adding members, so any change to these
 * accessors reaches that type as well.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.request.model.ErpGoodsCodeDTO;

public class ErpGoodsCodeCheckRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ErpGoodsCodeDTO> goodsCodeList;

    public List<ErpGoodsCodeDTO> getGoodsCodeList() {
        return goodsCodeList;
    }

    public void setGoodsCodeList(List<ErpGoodsCodeDTO> goodsCodeList) {
        this.goodsCodeList = goodsCodeList;
    }
}
