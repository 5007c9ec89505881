/*
 * Serves a back-office POST endpoint that updates a merchant product's stock through
 * ProductService. The update runs only when both the merchant product id and the real stock number
 * are present. If either is missing, the endpoint returns a JztBasicResult with code "-1" and a
 * fixed message instead of throwing.
 */
package com.calvatro.product.api.restfull.mp.product;

import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.model.product.JztBasicResult;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping({"/back/product"})
@Api("更新商品库存")
public class ProductController {
    @Autowired
    private ProductService productService;

    @ApiOperation("根据商家商品ID更新商品库存")
    @PostMapping({"updateProductNumsByMerchantProductId"})
    @ResponseBody
    public JztBasicResult updateProductNumsByMerchantProductId(@ApiParam(
            value = "入参",
            required = true
    ) @RequestBody ImWarehouseRealStockVO imWarehouseRealStockVO, JztBasicResult result) {
        // Only null values are rejected, so a stock number of 0 passes and is forwarded. The body
        // itself cannot be null here because @RequestBody is required by default.
        if (imWarehouseRealStockVO.getMerchantProductId() != null && imWarehouseRealStockVO.getRealStockNum() != null) {
            return this.productService.updateProductNumsByMerchantProductId(imWarehouseRealStockVO);
        }
        result.setCode("-1");
        // Data is set explicitly to null, so anything bound into the result does not leak into the
        // failure response.
        result.setData(null);
        result.setMessage("参数异常");
        return result;
    }
}
