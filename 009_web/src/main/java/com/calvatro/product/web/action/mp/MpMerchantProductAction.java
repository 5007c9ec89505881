/*
 * Serves POST endpoints for merchant products: calculation units of a product, a paged picker for
 * a selection modal, a lookup by code, a brand/category page and paged channel and series queries.
 * The modal page is scoped by the session's merchant ids, and the two channel queries by the store
 * ids in SessionUtil's access container; an empty scope returns an empty page without querying.
 * The other endpoints hand the body to the manage layer unchanged or after copying it into a DTO.
 * Channel and series queries share one manage method and differ only in a fixed product type and a
 * required parentIds list.
 */
package com.calvatro.product.web.action.mp;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelParamsVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelResultVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.SessionUtil;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商家商品
 *
 */
@Deprecated
@Api(value = "MpMerchantProductAction", tags = "MpMerchantProductAction")
@Controller
@RequestMapping("/{type}/mp/merchantProduct")
public class MpMerchantProductAction {

	/**
	 * Serves the store-scoped channel and series queries.
	 */
	@Autowired
	private StoreMpInfoManage storeMpInfoManage;

	/**
	 * Serves the product lookups and the modal and brand/category pages.
	 */
	@Autowired
	private MpInfoManage mpInfoManage;

	/**
	 * Used only to list calculation units for one product id.
	 */
	@Autowired
	private MpCalcUnitManage mpCalcUnitManage;


	@ApiOperation(value = "查询当前商品的主计量单位和所有辅计量单位")
	@ResponseBody
	@PostMapping(value = "listMpCalculationUnitByMpId")
	public BasicResult<List<MerchantProductVO>> listMpCalculationUnitByMpId(@ApiParam(value = "入参", required = true)
																				  @RequestBody MerchantProductVO merchantProductVO) {
		return BasicResult.success(mpInfoManage.listMpCalculationUnitByMpId(merchantProductVO));
	}

	@ApiOperation(value = "分页查询商品，商品选择模态框使用")
	@ResponseBody
	@PostMapping(value = "listMerchantProductByPageOnModal")
	public BasicResult<PageResult<MerchantProductVO>> listMerchantProductByPageOnModal(@ApiParam(value = "入参", required = true)
																				   @RequestBody MerchantProductVO merchantProductVO) {

		// Example with session ids [1,2]: a request merchantId of 3 returns an empty page; a null
		// merchantId keeps [1,2]; a merchantId of 2 narrows the scope to [2].
		List<Long> merchantIds = SessionHelper.getMerchantIds();
		if (merchantIds.isEmpty()
				|| (merchantProductVO.getMerchantId() != null
					&& !merchantIds.contains(merchantProductVO.getMerchantId())
			)
		) {
			return BasicResult.success(new PageResult<>(Collections.emptyList(), 0));
		}

		// At this point the requested id is known to be in the session list, so narrowing to it
		// cannot widen access.
		if (merchantProductVO.getMerchantId() != null) {
			merchantIds = Lists.newArrayList(merchantProductVO.getMerchantId());
		}
		merchantProductVO.setAuthMerchantIds(merchantIds);

		return BasicResult.success(mpInfoManage.listMerchantProductByPageOnModal(merchantProductVO));
	}

	@ApiOperation("通过商家ID和商品Code，查询商品是否存在")
	@PostMapping(value = "/queryMerchantProductByCode")
	@ResponseBody
	public BasicResult queryMerchantProductByCode(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductVO code) {
		return BasicResult.success(mpInfoManage.queryMerchantProductByCode(code));
	}

	@ApiOperation("根据商家id获取已经启用的商品计量单位")
	@PostMapping(value = "/queryMeasurementUnitByMerchantId")
	@ResponseBody
	public BasicResult queryMeasurementUnitByMerchantId(@ApiParam(value = "入参", required = true) @RequestBody Long merchantProductId) {
		// The body is a bare JSON number, and it is used as the product id (mpId) of the query
		// DTO.
		MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
		mpCalcUnitDTO.setMpId(merchantProductId);
		return BasicResult.success(mpCalcUnitManage.listMpCalcUnit(mpCalcUnitDTO));
	}

	@ApiOperation("库存同步规则-选择商品分页查询")
	@ResponseBody
	@PostMapping(value = "listMpByBrandCategoryPage")
	public BasicResult<PageResult<MerchantProductVO>> listMpByBrandCategoryPage(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductVO merchantProductVO) {
		// A null body is rejected with business error code 100007 before any copying or querying.
		if (merchantProductVO == null) {
			throw OdyExceptionFactory.businessException("100007");
		}

		MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
		// Spring BeanUtils copies readable properties to same-named writable properties of the
		// DTO; properties present on only one side are left alone.
		BeanUtils.copyProperties(merchantProductVO, merchantProductDTO);

		PageResult<MerchantProductVO> result = new PageResult<>();
		PageResult<MerchantProductDTO> merchantProductPageResult = mpInfoManage.listMpByBrandCategoryPage(merchantProductDTO);
		// The DTO page returned by the manage layer is copied by property name into a new VO-typed
		// PageResult.
		BeanUtils.copyProperties(merchantProductPageResult, result);

		return BasicResult.success(result);
	}



	@ApiOperation("分页查询渠道商家商品信息")
	@ResponseBody
	@PostMapping(value = "queryMerchantProductChannelByPage")
	public BasicResult<PageResult<MerchantProductChannelResultVO>> queryMerchantProductChannelByPage(@ApiParam(value = "入参", required = true)
																										   @RequestBody MerchantProductChannelParamsVO paramsVO) {

		// A null or empty store list returns an empty page with total 0; otherwise the list
		// replaces any authStoreIds in the body.
		List<Long> storeIds = SessionUtil.getAccessContainer().getAuthStoreIds();
		if (CollectionUtils.isEmpty(storeIds)) {
			return BasicResult.success(new PageResult<>(Collections.emptyList(), 0));
		} else {
			paramsVO.setAuthStoreIds(storeIds);
		}

		PageResult<MerchantProductChannelResultVO> merchantProductChannelResultPageResult = storeMpInfoManage.listMerchantProductChannelByPage(paramsVO);
		return BasicResult.success(merchantProductChannelResultPageResult);
	}

	@ApiOperation("批量查询渠道系列商品信息")
	@ResponseBody
	@PostMapping(value = "listStoreSeriesMp")
	public BasicResult<PageResult<MerchantProductChannelResultVO>> listStoreSeriesMp(@ApiParam(value = "入参", required = true)
													@RequestBody MerchantProductChannelParamsVO paramsVO) {

		// A missing parentIds list throws NullPointerException before the session is consulted.
		Objects.requireNonNull(paramsVO.getParentIds());

		List<Long> storeIds = SessionUtil.getAccessContainer().getAuthStoreIds();
		if (CollectionUtils.isEmpty(storeIds)) {
			return BasicResult.success(new PageResult<>(Collections.emptyList(), 0));
		} else {
			paramsVO.setAuthStoreIds(storeIds);
		}

		// Fixes the product type to 2, then reuses the channel page query, so this endpoint
		// returns only that type under the given parent ids within the authorized stores.
		paramsVO.setTypeOfProduct(2);
		return BasicResult.success(storeMpInfoManage.listMerchantProductChannelByPage(paramsVO));
	}

}
