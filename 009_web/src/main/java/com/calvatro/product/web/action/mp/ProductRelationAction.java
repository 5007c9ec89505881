/*
 * Exposes deprecated REST endpoints under /{type}/productRelation to page, fetch, add, update and
 * delete product relation records. Each endpoint delegates to the injected ProductRelationManage
 * and wraps the result in a PageResult, ObjectResult or plain Result. The write endpoints check
 * their input with the inherited BaseController helpers before calling the transactional manage
 * methods.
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

@Deprecated
@Api(tags = "商品关联表")
@RequestMapping("/{type}/productRelation")
@RestController
public class ProductRelationAction extends BaseController {

    /**
     * The single business dependency: every handler here goes through it, and add, update and
     * delete use its WithTx methods.
     */
    @Resource
    private ProductRelationManage service;

    @ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/listPage")
    public PageResult<ProductRelationVO> listPage(@RequestBody PageQueryArgs args) {
        // Filters arrive as a JSON map inside PageQueryArgs, as the API notes show, and the manage
        // layer builds the page that PageResult.ok wraps.
        PageVO<ProductRelationVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/get/{id}")
    public ObjectResult<ProductRelationVO> getById(@PathVariable("id") Long id) {
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ProductRelationDTO u) throws Exception {
        notNull(u);
        // Returns whatever id addWithTx produces for the new relation.
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ProductRelationDTO u) throws Exception {
        notNull(u);
        // Update needs the id to pick the row, so a body without one is rejected before the manage
        // call.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }
}
