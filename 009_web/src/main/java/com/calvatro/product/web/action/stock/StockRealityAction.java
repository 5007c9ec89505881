/*
 * Declares POST endpoints for stock views and in-warehouse adjustment bills. They cover paged
 * queries of entity-stock journals and of fitted, entity and store stock, bill lookup by ID, store
 * stock counts, and saving, updating, deleting and completing bills. Three handlers first copy
 * access scope from SessionHelper into the request object: merchant IDs for fitted stock, and
 * warehouse IDs for entity stock and bill pages. Every handler then returns an empty result,
 * either BasicResult.success() or, for store stock counts, ListResult.ok with an empty list, and
 * none calls anything beyond SessionHelper.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImVirtualChannelStockDTO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.assertj.core.util.Lists;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 库存查看.
 */
@Deprecated
@Api(value = "StockRealityAction", tags = {"StockRealityAction"})
@Controller
@RequestMapping("/{type}/stock/stock")
public class StockRealityAction {

    // Returns the no-argument success result; the journal query VO is not read.
    @ApiOperation(value = "分页查询实体库存流水")
    @ResponseBody
    @PostMapping("listImWarehouseStockJournalRecordByPage")
    public BasicResult<PageResult<ImWarehouseStockJournalRecordVO>> listImWarehouseStockJournalRecordByPage(
            @ApiParam(value = "入参", required = true) @RequestBody ImWarehouseStockJournalRecordVO
                    imWarehouseStockJournalRecordVO) {

        return BasicResult.success();
    }

    @OpenApi
    @ApiOperation(value = "分页查询拟合库存")
    @ResponseBody
    @PostMapping("listImVirtualWarehouseStockByPage")
    public BasicResult<PageResult<ImVirtualWarehouseStockVO>> listImVirtualWarehouseStockByPage(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImVirtualWarehouseStockVO imVirtualWarehouseStockVO) {

        // Sets authMerchantIds on the request VO from SessionHelper.getMerchantIds(), so the scope
        // comes from the session rather than from the posted JSON.
        imVirtualWarehouseStockVO.setAuthMerchantIds(SessionHelper.getMerchantIds());

        return BasicResult.success();
    }

    @OpenApi
    @ApiOperation(value = "分页查询实体库存")
    @ResponseBody
    @PostMapping("listImWarehouseRealStockByPage")
    public BasicResult<PageResult<ImWarehouseRealStockVO>> listImWarehouseRealStockByPage(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImWarehouseRealStockVO imWarehouseRealStockVO) {
        // Warehouse scope for entity stock comes from SessionHelper.getWarehouseIds() and is
        // stored as authWarehouseIds on the request VO, whereas the fitted-stock handler uses
        // merchant IDs.
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        imWarehouseRealStockVO.setAuthWarehouseIds(warehouseIds);

        return BasicResult.success();
    }

    @ApiOperation(value = "分页查询库内事务单据")
    @ResponseBody
    @PostMapping("listImInventoryAdjustmentBillByPage")
    public BasicResult<PageResult<ImInventoryAdjustmentBillVO>> listImInventoryAdjustmentBillByPage(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        // Adjustment bill pages use the same warehouse scope as entity stock, read from
        // SessionHelper.getWarehouseIds().
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        imInventoryAdjustmentBillVO.setAuthWarehouseIds(warehouseIds);

        return BasicResult.success();
    }

    // Lookup by ID takes the whole bill VO as the body rather than a path variable, and it returns
    // the no-argument success result with no bill.
    @ApiOperation(value = "根据ID查询库内事务单据")
    @ResponseBody
    @PostMapping("getImInventoryAdjustmentBillById")
    public BasicResult<ImInventoryAdjustmentBillVO> getImInventoryAdjustmentBillById(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {

        return BasicResult.success();
    }

    // Unlike the other @OpenApi handlers, this one sets no session scope on its request VO before
    // returning success.
    @OpenApi
    @ApiOperation(value = "分页查询店铺库存")
    @ResponseBody
    @PostMapping("listImVirtualChannelStockByPage")
    public BasicResult<PageResult<ImVirtualChannelStockVO>> listImVirtualChannelStockByPage(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImVirtualChannelStockVO imVirtualChannelStockVO) {
        return BasicResult.success();

    }

    // This is the only handler that returns ListResult rather than BasicResult, and the only one
    // that takes a DTO body.
    @ApiOperation(value = "查询店铺库存数量")
    @ResponseBody
    @PostMapping("listVirtualStockNum")
    public ListResult<ImVirtualChannelStockVO> listVirtualStockNum(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImVirtualChannelStockDTO imVirtualChannelStockDTO) {

        // Answers with ListResult.ok over a new empty list, so callers always see an ok response
        // with zero items.
        return ListResult.ok(Lists.newArrayList());
    }

    // Saving a bill header returns the no-argument success result, so no saved bill VO or
    // generated ID reaches the caller.
    @ApiOperation(value = "保存库内事务单据表头")
    @ResponseBody
    @PostMapping("saveImInventoryAdjustmentBill")
    public BasicResult<ImInventoryAdjustmentBillVO> saveImInventoryAdjustmentBill(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {

        return BasicResult.success();
    }

    // Batch item save, header-and-item update, batch item delete and completion below all take the
    // same bill VO type as the body. Each returns a raw BasicResult from success().
    @ApiOperation(value = "批量保存库内事务单据行")
    @ResponseBody
    @PostMapping("batchSaveImInventoryAdjustmentBillItem")
    public BasicResult batchSaveImInventoryAdjustmentBillItem(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {

        return BasicResult.success();
    }

    @ApiOperation(value = "更新库内事务单据表头和单据行")
    @ResponseBody
    @PostMapping("updateImInventoryAdjustmentBill")
    public BasicResult updateImInventoryAdjustmentBill(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {

        return BasicResult.success();
    }

    @ApiOperation(value = "批量删除库内事务单据行")
    @ResponseBody
    @PostMapping("batchDeleteImInventoryAdjustmentBillItem")
    public BasicResult batchDeleteImInventoryAdjustmentBillItem(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {

        return BasicResult.success();
    }

    @ApiOperation(value = "完成库内事务单据")
    @ResponseBody
    @PostMapping("updateImInventoryAdjustmentBillForComplete")
    public BasicResult updateImInventoryAdjustmentBillForComplete(
            @ApiParam(value = "入参", required = true)
            @RequestBody ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {

        return BasicResult.success();
    }
}
