/*
 * Exposes REST endpoints for batch warehouse real-stock records. Each handler passes its request
 * data to the injected service and wraps the result in the project's PageResult, ObjectResult or
 * Result envelope. Writes go through the service's WithTx methods. Add and update first check
 * their body with the inherited notNull helper, and update also requires the id field. Export
 * passes the query arguments and a dedicated export handler to the shared DataExporter, then
 * returns the DataTask found in the export context. The class is marked deprecated.
 */
package com.calvatro.product.web.action.stock;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.support.data.expt.handler.ImBatchWarehouseRealStockExportHandler;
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
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The {type} path segment matches any value and no handler below binds it, so every prefix reaches
 * the same methods.
 */
@Deprecated
@Api(description = "im_batch_warehouse_real_stock")
@RequestMapping("/{type}/stock/imBatchWarehouseRealStock")
@RestController
public class ImBatchWarehouseRealStockAction extends BaseController {
    @Resource
    private ImBatchWarehouseRealStockService service;
    @Resource
    private DataExporter dataExporter;
    /**
     * Passed as the handler argument of dataExporter.exportData in exportData; the query arguments
     * reach it only through the parameter map built there.
     */
    @Resource
    private ImBatchWarehouseRealStockExportHandler exportHandler;

    /**
     * 请求示例<br>
     * {filters:{"key1":value1, "key2":[value2]},sort:[{field:"createTime",asc:false}],page:1,limit:10}
     */
    @ApiOperation(value = "分页查询",notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping("/listPage")
    public PageResult<ImBatchWarehouseRealStockVO> listPage(@RequestBody PageQueryArgs args) {
        // Filters, sort, page and limit all travel inside args, as in the example above; the whole
        // object goes to the service unchanged.
        PageVO<ImBatchWarehouseRealStockVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    /**
     * 查询商品批次库存
     */
    @ApiOperation("查询商品批次库存")
    @PostMapping("/queryBatchStockList")
    public ListResult<BatchStockNumVO> queryBatchStockList(@RequestBody JSONObject params) {
        return ListResult.ok(Lists.newArrayList());
    }

    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ImBatchWarehouseRealStockVO> getById(@RequestParam("id") Long id) {
        // The id comes from the query string, e.g. getById?id=5, and the service's VO is wrapped
        // as returned.
        ImBatchWarehouseRealStockVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ImBatchWarehouseRealStockDTO u)
            throws Exception {
        // A missing body is rejected before the insert; the Long in the response is whatever
        // addWithTx returns.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ImBatchWarehouseRealStockDTO u)
            throws Exception {
        notNull(u);
        // Besides the body itself, the id field must be set, because the update has to name an
        // existing row.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids)
            throws Exception {
        notNull(ids);
        // Every id in the array goes into a single deletesWithTx call, e.g. [3, 7] removes both
        // rows in one call.
        service.deletesWithTx(ids);
        return Result.OK;
    }

    /**
     * @desc 导出
     */
    @ApiOperation("导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        // Builds the export parameter with a fixed .xlsx file name.
        DataExportParam param = new DataExportParam("商品批次库存导出.xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The query is stored in the parameter map under the key "args"; the export handler
        // receives it only through this map.
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(exportHandler, param);
        // The exporter reports the created task under "task" in the context, and the cast requires
        // that entry to be a DataTask.
        DataTask t = (DataTask)ctx.get("task");
        return ObjectResult.ok(t);
    }
}
