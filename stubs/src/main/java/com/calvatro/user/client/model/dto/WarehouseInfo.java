// Stand-in for the user system's client: the warehouses granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The warehouses the user may work on.
 */
public class WarehouseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AuthWarehouseDTO> authWarehouseList;

    public List<AuthWarehouseDTO> getAuthWarehouseList() {
        return authWarehouseList;
    }

    public void setAuthWarehouseList(List<AuthWarehouseDTO> authWarehouseList) {
        this.authWarehouseList = authWarehouseList;
    }
}
