/*
 * Serializable request holding a merchant and store ID, a serial number, an operator and a list of
 * PriceStrategyUpdateDataDTO rows. It implements SoaSdkRequest so that it names its own target:
 * PriceUpdateService as the interface, updateStoreProductPriceStrategy as the method, and
 * PriceUpdateResponse as the declared response type. The two target getters are hidden from both
 * Jackson and fastjson output, so only the data fields appear when the request is written as JSON.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.PriceUpdateService;
import ody.soa.product.request.model.PriceStrategyUpdateDataDTO;
import ody.soa.product.response.PriceUpdateResponse;

public class PriceUpdateStoreProductPriceStrategyRequest implements SoaSdkRequest<PriceUpdateService, PriceUpdateResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long storeId;
    private String serialNo;
    private String operator;
    private List<PriceStrategyUpdateDataDTO> dataList;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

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

    public List<PriceStrategyUpdateDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<PriceStrategyUpdateDataDTO> dataList) {
        this.dataList = dataList;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<PriceUpdateService> getClientInterface() {
        return PriceUpdateService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        // Returned as a fixed literal, so it is the same for every instance whatever the field
        // values are.
        return "updateStoreProductPriceStrategy";
    }
}
