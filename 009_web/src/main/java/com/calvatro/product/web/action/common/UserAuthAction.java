/*
 * Deprecated controller serving the same {type}/user/auth/listAuthWarehouse path as
 * AbstractUserAuthAction, with ImStoreWarehouseVO fixed as the body type.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthWarehouseDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Controller
@RequestMapping("{type}/user/auth")
public class UserAuthAction {

    @ApiOperation("用户有权限的仓库列表")
    @ResponseBody
    @PostMapping("listAuthWarehouse")
    public BasicResult<List<AuthWarehouseDTO>> listAuthWarehouse(@RequestBody ImStoreWarehouseVO storeWarehouseVO) {
        // The warehouses come from EmployeeContainer's warehouse info and are returned unchanged,
        // and the posted VO plays no part in the result.
        List<AuthWarehouseDTO> authWarehouseList = EmployeeContainer.getWarehouseInfo().getAuthWarehouseList();
        return BasicResult.success(authWarehouseList);
    }
}
