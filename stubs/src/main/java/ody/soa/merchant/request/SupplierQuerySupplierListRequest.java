// Stand-in for SupplierQuerySupplierListRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.SupplierService;
import ody.soa.merchant.response.SupplierQuerySupplierListResponse;

public class SupplierQuerySupplierListRequest implements SoaSdkRequest<SupplierService, List<SupplierQuerySupplierListResponse>> {

    private String supplierCode;

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<SupplierService> getClientInterface() {
        return SupplierService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "querySupplierList";
    }
}
