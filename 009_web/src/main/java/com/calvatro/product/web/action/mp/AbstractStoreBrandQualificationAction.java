/*
 * Lists and saves the brand qualifications of a store for the {type} path, and subclasses choose
 * the request type T2. Both endpoints validate the body with @Valid, then check the body, its
 * storeId and its merchantId with BaseController helpers before they call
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

/**
 * 店铺品牌资质相关接口
 */
@Api(tags = "店铺品牌资质相关接口")
@RequestMapping("/{type}/mp/storeBrandQualification")
@RestController
public abstract class AbstractStoreBrandQualificationAction<T2 extends StoreBrandQualificationDTO> extends BaseController {

    @Resource
    private StoreBrandQualificationManage service;

    @ApiOperation(value = "查询店铺品牌资质", notes = "查询店铺品牌资质列表时使用")
    @PostMapping("/listStoreBrand")
    public ListResult<StoreBrandQualificationVO> listStoreBrand(@RequestBody @Valid T2 u) {
        // The field names are passed as strings, so renaming storeId or merchantId in the DTO
        // means changing these literals here and in saveStoreBrand.
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");
        // The list from the manager goes to ListResult.ok as it is.
        List<StoreBrandQualificationVO> vo = this.service.listStoreBrandQualificationByParam(u);
        return ListResult.ok(vo);
    }

    @ApiOperation(value = "新增或者修改店铺资质", notes = "新增或修改店铺资质时使用")
    @PostMapping("/saveStoreBrand")
    public Result saveStoreBrand(@RequestBody @Valid T2 u) {
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");
        // One manager call covers both insert and update, and the shared Result.OK constant is
        // returned once that call returns without throwing.
        this.service.addOrUpdateStoreBrandQualificationWithTx(u);
        return Result.OK;
    }

}
