/*
 * Handles brand qualification applications, each endpoint passing its body to the brand
 * qualification manager and wrapping the result. Only the list call applies session scoping: it
 * limits the query to the caller's merchant ids and returns an empty page when there are none.
 * Save, status update, update and delete go to the manager's transactional methods. The single
 * lookup and the merchant check use ids taken from the body.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.manage.mp.base.BrandQualificationManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Api(value ="MpMerchantBrandAction",tags = "MpMerchantBrandAction")
@RequestMapping("/{type}/mp/merchantBrand")
@Controller
public class MpMerchantBrandAction {
	@Autowired
	private BrandQualificationManage brandQualificationManage;

	@ApiOperation("分页查询品牌资质申请")
	@PostMapping("listMerchantBrand")
	@ResponseBody
	public BasicResult<PageResult<MerchantBrandVO>> listMerchantBrand(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandVO merchantBrandVO) {
		PageResult<MerchantBrandVO> list = null;
		List<Long> merchantIds=SessionHelper.getMerchantIds();
		// A caller whose session holds no merchant ids, null or empty, gets an empty page with a
		// total of 0, and the manager is never queried.
		if(CollectionUtils.isEmpty(merchantIds)) {
			return BasicResult.success(new PageResult(Collections.emptyList(),0));
		}
		// Any authMerchantIds the client sent are replaced by the session's list.
		merchantBrandVO.setAuthMerchantIds(merchantIds);
		list = brandQualificationManage.listMerchantBrandList(merchantBrandVO);
		return BasicResult.success(list);
	}

	@ApiOperation("保存品牌资质申请")
	@PostMapping("saveMerchantBrand")
	@ResponseBody
	public BasicResult saveMerchantBrand(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandPO merchantBrand) {
		brandQualificationManage.saveMerchantBrandWithTx(merchantBrand);
		return BasicResult.success();
	}

	@ApiOperation("更新品牌资质申请状态")
	@PostMapping("updateMerchantBrandStatusByIds")
	@ResponseBody
	public BasicResult updateMerchantBrandStatusByIds(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandVO merchantBrandVO) {
		brandQualificationManage.updateMerchantBrandStatusByIdsWithTx(merchantBrandVO);
		return BasicResult.success();
	}

	@ApiOperation("更新品牌资质申请")
	@PostMapping("updateMerchantBrandById")
	@ResponseBody
	public BasicResult updateMerchantBrandById(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandVO merchantBrandVO) {
		brandQualificationManage.updateMerchantBrandByIdWithTx(merchantBrandVO);
		return BasicResult.success();
	}

	@ApiOperation("删除品牌资质申请")
	@PostMapping("deleteMerchantBrandById")
	@ResponseBody
	public BasicResult deleteMerchantBrandById(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandVO merchantBrandVO) {
		// Only the VO's id is used; its other fields are ignored.
		brandQualificationManage.deleteMerchantBrandByIdWithTx(merchantBrandVO.getId());
		return BasicResult.success();
	}

	@ApiOperation("查询单个品牌资质申请")
	@PostMapping("getMerchantBrandById")
	@ResponseBody
	public BasicResult<MerchantBrandVO> getMerchantBrandById(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandVO merchantBrandVO) {
		MerchantBrandVO result = brandQualificationManage.getMerchantBrandById(merchantBrandVO.getId());
		return BasicResult.success(result);
	}

	@ApiOperation("根据商家id获取是否已经申请过该品牌")
	@PostMapping("queryMerchantBrandByMerchantId")
	@ResponseBody
	public BasicResult<Long> queryMerchantBrandByMerchantId(@ApiParam(value = "入参", required = true) @RequestBody MerchantBrandVO merchantBrandVO) {
		// Both the merchant id and the brand id go to the manager, and the Long it returns is
		// passed back unchanged, null included.
		Long result = brandQualificationManage.getMerchantBrandByMerchantId(merchantBrandVO.getMerchantId(), merchantBrandVO.getBrandId());
		return BasicResult.success(result);
	}
}
