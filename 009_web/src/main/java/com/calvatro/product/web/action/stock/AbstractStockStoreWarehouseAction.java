/*
 * Declares the admin warehouse-management endpoints under a path whose first segment is a {type}
 * variable. They cover reading a warehouse and its coverage areas, saving a warehouse or its sync
 * mappings by warehouse type, listing channel and store mappings, and paged or filtered warehouse
 * lists. Every handler is mapped as POST, reads included, and returns BasicResult.success() with
 * no payload. T2 lets a concrete subclass narrow the body type of the save and list endpoints.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 仓库管理
 * </p>
 *
 */

@Api(tags = "后台仓库管理相关接口")
@Controller
@RequestMapping("/{type}/stock/storeWarehouse")
public abstract class AbstractStockStoreWarehouseAction<T2 extends ImStoreWarehouseVO, T3 extends ImStoreWarehouseCoveragePO, T4 extends ImStoreWarehouseCoverageVO> {
    private static final String VIRTUAL = "VIRTUAL";

    /**
     * warehouseId is converted to Long from the path, so a segment like "abc" is rejected by
     * Spring binding before the method runs.
     */
    @ApiOperation(value = "根据仓库ID查询仓库覆盖区域列表", notes = "编辑仓库查看仓库覆盖区域时使用")
    @PostMapping("listCoveragesByWarehouseId/{warehouseId}")
    @ResponseBody
    public BasicResult<List<ImStoreWarehouseCoveragePO>> listSwcByWarehouseId(@ApiParam(value = "仓库ID", required = true) @PathVariable("warehouseId") Long warehouseId) {
        return BasicResult.success();
    }

    /**
     * Takes the ID from the path; getStoreWarehouseById below takes it inside a JSON body instead.
     */
    @ApiOperation(value = "根据仓库ID查询仓库信息", notes = "编辑仓库查看仓库详细信息时使用")
    @PostMapping("get/{id}")
    @ResponseBody
    public BasicResult<ImStoreWarehouseVO> get(@PathVariable("id") Long id) {
        return BasicResult.success();
    }

    /**
     * The body is the base ImStoreWarehouseVO, not T2, so a subclass's narrower type is not used
     * here.
     */
    @ApiOperation(value = "根据仓库ID查询门店仓信息", notes = "仓库管理-库存同步查询门店仓信息")
    @PostMapping("getStoreWarehouseById")
    @ResponseBody
    public BasicResult<ImStoreWarehouseVO> getStoreWarehouseById(@RequestBody ImStoreWarehouseVO imStoreWarehouseVO) {
        return BasicResult.success();
    }

    /**
     * The warehouse type comes after the first segment and is bound as a String, so any text is
     * accepted.
     */
    @ApiOperation(value = "根据仓库类型保存仓库信息", notes = "后台保存仓库信息时使用")
    @PostMapping("{warehouseType}/saveStoreWarehouse")
    @ResponseBody
    public BasicResult<Long> saveStoreWarehouse(@ApiParam(value = "入参", required = true) @RequestBody T2 storeWarehouseVO, @ApiParam(value = "仓库类型", required = true) @PathVariable("warehouseType") String warehouseType) {
        return BasicResult.success();
    }

    /**
     * Here the type is the last segment and is bound as an Integer, so a non-numeric segment fails
     * conversion, unlike saveStoreWarehouse.
     */
    @ApiOperation(value = "根据仓库类型保存仓库映射关系", notes = "后台仓库管理保存库存同步规则")
    @PostMapping(value = "saveMappings/{warehouseType}")
    @ResponseBody
    public BasicResult saveMappings(@ApiParam(value = "入参", required = true) @RequestBody T2 storeWarehouseVO, @ApiParam(value = "仓库类型", required = true) @PathVariable("warehouseType") Integer warehouseType) {
        return BasicResult.success();
    }

    /**
     * Returns success with no channel list.
     */
    @ApiOperation(value = "根据仓库ID查询店铺拟合仓映射信息", notes = "根据仓库ID查询店铺拟合仓映射信息")
    @PostMapping("listChannels/{warehouseId}")
    @ResponseBody
    public BasicResult<List<ImStoreWarehouseChannelVO>> listChannels(@ApiParam(value = "仓库ID", required = true) @PathVariable("warehouseId") Long warehouseId) {
        return BasicResult.success();
    }

    /**
     * Keyed by the source warehouse ID in the path and answered with an empty success result.
     */
    @ApiOperation(value = "根据源仓库ID查询店铺映射信息", notes = "根据源仓库ID查询店铺映射信息")
    @PostMapping("listStores/{sourceWarehouseId}")
    @ResponseBody
    public BasicResult<List<ImStoreWarehouseRelationVO>> listStores(@ApiParam(value = "仓库ID", required = true) @PathVariable("sourceWarehouseId") Long sourceWarehouseId) {
        return BasicResult.success();
    }

    /**
     * Uses the same T2 body as listStoreWarehouseByParam; this one is typed to return a page, the
     * other a plain list.
     */
    @ApiOperation(value = "分页查询仓库/拟合仓", notes = "后台分页查询仓库/拟合仓")
    @PostMapping(value = "listStoreWarehouseWithPage")
    @ResponseBody
    public BasicResult<PageResult<ImStoreWarehouseVO>> listStoreWarehouseWithPage(@ApiParam(value = "入参", required = true) @RequestBody T2 storeWarehouseVO) {
        return BasicResult.success();
    }

    /**
     * Returns success with no warehouse list.
     */
    @ApiOperation(value = "根据商家来查询对应的仓库", notes = "后台根据商家来查询对应的仓库")
    @PostMapping(value = "listStoreWarehouseByParam")
    @ResponseBody
    public BasicResult<List<ImStoreWarehouseVO>> listStoreWarehouseByParam(@ApiParam(value = "入参", required = true) @RequestBody T2 storeWarehouseVO) {
        return BasicResult.success();
    }
}
