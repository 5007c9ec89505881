/*
 * Serializable request made of an Integer dataType and a list of nested MerchantProductCombineInVO
 * entries, each wrapping one merchant product ID. The outer and nested classes both implement
 * Serializable with their own fixed serialVersionUID, which Java serialization needs because every
 * list element is written along with the request.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class PriceListMpCombinePriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer dataType;
    private List<PriceListMpCombinePriceRequest.MerchantProductCombineInVO> merchantProductCombineInVOList;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<PriceListMpCombinePriceRequest.MerchantProductCombineInVO> getMerchantProductCombineInVOList() {
        return merchantProductCombineInVOList;
    }

    public void setMerchantProductCombineInVOList(List<PriceListMpCombinePriceRequest.MerchantProductCombineInVO> merchantProductCombineInVOList) {
        this.merchantProductCombineInVOList = merchantProductCombineInVOList;
    }

    /**
     * Static nested class, so instances are built without an enclosing request; it holds only a
     * Long merchantProductId, which may be null.
     */
    public static class MerchantProductCombineInVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long merchantProductId;

        public Long getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Long merchantProductId) {
            this.merchantProductId = merchantProductId;
        }
    }
}
