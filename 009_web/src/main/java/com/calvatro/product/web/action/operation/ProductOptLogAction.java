/*
 * Serves operation-log data under /back/operation: a paged listing, an Excel export of matching
 * records and the list of configured log types. Each endpoint delegates to OptLogManage. The
 * export streams its result straight into the HTTP response instead of returning a body.
 */
package com.calvatro.product.web.action.operation;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.OptLogDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.vo.mp.OptLogTypeVO;
import com.calvatro.product.model.vo.mp.OptLogVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"商品操作信息相关接口"})
@RequestMapping("/back/operation")
@RestController
public class ProductOptLogAction {
    protected Logger logger = LoggerFactory.getLogger(ProductOptLogAction.class);

    @Resource
    private OptLogManage optLogManage;

    @ResponseBody
    @ApiOperation(value = "分页查询操作日志信息", notes = "分页查询操作日志信息")
    @PostMapping("/listOptLogByPage")
    public PageResult<OptLogDTO> listOptLogByPage(@RequestBody PageQueryArgs args) {
        // The manager's PageVO is wrapped as is; PageQueryArgs carries both the paging and the
        // filters.
        PageVO<OptLogDTO> vo = optLogManage.listOptLogByPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "操作日志记录导出", hidden = true)
    @ResponseBody
    @PostMapping("/optLogRecordExport")
    public void optLogRecordExport(@ApiParam(value = "入参", required = true) @RequestBody PageQueryArgs args, HttpServletResponse response) throws Exception {
        List<OptLogVO> list = optLogManage.optLogRecordExport(args);
        // A timestamp from DateUtil is appended to the file name, so each export gets its own
        // name.
        String fileName = "操作日志记录_" + DateUtil.getDateTimeStr(new Date());
        // The name is URL-encoded as UTF-8 so its non-ASCII characters survive in the header, and
        // .xlsx is appended after encoding. The header must be set before the output stream is
        // written, or the servlet container may have already committed the response.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
        // Fills the list into the operation-log template and writes it as Excel directly into the
        // response stream.
        ExportFileUtil.exportFile(list, ExportFileTemplateEnum.OPT_LOG_RECORD_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }


    @OpenApi
    @ApiOperation(value = "查询操作日志类型", notes = "查询操作日志类型")
    @GetMapping("/getOptTypeConfig")
    public BasicResult getOptTypeConfig() {
        // Takes no input and returns the configured operation-log types wrapped in a success
        // result.
        List<OptLogTypeVO> vo = optLogManage.getOptTypeConfig();
        return BasicResult.success(vo);
    }
}
