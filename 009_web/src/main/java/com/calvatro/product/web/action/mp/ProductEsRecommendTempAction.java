/*
 * CRUD endpoints under productEsRecommendTemp for recommendation records, all delegated to
 * ProductEsRecommendTempService. Reads return view objects. Writes accept
 * ProductEsRecommendTempDTO, which is checked by @Valid during binding and then by
 * BaseController's null checks. Add, update and delete go through the service's WithTx methods.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.ProductEsRecommendTempService;
import com.calvatro.product.model.dto.mp.ProductEsRecommendTempDTO;
import com.calvatro.product.model.vo.mp.ProductEsRecommendTempVO;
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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户商品推荐es表Action
 *
 */
@Api(description = "用户商品推荐es表")
@RequestMapping("productEsRecommendTemp")
@RestController
public class ProductEsRecommendTempAction extends BaseController {

    /**
     * The only collaborator. Every endpoint below is a thin pass-through to it.
     */
    @Resource
    private ProductEsRecommendTempService service;

    @ApiOperation(value = "用户商品推荐es表-分页查询",notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping(value = "/listPage")
    public PageResult<ProductEsRecommendTempVO> listPage(@RequestBody PageQueryArgs args) {
        // The arguments, for example page 1, limit 10 and createTime descending as in the notes,
        // reach the service unchanged. The service builds the page, which is wrapped as is.
        PageVO<ProductEsRecommendTempVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "用户商品推荐es表-查询")
    @GetMapping("/getById")
    public ObjectResult<ProductEsRecommendTempVO> getById(@RequestParam("id") Long id) {
        // The id is handed straight to the service, and whatever it returns is wrapped without a
        // check here.
        ProductEsRecommendTempVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "用户商品推荐es表-添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ProductEsRecommendTempDTO u) throws Exception {
        // A missing body is rejected after validation. The Long produced by addWithTx is returned.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value = "用户商品推荐es表-修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ProductEsRecommendTempDTO u) throws Exception {
        notNull(u);
        // An update needs the id to name the target, so a null id stops the request before the
        // transaction.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value = "用户商品推荐es表-删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // Only the array reference is checked. A body such as [4, 8] passes every id to one
        // deletesWithTx call.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }
}
