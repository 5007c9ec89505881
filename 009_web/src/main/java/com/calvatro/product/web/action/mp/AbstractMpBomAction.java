/*
 * Provides BOM management endpoints under /{type}/mp/mpBom as a base class. Each subclass chooses
 * the DTO type that add and update accept. BOM reads and writes go to MpBomManage. The two
 * product-picker endpoints go to ProductManage and add a NOT EXISTS subquery, which hides products
 * already tied to BOM data. Request bodies are checked in two layers: first bean validation
 * through @Valid during binding, then BaseController's notNull and fieldNotNull checks.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.MpBomManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.dto.mp.MpBomDTO;
import com.calvatro.product.model.po.mp.MpBomMaterialPO;
import com.calvatro.product.model.po.mp.MpBomPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MpBomVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "BOM管理相关接口")
@RequestMapping("/{type}/mp/mpBom")
@RestController
public abstract class AbstractMpBomAction<T2 extends MpBomDTO> extends BaseController {

    /**
     * Handles the BOM header and its item rows, and wraps writes in its WithTx methods.
     */
    @Resource
    private MpBomManage service;

    /**
     * Used only by the two product-picker queries.
     */
    @Resource
    private ProductManage productManage;

    @ApiOperation(value = "分页查询", notes = "后台BOM管理分页查询时使用")
    @PostMapping(value = "/listPage")
    public PageResult<MpBomVO> listPage(@RequestBody PageQueryArgs args) {
        return PageResult.ok(service.listPage(args));
    }

    @ApiOperation(value = "查询", notes = "后台查看BOM详情时使用")
    @GetMapping("/getById")
    public ObjectResult<MpBomVO> getById(@RequestParam("id") Long id) {
        // The header and its items come from two separate calls, both keyed by the same id. This
        // relies on getById returning a view object that setItems can be called on.
        MpBomVO vo = service.getById(id);
        vo.setItems(service.listItems(id));
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "添加", notes = "后台添加BOM时使用")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid T2 u) throws Exception {
        // notNull runs after binding and @Valid. The Long that addWithTx returns is passed back
        // unchanged in the result.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value = "修改", notes = "后台编辑BOM时使用")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid T2 u) throws Exception {
        notNull(u);
        // An update must name its target record, so a body whose id is null is rejected before the
        // service is called.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value = "删除", notes = "后台删除BOM时使用")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // The body is a JSON array such as [3, 7]. Only the array reference is checked here before
        // deletesWithTx handles all the ids.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation(value = "分页查询成品", notes = "添加或编辑BOM选择成品分页查询时使用")
    @PostMapping("/listBomProductForPage")
    public PageResult<ProductResultVO> listBomProductForPage(@RequestBody PageQueryArgs args) {
        // Finished-good picker. calcUnit is joined into each result row. A product is dropped when
        // an MpBomPO row (alias mb) exists whose merchantId matches the product's merchantId and
        // whose merchantProductId equals the product's id.
        PageVO<ProductResultVO> vo = productManage.listProductInfoForPage(args.withJoinFields("calcUnit"), // calcUnit 计量单位id 返回
                (param) -> param.notExists(new EQ(MpBomPO.class, "mb"))
                        .on("merchantId", "merchantId")  // 过滤已创建BOM的商品
                        .on("id", "merchantProductId"));
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "分页查询原料", notes = "添加或编辑BOM添加原料分页查询时使用")
    @PostMapping("/listBomItemProductForPage")
    public PageResult<ProductResultVO> listBomItemProductForPage(@RequestBody PageQueryArgs args) {
        // Builds the subquery on MpBomMaterialPO (alias mpm) from the request's bomItemIds filter.
        // The filter is applied as NOT IN and renamed to the material table's id column, so
        // bomItemIds [5, 9] keeps only material rows whose id is neither 5 nor 9.
        EntityQueryParam mbm = new QueryParamBuilder(args, "bomItemIds")
                .withFilterConfig("bomItemIds", Filter.Operator.NOTIN)
                .rename("bomItemIds", "id") // bomItemIds字段映射 -> id本表字段
                .buildParam(new EQ(MpBomMaterialPO.class, "mpm"));

        // A product is excluded when any remaining material row points at it. Material rows listed
        // in bomItemIds are ignored, so their products stay selectable. Unlike the finished-good
        // picker, this correlation does not compare merchantId.
        PageVO<ProductResultVO> vo = productManage.listProductInfoForPage(args.withJoinFields("calcUnit"),
                (param) -> param.notExists(mbm)
                        .on("id", "merchantProductId"));
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "判断是否存在相同BOM编码", notes = "添加BOM时判断是否存在相同BOM编码时使用")
    @GetMapping("/existBomCode")
    public ObjectResult<Boolean> existBomName(@RequestParam("code") String code) {
        // Returns true when any BOM has exactly this bomCode. The query adds no condition on
        // merchant or on {type}.
        return ObjectResult.ok(service.exists(new Q().eq("bomCode", code)));
    }

}
