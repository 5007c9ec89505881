/*
 * Abstract back-office controller with one paged query of physical warehouse stock under
 * /back/stock/erpStockAction. The query arguments go unchanged to WarehouseStockService, and the
 * page comes back wrapped in PageResult. Concrete subclasses inherit the mapping.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * erp实物仓库存
 */
@Api(tags = "后台实体仓库存管理")
@RequestMapping("/back/stock/erpStockAction")
@Controller
public abstract class AbstractErpStockAction<T2 extends ErpWarehouseStockVO> extends BaseController {

    @Resource
    private WarehouseStockService service;

    @ApiOperation(value = "后台实体仓库存管理-分页查询", notes = "后台实体仓库存管理查询时使用")
    @ResponseBody
    @PostMapping(value = "/list")
    public PageResult<ErpWarehouseStockVO> list(@RequestBody PageQueryArgs args) {
        // The service decides filtering and paging from the args.
        PageVO<ErpWarehouseStockVO> vo = service.listPageByParam(args);
        // The @ResponseBody above is needed because the class is a plain @Controller, not a
        // @RestController.
        return PageResult.ok(vo);
    }

}
