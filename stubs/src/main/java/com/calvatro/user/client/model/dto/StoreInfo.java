// Stand-in for the user system's client: the stores granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The stores the user may work on.
 */
public class StoreInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AuthStoreDTO> authStoreList;

    public List<AuthStoreDTO> getAuthStoreList() {
        return authStoreList;
    }

    public void setAuthStoreList(List<AuthStoreDTO> authStoreList) {
        this.authStoreList = authStoreList;
    }
}
