/*
 * Provides paged listing, detail, add, update and delete endpoints for product relations,
 * forwarding each to ProductRelationManage. Write requests pass bean validation via @Valid and the
 * null checks from BaseController first. A concrete subclass fixes T2, the DTO type bound from the
 * JSON body. Reads return the service's values wrapped in PageResult or ObjectResult; update and
 * delete return the shared Result.OK.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.ProductRelationManage;
import com.calvatro.product.model.dto.ProductRelationDTO;
import com.calvatro.product.model.vo.ProductRelationVO;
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
 * The {type} segment is matched but never read by any method here.
 */
@Api(tags = "商品关联相关接口")
@RequestMapping("/{type}/productRelation")
@RestController
public abstract class AbstractProductRelationAction<T2 extends ProductRelationDTO> extends BaseController {
    @Resource
    private ProductRelationManage service;

    @ApiOperation(value="分页查询", notes="分页查询商品关联时使用")
    @PostMapping(value="/listPage")
    public PageResult<ProductRelationVO> listPage(@RequestBody PageQueryArgs args ){
        // Paging arguments go straight to the manager; no filter is checked at this level.
        PageVO<ProductRelationVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value="查询", notes="查看商品关联详情时使用")
    @GetMapping(value="/get/{id}")
    public ObjectResult<ProductRelationVO> getById(@PathVariable("id")Long id ){
        // The manager's result is wrapped without a null check here.
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation(value="添加", notes="添加商品关联时使用")
    @PostMapping(value="/add")
    public ObjectResult<Long> add(@RequestBody @Valid T2 u )throws  Exception{
        notNull(u);;
        // The id the manager returns for the new relation becomes the payload.
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value="修改", notes="修改商品关联时使用")
    @PostMapping(value="/update")
    public Result update(@RequestBody @Valid T2 u )throws  Exception{
        notNull(u);
        // Besides bean validation, the id field must be set before the update is sent.
        fieldNotNull(u,"id" );
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value="删除", notes="删除商品关联时使用")
    @PostMapping(value="/delete")
    public Result delete(@RequestBody Long[] ids )throws  Exception{
        // Only the array is checked for null. Its elements, and an empty array, go to the manager
        // as sent.
        notNull(ids );
        service.deletesWithTx(ids);
        // Success is reported unless the manager throws.
        return Result.OK;
    }
}
