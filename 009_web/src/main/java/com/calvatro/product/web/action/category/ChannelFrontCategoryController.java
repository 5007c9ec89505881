/*
 * Serves the channel front-category configuration through a paged query and a single
 * save-or-update endpoint. Both delegate to the IChannelFrontCategoryManage received through the
 * constructor and wrap the outcome in BasicResult.
 */
package com.calvatro.product.web.action.category;

import com.calvatro.product.business.manage.category.IChannelFrontCategoryManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.request.category.ChannelFrontCategoryRequest;
import com.calvatro.product.model.response.category.ChannelFrontCategoryResponse;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "渠道前台类目配置")
@RequestMapping("/channel/front/category")
@RestController
public class ChannelFrontCategoryController {
    /**
     * Set once by constructor injection and never reassigned.
     */
    private final IChannelFrontCategoryManage channelFrontCategoryService;

    public ChannelFrontCategoryController(IChannelFrontCategoryManage channelFrontCategoryService) {
        this.channelFrontCategoryService = channelFrontCategoryService;
    }

    @ApiOperation(value = "分页查询", notes = "分页查询")
    @ResponseBody
    @GetMapping("/page")
    public BasicResult<PageResult<ChannelFrontCategoryResponse>> page(ChannelFrontCategoryRequest request) {
        return BasicResult.success(channelFrontCategoryService.page(request));
    }

    @ApiOperation(value = "编辑", notes = "编辑")
    @ResponseBody
    @PostMapping("/saveOrUpdate")
    public BasicResult edit(@RequestBody @Valid ChannelFrontCategoryRequest request) {
        channelFrontCategoryService.saveOrUpdate(request);
        return BasicResult.success();
    }
}
