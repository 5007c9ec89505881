/*
 * Extends the brand view object with extra filter and state fields for brand operations. Each
 * field sits behind a plain getter and setter pair with no checks, so any field left unset reads
 * back as null.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.vo.mp.base.BrandVO;
import java.util.List;

public class BrandDTO extends BrandVO {
    private static final long serialVersionUID = 1L;

    /**
     * The flag fields use mixed boxed types: isAvailable is Integer while isDeleted and isParent
     * are Long. Long.valueOf(1).equals(Integer.valueOf(1)) is false, so callers must compare with
     * the matching type.
     */
    private Integer isAvailable;
    private Long isDeleted;
    private Long isParent;
    private List<Long> merchantIds;
    private String thirdCode;
    private Long thirdId;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getIsParent() {
        return isParent;
    }

    public void setIsParent(Long isParent) {
        this.isParent = isParent;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        // Stores the caller's list itself, so later changes to that list show through
        // getMerchantIds.
        this.merchantIds = merchantIds;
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
