/*
 * Bundles a SKU id, an operator string, a single merchant id and a list of merchant ids into one
 * serializable request. Every field starts null and each setter stores its value as given, without
 * validation, so the single id and the list can both be set at once and nothing here keeps them
 * consistent.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class ManualDismountCancelRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String skuId;
    private String operator;
    private Long merchantId;
    private List<Long> merchantIdList;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }
}
