/*
 * Declares a deprecated concrete controller at /{type}/mp/operationStrategy, the same base path as
 * AbstractMpOperationStrategyAction, with no request handlers.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.product.business.dao.mp.MerchantProductOpStrategyMapper;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(value = "MpOperationStrategyAction", tags = {"MpOperationStrategyAction"})
@Controller
@RequestMapping("/{type}/mp/operationStrategy")
@Deprecated
public class MpOperationStrategyAction {


    // Spring fills this field by field injection from the mapper bean.
    @Autowired
    private MerchantProductOpStrategyMapper operationStrategyMapper;



}
