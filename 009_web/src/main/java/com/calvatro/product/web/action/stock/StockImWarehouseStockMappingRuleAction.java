/*
 * Declares one POST endpoint that takes a merchant ID and a source warehouse ID from the URL path
 * and answers with BasicResult.success(), without looking anything up.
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

@Deprecated
@Api(value = "StockImWarehouseStockMappingRuleAction", tags = "StockImWarehouseStockMappingRuleAction")
@Controller
@RequestMapping("/{type}/stock/imWarehouseStockMappingRule")
public class StockImWarehouseStockMappingRuleAction {

    /**
     * Both IDs come from path segments as Long, so a non-numeric segment fails Spring's type
     * conversion and the method is not invoked. The returned success result carries no mapping
     * list.
     */
    @ApiOperation(value = "根据商家ID和源仓库ID获取仓库映射信息")
    @PostMapping(value = "listMappings/{merchantId}/{sourceWarehouseId}")
    @ResponseBody
    public BasicResult<List<ImWarehouseStockMappingRuleVO>> listMappings(
            @ApiParam(value = "商家ID", required = true) @PathVariable("merchantId") Long merchantId,
            @ApiParam(value = "源仓库ID", required = true) @PathVariable("sourceWarehouseId") Long sourceWarehouseId) {

        return BasicResult.success();
    }
}
