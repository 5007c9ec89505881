/*
 * Extends OrgDTO with merchant contact details, so one object carries the orgId, orgName and
 * orgCode inherited from OrgDTO plus miMerchantId, mobile, contactName and address.
 */
package ody.soa.product.model.org;

import java.io.Serializable;

public class MerchantDTO extends OrgDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * miMerchantId is a String, separate from the Long orgId inherited from OrgDTO; nothing here
     * keeps the two in step.
     */
    private String miMerchantId;
    private String mobile;
    private String contactName;
    private String address;

    public String getMiMerchantId() {
        return miMerchantId;
    }

    public void setMiMerchantId(String miMerchantId) {
        this.miMerchantId = miMerchantId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
