/*
 * Exposes a POST endpoint under openApi/superscript that takes a product superscript query in the
 * request body and answers with a success result. The handler builds a new, empty list on each
 * call and returns it wrapped by BasicResult.success.
 */
package com.calvatro.product.api.openapi.mp;

import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.mp.MerchantProdSuperscriptDTO;
import com.calvatro.product.model.dto.mp.MerchantProdSuperscriptInDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品角标接口
 */
@Api(value = "OpenApiSuperscriptAction", tags = "商品角标相关接口")
@RequestMapping("openApi/superscript")
@Controller
public class OpenApiSuperscriptAction {

    private static Logger logger = LoggerFactory.getLogger(OpenApiSuperscriptAction.class);

    /**
     * 查询多个商品角标信息
     * @param merchantProductSuperscriptInDTO 角标信息入参
     * @return 角标信息列表
     */
    @ApiOperation(value = "批量查询多个商品角标信息", notes = "用于前台商详页查询商品角标信息")
    @ResponseBody
    @PostMapping(value = "listMerchantProductSuperscript")
    public BasicResult<List<MerchantProdSuperscriptDTO>> listMerchantProductSuperscript(
            @ApiParam(value = "查询角标入参", required = true) @RequestBody MerchantProdSuperscriptInDTO merchantProductSuperscriptInDTO){
        // A fresh list is created for each call and nothing is added to it, so the success result
        // carries zero entries whatever the body holds.
        List<MerchantProdSuperscriptDTO> result = new ArrayList<>();
        return BasicResult.success(result);
    }

}
