/*
 * A deprecated, concrete BOM controller under /{type}/mp/mpBom. Its endpoints and logic match
 * AbstractMpBomAction, but its bodies are fixed to MpBomDTO. CRUD calls go to MpBomManage, and the
 * two product pickers go to ProductManage with NOT EXISTS subqueries that hide products already
 * tied to BOM data. Bodies pass @Valid during binding and then BaseController's null checks.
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

@Deprecated
@Api(value = "MpBomAction", tags = {"BOM管理"})
@RequestMapping("/{type}/mp/mpBom")
@RestController
public class MpBomAction extends BaseController {

    // Handles the BOM header, its items, and the transactional writes.
    @Resource
    private MpBomManage service;

    // Needed only for the finished-good and material picker queries.
    @Resource
    private ProductManage productManage;

    @ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping(value = "/listPage")
    public PageResult<MpBomVO> listPage(@RequestBody PageQueryArgs args) {
        // The filters given in the notes are passed untouched to the service, which builds the
        // page.
        return PageResult.ok(service.listPage(args));
    }

    @ApiOperation(value = "查询")
    @GetMapping("/getById")
    public ObjectResult<MpBomVO> getById(@RequestParam("id") Long id) {
        // Two calls keyed by the same id: first the header, then its item list attached to it. The
        // header lookup must return an object for setItems to be called.
        MpBomVO vo = service.getById(id);
        vo.setItems(service.listItems(id));
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid MpBomDTO u) throws Exception {
        // Rejects a missing body after validation, then returns the Long that addWithTx produces.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value = "修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid MpBomDTO u) throws Exception {
        notNull(u);
        // Without an id there is no record to update, so the request stops here before any
        // transaction starts.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value = "删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // Only the array reference is checked. Each id in it, for example [3, 7], is handed to
        // deletesWithTx together.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation(value = "分页查询成品", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listBomProductForPage")
    public PageResult<ProductResultVO> listBomProductForPage(@RequestBody PageQueryArgs args) {
        // calcUnit is joined into the rows. A product is hidden when an MpBomPO row (alias mb) has
        // the same merchantId and a merchantProductId equal to the product's id.
        PageVO<ProductResultVO> vo = productManage.listProductInfoForPage(args.withJoinFields("calcUnit"), // calcUnit 计量单位id 返回
                (param) -> param.notExists(new EQ(MpBomPO.class, "mb"))
                        .on("merchantId", "merchantId")  // 过滤已创建BOM的商品
                        .on("id", "merchantProductId"));
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "分页查询原料", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listBomItemProductForPage")
    public PageResult<ProductResultVO> listBomItemProductForPage(@RequestBody PageQueryArgs args) {
        // The bomItemIds filter becomes a NOT IN on the material table's id column. With
        // bomItemIds [5, 9], the subquery keeps material rows whose id is neither 5 nor 9.
        EntityQueryParam mbm = new QueryParamBuilder(args, "bomItemIds")
                .withFilterConfig("bomItemIds", Filter.Operator.NOTIN)
                .rename("bomItemIds", "id") // bomItemIds字段映射 -> id本表字段
                .buildParam(new EQ(MpBomMaterialPO.class, "mpm"));

        // A product is excluded when a remaining MpBomMaterialPO row refers to it. Rows named in
        // bomItemIds do not count, so their products stay in the list. Merchant is not part of
        // this correlation.
        PageVO<ProductResultVO> vo = productManage.listProductInfoForPage(args.withJoinFields("calcUnit"),
                (param) -> param.notExists(mbm)
                        .on("id", "merchantProductId"));
        return PageResult.ok(vo);
    }

    @GetMapping("/existBomCode")
    public ObjectResult<Boolean> existBomName(@RequestParam("code") String code) {
        // True when any BOM has exactly this bomCode. The check adds no merchant or {type}
        // condition.
        return ObjectResult.ok(service.exists(new Q().eq("bomCode", code)));
    }

}
