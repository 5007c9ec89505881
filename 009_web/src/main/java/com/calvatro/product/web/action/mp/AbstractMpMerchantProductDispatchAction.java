/*
 * Serves the merchant product dispatch endpoints under a path whose first segment is the {type}
 * variable, and concrete subclasses fix the request body type T2. The paged query limits results
 * to the merchant ids held in the session before it calls MpDispatchManage. The two count
 * endpoints read the current user from UserContainer and differ only in the constant they pass as
 * the second argument to countDispatchByUserId.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.MerchantProductDispatchVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.UserContainer;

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
 * 商家商品分发-分发结果 相关接口
 *
 */
@Api(tags = "后台商品分发相关接口")
@Controller
@RequestMapping("/{type}/mp/merchantProductDispatch")
public abstract class AbstractMpMerchantProductDispatchAction<T2 extends MerchantProductDispatchVO> {

    @Autowired
    private MpDispatchManage mpDispatchManage;

    @ApiOperation(value = "分页查询商品分发结果列表", notes = "后台商家商品分发结果分页查询")
    @ResponseBody
    @PostMapping("queryMerchantProductDispatchByPage")
    public BasicResult<PageResult<MerchantProductDispatchVO>> queryMerchantProductDispatchByPage(@ApiParam(value = "入参", required = true) @RequestBody T2 mpDispatchVO) {
        // The session's merchant ids set the scope of the query; when the list is null or empty
        // the method returns an empty page with total 0 and no query runs.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if (CollectionUtils.isEmpty(merchantIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        } else {
            // Replaces any authMerchantIds sent in the request body with the session's list before
            // the paged query.
            mpDispatchVO.setAuthMerchantIds(merchantIds);
            return BasicResult.success(mpDispatchManage.listMerchantProductDispatchByPage(mpDispatchVO));
        }
    }

    @ApiOperation(value = "根据用户查询平台商品待下发记录", notes = "后台运营商品批量分发根据用户查询平台商品待下发记录")
    @ResponseBody
    @PostMapping("listPlatformDispatchByUserId")
    public BasicResult<Integer> listPlatformDispatchByUserId() {
        // Returns a count, not a list: the user id from UserContainer is passed with 0 as the
        // second argument, and the merchant endpoint below is the same except that it passes 1.
        Long userId = UserContainer.getUserInfo().getUserId();
        return BasicResult.success(mpDispatchManage.countDispatchByUserId(userId, 0));
    }

    @ApiOperation(value = "根据用户查询商家商品待下发记录", notes = "后台商家商品批量分发根据用户查询商家商品待下发记录")
    @ResponseBody
    @PostMapping("listMerchantDispatchByUserId")
    public BasicResult<Integer> listMerchantDispatchByUserId() {
        Long userId = UserContainer.getUserInfo().getUserId();
        return BasicResult.success(mpDispatchManage.countDispatchByUserId(userId, 1));
    }
}
