/*
 * Exposes a POST endpoint for the corner marks of several products. It checks only that the id
 * list is present and then returns an empty list, with no lookup and no injected service.
 */
package com.calvatro.product.api.restfull.mp.superscript;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.mp.MerchantProdSuperscriptDTO;
import com.calvatro.product.model.dto.mp.MerchantProdSuperscriptInDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Mapped under /{type}/merchantProduct, the same base path used by the guarantee endpoint.
 */
@Api(value = "角标相关", tags = "MpSuperscriptAction")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpSuperscriptAction  {
	/**
	 * 查询多个商品角标
	 */
    @ApiOperation(value = "批量查询多个商品角标" , notes = "商品详情查询角标使用")
    @ResponseBody
    @PostMapping(value = "listMerchantProductSuperscript")
    public BasicResult<List<MerchantProdSuperscriptDTO>> listMerchantProductSuperscript(@ApiParam(value = "查询角标入参" , required = true) @RequestBody MerchantProdSuperscriptInDTO merchantProductSuperscriptInDTO) {
    	// 参数校验
    	if(Objects.equals(merchantProductSuperscriptInDTO.getMpIds(), null)) {
    		// Only a null id list is rejected; an empty or oversized list is accepted.
    		throw OdyExceptionFactory.businessException("105017");
    	}
        // The ids are not read after the check, so this list stays empty for every input.
        List<MerchantProdSuperscriptDTO> param=new ArrayList<MerchantProdSuperscriptDTO>();
        // Callers always receive a success result with zero corner marks.
        return BasicResult.success(param);
    }
   
}
