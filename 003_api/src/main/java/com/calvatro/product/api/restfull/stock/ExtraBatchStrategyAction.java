/*
 * Exposes a POST endpoint for fetching a batch strategy by id. It validates that the body and its
 * id are present and then returns a success result whose data is null.
 */
package com.calvatro.product.api.restfull.stock;

import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Mapped under /{type}/batchStrategy, and like the other controllers it uses ResponseBody to write
 * the result as the body.
 */
@Api(value = "ExtraBatchStrategyAction", tags = "ExtraBatchStrategyAction")
@RequestMapping("/{type}/batchStrategy")
@Controller
public class ExtraBatchStrategyAction {

    /**
     * 获取批次策略
     *
     */
    @ApiOperation(value = "获取批次策略")
    @PostMapping(value = "getBatchStrategyById")
    @ResponseBody
    public BasicResult<BatchStrategyVO> getBatchStrategyById(@RequestBody BatchStrategyVO input) {
        // 参数校验
        if (null == input || null == input.getId()) {
            // Raised through ProductException with the check-params code, rather than the factory
            // used in the other controllers.
            throw new ProductException(ProductI18nCodeKeyEnum.ERROR_CODE_CHECKPARAMS, "入参不能为空！");
        }
        // Valid input still yields success with null data, so callers must handle a missing
        // strategy.
        return BasicResult.success(null);
    }

}
