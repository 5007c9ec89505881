package ody.soa.product.request;

import java.io.Serializable;
import org.springframework.beans.BeanUtils;

public class MerchantProductListMerchantProductPriceByChannelCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;
    private Integer isOnLine;
    private Long storeId;
    private Integer dataType;
    private Integer pricingMethod;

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
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
