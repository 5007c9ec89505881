/*
 * Returns the warehouses the current employee may access, taken from EmployeeContainer's warehouse
 * info rather than from the posted body. The class is abstract and generic over the request VO, so
 * subclasses choose the body type served under {type}/user/auth.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthWarehouseDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "用户数据权限相关接口")
@Controller
@RequestMapping("{type}/user/auth")
public abstract class AbstractUserAuthAction<T2 extends ImStoreWarehouseVO> {

    @ApiOperation(value = "查询用户有权限的仓库列表", tags = "查询用户有权限的仓库列表")
    @ResponseBody
    @PostMapping("listAuthWarehouse")
    public BasicResult<List<AuthWarehouseDTO>> listAuthWarehouse(@RequestBody T2 storeWarehouseVO) {
        // The list is passed through exactly as EmployeeContainer holds it, with no filtering.
        List<AuthWarehouseDTO> authWarehouseList = EmployeeContainer.getWarehouseInfo().getAuthWarehouseList();
        return BasicResult.success(authWarehouseList);
    }
}
