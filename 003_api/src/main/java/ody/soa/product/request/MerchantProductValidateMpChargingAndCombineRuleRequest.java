/*
 * Serializable request carrying a store merchant product id, a product type code, and two lists of
 * charging-group and combine-group input objects. copyTo transfers all four to another bean by
 * property name through Spring's BeanUtils.
 */
package ody.soa.product.request;

import com.calvatro.product.model.vo.mp.MpChargingGroupValidateInVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupValidateInVO;
import java.io.Serializable;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class MerchantProductValidateMpChargingAndCombineRuleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeMpId;
    private Integer typeOfProduct;
    /**
     * The group element types are external; serializing this request also serializes every
     * element, so each one must be Serializable.
     */
    private List<MpChargingGroupValidateInVO> mpChargingGroups;
    private List<MpCombineGroupValidateInVO> mpCombineGroups;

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

    public List<MpChargingGroupValidateInVO> getMpChargingGroups() {
        return mpChargingGroups;
    }

    public void setMpChargingGroups(List<MpChargingGroupValidateInVO> mpChargingGroups) {
        this.mpChargingGroups = mpChargingGroups;
    }

    public List<MpCombineGroupValidateInVO> getMpCombineGroups() {
        return mpCombineGroups;
    }

    public void setMpCombineGroups(List<MpCombineGroupValidateInVO> mpCombineGroups) {
        this.mpCombineGroups = mpCombineGroups;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // With a null target nothing is copied and null is returned.
        if (target != null) {
            // Shallow: both group lists and their elements are shared with the target, so later
            // edits on either side show on both. Target properties without a same-named,
            // type-compatible setter are left untouched.
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
