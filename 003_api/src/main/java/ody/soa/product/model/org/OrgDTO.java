/*
 * Base serializable value holding an orgId, orgName and orgCode; MerchantDTO and StoreDTO extend
 * it, so a field added here appears in both and in their serialized form.
 */
package ody.soa.product.model.org;

import java.io.Serializable;

public class OrgDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long orgId;
    private String orgName;
    private String orgCode;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
