/*
 * REST endpoints for inventory count plans, their detail lines and per-product batch lines. List
 * and status-count queries are limited to the warehouse ids held in the session; with none, they
 * return an empty result without calling the service. Export wraps the query DTO and a fixed
 * column-to-header map and hands them to the shared data exporter, which returns a task. Submit
 * and batch cancel rewrite only the plan's inventoryStatus. Batch lines go through a second
 * service that is separate from the plan service.
 */
package com.calvatro.product.web.action.stock;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.stock.ImInventoryPlanBatchService;
import com.calvatro.product.business.manage.stock.ImInventoryPlanService;
import com.calvatro.product.business.manage.stock.impl.ImInventoryPlanDetailExportHandler;
import com.calvatro.product.model.dto.stock.ImInventoryPlanBatchDTO;
import com.calvatro.product.model.dto.stock.ImInventoryPlanDTO;
import com.calvatro.product.model.dto.stock.ImInventoryPlanDetailDTO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanBatchVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.date.DateUtils;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class is abstract and generic so subclasses fix the concrete request body types: T2 for
 * batch queries, T3 for detail queries and export, T4 for plan save, submit and done, and T5 for
 * detail-line edits.
 */
@Api(tags = "盘点计划相关接口")
@RequestMapping("/{type}/stock/imInventoryPlan")
@RestController
public abstract class AbstractStockImInventoryPlanAction<T2 extends ImInventoryPlanBatchVO,T3 extends ImInventoryPlanDetailVO,T4 extends ImInventoryPlanDTO,T5 extends ImInventoryPlanDetailDTO> extends BaseController {

    /**
     * Handles plans and their detail lines, including the transactional writes used below.
     */
    @Resource
    private ImInventoryPlanService service;
    @Resource
    private DataExporter dataExporter;
    /**
     * Passed to the data exporter to produce the rows for the detail export.
     */
    @Resource
    private ImInventoryPlanDetailExportHandler exportHandler;
    /**
     * Reads and writes the per-product batch lines that sit under a plan detail.
     */
    @Resource
    private ImInventoryPlanBatchService imInventoryPlanBatchService;

    @PostMapping("/queryInventoryPlanList")
    @ApiOperation(value = "分页查询", tags = "分页查询盘点计划")
    public PageResult<ImInventoryPlanVO> queryInventoryPlanList(@RequestBody JSONObject query) {
        // 参数校验
        notNull(query);
        // A missing paging key makes getInteger return null, so notNull rejects requests without
        // both paging values.
        notNull(query.getInteger("currentPage"));
        notNull(query.getInteger("itemsPerPage"));
        // The current user's warehouse scope is read from the session on every call.
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        // A null or empty scope returns an empty page instead of running the query without a
        // warehouse filter.
        if(warehouseIds != null && !warehouseIds.isEmpty()){
            // Map put replaces any authWarehouseIds value sent by the client, so the session scope
            // always wins.
            query.put("authWarehouseIds",warehouseIds);
            PageVO<ImInventoryPlanVO> vo = service.queryInventoryPlanList(query);
            return PageResult.ok(vo);
        }else{
            return PageResult.ok(new PageVO<>());
        }
    }

    @PostMapping("/queryInventoryStatusCount")
    @ApiOperation(value = "盘点状态数量", notes = "统计盘点各状态数量时使用")
    public ObjectResult<Map<Integer,Integer>> queryInventoryStatusCount(@RequestBody JSONObject query) {
        notNull(query);
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        // Uses the same scope rule as the list query: without warehouses, the counts come back as
        // an empty map.
        if(warehouseIds != null && !warehouseIds.isEmpty()){
            query.put("authWarehouseIds",warehouseIds);
            return ObjectResult.ok(service.queryInventoryStatusCount(query));
        }else{
            return ObjectResult.ok(new HashMap<>());
        }
    }

    @PostMapping("/queryInventoryPlanDetailList")
    @ApiOperation(value = "查询盘点明细", tags = "根据条件查询盘点明细信息")
    public ListResult<ImInventoryPlanDetailVO> queryInventoryPlanDetailList(@RequestBody T3 dto) {
        // 参数校验
        notNull(dto);
        // Details are fetched per plan, so the inventory code is required.
        notNull(dto.getInventoryCode());
        List<ImInventoryPlanDetailVO> list = service.queryInventoryPlanDetailList(dto);
        return ListResult.ok(list);
    }

    @PostMapping("/exportData")
    @ApiOperation(value = "导出明细", notes = "导出盘点计划明细时使用")
    public ObjectResult<DataTask> exportData(@RequestBody T3 dto) throws Exception {
        notNull(dto);
        notNull(dto.getInventoryCode());
        // The file name ends in a timestamp down to the second, so exports made in different
        // seconds get distinct names.
        DataExportParam param = new DataExportParam("盘点明细_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The request DTO is stored under the "args" key for the export handler to read.
        maps.put("args",dto);
        param.setParameters(maps);
        ExcelExportConfig cfg = new ExcelExportConfig();
        // The export is capped at 100000 data rows.
        cfg.setMaxDataRows(100000);
        // cfg::mapColName acts as the BiConsumer, so each field/header pair below is registered on
        // the config in that order.
        exportHeader(cfg::mapColName);
        ExportContext ctx = dataExporter.exportData(this.exportHandler, cfg, param);
        // The exporter's context holds the created task under "task"; the task, not the file, is
        // returned to the caller.
        DataTask task = ctx.get("task");
        return ObjectResult.ok(task);
    }

    @GetMapping("/getById")
    @ApiOperation(value = "查询盘点单详情", tags = "根据盘点单id查询盘点单明细时使用")
    public ObjectResult<ImInventoryPlanVO> getById(@RequestParam("id") Long id) {
        notNull(id);
        ImInventoryPlanVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @PostMapping("/saveOrUpdate")
    @ApiOperation(value = "保存或修改盘点信息", tags = "保存或修改盘点信息")
    public ObjectResult<Long> saveOrUpdate(@RequestBody T4 dto) throws Exception {
        notNull(dto);
        this.service.saveOrUpdateWithTx(dto);
        // The id is read after the save, so a new plan's id comes back only if the service writes
        // it onto the DTO.
        return ObjectResult.ok(dto.getId());
    }

    @PostMapping("/saveOrUpdateProduct")
    @ApiOperation(value = "保存或修改盘点单商品信息", tags = "保存或修改盘点单商品信息")
    public ObjectResult<Long> saveOrUpdateProduct(@RequestBody T5 dto) throws Exception {
        notNull(dto);
        // These fields must be present on a detail line before it is saved; the service receives
        // the DTO only after all of the checks pass.
        fieldNotEmpty(dto, "stockNum");
        fieldNotEmpty(dto, "productCode");
        fieldNotEmpty(dto, "productCname");
        fieldNotEmpty(dto, "productCode");
        fieldNotEmpty(dto, "productSpuCode");
        fieldNotEmpty(dto, "merchantProductId");
        this.service.saveOrUpdateDetailWithTx(dto);
        return ObjectResult.ok(dto.getId());
    }

    @PostMapping("/deleteProduct")
    @ApiOperation(value = "删除盘点单商品", tags = "删除盘点单商品信息")
    public Result deleteProduct(@RequestBody T5 dto) {
        notNull(dto);
        fieldNotEmpty(dto, "id");
        // Deletion needs only the detail id; the other DTO fields are ignored.
        this.service.deleteDetailWithTx(dto.getId());
        return Result.OK;
    }

    @PostMapping("/submit")
    @ApiOperation(value = "提交盘点", tags = "提交盘点信息时使用")
    public Result submit(@RequestBody T4 dto) {
        notNull(dto);
        notNull(dto.getId());
        // The status is set on the server, and only the inventoryStatus column is written, so any
        // other fields sent in the body are not saved.
        dto.setInventoryStatus(ImInventoryPlanVO.INVENTORY_STATUS_1);
        this.service.updateFieldsByIdWithTx(dto,"inventoryStatus");
        return Result.OK;
    }

    @PostMapping("/batchCancel")
    @ApiOperation(value = "批量取消盘点", tags = "根据盘点id集合批量取消盘点")
    public Result batchCancel(@RequestBody Long[] ids) {
        notNull(ids);
        // Each id becomes a minimal DTO holding only the id and the status. For example, ids [5,
        // 7] give two DTOs with INVENTORY_STATUS_3, sent in a single batch call.
        List<ImInventoryPlanDTO> list = new ArrayList<>(ids.length);
        for (Long id: ids){
            ImInventoryPlanDTO dto = new ImInventoryPlanDTO();
            dto.setId(id);
            dto.setInventoryStatus(ImInventoryPlanVO.INVENTORY_STATUS_3);
            list.add(dto);
        }
        // The cancel status is applied to every id in one call to the transactional batch update.
        this.service.batchUpdateFieldsByIdWithTx(list,"inventoryStatus");
        return Result.OK;
    }

    @PostMapping("/done")
    @ApiOperation(value = "完成盘点", tags = "完成盘点时使用")
    public Result done(@RequestBody T4 dto) throws Exception {
        notNull(dto);
        notNull(dto.getId());
        // Only the id is checked here; completing the plan is left entirely to doneWithTx.
        this.service.doneWithTx(dto);
        return Result.OK;
    }

    @PostMapping("/delete")
    @ApiOperation(value = "删除盘点", tags = "删除盘点时使用")
    public Result delete(@RequestBody Long[] ids) {
        notNull(ids);
        // All of the given ids are passed to the service in a single transactional delete.
        this.service.deletesWithTx(ids);
        return Result.OK;
    }

    @PostMapping("/saveBatchInventory")
    @ApiOperation(value = "保存盘点商品批次明细", tags = "保存盘点商品批次明细信息时使用")
    public ObjectResult<BigDecimal> saveBatchInventory(@RequestBody List<ImInventoryPlanBatchDTO> list) {
        // An empty list is rejected; the BigDecimal returned is whatever the batch service
        // computes from the saved lines.
        notEmpty(list);
        return ObjectResult.ok(imInventoryPlanBatchService.saveBatchInventoryWithTx(list));
    }

    @PostMapping("/queryBatchInventory")
    @ApiOperation(value = "查询盘点商品批次明细", tags = "根据条件查询盘点商品批次明细时使用")
    public ListResult<ImInventoryPlanBatchVO> queryBatchInventory(@RequestBody T2 params) {
        notNull(params);
        // Batch lines are scoped to one plan and one merchant product, so both keys are required
        // and matched by equality.
        fieldNotNull(params,"inventoryCode");
        fieldNotNull(params,"merchantProductId");
        List<ImInventoryPlanBatchVO> list = imInventoryPlanBatchService.list(new Q().eq("inventoryCode",params.getInventoryCode())
                .eq("merchantProductId",params.getMerchantProductId()));
        return ListResult.ok(list);
    }

    /**
     * Header order here sets the column order of the detail export, and each key must name a field
     * of the exported rows.
     */
    private void exportHeader(BiConsumer<String,String> biConsumer) {
        biConsumer.accept("productCode", "商品编码");
        biConsumer.accept("productCname","商品名称");
        biConsumer.accept("productBarCode", "条码");
        biConsumer.accept("productSpuCode", "SPU编码");
        biConsumer.accept("productArtNo", "货号");
        biConsumer.accept("productAttribute", "规格属性");
        biConsumer.accept("productUnit", "计量单位");
        biConsumer.accept("stockNum", "库存数量");
        biConsumer.accept("inventoryStockNum", "实盘数量");
        biConsumer.accept("differStockNum", "盈亏数量");
        biConsumer.accept("remark", "备注");
    }
}
