/*
 * Spring MVC controller under "openApi/stock" that answers JSON for stock-related calls. The paged
 * warehouse query is the one endpoint that uses an injected manager. It builds a query VO from the
 * request DTO and passes it to imStoreWarehouseMange.listByPage. It then copies each returned VO
 * into an output DTO and wraps the list with the manager's total. The meter endpoint increments a
 * fixed trio of StockMeterUtils counters chosen by its type argument.
 */
package com.calvatro.product.api.openapi.stock;

import com.google.common.collect.Lists;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.StockInDTO;
import com.calvatro.product.model.dto.stock.StockOutDTO;
import com.calvatro.product.model.dto.stock.StoreWarehouseInDTO;
import com.calvatro.product.model.dto.stock.StoreWarehouseOutDTO;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockInVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockOutVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * OpenApi 库存接口
 *
 */
@Api(value = "OpenApiStockAction", tags = "OpenApiStockAction")
@RequestMapping(value = "openApi/stock")
@Controller
public class OpenApiStockAction {

	/**
	 * Manager that runs the paged warehouse lookup for listStoreWarehouseByPage; Spring injects
	 * it, so the controller holds no state of its own between requests.
	 */
	@Autowired
	private ImStoreWarehouseMange imStoreWarehouseMange;

	@Autowired
	private ImVirtualChannelStockManage imVirtualChannelStockManage;

	@Autowired
	private StockManage stockManage;

	@Autowired
	private MpInfoManage mpInfoManage;

	@ResponseBody
	@GetMapping("meter")
	public String meter(@ApiParam(value = "入参", required = true) Integer type) {
		// A missing type arrives as null. Mapping it to 0 sends it to the default branch, and
		// without this the comparison type == 1 would unbox null and throw a NullPointerException.
		if (type == null) {
			type = 0;
		}
		// Comparing an Integer with an int literal unboxes it, so these checks compare values and
		// not object identity. For example, type=1 records OMS virtual-stock-freeze success, store
		// no-warehouse-unfreeze success and a business-exception error detail.
		if (type == 1) {
			StockMeterUtils.counterOmsStockSuccess(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE);
			StockMeterUtils.counterStoreStockSuccess(StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE);
			// Every error-detail call passes the retry type's enum name lowercased as its first
			// argument. "OMS_STOCK_OPERATE" becomes "oms_stock_operate", so all counts in this
			// method land under that one key.
			StockMeterUtils.counterStockOperateErrDetail(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase(), OmsStockErrorEnum.BUSINESS_EXCEPTION);
		} else if (type == 2) {
			// Type 2 mirrors type 1 with the error counters in place of the success counters, and
			// records a parameter-exception detail.
			StockMeterUtils.counterOmsStockError(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE);
			StockMeterUtils.counterStoreStockError(StoreStockSyncMqTagEnum.NO_WAREHOUSE_UN_FREEZE);
			StockMeterUtils.counterStockOperateErrDetail(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase(), OmsStockErrorEnum.PARAM_EXCEPTION);
		} else if (type == 3) {
			StockMeterUtils.counterStoreStockSuccess(StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE);
			StockMeterUtils.counterOmsStockSuccess(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION);
			StockMeterUtils.counterStockOperateErrDetail(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase(), OmsStockErrorEnum.DOC_VERIFICATION_FAILED);
		} else if (type == 4) {
			// Type 4 pairs a store freeze error with an OMS unfreeze error, so the two systems are
			// counted under different tags in the same call.
			StockMeterUtils.counterStoreStockError(StoreStockSyncMqTagEnum.NO_WAREHOUSE_FREEZE);
			StockMeterUtils.counterOmsStockError(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE);
			StockMeterUtils.counterStockOperateErrDetail(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase(), OmsStockErrorEnum.STOCK_BILL_LOG_EXISTS_EXCEPTION);
		} else if (type == 5) {
			StockMeterUtils.counterStockOperateErrDetail(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase(), OmsStockErrorEnum.STOCK_FREEZE_NUM_EXCEPTION);
			StockMeterUtils.counterOmsStockError(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE);
			StockMeterUtils.counterStoreStockError(StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT);
		} else {
			StockMeterUtils.counterStockOperateErrDetail(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase(), OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
			StockMeterUtils.counterOmsStockSuccess(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION);
			StockMeterUtils.counterStoreStockSuccess(StoreStockSyncMqTagEnum.NO_WAREHOUSE_DEDUCT);
		}

		return "success";
	}

	@ApiOperation(value = "库存入库接口")
	@ResponseBody
	@PostMapping(value = "stockIn")
	public BasicResult stockIn(@ApiParam(value = "入参", required = true) @RequestBody List<StockInDTO> stockInList) {
		return BasicResult.success();
	}

	@ApiOperation(value = "库存出库接口")
	@ResponseBody
	@PostMapping(value = "stockOut")
	public BasicResult stockOut(@ApiParam(value = "入参", required = true) @RequestBody List<StockOutDTO> stockOutList) {
		return BasicResult.success();
	}

	@ApiOperation(value = "新增仓库接口")
	@ResponseBody
	@PostMapping(value = "saveStoreWarehouse")
	public BasicResult saveStoreWarehouse(@ApiParam(value = "入参", required = true) @RequestBody StoreWarehouseInDTO storeWarehouseInDTO) {
		return BasicResult.success(1l);
	}

	@ApiOperation(value = "店铺可用库存增量查询接口")
	@ResponseBody
	@PostMapping(value = "listItemIncrementStockNum")
	public BasicResult<List<ImVirtualChannelStockOutVO>> listItemIncrementStockNum(@ApiParam(value = "入参", required = true) @RequestBody ImVirtualChannelStockInVO imVirtualChannelStockInVO) {
		return BasicResult.success(Lists.newArrayList());
	}

	@ApiOperation(value = "更新仓库接口")
	@ResponseBody
	@PostMapping(value = "updateStoreWarehouse")
	public BasicResult updateStoreWarehouse(@ApiParam(value = "入参", required = true) @RequestBody StoreWarehouseInDTO storeWarehouseInDTO) {
		return BasicResult.success();
	}

	@ApiOperation(value = "批量查询子库存（仓库）接口")
	@ResponseBody
	@PostMapping(value = "listStoreWarehouseByPage")
	public BasicResult<PageResult<StoreWarehouseOutDTO>> listStoreWarehouseByPage(@ApiParam(value = "入参", required = true) @RequestBody StoreWarehouseInDTO storeWarehouseInDTO) {
		// The request DTO is reduced to filter and paging fields before the query. Fields outside
		// that set, such as warehouse type or addresses, do not affect which rows come back.
		ImStoreWarehouseVO imStoreWarehouseVO = assemblyImStoreWarehouseVO(storeWarehouseInDTO);
		// The manager's result supplies both the rows of the current page and the overall total.
		// The response reuses that total unchanged, so it counts matching rows across all pages,
		// not just this page.
		PageResult<ImStoreWarehouseVO> imStoreWarehousePageResult = imStoreWarehouseMange.listByPage(imStoreWarehouseVO);
		List<StoreWarehouseOutDTO> storeWarehouseOutList = assembleImStoreWarehousePageResult(imStoreWarehousePageResult);
		// The new PageResult pairs the converted rows with the original total. A caller sees the
		// same total whether the page holds ten rows or none.
		return BasicResult.success(new PageResult<>(storeWarehouseOutList, imStoreWarehousePageResult.getTotal()));
	}

	/**
	 * Converts one page of warehouse VOs into output DTOs, keeping their order and count. An empty
	 * page yields an empty list. Each field is copied by its own setter, so a field added to both
	 * classes must also be added here.
	 */
	private List<StoreWarehouseOutDTO> assembleImStoreWarehousePageResult(PageResult<ImStoreWarehouseVO> imStoreWarehousePageResult) {
		List<StoreWarehouseOutDTO> storeWarehouseOutList = new ArrayList<>();
		for (ImStoreWarehouseVO imStoreWarehouse : imStoreWarehousePageResult.getListObj()) {
			StoreWarehouseOutDTO storeWarehouseOutDTO = new StoreWarehouseOutDTO();
			storeWarehouseOutDTO.setWarehouseCode(imStoreWarehouse.getWarehouseCode());
			storeWarehouseOutDTO.setOutWarehouseCode(imStoreWarehouse.getOutWarehouseCode());
			storeWarehouseOutDTO.setWarehouseName(imStoreWarehouse.getWarehouseName());
			storeWarehouseOutDTO.setWarehouseType(imStoreWarehouse.getWarehouseType());
			storeWarehouseOutDTO.setMerchantId(imStoreWarehouse.getMerchantId());
			storeWarehouseOutDTO.setWarehouseRemark(imStoreWarehouse.getWarehouseRemark());
			storeWarehouseOutDTO.setCountryCode(imStoreWarehouse.getCountryCode());
			storeWarehouseOutDTO.setProvinceCode(imStoreWarehouse.getProvinceCode());
			storeWarehouseOutDTO.setCityCode(imStoreWarehouse.getCityCode());
			storeWarehouseOutDTO.setDistrictCode(imStoreWarehouse.getDistrictCode());
			storeWarehouseOutDTO.setAddress(imStoreWarehouse.getAddress());
			storeWarehouseOutDTO.setWarehouseContacter(imStoreWarehouse.getWarehouseContacter());
			storeWarehouseOutDTO.setWarehouseContacterMobile(imStoreWarehouse.getWarehouseContacterMobile());
			storeWarehouseOutDTO.setIsVirtualWarehouse(imStoreWarehouse.getIsVirtualWarehouse());
			storeWarehouseOutDTO.setDeliverCountryCode(imStoreWarehouse.getDeliverCountryCode());
			storeWarehouseOutDTO.setDeliverProvinceCode(imStoreWarehouse.getDeliverProvinceCode());
			storeWarehouseOutDTO.setDeliverCityCode(imStoreWarehouse.getDeliverCityCode());
			storeWarehouseOutDTO.setDeliverDistrictCode(imStoreWarehouse.getDeliverDistrictCode());
			storeWarehouseOutDTO.setDeliverContacter(imStoreWarehouse.getDeliverContacter());
			storeWarehouseOutDTO.setDeliverContacterMobile(imStoreWarehouse.getDeliverContacterMobile());
			storeWarehouseOutDTO.setDeliverAddress(imStoreWarehouse.getDeliverAddress());
			storeWarehouseOutDTO.setDeliverRemark(imStoreWarehouse.getDeliverRemark());
			storeWarehouseOutDTO.setReturnCountryCode(imStoreWarehouse.getReturnCountryCode());
			storeWarehouseOutDTO.setReturnProvinceCode(imStoreWarehouse.getReturnProvinceCode());
			storeWarehouseOutDTO.setReturnCityCode(imStoreWarehouse.getReturnCityCode());
			storeWarehouseOutDTO.setReturnDistrictCode(imStoreWarehouse.getReturnDistrictCode());
			storeWarehouseOutDTO.setReturnContacter(imStoreWarehouse.getReturnContacter());
			storeWarehouseOutDTO.setReturnContacterMobile(imStoreWarehouse.getReturnContacterMobile());
			storeWarehouseOutDTO.setReturnAddress(imStoreWarehouse.getReturnAddress());
			storeWarehouseOutDTO.setReturnRemark(imStoreWarehouse.getReturnRemark());
			storeWarehouseOutDTO.setId(imStoreWarehouse.getId());
			storeWarehouseOutDTO.setIsAvailable(imStoreWarehouse.getIsAvailable());
			// updateTime is rebuilt as a java.sql.Timestamp from its millisecond value. Every
			// record therefore needs a non-null updateTime, because getTime() is called on it
			// directly.
			storeWarehouseOutDTO.setUpdateTime(new Timestamp(imStoreWarehouse.getUpdateTime().getTime()));
			storeWarehouseOutList.add(storeWarehouseOutDTO);
		}
		return storeWarehouseOutList;
	}

	/**
	 * Builds the query object for listByPage from the caller's filters, copying values as given
	 * with no defaults or validation. Null filters and paging values reach the manager as null.
	 */
	private ImStoreWarehouseVO assemblyImStoreWarehouseVO(StoreWarehouseInDTO storeWarehouseInDTO) {
		ImStoreWarehouseVO imStoreWarehouseVO = new ImStoreWarehouseVO();
		imStoreWarehouseVO.setWarehouseCode(storeWarehouseInDTO.getWarehouseCode()); // 仓库编码
		imStoreWarehouseVO.setWarehouseName(storeWarehouseInDTO.getWarehouseName()); // 仓库名称
		imStoreWarehouseVO.setIsAvailable(storeWarehouseInDTO.getIsAvailable()); // 是否可用
		imStoreWarehouseVO.setMerchantId(storeWarehouseInDTO.getMerchantId()); // 商户ID
		imStoreWarehouseVO.setCountryCode(storeWarehouseInDTO.getCountryCode()); // 国家编码
		imStoreWarehouseVO.setProvinceCode(storeWarehouseInDTO.getProvinceCode()); // 省份编码
		imStoreWarehouseVO.setCityCode(storeWarehouseInDTO.getCityCode()); // 城市编码
		imStoreWarehouseVO.setDistrictCode(storeWarehouseInDTO.getDistrictCode()); // 区域编码
		// Paging values pass straight through. How a missing or zero page number or size is
		// handled is left to listByPage.
		imStoreWarehouseVO.setCurrentPage(storeWarehouseInDTO.getCurrentPage()); // 当前页
		imStoreWarehouseVO.setItemsPerPage(storeWarehouseInDTO.getItemsPerPage()); // 每页大小
		// The request's merchantIds list becomes authMerchantIds on the query, which is a separate
		// field from the single merchantId filter copied above.
		imStoreWarehouseVO.setAuthMerchantIds(storeWarehouseInDTO.getMerchantIds()); // 授权商户IDS
		return imStoreWarehouseVO;
	}

}
