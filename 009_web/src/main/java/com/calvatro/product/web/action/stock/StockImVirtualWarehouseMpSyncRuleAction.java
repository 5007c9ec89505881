/*
 * Declares four POST endpoints for listing, deleting, saving and fetching virtual-warehouse sync
 * rules, under a path prefixed by a {type} segment. Each handler returns BasicResult.success()
 * without reading its request body or calling any other component, so the handlers share no state
 * and need no call order.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseMpSyncRuleVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品拟合库存同步
 */
@Deprecated
@Api(value = "StockImVirtualWarehouseMpSyncRuleAction", tags = "StockImVirtualWarehouseMpSyncRuleAction")
@Controller
@RequestMapping("/{type}/stock/imVirtualWarehouseMpSyncRule")
public class StockImVirtualWarehouseMpSyncRuleAction {

    /**
     * Returns the no-argument success result; the paged type in the signature carries no data from
     * this method.
     */
    @ApiOperation(value = "商品拟合库存同步/列表")
    @PostMapping("listImVirtualWarehouseMpSyncRuleByPage")
    @ResponseBody
    public BasicResult<PageResult<ImVirtualWarehouseMpSyncRuleVO>> listImVirtualWarehouseMpSyncRuleByPage(@ApiParam(value = "入参", required = true) @RequestBody ImVirtualWarehouseMpSyncRuleVO vo) {

        return BasicResult.success();
    }

    /**
     * The delete request VO is accepted but does not affect the response.
     */
    @ApiOperation(value = "商品拟合库存同步/删除")
    @PostMapping("deleteImVirtualWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult deleteImVirtualWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody ImVirtualWarehouseMpSyncRuleVO vo) {

        return BasicResult.success();
    }

    /**
     * Binds a JSON array as a list of rule VOs, whereas each of the other three handlers takes a
     * single VO.
     */
    @ApiOperation(value = "商品拟合库存同步/保存")
    @PostMapping("saveImVirtualWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult saveImVirtualWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody List<ImVirtualWarehouseMpSyncRuleVO> list) {

        return BasicResult.success();
    }

    /**
     * Returns the no-argument success result with no list of rules attached.
     */
    @ApiOperation(value = "商品拟合库存同步/获取明细")
    @PostMapping("getImVirtualWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult<List<ImVirtualWarehouseMpSyncRuleVO>> getImVirtualWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody ImVirtualWarehouseMpSyncRuleVO vo) {

        return BasicResult.success();
    }
}
