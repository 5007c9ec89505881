// Stand-in for ContractQueryContractPriceResponse, a client class of the finance system.
package ody.soa.finance.response;

import java.math.BigDecimal;

public class ContractQueryContractPriceResponse {

    private Long supplierId;
    private Long mpId;
    private BigDecimal contractPrice;

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public BigDecimal getContractPrice() {
        return contractPrice;
    }

    public void setContractPrice(BigDecimal contractPrice) {
        this.contractPrice = contractPrice;
    }
}
