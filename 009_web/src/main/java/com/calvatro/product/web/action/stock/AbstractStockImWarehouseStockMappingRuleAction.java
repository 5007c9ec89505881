/*
 * Declares a single back-office endpoint, POST listMappings/{merchantId}/{sourceWarehouseId} under
 * /{type}/stock/imWarehouseStockMappingRule, that answers with BasicResult.success() called with
 * no arguments. The class is not generic and takes no request body; both inputs arrive as path
 * variables.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.vo.stock.ImWarehouseStockMappingRuleVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 库存同步
 */
@Api(tags = "后台仓库库存同步规则相关接口")
@Controller
@RequestMapping("/{type}/stock/imWarehouseStockMappingRule")
public abstract class AbstractStockImWarehouseStockMappingRuleAction {

    /**
     * Both ids are bound from the path as Long, so a segment such as "abc" fails type conversion
     * and Spring rejects the request before this method runs.
     */
    @ApiOperation(value = "根据商家ID和源仓库ID获取库存同步规则", notes = "后台仓库管理查询库存同步规则时使用")
    @PostMapping("listMappings/{merchantId}/{sourceWarehouseId}")
    @ResponseBody
    public BasicResult<List<ImWarehouseStockMappingRuleVO>> listMappings(@ApiParam(value = "商家ID", required = true) @PathVariable("merchantId") Long merchantId, @ApiParam(value = "源仓库ID", required = true) @PathVariable("sourceWarehouseId") Long sourceWarehouseId) {

        // Neither merchantId nor sourceWarehouseId is read before returning.
        return BasicResult.success();
    }

}
