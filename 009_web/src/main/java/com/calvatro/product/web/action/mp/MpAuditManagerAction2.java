/*
 * Deprecated concrete controller for merchant product audit whitelist entries that binds request
 * bodies directly to MpAuditWhiteVO. It uses the same base path and the same three endpoint names
 * as AbstractMpAuditManagerAction2 in this package. An add request must pass two presence checks
 * before MpAuditManage stores it. Deletes are forwarded one entry at a time, and listing is
 * limited to the merchant ids in the session.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.control.MpAuditManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.MpAuditWhiteVO;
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
 * The {type} segment is matched but not read by any method.
 */
@Deprecated
@Api(value = "MpAuditManagerAction2", tags = "商品审核白名单")
@Controller
@RequestMapping("/{type}/mp/merchantProductAuditWhite")
public class MpAuditManagerAction2 {

    @Autowired
    private MpAuditManage mpAuditManage;

    /**
     * objRefs is checked only for null, so an empty list passes; for example
     * {"merchantId":7,"objRefs":[]} is forwarded.
     */
    @ApiOperation(value = "新增商品白名单")
    @PostMapping("/addWhite")
    @ResponseBody
    public BasicResult addWhite(@ApiParam(value = "入参", required = true) @RequestBody MpAuditWhiteVO mpAuditWhiteVO) {

        //校验
        if(mpAuditWhiteVO == null || mpAuditWhiteVO.getMerchantId() == null) {
            // The null-body test comes first, so getObjRefs below never runs on a null object.
            throw OdyExceptionFactory.businessException("100174");
        }

        //商品ids不能为空
        if(mpAuditWhiteVO.getObjRefs() == null) {
            throw OdyExceptionFactory.businessException("100254");
        }

        mpAuditManage.addAuditManagerWhite(mpAuditWhiteVO);

        return BasicResult.success();
    }



    /**
     * Entries are forwarded one call each, in list order. An exception ends the loop, and later
     * entries are not passed on.
     */
    @ApiOperation(value = "删除商品白名单")
    @PostMapping("/deleteWhite")
    @ResponseBody
    public BasicResult deleteWhite(@ApiParam(value = "入参", required = true) @RequestBody List<MpAuditWhiteVO> mpAuditWhiteList) {

        for(MpAuditWhiteVO mpAuditWhiteVO : mpAuditWhiteList) {
            mpAuditManage.deleteAuditManagerWhite(mpAuditWhiteVO);
        }

        return BasicResult.success();
    }



    @ApiOperation(value = "分页查询商品白名单")
    @PostMapping("/getWhiteList")
    @ResponseBody
    public BasicResult getWhiteList(@ApiParam(value = "入参", required = true) @RequestBody MpAuditWhiteVO mpAuditWhiteVO) {
        // Merchant scope is taken from the session, not from the request body.
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        if(CollectionUtils.isEmpty(authMerchantIds)){
            // An empty or null id list yields an empty page with total 0, and the manager is not
            // called.
            return BasicResult.success(new PageResult(Collections.EMPTY_LIST,0));
        }
        // The session ids are set on the request object so they reach the query together with the
        // caller's filters.
        mpAuditWhiteVO.setAuthMerchantIds(authMerchantIds);
        return BasicResult.success(mpAuditManage.queryMerchantProductWhiteList(mpAuditWhiteVO));
    }


}
