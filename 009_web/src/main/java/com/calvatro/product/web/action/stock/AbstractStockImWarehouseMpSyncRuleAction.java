/*
 * Declares back-office endpoints under /{type}/stock/imWarehouseMpSyncRule to list, delete, save
 * and fetch physical-warehouse sync rules, with the same four-handler layout as the
 * virtual-warehouse rule action. Each handler returns BasicResult.success() called with no
 * arguments and does not read its body. T, chosen by a concrete subclass, is the body type for
 * list, delete and get.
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

@Api(tags = "后台商品实体库存同步相关接口")
@Controller
@RequestMapping("/{type}/stock/imWarehouseMpSyncRule")
public abstract class AbstractStockImWarehouseMpSyncRuleAction<T extends ImWarehouseMpSyncRuleVO> {

    /**
     * Unlike the virtual-warehouse list handler, this one sets no session merchant ids on the
     * body.
     */
    @ApiOperation(value = "商品实体库存同步/列表", notes = "后台分页查询商品实体库存同步")
    @PostMapping("listImWarehouseMpSyncRuleByPage")
    @ResponseBody
    public BasicResult<PageResult<ImWarehouseMpSyncRuleVO>> listImWarehouseMpSyncRuleByPage(@ApiParam(value = "入参", required = true) @RequestBody T vo) {
        return BasicResult.success();
    }

    /**
     * Delete binds the body as T but reads none of its fields.
     */
    @ApiOperation(value = "商品实体库存同步/删除", notes = "后台删除商品实体库存同步")
    @PostMapping("deleteImWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult deleteImWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody T vo) {
        return BasicResult.success();
    }

    /**
     * Save binds a JSON array of the base ImWarehouseMpSyncRuleVO rather than T, so fields that
     * exist only on a subclass are not bound.
     */
    @ApiOperation(value = "商品实体库存同步/保存", notes = "后台保存商品实体库存同步")
    @PostMapping("saveImWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult saveImWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody List<ImWarehouseMpSyncRuleVO> list) {
        return BasicResult.success();
    }

    /**
     * Get declares a list of rules as its result type, although BasicResult.success() is called
     * without any list.
     */
    @ApiOperation(value = "商品实体库存同步/获取明细", notes = "后台查询商品实体库存同步")
    @PostMapping("getImWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult<List<ImWarehouseMpSyncRuleVO>> getImWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody T vo) {
        return BasicResult.success();
    }
}
