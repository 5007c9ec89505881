/*
 * Serializable result pairing an Integer total with a list of MdtMerchantProductSimpleInfoVO
 * entries; the nested entry class declares no fields of its own.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class MdtQueryMerchantProductSimpleInfoPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Not derived from productSimpleInfos.size(): a response may carry 2 entries with total 10,
     * and nothing here checks the two against each other.
     */
    private Integer total;
    private List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> productSimpleInfos;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> getProductSimpleInfos() {
        return productSimpleInfos;
    }

    public void setProductSimpleInfos(List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> productSimpleInfos) {
        this.productSimpleInfos = productSimpleInfos;
    }

    public static class MdtMerchantProductSimpleInfoVO implements Serializable {

        private static final long serialVersionUID = 1L;

    }
}
