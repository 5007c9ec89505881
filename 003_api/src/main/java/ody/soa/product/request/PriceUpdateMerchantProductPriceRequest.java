/*
 * Serializable request that bundles a serial number, an operator name and a merchant ID with a
 * list of PriceUpdateDataDTO rows. Fields are plain references with no validation, so a null or
 * empty dataList is passed along as is, and the list is returned by reference, not copied.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.request.model.PriceUpdateDataDTO;

public class PriceUpdateMerchantProductPriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serialNo;
    private String operator;
    private Long merchantId;
    private List<PriceUpdateDataDTO> dataList;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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

    public List<PriceUpdateDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<PriceUpdateDataDTO> dataList) {
        this.dataList = dataList;
    }
}
