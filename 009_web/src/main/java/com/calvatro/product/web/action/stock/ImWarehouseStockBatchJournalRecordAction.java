/*
 * Keeps the REST contract for batch stock journal records under
 * /{type}/stock/imWarehouseStockBatchJournalRecord. Every call gets a fixed answer: an empty page,
 * an empty VO, the id 1, a plain OK or a new DataTask. No service is injected, so no handler reads
 * or writes stored data. The class is marked deprecated.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.ImWarehouseStockBatchJournalRecordDTO;
import com.calvatro.product.model.vo.ImWarehouseStockBatchJournalRecordVO;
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

@Deprecated
@Api(description = "im_warehouse_stock_batch_journal_record")
@RequestMapping("/{type}/stock/imWarehouseStockBatchJournalRecord")
@RestController
public class ImWarehouseStockBatchJournalRecordAction extends BaseController {
    /**
     * 请求示例<br>
     * {filters:{"key1":value1, "key2":[value2]},sort:[{field:"createTime",asc:false}],page:1,limit:10}
     */
    @ApiOperation(value = "分页查询", notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping("/listPage")
    public PageResult<ImWarehouseStockBatchJournalRecordVO> listPage(@RequestBody PageQueryArgs args) {
        // The answer is always an empty PageVO, whatever filters, sort, page or limit are posted.
        return PageResult.ok(new PageVO<ImWarehouseStockBatchJournalRecordVO>());
    }

    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ImWarehouseStockBatchJournalRecordVO> getById(@RequestParam("id") Long id) {
        // A fresh VO is returned for any id, including one with no stored record.
        return ObjectResult.ok(new ImWarehouseStockBatchJournalRecordVO());
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ImWarehouseStockBatchJournalRecordDTO u)
        throws Exception {
        // Because of @Valid, an invalid body is still rejected before this line runs; a valid body
        // always gets 1.
        return ObjectResult.ok(1L);
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ImWarehouseStockBatchJournalRecordDTO u)
        throws Exception {
        // As with add, only bean validation of the body can make this request fail.
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids)
        throws Exception {
        // Returns OK for any array, including an empty one.
        return Result.OK;
    }

    @ApiOperation("导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        // Returns a new DataTask, and no export is started.
        return ObjectResult.ok(new DataTask());
    }
}
