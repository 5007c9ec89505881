/*
 * Deprecated controller for product trace codes under a fixed /back path, with list, detail, add,
 * update, delete and verify endpoints forwarding to MpTraceCodeService. Bodies are bound directly
 * to MpTraceCodeDTO. Write and verify requests pass @Valid bean validation and the null checks
 * inherited from BaseController first. Results are wrapped in PageResult or ObjectResult, or
 * returned as Result.OK or the service's own Result.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.MpTraceCodeService;
import com.calvatro.product.model.dto.mp.MpTraceCodeDTO;
import com.calvatro.product.model.vo.mp.MpTraceCodeVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The base path has no {type} segment, unlike the other controllers in this package.
 */
@Deprecated
@Api(description = "商品追溯码表")
@RequestMapping("/back/mp/mpTraceCode")
@RestController
public class MpTraceCodeAction extends BaseController {
    @Resource
    private MpTraceCodeService service;

    /**
     * The paging arguments, including the filters shape given in the notes, are passed to the
     * service unchecked.
     */
    @ApiOperation(value="分页查询", notes="filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping(value="/listPage")
    public PageResult<MpTraceCodeVO> listPage(@RequestBody PageQueryArgs args ){
        PageVO<MpTraceCodeVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value="查询")
    @GetMapping(value="/get/{id}")
    public ObjectResult<MpTraceCodeVO> getById(@PathVariable("id")Long id ){
        // The service's result is wrapped as-is, without a null check here.
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation(value="添加")
    @PostMapping(value="/add")
    public ObjectResult<Long> add(@RequestBody @Valid MpTraceCodeDTO u )throws  Exception{
        notNull(u);;
        // The id the service returns for the new record becomes the payload.
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value="修改")
    @PostMapping(value="/update")
    public Result update(@RequestBody @Valid MpTraceCodeDTO u )throws  Exception{
        notNull(u);
        // The id field must be present in addition to bean validation before the update runs.
        fieldNotNull(u,"id" );
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value="删除")
    @PostMapping(value="/delete")
    public Result delete(@RequestBody Long[] ids )throws  Exception{
        // Only the array is null-checked. Its entries, and an empty array, reach the service
        // unchanged.
        notNull(ids );
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation(value="校验")
    @PostMapping(value="/verify")
    public Result verify(@RequestBody @Valid MpTraceCodeDTO u )throws  Exception{
        notNull(u);
        // mpCode, warehouseId and traceCode are each checked by field name before verification.
        fieldNotNull(u,"mpCode" );
        fieldNotNull(u,"warehouseId" );
        fieldNotNull(u,"traceCode" );
        // The service's Result is returned as-is, so its verdict passes straight to the caller
        // instead of a fixed Result.OK.
        return service.verify(u);
    }
}
