/*
 * Generic base for platform product-protection endpoints under /{type}/mp/platform. Each handler
 * binds the JSON body to T2 or T3, delegates to MpSecurityManage, and wraps the outcome in
 * BasicResult. The paged list and the selected-list query both pin the merchant scope to
 * MpCommonConstant.DEFAULT_ID. The edit path overwrites the type before saving, so neither value
 * can be chosen through the request body.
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
 * Kept abstract and generic so a concrete subclass can bind request bodies to its own subtypes of
 * the merchant PO and relation VO, while the service layer still receives the base types.
 */
@Api(tags = "平台-商品保障相关接口")
@Controller
@RequestMapping("/{type}/mp/platform")
public abstract class AbstractMpPlatformMpProtectionAction<T2 extends MerchantSecurityRelationVO, T3 extends MerchantProdSecurityPO> {

    /**
     * Injected once; it is the only collaborator, and every handler below is a thin pass-through
     * to it.
     */
    @Autowired
    private MpSecurityManage mpSecurityManage;


    @ApiOperation(value = "查询平台商品保障列表", notes ="后台商品保障分页查询")
    @ResponseBody
    @PostMapping("queryPlatformMpProtectionPage")
    public BasicResult<PageResult<MerchantProdSecurityPO>> queryPlatformMpProtectionPage(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity) {
        PageResult<MerchantProdSecurityPO> pageResult = new PageResult<>();
        // Replaces any client-supplied merchant id list with a single-element list holding only
        // the default id, so the page is always scoped to that id whatever the body contained.
        merchantProdSecurity.setAuthMerchantIds(Collections.singletonList(MpCommonConstant.DEFAULT_ID));
        Page<MerchantProdSecurityPO> page = mpSecurityManage.listMerchantProdSecurityPageByParam(merchantProdSecurity);
        pageResult.setListObj(page.getResult());
        // The page total is a long narrowed to int, so a total above Integer.MAX_VALUE would not
        // fit.
        pageResult.setTotal((int)page.getTotal());
        return BasicResult.success(pageResult);
    }


    @ApiOperation(value = "查询平台商品保障列表（商品新增页面）", notes ="查询平台商品保障列表（商品新增页面）")
    @ResponseBody
    @PostMapping("querySelectedPlatformMpProtectionList")
    public BasicResult<List<MerchantProdSecurityPO>> querySelectedPlatformMpProtectionList(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantSecurityRelationVO){
        // Only the product id is read from the body; the merchant is fixed to the default id, and
        // the service's list is returned unchanged.
        List<MerchantProdSecurityPO> result = mpSecurityManage.querySelectedMpSecurityList(merchantSecurityRelationVO.getMerchantProdId(), MpCommonConstant.DEFAULT_ID);
        return BasicResult.success(result);
    }


    @ApiOperation(value = "根据Id删除平台商品保障", notes ="后台商品保障根据Id删除平台商品保障")
    @PostMapping("deletePlatformMpProtectionById")
    @ResponseBody
    public BasicResult deleteMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity){
        mpSecurityManage.deleteMerchantProdSecurityById(merchantProdSecurity);
        return BasicResult.success();
    }


    @ApiOperation(value = "更新平台商品保障", notes ="后台商品保障更新平台商品保障")
    @PostMapping("platformMpProtectionEdit")
    @ResponseBody
    public BasicResult merchantProdSecurityEdit(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity){
        // Type is forced to 0 before saving, whatever the client sent, so both insert and update
        // store that value.
        merchantProdSecurity.setType(0);
        mpSecurityManage.saveOrUpdateMerchantProdSecurity(merchantProdSecurity);
        return BasicResult.success();
    }


    @ApiOperation(value = "根据ID平台商品保障", notes ="后台商品保障根据ID平台商品保障")
    @PostMapping("queryPlatformMpProtectionById")
    @ResponseBody
    public BasicResult queryMerchantProdSecurityById(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProdSecurity){
        // The whole bound body is handed to the lookup, and the raw BasicResult carries the PO
        // back without a generic type.
        MerchantProdSecurityPO result = mpSecurityManage.getMerchantProdSecurityById(merchantProdSecurity);
        return BasicResult.success(result);
    }
}
