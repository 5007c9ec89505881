/*
 * Holds the identifiers for one product row that succeeded, with three static factories that fill
 * different subsets of fields. Each factory builds a fresh instance through the setters, and any
 * field a factory does not set stays null.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class SuccessDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private String skuId;
    private Long storeId;
    private Long merchantId;
    private Long id;
    private String thirdProductCode;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * Fills id, skuId and merchantId; storeId, merchantProductId and thirdProductCode stay null.
     */
    public static SuccessDataDTO merchantProductBuild(Long id, String skuId, Long merchantId) {
        SuccessDataDTO dto = new SuccessDataDTO();
        dto.setId(id);
        dto.setSkuId(skuId);
        dto.setMerchantId(merchantId);
        return dto;
    }

    /**
     * Works like merchantProductBuild but sets storeId in place of merchantId, so merchantId stays
     * null.
     */
    public static SuccessDataDTO storeProductBuild(Long id, String skuId, Long storeId) {
        SuccessDataDTO dto = new SuccessDataDTO();
        dto.setId(id);
        dto.setSkuId(skuId);
        dto.setStoreId(storeId);
        return dto;
    }

    /**
     * Reuses storeProductBuild for the shared fields, then adds the other two; for example (5, 9,
     * "A1", 3, "X") gives id 5, merchantProductId 9, skuId "A1", storeId 3, thirdProductCode "X"
     * and a null merchantId.
     */
    public static SuccessDataDTO storeProductBuildWithMpId(Long id, Long merchantProductId, String skuId, Long storeId, String thirdProductCode) {
        SuccessDataDTO dto = storeProductBuild(id, skuId, storeId);
        dto.setMerchantProductId(merchantProductId);
        dto.setThirdProductCode(thirdProductCode);
        return dto;
    }
}
