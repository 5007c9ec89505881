/*
 * Pages through measurement units. The handler validates the paging fields and copies the input VO
 * into a CalculationUnitDTO. It asks CalculationUnitManage for a PageResult of DTOs and converts
 * that page into a PageResult of output VOs before returning it. Because this is a
 * @RestController, return values are written to the response body without per-method
 * @ResponseBody.
 */
package com.calvatro.product.api.restfull.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitInVO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitOutVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 计量单位
 */
@Api(value = "CalculationAction", tags = "计量单位")
@RequestMapping("/{type}/base/unit/")
@RestController
public class CalculationUnitAction {
    @Autowired
    private CalculationUnitManage calculationUnitManage;

    @ApiOperation(value = "分页查询计量单位")
    @PostMapping("listCalculationUnitByPage")
    public BasicResult<PageResult<CalculationUnitOutVO>> listCalculationUnitByPage(
            @ApiParam(value="入参", required = true)
            @RequestBody CalculationUnitInVO calculationUnitInVO) {
        //参数校验
        validationListCalculationUnit(calculationUnitInVO);
        CalculationUnitDTO calculationUnitDTO = new CalculationUnitDTO();
        BeanUtils.copyProperties(calculationUnitInVO, calculationUnitDTO);
        PageResult<CalculationUnitDTO> calculationUnitPageResult = calculationUnitManage.listCalculationUnitByPage(calculationUnitDTO);
        return BasicResult.success(calculationUnit2CalculationUnitOut(calculationUnitPageResult));
    }

    private void validationListCalculationUnit(CalculationUnitInVO calculationUnitInVO) {
        // Both checks test for null before comparing, so a missing field is rejected rather than
        // failing on unboxing. currentPage must be at least 1.
        if (calculationUnitInVO.getCurrentPage() == null || calculationUnitInVO.getCurrentPage() <= 0) {
            throw OdyExceptionFactory.businessException("105023");
        }
        // itemsPerPage must lie in 1..500: 500 passes, while 0 and 501 are rejected with the same
        // business exception.
        if (calculationUnitInVO.getItemsPerPage() == null || calculationUnitInVO.getItemsPerPage() <= 0 || calculationUnitInVO.getItemsPerPage() > 500) {
            throw OdyExceptionFactory.businessException("105024");
        }
    }

    private PageResult<CalculationUnitOutVO> calculationUnit2CalculationUnitOut(
            PageResult<CalculationUnitDTO> calculationUnitPageResult) {
        PageResult<CalculationUnitOutVO> result = new PageResult<>();
        // When the page has no rows (null or empty list), listObj keeps the new PageResult's
        // default. The total is still copied below.
        if (CollectionUtils.isNotEmpty(calculationUnitPageResult.getListObj())){
                List<CalculationUnitOutVO> calculationUnitOutList = new ArrayList<>();
            for (CalculationUnitDTO calculationUnitDTO : calculationUnitPageResult.getListObj()) {
                CalculationUnitOutVO calculationUnitOutVO = new CalculationUnitOutVO();
                // Each row is copied by matching property names, so a field reaches the output VO
                // only if CalculationUnitOutVO declares it with the same name and a compatible
                // type.
                BeanUtils.copyProperties(calculationUnitDTO, calculationUnitOutVO);
                calculationUnitOutList.add(calculationUnitOutVO);
            }
            result.setListObj(calculationUnitOutList);
        }
        // The total is copied whether or not the page held rows, so a page past the end reports
        // the full total with no list.
        result.setTotal(calculationUnitPageResult.getTotal());
        return result;
    }
}
