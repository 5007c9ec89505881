/*
 * Declares a deprecated Spring MVC controller for store warehouse endpoints under
 * /{type}/stock/storeWarehouse. Every handler is a POST that returns the no-argument
 * BasicResult.success(), without reading its path variables or request body and without calling
 * any other component. The handlers share no state, so they can be called in any order. The {type}
 * segment of the base path must be present for a route to match, but no handler binds it.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;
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
 * @Description:门店仓库
 */
@Deprecated
@Api(value = "StockStoreWarehouseAction", tags = "StockStoreWarehouseAction")
@Controller
@RequestMapping(value = "/{type}/stock/storeWarehouse")
public class StockStoreWarehouseAction {

	/**
	 * The declared list of coverage records is never filled here, so callers get whatever the
	 * no-argument success result holds.
	 */
	@ApiOperation(value = "根据仓库ID查询仓库覆盖区域列表")
	@PostMapping(value = "listCoveragesByWarehouseId/{warehouseId}")
	@ResponseBody
	public BasicResult<List<ImStoreWarehouseCoveragePO>> listSwcByWarehouseId
			(@ApiParam(value = "仓库ID", required = true) @PathVariable("warehouseId") Long warehouseId) {
		return BasicResult.success();
	}

	@ApiOperation(value = "根据仓库ID查询仓库信息")
	@PostMapping(value = "get/{id}")
	@ResponseBody
	public BasicResult<ImStoreWarehouseVO> get(@PathVariable("id") Long id) {
		return BasicResult.success();
	}

	/**
	 * Unlike get/{id}, the lookup key arrives inside a JSON body rather than in the path, and that
	 * body is likewise left unread.
	 */
	@ApiOperation(value = "根据仓库ID查询门店仓信息")
	@PostMapping(value = "getStoreWarehouseById")
	@ResponseBody
	public BasicResult<ImStoreWarehouseVO> getStoreWarehouseById(@RequestBody ImStoreWarehouseVO imStoreWarehouseVO) {
		return BasicResult.success();
	}

	/**
	 * warehouseType is bound as a String here, so any path text is accepted, whereas saveMappings
	 * binds the same segment as an Integer.
	 */
	@ApiOperation(value = "根据仓库类型保存仓库信息")
	@PostMapping(value = "{warehouseType}/saveStoreWarehouse")
	@ResponseBody
	public BasicResult<Long> saveStoreWarehouse(@ApiParam(value = "入参", required = true) @RequestBody ImStoreWarehouseVO storeWarehouseVO,
												   @ApiParam(value = "仓库类型", required = true) @PathVariable("warehouseType") String warehouseType) {
		return BasicResult.success();
	}

	/**
	 * Because warehouseType binds to Integer, a non-numeric segment such as saveMappings/abc fails
	 * Spring's type conversion before this body runs. The raw BasicResult declares no payload
	 * type.
	 */
	@ApiOperation(value = "根据仓库类型保存仓库映射关系")
	@PostMapping(value = "saveMappings/{warehouseType}")
	@ResponseBody
	public BasicResult saveMappings(@ApiParam(value = "入参", required = true) @RequestBody ImStoreWarehouseVO storeWarehouseVO,
											  @ApiParam(value = "仓库类型", required = true) @PathVariable("warehouseType") Integer warehouseType) {
		return BasicResult.success();
	}

	@ApiOperation(value = "根据仓库ID查询店铺拟合仓映射信息")
	@PostMapping(value = "listChannels/{warehouseId}")
	@ResponseBody
	public BasicResult<List<ImStoreWarehouseChannelVO>> listChannels
			(@ApiParam(value = "仓库ID", required = true) @PathVariable("warehouseId") Long warehouseId) {
		return BasicResult.success();
	}

	@ApiOperation(value = "根据源仓库ID查询店铺映射信息")
	@PostMapping(value = "listStores/{sourceWarehouseId}")
	@ResponseBody
	public BasicResult<List<ImStoreWarehouseRelationVO>> listStores
			(@ApiParam(value = "仓库ID", required = true) @PathVariable("sourceWarehouseId") Long sourceWarehouseId) {
		return BasicResult.success();
	}

	/**
	 * The PageResult here is the type from com.calvatro.product.model.common, not the
	 * com.calvatro.project.model.vo one that the other stock controllers return.
	 */
	@ApiOperation(value = "仓库管理/拟合仓管理分页查询")
	@PostMapping(value = "listStoreWarehouseWithPage")
	@ResponseBody
	public BasicResult<PageResult<ImStoreWarehouseVO>> listStoreWarehouseWithPage(@ApiParam(value = "入参", required = true) @RequestBody ImStoreWarehouseVO storeWarehouseVO) {
		return BasicResult.success();
	}

	@ApiOperation(value = "根据商家来查询对应的仓库")
	@PostMapping(value = "listStoreWarehouseByParam")
	@ResponseBody
	public BasicResult<List<ImStoreWarehouseVO>> listStoreWarehouseByParam(@ApiParam(value = "入参", required = true) @RequestBody ImStoreWarehouseVO storeWarehouseVO) {
		return BasicResult.success();
	}
}
