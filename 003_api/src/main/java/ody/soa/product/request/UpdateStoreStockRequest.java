/*
 * Describes a call to the "updateStoreStock" method of StoreStockWriteService through
 * SoaSdkRequest. It carries the merchant product, business type, company, merchant and warehouse
 * ids. The two overridden getters supply the target interface and method name, and the rest only
 * store data.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import ody.soa.SoaSdkRequest;
import ody.soa.product.StoreStockWriteService;

/**
 * The response type parameter is Object, so this request declares no specific result type for
 * callers.
 */
public class UpdateStoreStockRequest implements SoaSdkRequest<StoreStockWriteService, Object>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private Integer businessType;
    private Long companyId;
    private Long merchantId;
    private Long warehouseId;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * Excluded from Jackson and fastjson output, so serializing the request does not emit the
     * service class.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<StoreStockWriteService> getClientInterface() {
        return StoreStockWriteService.class;
    }

    /**
     * A plain string with no compile-time link to StoreStockWriteService, so renaming that method
     * requires changing this literal too.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "updateStoreStock";
    }
}
