/*
 * Serializable query request that combines a ResultSwitch with three filters: a spu id, a list of
 * merchant ids and a list of codes. All four are optional at this level. Null lists are neither
 * replaced with empty lists nor rejected.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductListQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultSwitch resultSwitch;
    private Long spuId;
    /**
     * Lists are held by reference, so changes the caller makes after calling the setter show
     * through the getter.
     */
    private List<Long> merchantIds;
    private List<String> codeList;

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }
}
