/*
 * Plain serializable carrier with no logic for one freight template: its id, name, owning merchant
 * id and a default flag. Each field is reached only through its getter and setter.
 */
package com.calvatro.product.business.facade.order.dto;

import java.io.Serializable;

/**
 * A freight template of a merchant, as the order system answers it.
 */
public class FreightTemplateOutputDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String templateName;

    private Long merchantId;

    /**
     * The flag is a boxed Integer, so it stays null when absent and is compared as a number rather
     * than as a boolean.
     */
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
}
