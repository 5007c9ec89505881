/*
 * Exposes REST endpoints under /back/store/virtual/stock/config for store virtual stock settings,
 * each delegating to the constructor-injected StoreVirtualStockConfigService. The two paged
 * queries get a PageVO from the service and wrap it with PageResult.ok. save hands back the
 * service's own BasicResult unchanged, and the detail lookup wraps the service's DTO in a success
 * result. The controller keeps no state of its own beyond the final service reference, so its
 * handlers can be called in any order.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.stock.StoreVirtualStockConfigService;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.stock.QueryPageProductDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualDetailDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDTO;
import com.calvatro.product.model.vo.mp.base.QueryProductVO;
import com.calvatro.product.model.vo.stock.QueryStoreVirtualStockConfigVO;
import com.calvatro.product.model.vo.stock.StoreVirtualStockConfigVO;
import com.calvatro.project.model.vo.PageResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 店铺虚拟库存配置 前端控制器
 * </p>
 *
 */
@Api(value = "店铺虚拟库存配置", tags = "店铺虚拟库存配置")
@RequestMapping("/back/store/virtual/stock/config")
@Validated
@RestController
public class StoreVirtualStockConfigController {

    private final Logger logger = LoggerFactory.getLogger(StoreVirtualStockConfigController.class);
    /**
     * Set once through the constructor and final, so the controller cannot be built without the
     * service.
     */
    private final StoreVirtualStockConfigService storeVirtualStockConfigService;

    @Autowired
    public StoreVirtualStockConfigController(StoreVirtualStockConfigService storeVirtualStockConfigService) {
        this.storeVirtualStockConfigService = storeVirtualStockConfigService;
    }

    @ApiOperation("分页查询虚拟库存")
    @PostMapping("/page")
    public PageResult<StoreVirtualStockConfigDTO> page(@RequestBody QueryStoreVirtualStockConfigVO queryStoreVirtualStockConfigVO) {
        PageVO<StoreVirtualStockConfigDTO> page = storeVirtualStockConfigService.page(queryStoreVirtualStockConfigVO);
        return PageResult.ok(page);
    }

    @ApiOperation("设置虚拟库存")
    @PostMapping("/save")
    public BasicResult save(@RequestBody StoreVirtualStockConfigVO storeVirtualStockConfigVO) {
        // Success or failure is decided entirely by the service, because the controller adds no
        // checks of its own before or after this call.
        return storeVirtualStockConfigService.save(storeVirtualStockConfigVO);
    }

    @ApiOperation("分页查询商品信息")
    @PostMapping("/queryProductPage")
    public PageResult<QueryPageProductDTO> queryProductPage(@RequestBody QueryProductVO queryProductVO) {
        // The product search takes a QueryProductVO body and returns QueryPageProductDTO rows, a
        // different shape from the virtual stock page.
        PageVO<QueryPageProductDTO> page = storeVirtualStockConfigService.queryProductPage(queryProductVO);
        return PageResult.ok(page);
    }

    @ApiOperation("查询当前店铺虚拟库存详情")
    @GetMapping("/queryStoreVirtualDetail")
    public BasicResult queryStoreVirtualDetail(@RequestParam("virtualStockConfigId") Long virtualStockConfigId) {
        // virtualStockConfigId is a required query parameter, so Spring rejects a request without
        // it before this line runs. The DTO is then wrapped in a success result whatever the
        // service returns.
        StoreVirtualDetailDTO storeVirtualDetailDTO = storeVirtualStockConfigService.queryStoreVirtualDetail(virtualStockConfigId);
        return BasicResult.success(storeVirtualDetailDTO);
    }
}
