/*
 * Serves create, read, update, delete and status endpoints for product reminder text configuration
 * under the fixed "/back/mp/productReminderConfig" path. Each handler passes the request body to
 * ProductReminderConfigManage and wraps the outcome in BasicResult. Only the list handler reshapes
 * data, turning the manager's PageHelper Page into a PageResult.
 */
package com.calvatro.product.web.action.mp.base;

import com.github.pagehelper.Page;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.business.manage.mp.base.ProductReminderConfigManage;
import com.calvatro.product.model.po.mp.base.ProductReminderConfigPO;
import com.calvatro.product.model.vo.mp.base.ProductReminderConfigVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 提示语配置相关接口
 *
 */
@Api(tags = "商品提示语配置")
@Controller
@RequestMapping("/back/mp/productReminderConfig")
public abstract class AbstractProductReminderConfigAction<V extends ProductReminderConfigVO, P extends ProductReminderConfigPO> {

    /**
     * Every endpoint in this class delegates to this manager.
     */
    @Autowired
    private ProductReminderConfigManage productReminderConfigManage;

    /**
     * 分页查询
     */
    @ApiOperation(value = "查询商品提示语配置列表", notes = "后台商品提示语配置分页查询")
    @ResponseBody
    @PostMapping("listPage")
    public BasicResult<PageResult<ProductReminderConfigVO>> listPage(
            @ApiParam(value = "入参", required = true) @RequestBody P productReminderConfig) {
        // The PageResult is filled by hand: the list comes from page.getResult() and the total
        // from page.getTotal().
        PageResult<ProductReminderConfigVO> pageResult = new PageResult<>();
        Page<ProductReminderConfigVO> page = productReminderConfigManage.listProductReminderConfigPageByParam(productReminderConfig);
        pageResult.setListObj(page.getResult());
        // Page reports its total as a long, which is narrowed to int to fit PageResult.
        pageResult.setTotal((int) page.getTotal());
        return BasicResult.success(pageResult);
    }

    @ApiOperation(value = "根据ID删除商品提示语配置", notes = "后台根据ID删除商品提示语配置")
    @PostMapping(value = "delete")
    @ResponseBody
    public BasicResult delete(@ApiParam(value = "入参", required = true) @RequestBody P productReminderConfig) {
        // The manager receives the whole body, not just the id.
        productReminderConfigManage.deleteProductReminderConfigById(productReminderConfig);
        return BasicResult.success();
    }

    @ApiOperation(value = "更新商品提示语配置", notes = "后台更新商品提示语配置")
    @PostMapping(value = "edit")
    @ResponseBody
    public BasicResult edit(@ApiParam(value = "入参", required = true) @RequestBody P productReminderConfig) {
        // A single endpoint serves both create and update through saveOrUpdate.
        productReminderConfigManage.saveOrUpdateProductReminderConfig(productReminderConfig);
        return BasicResult.success();
    }

    @ApiOperation(value = "根据ID查询商品提示语配置", notes = "后台根据ID查询商品提示语配置")
    @PostMapping(value = "getById")
    @ResponseBody
    public BasicResult getById(@ApiParam(value = "入参", required = true) @RequestBody P productReminderConfig) {
        // Only the id from the body is used, and the manager's PO becomes the response data
        // without conversion.
        ProductReminderConfigPO result = productReminderConfigManage.getProductReminderConfigById(productReminderConfig.getId());
        return BasicResult.success(result);
    }

    @ApiOperation(value = "更新状态", notes = "后台更新商品提示语状态")
    @PostMapping(value = "updateStatus")
    @ResponseBody
    public BasicResult updateStatus(@ApiParam(value = "入参", required = true) @RequestBody P productReminderConfig) {
        // The full body goes to the manager for the status change.
        productReminderConfigManage.updateProductReminderConfigStatus(productReminderConfig);
        return BasicResult.success();
    }
}
