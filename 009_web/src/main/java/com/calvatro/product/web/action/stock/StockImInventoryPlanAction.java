/*
 * Serves the stock-count plan REST endpoints under /{type}/stock/imInventoryPlan. Each handler
 * runs the inherited notNull and fieldNotEmpty checks, then delegates to ImInventoryPlanService,
 * or to ImInventoryPlanBatchService for per-product batch lines. The plan list and status-count
 * queries take a free-form JSON object and add the session's warehouse ids as authWarehouseIds,
 * and return empty results when the user has none. Submit and cancel write partial updates that
 * name only inventoryStatus, while done hands the whole request to the service. Export builds a
 * DataExportParam and an ExcelExportConfig, fills the column headers from exportHeader, and
 * returns the DataTask that the exporter leaves in its context.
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

@Deprecated
@Api(description = "盘点计划")
@RequestMapping("/{type}/stock/imInventoryPlan")
@RestController
public class StockImInventoryPlanAction extends BaseController {

    @Resource
    private ImInventoryPlanService service;

    @Resource
    private DataExporter dataExporter;

    /**
     * This handler is the data source passed to the exporter in exportData.
     */
    @Resource
    private ImInventoryPlanDetailExportHandler exportHandler;

    @Resource
    private ImInventoryPlanBatchService imInventoryPlanBatchService;

    @ApiOperation("分页查询")
    @PostMapping("/queryInventoryPlanList")
    public PageResult<ImInventoryPlanVO> queryInventoryPlanList(@RequestBody JSONObject query) {
        // Both paging fields must be present before any warehouse lookup or query runs.
        notNull(query);
        notNull(query.getInteger("currentPage"));
        notNull(query.getInteger("itemsPerPage"));

        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        if (warehouseIds == null || warehouseIds.isEmpty()) {
            // With no warehouses, an empty PageVO is returned instead of querying without a
            // warehouse filter.
            return PageResult.ok(new PageVO<>());
        }
        // This is written into the client's own JSON object, so it replaces any authWarehouseIds
        // key the client sent. The service sees only the server-side warehouse list.
        query.put("authWarehouseIds", warehouseIds);
        PageVO<ImInventoryPlanVO> vo = service.queryInventoryPlanList(query);
        return PageResult.ok(vo);
    }

    @ApiOperation("盘点状态数量")
    @PostMapping("/queryInventoryStatusCount")
    public ObjectResult<Map<Integer,Integer>> queryInventoryStatusCount(@RequestBody JSONObject query) {
        notNull(query);
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        if (warehouseIds == null || warehouseIds.isEmpty()) {
            // An empty map means no status counts, returned without calling the service.
            return ObjectResult.ok(new HashMap<>());
        }
        query.put("authWarehouseIds", warehouseIds);
        return ObjectResult.ok(service.queryInventoryStatusCount(query));
    }

    @ApiOperation("查询明细")
    @PostMapping("/queryInventoryPlanDetailList")
    public ListResult<ImInventoryPlanDetailVO> queryInventoryPlanDetailList(@RequestBody ImInventoryPlanDetailVO u) {
        notNull(u);
        // The inventory code is the only required key for the detail lookup.
        notNull(u.getInventoryCode());
        List<ImInventoryPlanDetailVO> list = service.queryInventoryPlanDetailList(u);
        return ListResult.ok(list);
    }

    @ApiOperation("导出明细")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody ImInventoryPlanDetailVO u) throws Exception {
        notNull(u);
        notNull(u.getInventoryCode());

        // The file name is 盘点明细_ followed by a 14-digit yyyyMMddHHmmss timestamp and .xlsx.
        DataExportParam param = new DataExportParam("盘点明细_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The whole request VO travels to the export under the key "args".
        maps.put("args", u);
        param.setParameters(maps);

        ExcelExportConfig cfg = new ExcelExportConfig();
        // The underscore is only a digit separator: 10_0000 is 100000, the row cap for this
        // export.
        cfg.setMaxDataRows(10_0000);

        // Each field-to-header pair from exportHeader is passed to the config's mapColName.
        exportHeader(cfg::mapColName);

        ExportContext ctx = dataExporter.exportData(exportHandler, cfg, param);
        // The exporter returns a context object; the entry stored under "task" is cast to DataTask
        // and sent back to the client.
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t);
    }

    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ImInventoryPlanVO> getById(@RequestParam("id")Long id) {
        notNull(id);
        ImInventoryPlanVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation("保存/修改")
    @PostMapping("/saveOrUpdate")
    public ObjectResult<Long> saveOrUpdate(@RequestBody ImInventoryPlanDTO u) throws Exception {
        notNull(u);
        // The id in the response is read from u after the service call, so a new plan's id appears
        // only if the service sets it on this same object.
        service.saveOrUpdateWithTx(u);
        return ObjectResult.ok(u.getId());
    }

    @ApiOperation("保存/修改商品")
    @PostMapping("/saveOrUpdateProduct")
    public ObjectResult<Long> saveOrUpdateProduct(@RequestBody ImInventoryPlanDetailDTO u) throws Exception {
        notNull(u);
        // Required product fields are checked by property name before the detail is saved or
        // updated.
        fieldNotEmpty(u,"stockNum");
        fieldNotEmpty(u,"productCode");
        fieldNotEmpty(u,"productCname");
        fieldNotEmpty(u,"productCode");
        fieldNotEmpty(u,"productSpuCode");
        fieldNotEmpty(u,"merchantProductId");
        service.saveOrUpdateDetailWithTx(u);
        return ObjectResult.ok(u.getId());
    }

    @ApiOperation("删除商品")
    @PostMapping("/deleteProduct")
    public Result deleteProduct(@RequestBody ImInventoryPlanDetailDTO u) {
        notNull(u);
        fieldNotEmpty(u,"id");
        service.deleteDetailWithTx(u.getId());
        return Result.OK;
    }

    @ApiOperation("提交盘点")
    @PostMapping("/submit")
    public Result submit(@RequestBody ImInventoryPlanDTO u) {
        notNull(u);
        notNull(u.getId());
        // Only inventoryStatus is written, so any other fields in the body do not change the
        // stored plan.
        u.setInventoryStatus(ImInventoryPlanVO.INVENTORY_STATUS_1);
        service.updateFieldsByIdWithTx(u,"inventoryStatus");
        return Result.OK;
    }

    @ApiOperation("批量取消盘点")
    @PostMapping("/batchCancel")
    public Result batchCancel(@RequestBody Long[] ids) {
        notNull(ids);

        // One DTO per id carries only the id and INVENTORY_STATUS_3. For example, ids [5, 7] give
        // two DTOs that are updated together on inventoryStatus alone.
        List<ImInventoryPlanDTO> list = new ArrayList<>(ids.length);
        for (Long id : ids) {
            ImInventoryPlanDTO dto = new ImInventoryPlanDTO();
            dto.setId(id);
            dto.setInventoryStatus(ImInventoryPlanVO.INVENTORY_STATUS_3);
            list.add(dto);
        }

        service.batchUpdateFieldsByIdWithTx(list,"inventoryStatus");
        return Result.OK;
    }

    @ApiOperation("完成盘点")
    @PostMapping("/done")
    public Result done(@RequestBody ImInventoryPlanDTO u) throws Exception {
        notNull(u);
        notNull(u.getId());
        service.doneWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) {
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

    /**
     * 保存盘点商品批次
     */
    @ApiOperation("保存盘点商品批次明细")
    @PostMapping("/saveBatchInventory")
    public ObjectResult<BigDecimal> saveBatchInventory(@RequestBody List<ImInventoryPlanBatchDTO> list) {
        // The list must be non-empty. The response carries the BigDecimal total that the batch
        // service returns after saving.
        notEmpty(list);
        BigDecimal total = imInventoryPlanBatchService.saveBatchInventoryWithTx(list);
        return ObjectResult.ok(total);
    }

    /**
     * 查询盘点批次
     */
    @ApiOperation("查询盘点商品批次明细")
    @PostMapping("/queryBatchInventory")
    public ListResult<ImInventoryPlanBatchVO> queryBatchInventory(@RequestBody ImInventoryPlanBatchVO params) {
        notNull(params);
        fieldNotNull(params,"inventoryCode");
        fieldNotNull(params,"merchantProductId");
        // Batch rows are matched by equality on both inventoryCode and merchantProductId, which is
        // why both fields were checked first.
        List<ImInventoryPlanBatchVO> list = imInventoryPlanBatchService.list(new Q().eq("inventoryCode",params.getInventoryCode())
                .eq("merchantProductId",params.getMerchantProductId()));
        return ListResult.ok(list);
    }


    /**
     * Each call pairs a detail property name with its column header, 11 pairs in all from
     * productCode to remark.
     */
    private void exportHeader(BiConsumer<String,String> biConsumer) {
        biConsumer.accept("productCode","商品编码");
        biConsumer.accept("productCname","商品名称");
        biConsumer.accept("productBarCode","条码");
        biConsumer.accept("productSpuCode","SPU编码");
        biConsumer.accept("productArtNo","货号");
        biConsumer.accept("productAttribute","规格属性");
        biConsumer.accept("productUnit","计量单位");
        biConsumer.accept("stockNum","库存数量");
        biConsumer.accept("inventoryStockNum","实盘数量");
        biConsumer.accept("differStockNum","盈亏数量");
        biConsumer.accept("remark","备注");
    }

}
