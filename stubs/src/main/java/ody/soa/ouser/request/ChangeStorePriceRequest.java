// Stand-in for ChangeStorePriceRequest, a client class of the user system.
package ody.soa.ouser.request;

import java.math.BigDecimal;

public class ChangeStorePriceRequest {

    private Long storeId;
    private BigDecimal priceCoefficient;
    private String operator;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
