package ody.soa.product.request;

import java.io.Serializable;
import org.springframework.beans.BeanUtils;

public class MerchantProductValidateMpChargingAndCombineRuleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeMpId;
    private Integer typeOfProduct;

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
