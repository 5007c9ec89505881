/*
 * Base Spring controller for merchant brand qualification requests, served under a path with a
 * {type} segment and bound to concrete request types by subclasses through T2 and T3. Each handler
 * reads a JSON body, hands it or some of its fields to BrandQualificationManage, and wraps the
 * outcome in BasicResult or ListResult. The list and count handlers first copy the merchant ids
 * from SessionHelper into the body as authMerchantIds. The save, update, delete, get and lookup
 * handlers skip that step and pass client values straight through.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.manage.mp.base.BrandQualificationManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 品牌资质申请相关接口
 */
@Api(tags = "后台商家品牌资质申请相关接口")
@RequestMapping(value = "/{type}/mp/merchantBrand")
@Controller
public abstract class AbstractMpMerchantBrandAction<T2 extends MerchantBrandVO, T3 extends MerchantBrandPO> {

    /**
     * Injected by Spring and shared by every request; the count handler is the one handler that
     * does not call it.
     */
    @Autowired
    private BrandQualificationManage brandQualificationManage;

    @ApiOperation(value = "分页查询品牌资质申请", notes = "后台商家品牌资质申请分页查询")
    @PostMapping("listMerchantBrand")
    @ResponseBody
    public BasicResult<PageResult<MerchantBrandVO>> listMerchantBrand(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantBrandVO) {
        // The session's merchant ids define what the caller may see; they are read per request,
        // not cached in the controller.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        // Spring's CollectionUtils.isEmpty treats null and an empty list alike, so both return an
        // empty page with total 0 without calling the manager.
        if (CollectionUtils.isEmpty(merchantIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }
        // This overwrites any authMerchantIds sent in the body, so the visible scope comes from
        // the session rather than the client.
        merchantBrandVO.setAuthMerchantIds(merchantIds);
        //返回page对象
        PageResult<MerchantBrandVO> list = brandQualificationManage.listMerchantBrandList(merchantBrandVO);
        return BasicResult.success(list);
    }

    @ApiOperation(value = "保存品牌资质申请", notes = "后台商家申请品牌时使用")
    @PostMapping("saveMerchantBrand")
    @ResponseBody
    public BasicResult saveMerchantBrand(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantBrand) {
        // Success carries no payload; an exception thrown by the manager propagates out of the
        // handler instead of becoming a failure result.
        brandQualificationManage.saveMerchantBrandWithTx(merchantBrand);
        return BasicResult.success();
    }

    @ApiOperation(value = "更新品牌资质申请状态", notes = "后台审核商家品牌申请资质时使用")
    @PostMapping("updateMerchantBrandStatusByIds")
    @ResponseBody
    public BasicResult updateMerchantBrandStatusByIds(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantBrandVO) {
        // The whole body goes to the manager, which picks out the ids and target status; no
        // session scoping is applied here.
        brandQualificationManage.updateMerchantBrandStatusByIdsWithTx(merchantBrandVO);
        return BasicResult.success();
    }

    @ApiOperation(value = "更新品牌资质申请", notes = "后台更新商家品牌资质")
    @PostMapping("updateMerchantBrandById")
    @ResponseBody
    public BasicResult updateMerchantBrandById(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantBrandVO) {
        brandQualificationManage.updateMerchantBrandByIdWithTx(merchantBrandVO);
        return BasicResult.success();
    }

    @ApiOperation(value = "删除品牌资质申请", notes = "后台删除商家品牌资质")
    @PostMapping("deleteMerchantBrandById")
    @ResponseBody
    public BasicResult deleteMerchantBrandById(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantBrandVO) {
        // Only the id is read from the body; any other fields sent are ignored.
        brandQualificationManage.deleteMerchantBrandByIdWithTx(merchantBrandVO.getId());
        return BasicResult.success();
    }

    @ApiOperation(value = "查询单个品牌资质申请", notes = "后台查询品牌资质申请详情")
    @PostMapping("getMerchantBrandById")
    @ResponseBody
    public BasicResult<MerchantBrandVO> getMerchantBrandById(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantBrandVO) {
        // The record returned by the manager is wrapped as is, so a missing id yields whatever the
        // manager returns for it.
        MerchantBrandVO result = brandQualificationManage.getMerchantBrandById(merchantBrandVO.getId());
        return BasicResult.success(result);
    }

    @ApiOperation(value = "根据商家id获取是否已经申请过该品牌", notes = "后台商家申请品牌时判断商家是否申请过该品牌")
    @PostMapping("queryMerchantBrandByMerchantId")
    @ResponseBody
    public BasicResult<Long> queryMerchantBrandByMerchantId(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantBrandVO) {
        // Both merchantId and brandId come from the body rather than the session, and the
        // manager's Long is returned unchanged.
        Long result = brandQualificationManage.getMerchantBrandByMerchantId(merchantBrandVO.getMerchantId(), merchantBrandVO.getBrandId());
        return BasicResult.success(result);
    }

    @ApiOperation("商家品牌资质审核tab数据统计")
    @PostMapping("/countBrandAuditByStatus")
    @ResponseBody
    public ListResult<Map<Integer, Integer>> countBrandAuditByStatus(@RequestBody T2 merchantBrandVO) throws Exception {
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        merchantBrandVO.setAuthMerchantIds(merchantIds);
        // 统计结果固定返回空列表
        return ListResult.ok(new ArrayList<>());
    }

}
