/*
 * Declares back-office endpoints under /{type}/stock/imVirtualWarehouseMpSyncRule to list, delete,
 * save and fetch virtual-warehouse sync rules, with {type} taken from the path. Every handler
 * returns BasicResult.success() called with no arguments. Only the list handler touches its input:
 * it puts the session's merchant ids on the body. T is the body type a concrete subclass binds for
 * list, delete and get, while save always binds a list of the base VO.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseMpSyncRuleVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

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
 * The leading {type} path segment is matched but never read by any handler here.
 */
@Api(tags = "后台商品拟合库存同步相关接口")
@Controller
@RequestMapping("/{type}/stock/imVirtualWarehouseMpSyncRule")
public abstract class AbstractStockImVirtualWarehouseMpSyncRuleAction<T extends ImVirtualWarehouseMpSyncRuleVO> {

    @ApiOperation(value = "商品拟合库存同步/列表", notes = "分页查询商品拟合库存")
    @PostMapping("listImVirtualWarehouseMpSyncRuleByPage")
    @ResponseBody
    public BasicResult<PageResult<ImVirtualWarehouseMpSyncRuleVO>> listImVirtualWarehouseMpSyncRuleByPage(@ApiParam(value = "入参", required = true) @RequestBody T vo) {
        // Setting authMerchantIds from the session replaces any value the client sent in that
        // field of the body.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        vo.setAuthMerchantIds(merchantIds);
        return BasicResult.success();
    }

    /**
     * Delete binds the body as T, with no check on its fields.
     */
    @ApiOperation(value = "商品拟合库存同步/删除", notes = "后台删除商品拟合库存同步")
    @PostMapping("deleteImVirtualWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult deleteImVirtualWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody T vo) {
        return BasicResult.success();
    }

    /**
     * Save takes a JSON array of the base ImVirtualWarehouseMpSyncRuleVO rather than T, so fields
     * that exist only on a subclass are not bound here.
     */
    @ApiOperation(value = "商品拟合库存同步/保存", notes = "后台保存商品拟合库存同步")
    @PostMapping("saveImVirtualWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult saveImVirtualWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody List<ImVirtualWarehouseMpSyncRuleVO> list) {
        return BasicResult.success();
    }

    /**
     * Get binds T like delete and declares a list of rules as its result type.
     */
    @ApiOperation(value = "商品拟合库存同步/获取明细", notes = "后台查询商品拟合库存同步")
    @PostMapping("getImVirtualWarehouseMpSyncRule")
    @ResponseBody
    public BasicResult<List<ImVirtualWarehouseMpSyncRuleVO>> getImVirtualWarehouseMpSyncRule(@ApiParam(value = "入参", required = true) @RequestBody T vo) {

        return BasicResult.success();
    }



}
