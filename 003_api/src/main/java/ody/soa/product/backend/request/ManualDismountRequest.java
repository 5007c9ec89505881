/*
 * Holds the inputs of a manual dismount request in one serializable object: a merchant id, a SKU
 * id, a decimal quantity, an operator string and a list of merchant ids, each null until its
 * setter is called.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ManualDismountRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private String skuId;
    /**
     * BigDecimal keeps the quantity exact, so a value such as 1.5 is carried without binary
     * rounding; no sign or scale check is made, so zero or negative amounts pass through
     * unchanged.
     */
    private BigDecimal manualDismountNum;
    private String operator;
    private List<Long> merchantIdList;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }
}
