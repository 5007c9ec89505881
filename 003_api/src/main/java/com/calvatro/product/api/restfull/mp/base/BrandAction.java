/*
 * Pages through the platform's full brand list. The handler checks the paging fields and copies
 * the request VO into a BrandDTO with Spring BeanUtils. It then returns the manager's PageResult
 * of BrandVO unchanged inside a BasicResult, so no output mapping happens in this class.
 */
package com.calvatro.product.api.restfull.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.vo.mp.base.BrandVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "BrandAction", tags = "BrandAction")
@Controller
@RequestMapping("/{type}/brand")
public class BrandAction {
    @Autowired
    private BrandManage brandManage;

    @ApiOperation(value = "【品牌】批量查询平台完整品牌列表-RestFul（后台）")
    @ResponseBody
    @PostMapping("listBrandByPage")
    public BasicResult<PageResult<BrandVO>> listBrandByPage(
            @ApiParam(value="入参", required = true)
            @RequestBody BrandVO brandVO) {
        checkParam(brandVO);
        BrandDTO brandDTO = new BrandDTO();
        // copyProperties copies same-named, type-compatible properties shallowly. Any paging or
        // filter field must therefore share its name on both classes to reach the manager.
        BeanUtils.copyProperties(brandVO,brandDTO);
        PageResult<BrandVO> brandPageResult = brandManage.listBrandByPage(brandDTO);
        return BasicResult.success(brandPageResult);
    }

    private void checkParam(BrandVO brandVO) {
        // Page numbers must be at least 1, so a currentPage of 0 or below is rejected.
        if(brandVO.getCurrentPage() <= 0){
            throw OdyExceptionFactory.businessException("105021");
        }
        // Page size is capped at 100 per request: 100 passes and 101 is rejected.
        if(brandVO.getItemsPerPage() >100){
            throw OdyExceptionFactory.businessException("105022");
        }
    }

}
