/*
 * Serves paged listing and Excel export of standard products for the source tag "MYJK" through
 * MpInfoManage. The listing wraps the returned page with PageResult.ok. The export runs the export
 * query with the same arguments, builds a timestamped download name, sets the attachment header
 * and streams the template-filled workbook into the response. HjmyStandardProductController
 * repeats this flow with the "HJMY" tag.
 */
package com.calvatro.product.web.openapi;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.vo.MayiStandardProductResponseVO;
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

import org.springframework.stereotype.Controller;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 蚂蚁标品
 */
@Api(value = "蚂蚁标品对外接口", tags = "蚂蚁标品对外接口")
@Controller
@Validated
public class MayiStandardProductController extends OpenApiController {

    /**
     * Injected by name through Resource; both endpoints use it and hold no other state.
     */
    @Resource
    private MpInfoManage mpInfoManage;

    @ApiOperation(value = "蚂蚁标品分页查询接口")
    @ResponseBody
    @PostMapping("/listMayiStandardProduct")
    public PageResult<MayiStandardProductResponseVO> listMayiStandardProduct(@RequestBody PageQueryArgs args) {
        // "MYJK" is the source tag that limits the page to this controller's records.
        PageVO<MayiStandardProductResponseVO> result = mpInfoManage.listMayiStandardProduct(args,"MYJK");
        return PageResult.ok(result);
    }

    @ApiOperation(value = "蚂蚁标品分页查询接口")
    @ResponseBody
    @PostMapping(value = "/mayiStandardProductExport")
    public void mayiStandardProductExport(@ApiParam(value = "入参", required = true) @RequestBody PageQueryArgs args, HttpServletResponse response) throws Exception {
        // Takes the same PageQueryArgs as the listing, so a caller can export exactly the filter
        // it just viewed.
        List<MayiStandardProductResponseVO> list = mpInfoManage.mayiStandardProductExport(args,"MYJK");
        // The date-time string from DateUtil is appended so each export gets its own name.
        String fileName = "蚂蚁标品同步结果_" + DateUtil.getDateTimeStr(new Date());
        // The file name is URL-encoded in UTF-8 because header values must be ASCII; the extension
        // is added afterwards so it is not encoded. The header has to be set before the stream is
        // written.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
        // Output goes directly into the response stream, so no response body object is returned.
        ExportFileUtil.exportFile(list, ExportFileTemplateEnum.MAYI_STANDARD_PRODUCT_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }
}
