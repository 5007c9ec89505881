/*
 * Declares three deprecated POST endpoints under /{type}/price that return empty placeholders. No
 * service is injected, so the request body never changes the data returned. Only
 * getPriceSheetDetailByParam inspects its input, rejecting a missing price sheet id before it
 * returns a blank sheet.
 */
package com.calvatro.product.api.restfull.price;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.price.AdvancePriceInDTO;
import com.calvatro.product.model.dto.price.AdvancePriceOutDTO;
import com.calvatro.product.model.dto.price.PriceSheetOutDTO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelInputVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 价格相关
 *
 */
@Api(value = "ApiPriceAction", tags = "价格")
@RequestMapping("/{type}/price")
@Controller
@Deprecated
public class ApiPriceAction {

    /**
     * 获取商品高级价格接口
     */
    @ApiOperation("获取商品高级价格接口")
    @ResponseBody
    @PostMapping("getAdvancePriceByParam")
    public BasicResult<AdvancePriceOutDTO> getAdvancePriceByParam(@ApiParam(value = "入参", required = true) @RequestBody AdvancePriceInDTO inDTO) {
        // The request body is not read; the response holds a newly constructed DTO with default
        // field values.
        AdvancePriceOutDTO outDTO = new AdvancePriceOutDTO();

        // Succeeds for any body, including one with no fields set.
        return BasicResult.success(outDTO);
    }

    /**
     * 获取商品高级定价详情接口
     */
    @ApiOperation("获取商品高级定价详情接口")
    @ResponseBody
    @PostMapping("getPriceSheetDetailByParam")
    public BasicResult<PriceSheetOutDTO> getPriceSheetDetailByParam(@ApiParam(value = "入参", required = true) @RequestBody AdvancePriceInDTO inDTO) {
        // 入参校验
        if (inDTO == null || inDTO.getPriceSheetId() == null) {
            // A null body and a null priceSheetId produce the same error code, so the check runs
            // before any field is used.
            throw OdyExceptionFactory.businessException("105052");
        }

        // Even with a valid sheet id, the detail returned is a newly constructed sheet with
        // default values.
        return BasicResult.success(new PriceSheetOutDTO());
    }

    /**
     * 获取店铺或商家商品价格接口
     */
    @ApiOperation("获取店铺或商家商品价格接口")
    @ResponseBody
    @PostMapping("listMerchantProductPriceByChannelCode")
    public BasicResult<List<MerchantProductPriceChannelVO>> listMerchantProductPriceByChannelCode(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceChannelInputVO inDTO) {
    	// Guava creates a mutable, empty ArrayList, and the channel code input is not consulted.
    	List<MerchantProductPriceChannelVO> result = Lists.newArrayList();
        // The price list is always empty.
        return BasicResult.success(result);
    }
}
