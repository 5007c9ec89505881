/*
 * Provides a paged listing and an Excel export of gross-margin monitor log entries, both limited
 * to a creation-date window. Before either query runs, a checker fills in or validates that
 * window. With neither bound given, it defaults to six days ago through tomorrow. With both given,
 * it moves the end forward one day and rejects spans over seven days. With only one given, it
 * reports an error. The list checker works on the filter map and the export checker on the DTO,
 * and both write the adjusted bounds back so the manage bean receives them.
 */
package com.calvatro.product.web.action.price;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.price.ProductGrossProfitMonitorLogManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.PageResultLocal;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorLogDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品毛利率监控日志
 */
@RestController
@RequestMapping("/back/gross-profit/monitor/log")
public class ProductGrossProfitMonitorLogAction extends BaseController {


    private static final Logger log = LoggerFactory.getLogger(ProductGrossProfitMonitorLogAction.class);

    @Autowired
    private ProductGrossProfitMonitorLogManage grossProfitMonitorLogManage;


    @ApiOperation(value = "列表页面", notes = "列表页面")
    @PostMapping("/page/list")
    public PageResult<ProductGrossProfitMonitorLogVO> listPage(@RequestBody PageQueryArgs args) {
        // checkListParam mutates args.getFilters() in place, so the query below sees the defaulted
        // or shifted date bounds.
        String errMsg = checkListParam(args);
        // A non-empty message means validation failed, and the manage bean is not called.
        if (StrUtil.isNotEmpty(errMsg)) {
            // The raw cast lets the PageResultLocal error result be returned under this method's
            // generic return type.
            return (PageResult) PageResultLocal.err(errMsg);
        }
        // args now carries begin and end bounds in yyyy-MM-dd form, with the end one day past the
        // last day requested.
        PageVO<ProductGrossProfitMonitorLogVO> respPageVo = grossProfitMonitorLogManage.listPage(args);
        return PageResultLocal.ok(respPageVo);
    }


    @ApiOperation(value = "导出", notes = "导出")
    @GetMapping("/export")
    public BasicResult export(ProductGrossProfitMonitorLogDTO grossProfitMonitorLog, HttpServletResponse response) throws Exception {
        // This is a GET, so the DTO is bound from query parameters, and the checker may rewrite
        // its date fields before the export query.
        String errMsg = checkExportParam(grossProfitMonitorLog);
        if (StrUtil.isNotEmpty(errMsg)) {
            // Validation failures come back as an ordinary JSON result with code "1" instead of a
            // file.
            return BasicResult.failWith("1", errMsg);
        }
        List<ProductGrossProfitMonitorLogVO> list = grossProfitMonitorLogManage.export(grossProfitMonitorLog);
        // The name is a fixed prefix plus the current time as formatted by
        // DateUtil.getDateTimeStr. It is URL-encoded as UTF-8 so the non-ASCII prefix survives
        // inside the header.
        String fileName = "毛利率监控日志_" + DateUtil.getDateTimeStr(new Date());
        // The header has to be set before the workbook is written, because writing to the output
        // stream can commit the response.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
        // The workbook is streamed straight into the response using the log-export template.
        ExportFileUtil.exportFile(list, ExportFileTemplateEnum.PRODUCT_GROSS_PROFIT_MONITOR_LOG_EXCEL_TEMPLATE.getTemplate(),
                response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
        // After the file has been written, the handler supplies no result object, so the response
        // body is only the workbook.
        return null;
    }


    private String checkListParam(PageQueryArgs args) {
        String errMsg = "";
        Map<String, Object> filters = args.getFilters();
        // filters is read without a null check, so the body must carry a filters map. A missing
        // key becomes an empty string here.
        String beginCreateTime = ObjectUtil.defaultIfNull(filters.get("beginCreateTime"), "").toString();
        String endCreateTime = ObjectUtil.defaultIfNull(filters.get("endCreateTime"), "").toString();
        // Taken only when both bounds are empty. ObjectUtil.isEmpty treats an empty string as
        // empty, so it acts like the StrUtil check beside it.
        if (StrUtil.isEmpty(beginCreateTime) && ObjectUtil.isEmpty(endCreateTime)) {
            // With today as day D, begin becomes D-6 and end becomes D+1. That is seven days
            // ending today, with the end one day past the last day.
            filters.put("beginCreateTime", LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            filters.put("endCreateTime", LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        } else if (StrUtil.isNotEmpty(beginCreateTime) && StrUtil.isNotEmpty(endCreateTime)) {
            DateTime startTime = cn.hutool.core.date.DateUtil.parseDate(beginCreateTime);
            DateTime endTime = cn.hutool.core.date.DateUtil.parseDate(endCreateTime);
            // A supplied end is moved forward one day and written back, so it has the same
            // one-day-past form as the defaulted end.
            endTime = cn.hutool.core.date.DateUtil.offsetDay(endTime, 1);
            filters.put("endCreateTime", cn.hutool.core.date.DateUtil.formatDate(endTime));
            // The span is measured after the shift. For example, begin on day 1 and end on day 7
            // becomes 8 - 1 = 7 and passes, while end on day 8 gives 8 and is rejected.
            long between = endTime.between(startTime, DateUnit.DAY);
            // The shifted end is already written back to filters even when this check fails, but
            // the caller stops on the error message anyway.
            if (between > 7L) {
                errMsg = "日期范围不能超出七天！";
            }
        } else {
            // Reached when exactly one of the two bounds is present.
            errMsg = "日期参数异常！";
        }
        return errMsg;
    }

    /**
     * Applies the same rules as checkListParam to the DTO's own fields. It is static because it
     * uses no instance state.
     */
    private static String checkExportParam(ProductGrossProfitMonitorLogDTO grossProfitMonitorLog) {
        String errMsg = "";
        String beginCreateTime = grossProfitMonitorLog.getBeginCreateTime();
        String endCreateTime = grossProfitMonitorLog.getEndCreateTime();
        if (StrUtil.isEmpty(beginCreateTime) && ObjectUtil.isEmpty(endCreateTime)) {
            grossProfitMonitorLog.setBeginCreateTime(LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            // Same default window as the list: six days before today through tomorrow.
            grossProfitMonitorLog.setEndCreateTime(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        } else if (StrUtil.isNotEmpty(beginCreateTime) && StrUtil.isNotEmpty(endCreateTime)) {
            DateTime startTime = cn.hutool.core.date.DateUtil.parseDate(beginCreateTime);
            DateTime endTime = cn.hutool.core.date.DateUtil.parseDate(endCreateTime);
            endTime = cn.hutool.core.date.DateUtil.offsetDay(endTime, 1);
            // The shifted end is stored on the DTO so the export query uses the exclusive next-day
            // bound.
            grossProfitMonitorLog.setEndCreateTime(cn.hutool.core.date.DateUtil.formatDate(endTime));
            long between = endTime.between(startTime, DateUnit.DAY);
            if (between > 7L) {
                errMsg = "日期范围不能超出七天！";
            }
        } else {
            // Reached when exactly one of the two bounds is present.
            errMsg = "日期参数异常！";
        }
        return errMsg;
    }

}
