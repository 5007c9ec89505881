/*
 * Exposes back-office endpoints to edit special channel configurations, page through them and list
 * them by module type, each handing the request straight to SpecialChannelConfigManage and
 * wrapping its result. Validation comes from annotations: @Validated on the class enables
 * method-level constraints such as @NotNull on the module type parameter, and @Valid runs bean
 * validation on the edit body.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.model.vo.mp.SpecialChannelConfigVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "特殊渠道配置", tags = "特殊渠道配置")
@RequestMapping("/back/special/channel/config")
@Validated
@RestController
public class SpecialChannelConfigController extends BaseController {

    private final Logger logger = LoggerFactory.getLogger(SpecialChannelConfigController.class);

    @Autowired
    private SpecialChannelConfigManage specialChannelConfigManage;

    @ApiOperation("编辑特殊渠道配置")
    @PostMapping("/edit")
    public BasicResult edit(@RequestBody @Valid SpecialChannelConfigVO req) {
        // Any exception from the manage call propagates, so success is returned only after the
        // edit completes.
        specialChannelConfigManage.editWithTx(req);
        return BasicResult.success();
    }

    @ApiOperation("分页查询特殊渠道配置")
    @PostMapping("/page")
    public PageResult<SpecialChannelConfigVO> page(@RequestBody SpecialChannelConfigVO req) {
        // The request VO is passed whole to the manage layer as the page query, and the returned
        // page is wrapped unchanged.
        PageVO<SpecialChannelConfigVO> page = specialChannelConfigManage.page(req);
        return PageResult.ok(page);
    }

    @ApiOperation("通过id查询特殊渠道配置")
    @PostMapping("/getByModuleType")
    public BasicResult<List<SpecialChannelConfigVO>> getById(@RequestBody @NotNull(message = "不能为空") Integer moduleType) {
        return BasicResult.success(specialChannelConfigManage.getByModuleType(moduleType));
    }
}
