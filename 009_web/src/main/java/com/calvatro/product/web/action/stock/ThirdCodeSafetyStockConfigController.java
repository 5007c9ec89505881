/*
 * Exposes REST endpoints under /back/third/code/safety/stock/config for safety stock settings
 * keyed by a third-party delivery code, mostly delegating to the field-injected
 * ThirdCodeSafetyStockConfigService. checkThirdCode queries ErpWarehouseStockMapper directly to
 * confirm that the code exists. save rejects a new entry when any of its warehouses already holds
 * a setting for the same code. get turns the single stored warehouseId into warehouseIdList, and
 * save on an update reads the first element of that list back into warehouseId, so the two calls
 * round-trip a record for editing.
 */
package com.calvatro.product.web.action.stock;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.manage.stock.ThirdCodeSafetyStockConfigService;
import com.calvatro.product.model.dto.stock.ThirdProductSafetyStockConfigDTO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ThirdCodeSafetyStockConfigVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.assertj.core.util.Lists;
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
 * 外部码安全库存配置 前端控制器
 * </p>
 *
 */
@Api(value = "发货码安全库存配置", tags = "发货码安全库存配置")
@RequestMapping("/back/third/code/safety/stock/config")
@Validated
@RestController
public class ThirdCodeSafetyStockConfigController {

    private final Logger logger = LoggerFactory.getLogger(ThirdCodeSafetyStockConfigController.class);

    @Autowired
    private ThirdCodeSafetyStockConfigService thirdCodeSafetyStockConfigService;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @ApiOperation(value = "校验发货码是否存在和是否设置过安全库存")
    @GetMapping("/checkThirdCode")
    public BasicResult checkThirdProductCode(@RequestParam("thirdProductCode") String thirdProductCode) {
        // Matches rows whose erpGoodsCode equals the code exactly. Only existence is checked here,
        // and duplicate safety stock settings are caught later in save.
        List<ErpWarehouseStockPO> erpWarehouseStock = erpWarehouseStockMapper.list(new Q().eq("erpGoodsCode", thirdProductCode));
        if (CollUtil.isEmpty(erpWarehouseStock)) {
            return BasicResult.failWith("-1", "发货码不存在，请重新输入！", null);
        }
        return BasicResult.success("校验成功");
    }


    @ApiOperation("分页查询安全库存")
    @PostMapping("/page")
    public PageResult<ThirdCodeSafetyStockConfigVO> page(@RequestBody ThirdProductSafetyStockConfigDTO param) {
        PageVO<ThirdCodeSafetyStockConfigVO> page = thirdCodeSafetyStockConfigService.page(param);
        return PageResult.ok(page);
    }

    @ApiOperation("设置安全库存")
    @PostMapping("/save")
    public BasicResult save(@RequestBody ThirdProductSafetyStockConfigDTO param) {
        // Only new entries (no id) with at least one target warehouse are checked. If any of those
        // warehouses already has a setting for this code, their names are joined into the failure
        // message (warehouses A and B give "A,B") and nothing is saved.
        if (Objects.isNull(param.getId()) && CollUtil.isNotEmpty(param.getWarehouseIdList())) {
            List<ThirdCodeSafetyStockConfigVO> list = thirdCodeSafetyStockConfigService.getConfigByThirdCode(param.getWarehouseIdList(),param.getThirdProductCode());
            if (CollUtil.isNotEmpty(list)) {
                String warehouseNameList = list.stream().map(ThirdCodeSafetyStockConfigVO::getWarehouseName).collect(Collectors.joining(","));
                return BasicResult.failWith("-1", "发货码在实体仓["+warehouseNameList+"]已设置过安全库存！", null);
            }
        }
        // An update must carry a non-empty warehouseIdList, because its first element becomes
        // warehouseId and any further elements are ignored.
        if (Objects.nonNull(param.getId())) {
            param.setWarehouseId(param.getWarehouseIdList().get(0));
        }
        thirdCodeSafetyStockConfigService.save(param);
        return BasicResult.success();
    }

    @ApiOperation("删除配置")
    @PostMapping("/deleted")
    public BasicResult deleteById(@RequestBody List<Long> ids) {
        thirdCodeSafetyStockConfigService.deleteByIds(ids);
        return BasicResult.success();
    }

    @ApiOperation("查询配置详情")
    @GetMapping("/get")
    public BasicResult<ThirdCodeSafetyStockConfigVO> getConfigById(@RequestParam("id") Long id) {
        ThirdCodeSafetyStockConfigVO model = thirdCodeSafetyStockConfigService.getConfigById(id);
        // Wraps the single warehouseId in a one-element list so the detail matches the list-based
        // shape that save expects on edit.
        model.setWarehouseIdList(Lists.newArrayList(model.getWarehouseId()));
        return BasicResult.success(model);
    }
}
