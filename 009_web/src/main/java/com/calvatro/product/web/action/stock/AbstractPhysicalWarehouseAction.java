/*
 * Exposes back-office HTTP endpoints under /back/stock/physicalWarehouseAction for physical
 * warehouses and their links to stores. Each handler hands its input to one of two injected
 * services, one for warehouses and one for warehouse-store relations, and wraps what comes back in
 * PageResult, ObjectResult or Result.OK. The class is abstract and generic in T, which only the
 * get handler binds, so a concrete subclass chooses the warehouse VO subtype accepted there. The
 * handlers share no state beyond the two services and need no particular call order.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseRelationService;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseService;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 后台实体仓库相关接口
 */
@Api(tags = "后台实体仓库")
@RequestMapping("/back/stock/physicalWarehouseAction")
@Controller
public abstract class AbstractPhysicalWarehouseAction<T extends ImWarehouseVO> extends BaseController {

    /**
     * Warehouse service behind list, get, saveOrUpdate and saveRelations; saving relations goes
     * through this service, not through the relation service below.
     */
    @Resource
    private PhysicalWarehouseService service;
    /**
     * Relation service behind listRelations, listStoreTypeEnum and getWareHouseInfoByStoreId.
     */
    @Resource
    private PhysicalWarehouseRelationService physicalWarehouseRelationService;

    /**
     * 后台实体仓库-分页查询
     *
     * @param args 分页查询参数
     * @return 分页列表数据
     */
    @ApiOperation(value = "后台实体仓库-分页查询", notes = "后台实体仓库分页查询时使用")
    @ResponseBody
    @PostMapping("/list")
    public PageResult<ImWarehouseVO> list(@RequestBody PageQueryArgs args) {
        // The page query arguments are passed to the service as received, and the returned PageVO
        // is wrapped directly in a PageResult.
        PageVO<ImWarehouseVO> vo = service.listPageByParam(args);
        return PageResult.ok(vo);
    }

    /**
     * 后台实体仓库和店铺关联关系-分页查询
     *
     * @param args 分页查询参数
     * @return 分页列表数据
     */
    @ApiOperation(value = "后台实体仓库和店铺关联关系-分页查询", notes = "后台实体仓库分页查询时使用")
    @ResponseBody
    @PostMapping("/listRelations")
    public ObjectResult<List<ImWarehouseStoreRelationVO>> listRelations(@RequestBody PageQueryArgs args) {
        // Although it takes the same PageQueryArgs as list, the relation query yields a plain
        // List, so it is wrapped in ObjectResult instead of PageResult.
        List<ImWarehouseStoreRelationVO> vos = physicalWarehouseRelationService.listPageByParam(args);
        return ObjectResult.ok(vos);
    }

    /**
     * 后台实体仓库-查询
     *
     * @param input 实体仓库信息
     * @return 实体仓库信息
     */
    @ApiOperation(value = "后台实体仓库-查询", notes = "后台实体仓库查看详情时使用")
    @ResponseBody
    @PostMapping("/get")
    public ObjectResult<ImWarehouseVO> get(@RequestBody T input) {
        // notNull is inherited from BaseController; the body is checked before the id because
        // reading the id of a null body would throw a NullPointerException.
        notNull(input);
        notNull(input.getId());
        // Only the id of the bound T is used for the lookup; any other fields sent in the body
        // have no effect.
        ImWarehouseVO vo = service.getWarehouseById(input.getId());
        return ObjectResult.ok(vo);
    }

    /**
     * 后台实体仓库-修改
     *
     * @param input 实体仓库信息
     * @return 结果
     */
    @ApiOperation(value = "后台实体仓库-修改", notes = "后台实体仓库保存时使用")
    @ResponseBody
    @PostMapping("/saveOrUpdate")
    public Result saveOrUpdate(@RequestBody @Validated ImWarehouseVO input) {
        // The @Validated constraints on ImWarehouseVO are checked by Spring before this method
        // runs, and the whole VO then goes to the service in one transactional call.
        service.saveOrUpdateWithTX(input);
        return Result.OK;
    }

    /**
     * 后台实体仓库-建立关联关系
     *
     * @param input 实体仓库和店铺关联关系
     * @return 结果
     */
    @ApiOperation(value = "后台实体仓库-建立关联关系", notes = "后台实体仓库关联店铺时使用")
    @ResponseBody
    @PostMapping("/saveRelations")
    public Result saveRelation(@RequestBody @Validated List<ImWarehouseStoreRelationVO> input) {
        // The whole list is forwarded to the warehouse service in a single call, so one request
        // can carry several warehouse-store links.
        service.saveRelations(input);
        return Result.OK;
    }

    /**
     * 后台实体仓库类型字典
     *
     * @return 后台实体仓库类型字典
     */
    @ApiOperation(value = "后台实体仓库类型字典", notes = "后台实体仓库类型查询时使用")
    @ResponseBody
    @GetMapping("/listStoreTypeEnum")
    public ObjectResult<List<Map<String, Object>>> listStoreTypeEnum() {
        // Takes no input; each map in the returned list is one dictionary entry produced by the
        // relation service.
        List<Map<String, Object>> vo = physicalWarehouseRelationService.listStoreTypeEnum();
        return ObjectResult.ok(vo);
    }

    /**
     * The whole relation VO from the body is forwarded, so which of its fields identify the store
     * is decided by the relation service.
     */
    @ApiOperation(value = "根据店铺编码查询关联实体仓信息", notes = "根据店铺编码查询关联实体仓信息")
    @ResponseBody
    @PostMapping("/getWareHouseInfoByStoreId")
    public ObjectResult<List<ImWarehouseVO>> getWareHouseInfoByStoreId(@RequestBody ImWarehouseStoreRelationVO input) {
        List<ImWarehouseVO> vo = physicalWarehouseRelationService.getWareHouseInfoByStoreId(input);
        return ObjectResult.ok(vo);
    }
}
