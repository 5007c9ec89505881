/*
 * Serves REST endpoints under /negativeGrossMarginRecord to list monitor records, count them by
 * status, fetch one by id and mark a batch as handled. Every handler delegates to the single
 * injected record service, and the controller holds no other state. Results are wrapped in the
 * shared page, object or basic result types.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.price.NegativeGrossMarginRecordService;
import com.calvatro.product.model.dto.price.NegativeGrossMarginRecordDTO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginRecordVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 商品负毛利监控记录-接口
 * 
 */
@Api(value = "NegativeGrossMarginRecordController", tags = {"商品负毛利监控记录"})
@RequestMapping("/negativeGrossMarginRecord")
@RestController
public class NegativeGrossMarginRecordController<DTO extends NegativeGrossMarginRecordDTO> extends BaseController {

    // The only collaborator, shared by all four handlers.
    @Resource
    protected NegativeGrossMarginRecordService service;

    /**
     * 列表
     */
    @ApiOperation(value = "商品负毛利监控记录-分页查询")
    @PostMapping("/listPage")
    public PageResult<NegativeGrossMarginRecordVO> listPage(
            @ApiParam("查询入参, JSON示例为{page:1,limit:10,filters:{name:\"test\"},sorts:[{field:\"createTime\",asc:false}]}")
            @RequestBody PageQueryArgs args) {
        // Paging, filtering and sorting are applied by the service from args as posted.
        PageVO<NegativeGrossMarginRecordVO> pageVO = service.queryRecordPage(args);
        return PageResult.ok(pageVO);
    }

    @PostMapping("/countStatusMap")
    public BasicResult countStatusMap(@RequestBody PageQueryArgs args){
        // Only the filters map from the paging body is used, so page, limit and sorts sent to this
        // endpoint have no effect on the counts.
        return BasicResult.success(service.countStatusMap(args.getFilters()));
    }

    // 根据id查询
    @ApiOperation(value = "商品负毛利监控记录-查询")
    @GetMapping("/getById")
    public ObjectResult<NegativeGrossMarginRecordVO> getById(@RequestParam("id") Long id) {
        // The id is not checked here, and the service result is wrapped as a success even when it
        // is null.
        NegativeGrossMarginRecordVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    // The body is a bare JSON array of ids rather than an object.
    @ApiOperation(value = "商品负毛利监控记录-批量标记为已处理")
    @PostMapping("/batchMarkAsHandled")
    public Result batchMarkAsHandled(@RequestBody Long[] ids) {
        // Must run before the conversion below, because Arrays.asList on a null array throws a
        // NullPointerException.
        notNull(ids);
        // Arrays.asList gives a fixed-size list view over the posted array, and an empty array
        // passes the null check and reaches the service as an empty list.
        service.batchMarkAsHandledWithTx(Arrays.asList(ids));
        // Success is reported whenever the service call returns without throwing.
        return Result.OK;
    }
}
