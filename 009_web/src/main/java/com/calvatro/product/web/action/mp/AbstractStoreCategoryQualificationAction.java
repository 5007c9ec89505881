/*
 * Lists and saves the category qualifications of a store for the {type} path, and subclasses
 * choose the request type T2. Both endpoints validate the body with @Valid, then check the body,
 * its storeId and its merchantId with BaseController helpers before they call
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

/**
 * 店铺类目资质相关接口
 */
@Api(tags = "店铺类目资质相关接口")
@RequestMapping("/{type}/mp/storeCategoryQualification")
@RestController
public abstract class AbstractStoreCategoryQualificationAction<T2 extends StoreCategoryQualificationDTO> extends BaseController {

    @Resource
    private StoreCategoryQualificationManage service;

    @ApiOperation(value = "查询店铺品牌资质", notes = "查询店铺品牌资质")
    @PostMapping("/listStoreCategory")
    public ListResult<StoreCategoryQualificationVO> listStoreCategory(@RequestBody @Valid T2 u) {
        // The field names are passed as strings, so renaming storeId or merchantId in the DTO
        // means changing these literals here and in saveStoreCategory.
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");
        // The list from the manager goes to ListResult.ok as it is.
        List<StoreCategoryQualificationVO> vo = this.service.listStoreCategoryQualificationByParam(u);
        return ListResult.ok(vo);
    }

    @ApiOperation(value = "新增或者修改类目资质", notes = "新增或者修改类目资质")
    @PostMapping("/saveStoreCategory")
    public Result saveStoreCategory(@RequestBody @Valid T2 u) {
        notNull(u);
        fieldNotNull(u, "storeId");
        fieldNotNull(u, "merchantId");
        // One manager call covers both insert and update, and the shared Result.OK constant is
        // returned once that call returns without throwing.
        this.service.addOrUpdateStoreCategoryQualificationWithTx(u);
        return Result.OK;
    }


}
