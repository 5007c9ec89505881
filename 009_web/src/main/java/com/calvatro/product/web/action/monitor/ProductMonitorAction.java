/*
 * Serves the REST endpoints under "monitor" for product monitoring records: a paged detail list,
 * an Excel export of the same detail query, statistics, and an error-category list. Each endpoint
 * delegates to the injected MonitorQueryManage. The list and export endpoints share paramCheck,
 * which validates the query and also fills its status list, so it must run before
 * queryMonitorDetailPage. The export also picks an Excel template from the business type and
 * streams the rows to the response.
 */
package com.calvatro.product.web.action.monitor;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.monitor.MonitorQueryManage;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.common.BizTypeEnum;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorErrorCodeVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.calvatro.product.model.vo.monitor.ProductMonitorStatisticsVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "商品监控接口")
@RequestMapping("monitor")

@RestController


public class ProductMonitorAction {
    protected Logger logger = LoggerFactory.getLogger(ProductMonitorAction.class);

    /**
     * This query service backs all four endpoints.
     */
    @Resource
    private MonitorQueryManage monitorQueryManage;

    @ApiOperation(value = "分页查询监控明细", tags = "分页查询监控明细")
    @ResponseBody
    @PostMapping(value = "/list")
    public BasicResult<PageResult<MonitorDetailVO>> list(@RequestBody MonitorQueryVO queryVO) {
        // A non-null result means validation failed and is returned as the response as is. Null
        // means queryVO passed and its status list has been set.
        BasicResult basicResult = paramCheck(queryVO);
        if (basicResult != null){
            return basicResult;
        }
        PageResult<MonitorDetailVO> monitorDetailVOPageResult = monitorQueryManage.queryMonitorDetailPage(queryVO);
        return BasicResult.success(monitorDetailVOPageResult);
    }

    @ApiOperation(value = "监控明细导出", hidden = true)
    @ResponseBody
    @PostMapping(value = "/export")
    public void optLogRecordExport(@ApiParam(value = "入参",required = true) @RequestBody MonitorQueryVO queryVO, HttpServletResponse response) throws Exception{
        BasicResult basicResult = paramCheck(queryVO);
        if (basicResult != null){
            // Unlike /list, a failed check is raised as a business exception with code 150000
            // carrying the check's message, because this endpoint returns no body.
            throw OdyExceptionFactory.businessException("150000", new Object[]{basicResult.getMessage()});
        }
        queryVO.setCurrentPage(-1);
        PageResult<MonitorDetailVO> pageResult = monitorQueryManage.queryMonitorDetailPage(queryVO);

        // The file name gets a timestamp suffix and is URL-encoded as UTF-8 so the Chinese prefix
        // survives in the header. The .xlsx extension is appended after encoding.
        String fileName = "监控明细记录_" + DateUtil.getDateTimeStr( new Date());
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
        String template = null;
        // This maps the numeric bizType back to its enum. The notNull check comes before the
        // switch because switching on a null enum throws a NullPointerException.
        BizTypeEnum bizTypeEnum = BizTypeEnum.valueOfType(queryVO.getBizType());
        AssertUtil.notNull(bizTypeEnum,"监控类型不正确");
        // Only these four business types have an export template. Any other type leaves template
        // null, which the second notNull check catches with the same message.
        switch (bizTypeEnum){
            case DATA_CENTER_STANDARD_SYNC:
                template = ExportFileTemplateEnum.MONITOR_PRODUCT_INFO_SYNC.getTemplate();
                break;
            case MERCHANT_PRODUCT_CREATE:
                template = ExportFileTemplateEnum.MONITOR_MERCHANT_PRODUCT_CREATE.getTemplate();
                break;
            case STORE_PRODUCT_DISPATCH:
                template = ExportFileTemplateEnum.MONITOR_STORE_PRODUCT_CREATE.getTemplate();
                break;
            case PRODUCT_THIRD_SYNC:
                template = ExportFileTemplateEnum.MONITOR_THIRD_SYNC.getTemplate();
                break;
            default:
                break;
        }
        AssertUtil.notNull(template,"监控类型不正确");
        // Writes pageResult's list with the chosen template straight to the response output stream
        // as Excel.
        ExportFileUtil.exportFile(pageResult.getListObj(), template,
                response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }


    /**
     * Returns null on success, or a -1 failure naming the first failed rule. Rules are checked in
     * this order: body, bizType, at least one of merchant ids, store ids or code, then startTime.
     * On success it also writes statusList.
     */
    private BasicResult paramCheck(MonitorQueryVO monitorQueryVO){
        if(monitorQueryVO == null){
            return BasicResult.failWith("-1",null,"入参不能为空");
        }
        if(monitorQueryVO.getBizType() == null){
            return BasicResult.failWith("-1",null,"查询监控类型不能为空");
        }
        if(CollUtil.isEmpty(monitorQueryVO.getMerchantIdList()) &&
                CollUtil.isEmpty(monitorQueryVO.getStoreIdList()) &&
                StringUtils.isEmpty(monitorQueryVO.getCode())){
            return BasicResult.failWith("-1",null,"标品id/商家名称/店铺名称必须选择其中之一！");
        }
        if(StringUtils.isEmpty(monitorQueryVO.getStartTime())){
            return BasicResult.failWith("-1",null,"起始时间不能为空");
        }

        // With no status, every type except PRODUCT_THIRD_SYNC filters on [1, 2], while
        // PRODUCT_THIRD_SYNC leaves statusList untouched. A given status becomes a one-element
        // list, except status 2 for PRODUCT_THIRD_SYNC, which is sent as [0]. For example, another
        // type with status 3 gives [3].
        if(monitorQueryVO.getStatus() == null){
            if(!monitorQueryVO.getBizType().equals(BizTypeEnum.PRODUCT_THIRD_SYNC.getType())){
                monitorQueryVO.setStatusList(Lists.newArrayList(1, 2));
            }
        }else {
            if(monitorQueryVO.getBizType().equals(BizTypeEnum.PRODUCT_THIRD_SYNC.getType()) && monitorQueryVO.getStatus().equals(2)){
                monitorQueryVO.setStatusList(Lists.newArrayList(0));
            }else {
                monitorQueryVO.setStatusList(Lists.newArrayList(monitorQueryVO.getStatus()));
            }
        }
        return null;
    }

    @ApiOperation("统计")
    @PostMapping(value = "/statistics")
    public  BasicResult<ProductMonitorStatisticsVO>  statistics(@RequestBody MonitorQueryVO queryVO) {
        // paramCheck is not run here, so statusList is not filled, and bizType and startTime are
        // not required. A code that is an empty string counts as present because only null is
        // tested.
        if(Objects.isNull(queryVO.getCode()) && CollectionUtils.isEmpty(queryVO.getStoreIdList()) && CollectionUtils.isEmpty(queryVO.getMerchantIdList())){
            return BasicResult.failWith("标品id/商家名称/店铺名称必须选择其中之一");
        }
        return  BasicResult.success(monitorQueryManage.statistics(queryVO));
    }

    @ApiOperation(value = "获取错误分类", tags = "获取错误分类")
    @ResponseBody
    @PostMapping(value = "/errorCodeList")
    public BasicResult<List<MonitorErrorCodeVO>> errorCodeList(@RequestBody MonitorQueryVO queryVO) {
        // Only the body and bizType are checked. No merchant, store, code or time filter is
        // required for the error categories.
        if(queryVO == null){
            return BasicResult.failWith("-1","入参不能为空",null);
        }
        if(queryVO.getBizType() == null){
            return BasicResult.failWith("-1","查询监控类型不能为空",null);
        }
        return BasicResult.success(monitorQueryManage.errorCodeList(queryVO));
    }

}
