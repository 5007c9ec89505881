/*
 * Declares four POST endpoints to list, delete, save and fetch entity-warehouse sync rules, under
 * a path that begins with a {type} segment. Every handler answers with BasicResult.success() and
 * reads nothing from its request body, so there is no shared state or required call order.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.stock.ImWarehouseMpSyncRuleVO;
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
 * 商品实体库存同步
 */
@Deprecated
@Api(value = "StockImWarehouseMpSyncRuleAction", tags = "StockImWarehouseMpSyncRuleAction")
@Controller
@RequestMapping("/{type}/stock/imWarehouseMpSyncRule")
public class StockImWarehouseMpSyncRuleAction {

    /**
     * Answers with the no-argument success result; no page of rule VOs is attached.
     */
    @ApiOperation(value = "商品实体库存同步/列表")
    @PostMapping("listImWarehouseMpSyncRuleByPage")
    @ResponseBody
    public BasicResult<PageResult<ImWarehouseMpSyncRuleVO>> listImWarehouseMpSyncRuleByPage(@ApiParam(value = "入参", required = true) @RequestBody ImWarehouseMpSyncRuleVO vo) {

        return BasicResult.success();
    }

    /**
     * The rule VO sent for deletion has no effect on the response.
     */
    @ApiOperation(value = "商品实体库存同步/删除")
    @PostMapping("deleteImWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult deleteImWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody ImWarehouseMpSyncRuleVO vo) {

        return BasicResult.success();
    }

    /**
     * Binds the body as a JSON array into a list of rule VOs; each of the other handlers here
     * takes one VO.
     */
    @ApiOperation(value = "商品实体库存同步/保存")
    @PostMapping("saveImWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult saveImWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody List<ImWarehouseMpSyncRuleVO> list) {

        return BasicResult.success();
    }

    /**
     * The returned result carries no rule list.
     */
    @ApiOperation(value = "商品实体库存同步/获取明细")
    @PostMapping("getImWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult<List<ImWarehouseMpSyncRuleVO>> getImWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody ImWarehouseMpSyncRuleVO vo) {

        return BasicResult.success();
    }
}
