/*
 * Declares the batch stock REST endpoints, which subclasses inherit, under a path whose first
 * segment is the {type} variable. No handler binds {type}. Every handler returns a fixed value
 * without reading its arguments: an empty page, an empty list, a blank VO, the id 1, Result.OK or
 * a new DataTask. The get, add, update and delete handlers are hidden from the Swagger docs; the
 * page, list and export handlers are shown.
 */
package com.calvatro.product.web.action.stock;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.ImBatchWarehouseRealStockDTO;
import com.calvatro.product.model.vo.ImBatchWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.BatchStockNumVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 商品批次库存 前端控制器
 * </p>
 *
 */
@Api(value = "AbstractImBatchWarehouseRealStockAction", tags = "批次库存相关接口")
@RequestMapping("/{type}/stock/imBatchWarehouseRealStock")
@RestController
public abstract class AbstractImBatchWarehouseRealStockAction<T2 extends ImBatchWarehouseRealStockDTO> extends BaseController {

    @ApiOperation(value = "分页查询", notes = "商品批次库存管理分页查询时使用")
    @PostMapping("/listPage")
    public PageResult<ImBatchWarehouseRealStockVO> listPage(@RequestBody PageQueryArgs args) {
        // The args are never read. A newly built PageVO is wrapped, so callers get whatever PageVO
        // holds by default.
        PageVO<ImBatchWarehouseRealStockVO> vo = new PageVO<>();
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "查询商品批次库存", notes = "查询商品批次库存时使用")
    @PostMapping("/queryBatchStockList")
    public ListResult<BatchStockNumVO> queryBatchStockList(@RequestBody JSONObject params) {
        // The JSON params are ignored and a new empty list is returned, so callers always see zero
        // batch rows.
        return ListResult.ok(Lists.newArrayList());
    }

    @ApiOperation(value = "查询", hidden = true)
    @GetMapping(value = "/getById")
    public ObjectResult<ImBatchWarehouseRealStockVO> getById(@RequestParam(value = "id") Long id) {
        // The id is a required request parameter, so Spring rejects a call without it before this
        // runs. The value itself is never used.
        return ObjectResult.ok(new ImBatchWarehouseRealStockVO());
    }

    @ApiOperation(value = "添加", hidden = true)
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid T2 u) throws Exception {
        // @Valid still checks T2 before the method runs. The returned 1 is a constant, not a
        // stored id.
        return ObjectResult.ok(1L);
    }

    @ApiOperation(value = "修改", hidden = true)
    @PostMapping("/update")
    public Result update(@RequestBody @Valid T2 u) throws Exception {
        // It returns the shared Result.OK for any body that passes validation.
        return Result.OK;
    }

    @ApiOperation(value = "删除", hidden = true)
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // The ids array is not read, so an empty or unknown id list also gets Result.OK.
        return Result.OK;
    }

    @ApiOperation(value = "导出", notes = "导出商品批次库存管理时使用")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The query args, request and response are never touched; the reply carries a freshly
        // built DataTask.
        return ObjectResult.ok(new DataTask());
    }

}
