// Stand-in for the user system's client: the merchants granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The merchants the user may work on.
 */
public class MerchantInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AuthMerchantDTO> authMerchantList;

    public List<AuthMerchantDTO> getAuthMerchantList() {
        return authMerchantList;
    }

    public void setAuthMerchantList(List<AuthMerchantDTO> authMerchantList) {
        this.authMerchantList = authMerchantList;
    }
}
