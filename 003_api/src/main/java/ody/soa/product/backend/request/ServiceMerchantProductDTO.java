/*
 * Bundles a code and merchantId with three nested objects, a MerchantProductDTO, an
 * MpCombineGroupDTO and a MerchantProductPricesDTO, into one serializable request body. The nested
 * objects are stored and returned by reference, not copied, and each may be null; Java
 * serialization of this object also needs every non-null nested object to be Serializable, which
 * MpCombineGroupDTO is.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class ServiceMerchantProductDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private MerchantProductDTO merchantProductDTO;
    private MpCombineGroupDTO combineGroupDTO;
    private Long merchantId;
    private MerchantProductPricesDTO merchantProductPricesDTO;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MerchantProductDTO getMerchantProductDTO() {
        return merchantProductDTO;
    }

    public void setMerchantProductDTO(MerchantProductDTO merchantProductDTO) {
        this.merchantProductDTO = merchantProductDTO;
    }

    public MpCombineGroupDTO getCombineGroupDTO() {
        return combineGroupDTO;
    }

    public void setCombineGroupDTO(MpCombineGroupDTO combineGroupDTO) {
        this.combineGroupDTO = combineGroupDTO;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public MerchantProductPricesDTO getMerchantProductPricesDTO() {
        return merchantProductPricesDTO;
    }

    public void setMerchantProductPricesDTO(MerchantProductPricesDTO merchantProductPricesDTO) {
        this.merchantProductPricesDTO = merchantProductPricesDTO;
    }
}
