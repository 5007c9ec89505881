/*
 * Exposes two POST endpoints under openApi/stock/realitystock that receive WMS stock adjustment
 * bills: one for stocktake adjustments and one for ordinary adjustments. Each endpoint binds its
 * JSON request body into its own input VO. Each then answers with ResponseVO.success() whatever
 * the body holds, so a caller gets a success response unless binding the body fails first.
 */
package com.calvatro.product.api.openapi.stock.reality;

import com.calvatro.product.api.openapi.common.ResponseVO;
import com.calvatro.product.model.vo.stock.OdyWmsInventoryStockAdjustmentBillInVO;
import com.calvatro.product.model.vo.stock.OdyWmsStockAdjustmentBillInVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "RealityStockOpenApi", tags = "实体库存-openApi接口")
@RequestMapping("openApi/stock/realitystock")
@Controller
public class RealityStockOpenApi {
    private final static Logger logger = LoggerFactory.getLogger(RealityStockOpenApi.class);

    @ApiOperation(value = "WMS盘点库存调整单据接口")
    @ResponseBody
    @PostMapping("odyWmsInventoryStockAdjustmentBillSync")
    public ResponseVO odyWmsInventoryStockAdjustmentBillSync(
            @ApiParam(value="入参", required = true)
            @RequestBody OdyWmsInventoryStockAdjustmentBillInVO odyWmsInventoryStockAdjustmentBillInVO) {

        return ResponseVO.success();

    }

    @ApiOperation(value = "WMS库存调整单据接口")
    @ResponseBody
    @PostMapping("odyWmsStockAdjustmentBillSync")
    public ResponseVO odyWmsStockAdjustmentBillSync(
            @ApiParam(value="入参", required = true)
            @RequestBody OdyWmsStockAdjustmentBillInVO odyWmsStockAdjustmentBillInVO) throws Exception {

        return ResponseVO.success();
    }
}
