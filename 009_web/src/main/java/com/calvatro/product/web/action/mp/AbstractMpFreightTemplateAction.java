/*
 * Thin generic controller that looks up a merchant's freight templates through the order RPC
 * service; the type parameter lets subclasses accept a FreightTemplateVO subtype as the request
 * body.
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

@Api(tags = "商品运费模板相关接口")
@Controller
@RequestMapping("/{type}/mp/freightTemplate")
public abstract class AbstractMpFreightTemplateAction<T2 extends FreightTemplateVO> {

    @Autowired
    private OrderRpcService orderRpcService;


    @ApiOperation(value = "查询商家的运费模板", notes = "查询商家的运费模板")
    @ResponseBody
    @PostMapping({"queryFreightTemplateListByMerchantId"})
    public BasicResult<List<FreightTemplateOutputDTO>> queryFreightTemplateListByMerchantId(@ApiParam(value = "入参", required = true) @RequestBody T2 paramsVO) {
        // Only merchantId is read from the body and other fields are ignored. A null merchantId is
        // passed to the RPC call unchanged, and the returned list is wrapped in a success result.
        return BasicResult.success(this.orderRpcService.findFreightTemplatePage(paramsVO.getMerchantId()));
    }
}
