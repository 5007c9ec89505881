/*
 * Returns a merchant's freight templates by passing the merchant id from the request body to the
 * order RPC service and wrapping the returned list in a success result; this class applies no
 * session scoping.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.facade.order.OrderRpcService;
import com.calvatro.product.business.facade.order.dto.FreightTemplateOutputDTO;
import com.calvatro.product.model.vo.mp.FreightTemplateVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Api(value ="MpFreightTemplateAction",tags = "MpFreightTemplateAction")
@Controller
@RequestMapping("/{type}/mp/freightTemplate")
public class MpFreightTemplateAction {

	@Autowired
	private OrderRpcService orderRpcService;

	@ApiOperation("查询商家的运费模板")
	@ResponseBody
	@PostMapping("queryFreightTemplateListByMerchantId")
	public BasicResult<List<FreightTemplateOutputDTO>> queryFreightTemplateListByMerchantId(@ApiParam(value = "入参", required = true) @RequestBody FreightTemplateVO paramsVO) {
		// Only the merchant id is read from the VO; its other fields play no part in the lookup.
		return BasicResult.success(orderRpcService.findFreightTemplatePage(paramsVO.getMerchantId()));
	}
}
