/*
 * Adds four merchant-level fields to the inherited brand bean, so a serialized instance carries
 * both sets of fields. It has no logic of its own and inherits Serializable from its parent.
 */
package ody.soa.product.response;

/** The fields of BrandListBrandByPageResponse, with the merchant brand's own. */
public class BrandListMerchantBrandByPageResponse extends BrandListBrandByPageResponse {

    /**
     * Declared separately because Java serialization versions each class in a hierarchy
     * independently.
     */
    private static final long serialVersionUID = 1L;

    private Integer isAvailable;
    /**
     * Typed Long, while isAvailable is an Integer; keep each type when mapping values in or out.
     */
    private Long isParent;
    private String thirdCode;
    private Long thirdId;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsParent() {
        return isParent;
    }

    public void setIsParent(Long isParent) {
        this.isParent = isParent;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Long getThirdId() {
        return thirdId;
    }

    public void setThirdId(Long thirdId) {
        this.thirdId = thirdId;
    }
}
