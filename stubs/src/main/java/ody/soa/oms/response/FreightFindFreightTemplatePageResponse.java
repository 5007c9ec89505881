// Stand-in for FreightFindFreightTemplatePageResponse, a client class of the order system.
package ody.soa.oms.response;

import org.springframework.beans.BeanUtils;

public class FreightFindFreightTemplatePageResponse {

    private Long id;
    private String templateName;
    private Long merchantId;
    private Integer isDefault;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    /** Copies the same-named properties of this object into the target and returns the target. */
    public <T> T copyTo(T target) {
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
