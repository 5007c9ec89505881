/*
 * Serves the back-office requisition report queries under /{type}/stock/imReceiveUseBillReport: a
 * paged daily summary and a paged period summary. Each endpoint first checks that both creation
 * dates are present. It then copies the body onto an ImReceiveUseBillDTO, adds the session's
 * permission scope and the company id from SystemContext, and asks the shared
 * ImReceiveUseBillManage for the page. Subclasses fix the two input VO types through the type
 * parameters.
 */
package com.calvatro.product.web.action.stock;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImReceiveUseBillManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDTO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillCycleReportInVO;
import com.calvatro.product.model.vo.stock.ImReceiveUseBillDailyInVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "后台商品领用查询相关接口")
@Controller
@RequestMapping("/{type}/stock/imReceiveUseBillReport")
public abstract class AbstractStockImReceiveUseBillReportAction<
        T2 extends ImReceiveUseBillDailyInVO,
        T3 extends ImReceiveUseBillCycleReportInVO
    > {

    @Autowired
    private ImReceiveUseBillManage imReceiveUseBillManage;

    @ApiOperation(value = "分页查询日汇总报表", notes = "后台商品领用查询日报表汇总使用")
    @PostMapping("listImReceiveUseBillDailyByPage")
    @ResponseBody
    public BasicResult<PageResult<ImReceiveUseBillDTO>> listImReceiveUseBillDailyByPage(
            @ApiParam(value = "入参", required = true) @RequestBody T2 imReceiveUseBillDailyInVO) {

        // Validation runs before the permission check, so a request missing a date fails even when
        // the session has no merchants or warehouses.
        validateReceiveUseBillDaily(imReceiveUseBillDailyInVO);

        List<Long> merchantIds = SessionHelper.getMerchantIds();
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        // Both scopes are required: if either list is null or empty, the result is an empty page
        // with total 0 and the manager is not called.
        if (CollectionUtils.isEmpty(merchantIds) || CollectionUtils.isEmpty(warehouseIds)) {
            return BasicResult.success(new PageResult(Collections.emptyList(), 0));
        }
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        imReceiveUseBillDTO.setAuthMerchantIds(merchantIds);
        imReceiveUseBillDTO.setAuthWarehouseIds(warehouseIds);
        // The authorization lists are set before this copy, so a same-named property on the input
        // would overwrite them.
        BeanUtils.copyProperties(imReceiveUseBillDailyInVO, imReceiveUseBillDTO);
        // The copied dates are replaced with DateUtil's day-start and day-end forms of the request
        // dates. This has to come after copyProperties, which would otherwise write the raw values
        // back.
        imReceiveUseBillDTO.setCreateBeginDate(DateUtil.dayStartStr(imReceiveUseBillDailyInVO.getCreateBeginDate()));
        imReceiveUseBillDTO.setCreateEndDate(DateUtil.dayEndStr(imReceiveUseBillDailyInVO.getCreateEndDate()));

        // Company id is set last, so it always comes from SystemContext and never from the body.
        imReceiveUseBillDTO.setCompanyId(SystemContext.getCompanyId());

        return BasicResult.success(imReceiveUseBillManage.listImReceiveUseBillDailyByPage(imReceiveUseBillDTO));
    }

    /**
     * Only null is rejected, so an empty string passes this check. A missing begin date and a
     * missing end date raise the same business exception code 100261, and the begin date is
     * checked first.
     */
    private void validateReceiveUseBillDaily(T2 imReceiveUseBillDailyInVO) {
        if (null == imReceiveUseBillDailyInVO.getCreateBeginDate()) {
            throw OdyExceptionFactory.businessException("100261");
        }
        if (null == imReceiveUseBillDailyInVO.getCreateEndDate()) {
            throw OdyExceptionFactory.businessException("100261");
        }
    }

    @ApiOperation(value = "分页查询期间汇总报表", notes = "后台商品领用查询期间汇总使用")
    @PostMapping("listImReceiveUseBillCycleReportByPage")
    @ResponseBody
    public BasicResult<PageResult<ImReceiveUseBillDTO>> listImReceiveUseBillCycleReportByPage(
            @ApiParam(value = "入参", required = true) @RequestBody T3 imReceiveUseBillCycleReportInVO) {

        validateReceiveUseBillCycle(imReceiveUseBillCycleReportInVO);

        // Unlike the daily report, only the warehouse scope is applied, and it is passed on even
        // when null or empty. No merchant IDs are set, and the dates are copied unchanged.
        List<Long> warehouseIds = SessionHelper.getWarehouseIds();
        ImReceiveUseBillDTO imReceiveUseBillDTO = new ImReceiveUseBillDTO();
        imReceiveUseBillDTO.setAuthWarehouseIds(warehouseIds);
        BeanUtils.copyProperties(imReceiveUseBillCycleReportInVO, imReceiveUseBillDTO);

        imReceiveUseBillDTO.setCompanyId(SystemContext.getCompanyId());

        return BasicResult.success(imReceiveUseBillManage.listImReceiveUseBillCycleReportByPage(imReceiveUseBillDTO));
    }

    /**
     * Same null-only check as the daily validator, with the same code for either missing date.
     */
    private void validateReceiveUseBillCycle(T3 imReceiveUseBillCycleReportInVO) {
        if (null == imReceiveUseBillCycleReportInVO.getCreateBeginDate()) {
            throw OdyExceptionFactory.businessException("100261");
        }
        if (null == imReceiveUseBillCycleReportInVO.getCreateEndDate()) {
            throw OdyExceptionFactory.businessException("100261");
        }
    }

}
