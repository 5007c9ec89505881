/*
 * Back-office endpoints to list a store's category qualifications and to add or update them, under
 * a path whose first segment is the {type} variable. Each body passes @Valid bean validation and
 * then the BaseController checks for the body, storeId and merchantId before it reaches
 * StoreCategoryQualificationManage.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.manage.mp.base.StoreCategoryQualificationManage;
import com.calvatro.product.model.dto.StoreCategoryQualificationDTO;
import com.calvatro.product.model.vo.mp.StoreCategoryQualificationVO;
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
@Api(tags = "店铺类目资质")
@RequestMapping("/{type}/mp/storeCategoryQualification")
@RestController
public class StoreCategoryQualificationAction extends BaseController {

    @Resource
    private StoreCategoryQualificationManage service;

    @ApiOperation("查询店铺品牌资质")
    @PostMapping(value = "/listStoreCategory")
    public ListResult<StoreCategoryQualificationVO> listStoreCategory(@RequestBody @Valid StoreCategoryQualificationDTO u) {
        // Checks run in order: the body first, then storeId, then merchantId, so a request missing
        // several of these fails on the first.
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");

        // The validated DTO is the whole query, and the list comes back as it is.
        List<StoreCategoryQualificationVO> vo = service.listStoreCategoryQualificationByParam(u);
        return ListResult.ok(vo);
    }

    @ApiOperation("新增或者修改类目资质")
    @PostMapping(value = "/saveStoreCategory")
    public Result saveStoreCategory(@RequestBody @Valid StoreCategoryQualificationDTO u) {
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");

        // A single call covers both adding and updating, and Result.OK is returned only if it does
        // not throw.
        service.addOrUpdateStoreCategoryQualificationWithTx(u);
        return Result.OK;
    }
}
