/*
 * Serializable request carrying a list of product price input entries plus channel code, online
 * flag, store id, data type and pricing method, all nullable and unchecked. copyTo hands these
 * values to another bean through Spring's BeanUtils, which pairs each getter here with the
 * target's setter of the same JavaBean property name.
 */
package ody.soa.product.request;

import com.calvatro.product.model.vo.price.MerchantProductPirceChannelInputDataVO;
import java.io.Serializable;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class MerchantProductListMerchantProductPriceByChannelCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The entry type is external to this class; serializing the request also serializes each list
     * entry, so every entry must be Serializable.
     */
    private List<MerchantProductPirceChannelInputDataVO> merchantProductList;
    private String channelCode;
    private Integer isOnLine;
    private Long storeId;
    private Integer dataType;
    private Integer pricingMethod;

    public List<MerchantProductPirceChannelInputDataVO> getMerchantProductList() {
        return merchantProductList;
    }

    public void setMerchantProductList(List<MerchantProductPirceChannelInputDataVO> merchantProductList) {
        this.merchantProductList = merchantProductList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(Integer isOnLine) {
        this.isOnLine = isOnLine;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // With a null target nothing is copied and null is returned.
        if (target != null) {
            // The copy is shallow, so the target receives this same merchantProductList instance;
            // null values are copied too and overwrite what the target held.
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
