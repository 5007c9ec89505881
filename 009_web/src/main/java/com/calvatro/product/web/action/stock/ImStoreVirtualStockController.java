/*
 * Serves a paged back-office view of store virtual stock. The posted ImStoreVirtualStockVO is both
 * the filter and the paging input. It is passed whole to
 * ImStoreVirtualStockService.listStoreVirtualStockByPage, and the returned page goes back inside a
 * success BasicResult.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "店铺虚拟库存", tags = "店铺虚拟库存")
@RequestMapping("/back/store/virtual/stock")
@Validated
@RestController
public class ImStoreVirtualStockController {

    @Autowired
    private ImStoreVirtualStockService imStoreVirtualStockService;

    /**
     * 分页查询虚拟库存
     */
    @ApiOperation("分页查询虚拟库存")
    @PostMapping("/listPage")
    public BasicResult<PageResult<ImStoreVirtualStockVO>> listPage(@RequestBody ImStoreVirtualStockVO imStoreVirtualStockVO) {
        // Nothing is checked here, so page bounds and empty filters are handled only by the
        // service.
        PageResult<ImStoreVirtualStockVO> page = imStoreVirtualStockService.listStoreVirtualStockByPage(imStoreVirtualStockVO);
        return BasicResult.success(page);
    }

}
