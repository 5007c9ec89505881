/*
 * Serves a POST endpoint that passes the batch product-info query straight to ProductService and
 * returns its BaseResult unchanged. There is no validation at this layer, so all checks on the
 * request, including null or empty id lists, belong to the service. It is mapped under a fixed
 * /product/info path with no {type} segment.
 */
package com.calvatro.product.api.restfull.mp.product;

import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.vo.mp.base.BatchQueryProductInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping({"/product/info"})
@Api("商品信息接口")
public class ProductInfoAction {

    @Autowired
    private ProductService productService;
    
    @ApiOperation("根据商品ID列表查询商品基本信息,商品id，商品价格，商品库存，上下架状态，一、二、三级前端分类id+name，品牌，规格，商家名称，商品名称，通用名")
    @PostMapping({"batchQueryProductInfo"})
    @ResponseBody
    public BaseResult batchQueryProductInfo(@RequestBody BatchQueryProductInfoVO batchQueryProductInfoVO) {
        // The service's result is returned as-is, so its codes and data shape define this
        // endpoint's response.
        return productService.batchQueryProductInfo(batchQueryProductInfoVO);
    }
}
