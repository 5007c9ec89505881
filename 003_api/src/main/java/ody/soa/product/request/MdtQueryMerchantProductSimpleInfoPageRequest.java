/*
 * Pairs a chineseNameDim string with a list of merchant ids in a serializable request. Both fields
 * start null and either can be left unset; the class only holds values and applies no rules.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtQueryMerchantProductSimpleInfoPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String chineseNameDim;
    private List<Long> merchantIds;

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }
}
