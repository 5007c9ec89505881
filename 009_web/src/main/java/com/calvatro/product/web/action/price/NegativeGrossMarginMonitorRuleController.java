/*
 * Exposes REST endpoints under /negativeGrossMarginMonitorRule to page, fetch, save and check
 * negative-gross-margin monitor rules. Each handler passes its input straight to one of two
 * injected beans. Paging, saving and checking go to the manage bean, and lookup by id goes to the
 * service bean. The controller keeps no state beyond these two references. Results are wrapped in
 * the shared result types, except where the manage bean already returns a Result.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.price.NegativeGrossMarginMonitorRuleManage;
import com.calvatro.product.business.manage.price.NegativeGrossMarginMonitorRuleService;
import com.calvatro.product.model.dto.price.NegativeGrossMarginMonitorRuleDTO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 商品负毛利监控规则-接口
 */
@Api(value = "NegativeGrossMarginMonitorRuleController", tags = {"商品负毛利监控规则"})
@RequestMapping("/negativeGrossMarginMonitorRule")
@RestController
public class NegativeGrossMarginMonitorRuleController extends BaseController {

    // Serves the paged query, the transactional save and the rule check, and its Result is
    // returned to the caller unchanged.
    @Resource
    private NegativeGrossMarginMonitorRuleManage manage;
    // Used only for the single-record lookup by id.
    @Resource
    protected NegativeGrossMarginMonitorRuleService service;

    /**
     * 列表
     */
    @ApiOperation(value = "商品负毛利监控规则-分页查询")
    @PostMapping("/listPage")
    public PageResult<NegativeGrossMarginMonitorRuleVO> listPage(
            @ApiParam("查询入参, JSON示例为{page:1,limit:10,filters:{name:\"test\"},sorts:[{field:\"createTime\",asc:false}]}")
            @RequestBody PageQueryArgs args) {
        // Paging, filtering and sorting follow args exactly as the manage bean reads it, because
        // the controller adds no defaults or limits.
        PageVO<NegativeGrossMarginMonitorRuleVO> pageVO = manage.queryRulePage(args);
        return PageResult.ok(pageVO);
    }

    // 根据id查询
    @ApiOperation(value = "商品负毛利监控规则-查询")
    @GetMapping("/getById")
    public ObjectResult<NegativeGrossMarginMonitorRuleVO> getById(@RequestParam("id") Long id) {
        // The id is passed through as given, and whatever comes back, including for an unknown id,
        // is wrapped as a success.
        NegativeGrossMarginMonitorRuleVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "保存或修改规则")
    @PostMapping("/save")
    public Result save(@RequestBody NegativeGrossMarginMonitorRuleDTO dto) {
        // notNull is inherited from BaseController and runs before the manage bean is reached.
        notNull(dto);
        // Create and update share this endpoint, and the controller does not branch between them,
        // so that choice is left to saveRuleWithTx.
        return manage.saveRuleWithTx(dto);
    }

    @ApiOperation(value = "校验规则")
    @PostMapping("/checkRule")
    public Result checkRule(@RequestBody NegativeGrossMarginMonitorRuleDTO dto) {
        // Unlike save, this handler has no notNull guard, so the body goes to checkRule exactly as
        // bound.
        return manage.checkRule(dto);
    }
}
