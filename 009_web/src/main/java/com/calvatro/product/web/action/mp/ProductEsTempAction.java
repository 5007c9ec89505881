/*
 * CRUD endpoints under productEsTemp for product search records, delegated to
 * ProductEsTempService. KafkaMqAction also uses this service for its sync triggers. Reads return
 * ProductEsTempVO. Writes accept ProductEsTempDTO, checked first by @Valid and then by
 * BaseController's notNull and fieldNotNull, and are run through the service's WithTx methods.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.ProductEsTempService;
import com.calvatro.product.model.dto.mp.ProductEsTempDTO;
import com.calvatro.product.model.vo.mp.ProductEsTempVO;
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
 * 商品es表Action
 *
 */
@Api(description = "商品es表")
@RequestMapping("productEsTemp")
@RestController
public class ProductEsTempAction extends BaseController {

    /**
     * The same service type that KafkaMqAction calls for productUpdateNotifyES and
     * productUpdateSave.
     */
    @Resource
    private ProductEsTempService service;

    @ApiOperation(value = "商品es表-分页查询",notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping(value = "/listPage")
    public PageResult<ProductEsTempVO> listPage(@RequestBody PageQueryArgs args) {
        // The request, for example page 1, limit 10 sorted by createTime descending, is not
        // changed here. The service returns the page.
        PageVO<ProductEsTempVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "商品es表-查询")
    @GetMapping("/getById")
    public ObjectResult<ProductEsTempVO> getById(@RequestParam("id") Long id) {
        // No presence check happens here, so the result holds whatever the service returns for
        // this id.
        ProductEsTempVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "商品es表-添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ProductEsTempDTO u) throws Exception {
        // A missing body fails after binding. Otherwise the Long returned by addWithTx is sent
        // back.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value = "商品es表-修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ProductEsTempDTO u) throws Exception {
        notNull(u);
        // An id is required, because update changes an existing record and must name it.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value = "商品es表-删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // Only the array itself must be present. Its ids, for example [2, 6], go to deletesWithTx
        // in a single call.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }
}
