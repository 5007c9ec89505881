/*
 * Back-office endpoints for physical warehouses. listPage forwards the posted request to
 * ImPhysicalWarehouseService and wraps the returned page in a success BasicResult. saveOrUpdate
 * validates the posted PO with @Valid and then passes it to the service's saveOrUpdate in a single
 * call.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.business.manage.ImPhysicalWarehouseService;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImPhysicalWarehousePO;
import com.calvatro.product.model.vo.ImPhysicalWarehouseReq;
import com.calvatro.product.model.vo.ImPhysicalWarehouseVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "物理仓", tags = "物理仓")
@RequestMapping("/back/store/physicalWarehouse/")
@Validated
@RestController
public class ImPhysicalWarehouseController {

    @Autowired
    private ImPhysicalWarehouseService imPhysicalWarehouseService;

    @ApiOperation("分页查询物理仓")
    @PostMapping("/listPage")
    public BasicResult<PageResult<ImPhysicalWarehouseVO>> listPage(@RequestBody ImPhysicalWarehouseReq req) {
        // No bounds or filter checks are made here; the request object reaches the service exactly
        // as posted.
        return BasicResult.success(imPhysicalWarehouseService.listPage(req));
    }

    @ApiOperation("修改或保存物理仓")
    @PostMapping("/saveOrUpdate")
    public BasicResult<PageResult> saveOrUpdate(@Valid @RequestBody ImPhysicalWarehousePO imPhysicalWarehousePO) {
        // Any return value of saveOrUpdate is dropped, and the response is an empty success
        // envelope.
        imPhysicalWarehouseService.saveOrUpdate(imPhysicalWarehousePO);
        return BasicResult.success();
    }
}
