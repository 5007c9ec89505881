/*
 * Platform back-office endpoints for product protection entries under /{type}/mp/platform, each
 * delegating to MpSecurityManage and wrapping the outcome in BasicResult. Request bodies bind
 * directly to MerchantProdSecurityPO or MerchantSecurityRelationVO. Queries are scoped to
 * MpCommonConstant.DEFAULT_ID, and saves force the type field, so these values never come from the
 * caller.
 */
package com.calvatro.product.web.action.mp.platform;

import com.github.pagehelper.Page;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.MerchantProdSecurityPO;
import com.calvatro.product.model.vo.mp.MerchantSecurityRelationVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 平台后台-商品保障相关接口
 */
@Deprecated
@Api(value = "MpPlatformMpProtectionAction", tags = {"MpPlatformMpProtectionAction"})
@Controller
@RequestMapping("/{type}/mp/platform")
public class MpPlatformMpProtectionAction {

    // The single service every handler delegates to; there is no other state in the controller.
    @Autowired
    private MpSecurityManage mpSecurityManage;


    @ApiOperation("查询平台商品保障列表")
    @ResponseBody
    @PostMapping("queryPlatformMpProtectionPage")
    public BasicResult<PageResult<MerchantProdSecurityPO>> queryPlatformMpProtectionPage(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity) {
        PageResult<MerchantProdSecurityPO> pageResult = new PageResult<>();
        // Any merchant ids sent by the client are discarded and replaced with just the default id
        // before paging. For example, a body listing ids 5 and 7 still queries only the default
        // id.
        merchantProdSecurity.setAuthMerchantIds(Collections.singletonList(MpCommonConstant.DEFAULT_ID));
        Page<MerchantProdSecurityPO> page = mpSecurityManage.listMerchantProdSecurityPageByParam(merchantProdSecurity);
        pageResult.setListObj(page.getResult());
        // Narrowing the long page total to int means totals beyond Integer.MAX_VALUE cannot be
        // represented.
        pageResult.setTotal((int)page.getTotal());
        return BasicResult.success(pageResult);
    }


    @ApiOperation("查询平台商品保障列表（商品新增页面）")
    @ResponseBody
    @PostMapping("querySelectedPlatformMpProtectionList")
    public BasicResult<List<MerchantProdSecurityPO>> querySelectedPlatformMpProtectionList(@ApiParam(value = "入参", required = true) @RequestBody MerchantSecurityRelationVO merchantSecurityRelationVO){
        // The body contributes only its product id; the merchant argument is always the default
        // id.
        List<MerchantProdSecurityPO> result = mpSecurityManage.querySelectedMpSecurityList(merchantSecurityRelationVO.getMerchantProdId(), MpCommonConstant.DEFAULT_ID);
        return BasicResult.success(result);
    }


    @ApiOperation("根据Id删除平台商品保障")
    @PostMapping("deletePlatformMpProtectionById")
    @ResponseBody
    public BasicResult deleteMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity){
        // The service receives the full bound PO, and success is returned without any result
        // payload.
        mpSecurityManage.deleteMerchantProdSecurityById(merchantProdSecurity);
        return BasicResult.success();
    }


    @ApiOperation("更新平台商品保障")
    @PostMapping("platformMpProtectionEdit")
    @ResponseBody
    public BasicResult merchantProdSecurityEdit(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity){
        // Setting type to 0 here overrides the client's value for both the insert and the update
        // path of saveOrUpdate.
        merchantProdSecurity.setType(0);
        mpSecurityManage.saveOrUpdateMerchantProdSecurity(merchantProdSecurity);
        return BasicResult.success();
    }


    @ApiOperation("根据ID平台商品保障")
    @PostMapping("queryPlatformMpProtectionById")
    @ResponseBody
    public BasicResult queryMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdSecurityPO merchantProdSecurity){
        // The fetched PO is returned as-is inside an untyped BasicResult.
        MerchantProdSecurityPO result = mpSecurityManage.getMerchantProdSecurityById(merchantProdSecurity);
        return BasicResult.success(result);
    }
}
