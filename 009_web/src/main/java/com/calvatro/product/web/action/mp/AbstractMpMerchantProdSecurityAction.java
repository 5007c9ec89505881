/*
 * Base Spring controller for merchant product guarantee records, with subclasses binding the
 * relation VO as T2 and the record PO as T3. The two query handlers scope the request to the
 * session's merchant ids and return an empty result when there are none. The selected-list,
 * delete, edit and detail handlers pass body values straight to MpSecurityManage. The edit handler
 * fixes the record type before a combined save-or-update.
 */
package com.calvatro.product.web.action.mp;

import com.github.pagehelper.Page;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.model.po.mp.MerchantProdSecurityPO;
import com.calvatro.product.model.vo.mp.MerchantSecurityRelationVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 商家商品保障
 * </p>
 */
@Api(tags = "商品保障相关接口")
@Controller
@RequestMapping("/{type}/mp/merchantProdSecurity")
public abstract class AbstractMpMerchantProdSecurityAction<T2 extends MerchantSecurityRelationVO, T3 extends MerchantProdSecurityPO> {

    /**
     * Single collaborator for every handler; the controller holds no other state.
     */
    @Autowired
    private MpSecurityManage mpSecurityManage;

    @ApiOperation(value = "查询商品保障列表", notes = "后台商品详情查询商品保障列表")
    @ResponseBody
    @PostMapping("queryMerchantProdSecurityList")
    public BasicResult<List<MerchantProdSecurityPO>> queryMerchantProdSecurityList(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity) {
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        // Apache CollectionUtils.isEmpty is true for null as well as an empty list, so either case
        // returns an empty list without querying.
        if (CollectionUtils.isEmpty(merchantIds)) {
            return BasicResult.success(Collections.emptyList());
        }
        // Replaces any client-sent authMerchantIds with the session's, so the manager filters by
        // the session's merchants.
        merchantProdSecurity.setAuthMerchantIds(merchantIds);
        return BasicResult.success(mpSecurityManage.listMerchantProdSecurityByParam(merchantProdSecurity));
    }

    /**
     * <p>分页查询商家商品保障</p>
     */
    @ApiOperation(value = "分页查询商家商品保障", notes = "后台分页查询商家商品保障列表")
    @ResponseBody
    @PostMapping("queryMerchantProdSecurityPage")
    public BasicResult<PageResult<MerchantProdSecurityPO>> queryMerchantProdSecurityPage(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity) {
        // Built before the check so the no-merchant case returns this default-constructed page,
        // with neither list nor total set by this method.
        PageResult<MerchantProdSecurityPO> pageResult = new PageResult<MerchantProdSecurityPO>();
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if (CollectionUtils.isNotEmpty(merchantIds)) {
            merchantProdSecurity.setAuthMerchantIds(merchantIds);
            // The manager returns a PageHelper Page: getResult holds the rows of the requested
            // page and getTotal the row count across all pages.
            Page<MerchantProdSecurityPO> page = mpSecurityManage.listMerchantProdSecurityPageByParam(merchantProdSecurity);
            pageResult.setListObj(page.getResult());
            // getTotal is a long; the int cast keeps the value unchanged up to 2147483647, while
            // larger counts wrap.
            pageResult.setTotal((int) page.getTotal());
        }
        return BasicResult.success(pageResult);
    }

    @ApiOperation(value = "查询商家商品保障列表", notes = "查询商家商品保障列表")
    @ResponseBody
    @PostMapping("querySelectedMpSecurityList")
    public BasicResult<List<MerchantProdSecurityPO>> querySelectedMpSecurityList(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantSecurityRelationVO) {
        // Both ids come from the body, and no session merchant scoping is applied to this lookup.
        List<MerchantProdSecurityPO> result = mpSecurityManage.querySelectedMpSecurityList(merchantSecurityRelationVO.getMerchantProdId(), merchantSecurityRelationVO.getMerchantId());
        return BasicResult.success(result);
    }

    @ApiOperation(value = "根据Id删除商家商品保障", notes = "后台商品保障删除商家商品保障")
    @PostMapping("deleteMerchantProdSecurityById")
    @ResponseBody
    public BasicResult deleteMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity) {
        // The whole PO is passed on, and the manager decides which of its fields identify the
        // record to delete.
        mpSecurityManage.deleteMerchantProdSecurityById(merchantProdSecurity);
        return BasicResult.success();
    }

    @ApiOperation(value = "保存商家商品保障", notes = "后台商品保障保存商家商品保障")
    @PostMapping("merchantProdSecurityEdit")
    @ResponseBody
    public BasicResult merchantProdSecurityEdit(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity) {
        // Forces type to 0 whatever the body carried, so every record saved through this endpoint
        // is stored with type 0.
        merchantProdSecurity.setType(0);
        mpSecurityManage.saveOrUpdateMerchantProdSecurity(merchantProdSecurity);
        return BasicResult.success();
    }

    @ApiOperation(value = "根据ID查看商家商品保障", notes = "后台商品保障查看商家商品保障详情")
    @PostMapping("queryMerchantProdSecurityById")
    @ResponseBody
    public BasicResult queryMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity) {
        // The result is returned untyped in BasicResult, holding the single PO the manager finds
        // from the body's fields.
        MerchantProdSecurityPO result = mpSecurityManage.getMerchantProdSecurityById(merchantProdSecurity);
        return BasicResult.success(result);
    }

}
