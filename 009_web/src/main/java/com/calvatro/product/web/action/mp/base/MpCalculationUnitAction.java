/*
 * Provides deprecated calculation-unit endpoints under /{type}/mp/calculation, each a thin
 * pass-through to CalculationUnitManage wrapped in BasicResult. Two paged queries sit side by
 * side: one takes a QueryCalculationVO as given, the other takes a CalculationUnitVO and always
 * narrows it to units with isAvailable 1. A listing that takes no arguments and a combined
 * add-or-update call complete the set.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.mp.base.QueryCalculationVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Api(value = "MpCalculationUnitAction", tags = "MpCalculationUnitAction")
@Controller
@RequestMapping("/{type}/mp/calculation")
public class MpCalculationUnitAction{

    @Autowired
    private CalculationUnitManage calculationUnitManage;

    @OpenApi
    @ApiOperation(value = "计量单位分页查询")
    @ResponseBody
    @PostMapping("queryCalculationUnitInfoByPage")
    public BasicResult<PageResult<CalculationUnitPO>> queryCalculationUnitInfoByPage(@ApiParam(value = "入参",required = true) @RequestBody QueryCalculationVO queryCalculationVO){
        // The query VO is passed on without defaults or checks.
        return BasicResult.success(calculationUnitManage.listCalculationUnitByPage(queryCalculationVO));
    }


    @ApiOperation(value = "计量单位列表不带参数")
    @ResponseBody
    @RequestMapping(value = "listAllCalculationUnit", method = RequestMethod.POST)
    public BasicResult<List<CalculationUnitPO>> listAllCalculationUnit(){
        return BasicResult.success(calculationUnitManage.listAllCalculationUnit());
    }

    @OpenApi
    @ApiOperation(value = "添加OR更新计量单位")
    @ResponseBody
    @PostMapping("addOrUpdateCalculationUnit")
    public BasicResult addOrUpdateCalculationUnit(@ApiParam(value = "入参", required = true) @RequestBody CalculationUnitVO calculationUnitVO){
        // Choosing between add and update is left to the manage layer, and the endpoint returns
        // only success with no data.
        calculationUnitManage.saveOrUpdateCalculationUnit(calculationUnitVO);
        return BasicResult.success();
    }

    @ApiOperation(value = "分页查询计量单位")
    @ResponseBody
    @PostMapping("queryCalculationUnitByPage")
    public BasicResult<PageResult<CalculationUnitPO>> queryCalculationUnitByPage(@ApiParam(value = "入参", required = true) @RequestBody CalculationUnitVO calculationUnitVO){
        // Sets isAvailable to 1 over any value from the caller, so this endpoint cannot list units
        // with another availability value.
        calculationUnitVO.setIsAvailable(1);
        return BasicResult.success(calculationUnitManage.queryCalculationUnitByPage(calculationUnitVO));
    }
}
