/*
 * Serves POST endpoints under a path with a {type} segment that list, page, read, save and delete
 * merchant product security records, handing each request to MpSecurityManage and wrapping the
 * outcome in BasicResult.success. The list and page queries first attach the session's merchant
 * ids to the request as authorized merchant ids, and they skip the manage call entirely when there
 * are none. The remaining endpoints pass the request body through without adding merchant ids, and
 * the edit endpoint fixes the record type before saving.
 */
package com.calvatro.product.web.action.mp;

import com.github.pagehelper.Page;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.model.po.mp.MerchantProdSecurityPO;
import com.calvatro.product.model.vo.mp.MerchantSecurityRelationVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * desc:  店铺商品保障接口
 */
@Deprecated
@Api(value = "MpMerchantProdSecurityAction", tags = "MpMerchantProdSecurityAction")
@Controller
@RequestMapping("/{type}/mp/merchantProdSecurity")
public class MpMerchantProdSecurityAction {

	/**
	 * Single collaborator used by every endpoint in this controller; all reads and writes go
	 * through it.
	 */
	@Autowired
	private MpSecurityManage mpSecurityManage;


	@ApiOperation("查询商品保障列表")
	@ResponseBody
	@PostMapping(value = "queryMerchantProdSecurityList")
	public BasicResult<List<MerchantProdSecurityPO>> queryMerchantProdSecurityList(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity) {
		// Ids come from SessionHelper for the current request; a null or empty result
		// short-circuits to an empty list without touching the manage layer.
		List<Long> merchantIds = SessionHelper.getMerchantIds();
		if (CollectionUtils.isEmpty(merchantIds)) {
			return BasicResult.success(Collections.emptyList());
		}
		// Replaces any authMerchantIds sent in the body, so the query is scoped by the session
		// value rather than the caller's.
		merchantProdSecurity.setAuthMerchantIds(merchantIds);
		List<MerchantProdSecurityPO> resultList = mpSecurityManage.listMerchantProdSecurityByParam(merchantProdSecurity);
		return BasicResult.success(resultList);
	}

	@ApiOperation("查询商品保障列表")
	@ResponseBody
	@PostMapping(value = "queryMerchantProdSecurityPage")
	public BasicResult<PageResult<MerchantProdSecurityPO>> queryMerchantProdSecurityPage(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity) {
		// Created before the id check, so when the session has no merchant ids the response
		// carries a PageResult whose list and total were never set.
		PageResult<MerchantProdSecurityPO> pageResult = new PageResult<>();
		List<Long> merchantIds = SessionHelper.getMerchantIds();
		if (CollectionUtils.isNotEmpty(merchantIds)) {
			merchantProdSecurity.setAuthMerchantIds(merchantIds);
			// The returned PageHelper Page holds only the current page's rows in getResult, while
			// getTotal counts matching rows across all pages.
			Page<MerchantProdSecurityPO> page = mpSecurityManage.listMerchantProdSecurityPageByParam(merchantProdSecurity);
			pageResult.setListObj(page.getResult());
			// Page.getTotal is a long and is narrowed to int for PageResult.
			pageResult.setTotal(Integer.valueOf((int)page.getTotal()));
		}
		return BasicResult.success(pageResult);
	}

	@ApiOperation("查询商家商品保障列表")
	@ResponseBody
	@PostMapping(value = "querySelectedMpSecurityList")
	public BasicResult<List<MerchantProdSecurityPO>> querySelectedMpSecurityList(@ApiParam(value = "入参", required = true) @RequestBody MerchantSecurityRelationVO merchantSecurityRelationVO) {
		// Both ids are read from the VO exactly as sent; no session merchant ids are applied on
		// this path.
		List<MerchantProdSecurityPO> result = mpSecurityManage.querySelectedMpSecurityList(merchantSecurityRelationVO.getMerchantProdId(),merchantSecurityRelationVO.getMerchantId());
		return BasicResult.success(result);
	}


	@ApiOperation("根据Id删除商家商品保障")
	@PostMapping("deleteMerchantProdSecurityById")
	@ResponseBody
	public BasicResult deleteMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity) {
		// The whole PO is forwarded; which of its fields selects the row to delete is decided
		// inside the manage layer.
		mpSecurityManage.deleteMerchantProdSecurityById(merchantProdSecurity);
		return BasicResult.success();
	}


	@ApiOperation("保存商家商品保障")
	@PostMapping("merchantProdSecurityEdit")
	@ResponseBody
	public BasicResult merchantProdSecurityEdit(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity) {
		// Type is forced to 0 whatever the client sent, so records saved through this endpoint
		// always carry that type.
		merchantProdSecurity.setType(0);
		mpSecurityManage.saveOrUpdateMerchantProdSecurity(merchantProdSecurity);
		return BasicResult.success();
	}

	@ApiOperation("根据ID商家商品保障")
	@PostMapping("queryMerchantProdSecurityById")
	@ResponseBody
	public BasicResult queryMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity) {
		MerchantProdSecurityPO result = mpSecurityManage.getMerchantProdSecurityById(merchantProdSecurity);
		return BasicResult.success(result);
	}

}
