/*
 * Back-office endpoints to list a store's brand qualifications and to add or update them, under a
 * path whose first segment is the {type} variable. Each body goes through @Valid bean validation
 * and then the BaseController checks for the body, storeId and merchantId before it reaches
 * StoreBrandQualificationManage.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.manage.mp.base.StoreBrandQualificationManage;
import com.calvatro.product.model.dto.StoreBrandQualificationDTO;
import com.calvatro.product.model.vo.mp.StoreBrandQualificationVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Deprecated
@Api(tags = "店铺品牌资质")
@RequestMapping("/{type}/mp/storeBrandQualification")
@RestController
public class StoreBrandQualificationAction extends BaseController {

    @Resource
    private StoreBrandQualificationManage service;

    @ApiOperation("查询店铺品牌资质")
    @PostMapping(value = "/listStoreBrand")
    public ListResult<StoreBrandQualificationVO> listStoreBrand(@RequestBody @Valid StoreBrandQualificationDTO u) {
        // Checks run in order: the body first, then storeId, then merchantId, so a request missing
        // several of these fails on the first.
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");

        // The validated DTO is the whole query, and the list comes back as it is.
        List<StoreBrandQualificationVO> vo = service.listStoreBrandQualificationByParam(u);
        return ListResult.ok(vo);
    }

    @ApiOperation("新增或者修改店铺资质")
    @PostMapping(value = "/saveStoreBrand")
    public Result saveStoreBrand(@RequestBody @Valid StoreBrandQualificationDTO u) {
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");

        // A single call covers both adding and updating, and Result.OK is returned only if it does
        // not throw.
        service.addOrUpdateStoreBrandQualificationWithTx(u);
        return Result.OK;
    }
}
