/*
 * Abstract Spring MVC controller for measurement units under /{type}/mp/calculation that forwards
 * each POST request to CalculationUnitManage and wraps the result in BasicResult. There are two
 * paged queries. One takes the T2 query type and passes it through unchanged. The other takes the
 * T3 unit type and forces the available flag before querying. A no-argument endpoint lists all
 * units, and a single endpoint handles both add and update.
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

/**
 * 计量单位(Calculation)表控制层
 */
@Api(tags = "后台计量单位相关接口")
@Controller
@RequestMapping("/{type}/mp/calculation")
public abstract class AbstractMpCalculationUnitAction<T2 extends QueryCalculationVO,T3 extends CalculationUnitVO> {

    @Autowired
    private CalculationUnitManage calculationUnitManage;

    @OpenApi
    @ApiOperation(value = "计量单位分页查询", notes = "后台计量单位分页查询时使用")
    @ResponseBody
    @PostMapping("queryCalculationUnitInfoByPage")
    public BasicResult<PageResult<CalculationUnitPO>> queryCalculationUnitInfoByPage(@ApiParam(value = "入参", required = true) @RequestBody T2 queryCalculationVO) {
        // The T2 query object is handed to the manager unchanged, so no availability filter is
        // applied here.
        return BasicResult.success(calculationUnitManage.listCalculationUnitByPage(queryCalculationVO));
    }

    @ApiOperation(value = "查询计量单位列表", notes = "后台查询计量单位列表时使用")
    @ResponseBody
    @RequestMapping(value = "listAllCalculationUnit", method = RequestMethod.POST)
    public BasicResult<List<CalculationUnitPO>> listAllCalculationUnit() {
        // Takes no request body; whatever listAllCalculationUnit returns is wrapped as is.
        return BasicResult.success(calculationUnitManage.listAllCalculationUnit());
    }

    @OpenApi
    @ApiOperation(value = "添加/更新计量单位", notes = "后台计量单位添加/更新时使用")
    @ResponseBody
    @PostMapping("addOrUpdateCalculationUnit")
    public BasicResult addOrUpdateCalculationUnit(@ApiParam(value = "入参", required = true) @RequestBody T3 calculationUnitVO) {
        // One call serves both add and update, with the manager choosing between them; no id is
        // returned, only success.
        calculationUnitManage.saveOrUpdateCalculationUnit(calculationUnitVO);
        return BasicResult.success();
    }

    @ApiOperation(value = "分页查询计量单位", notes = "后台分页查询计量单位时使用")
    @ResponseBody
    @PostMapping("queryCalculationUnitByPage")
    public BasicResult<PageResult<CalculationUnitPO>> queryCalculationUnitByPage(@ApiParam(value = "入参", required = true) @RequestBody T3 calculationUnitVO) {
        // isAvailable is overwritten with 1 before querying, so any value the client sent is
        // ignored and only this page query is limited by that flag.
        calculationUnitVO.setIsAvailable(1);
        return BasicResult.success(calculationUnitManage.queryCalculationUnitByPage(calculationUnitVO));
    }
}
