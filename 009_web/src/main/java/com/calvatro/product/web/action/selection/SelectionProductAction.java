/*
 * Serves the product-selection HTTP endpoints under /selection. Each endpoint passes its request
 * body to the injected SelectionProductService. Query endpoints wrap the service result in
 * BasicResult or PageResult. The exception is the standard-product page, whose PageResult comes
 * from the service as is. Each export endpoint fetches a full list for the same request type as
 * its matching page query, sets an attachment header with a timestamped file name, and writes an
 * Excel file straight to the response stream.
 */
package com.calvatro.product.web.action.selection;

import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.CategoryRankDTO;
import com.calvatro.product.model.dto.selection.CategoryRankRequest;
import com.calvatro.product.model.dto.selection.SelfProductNumDTO;
import com.calvatro.product.model.dto.selection.SelfProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDetailDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.request.SelfProductNumRequest;
import com.calvatro.product.model.request.SelfProductSalesRequest;
import com.calvatro.product.model.request.SelfStandardProductPageRequest;
import com.calvatro.product.model.request.ThirdProductSalesDetailRequest;
import com.calvatro.product.model.request.ThirdProductSalesRequest;
import com.calvatro.product.smart.choose.service.SelectionProductService;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import ody.soa.product.backend.response.StandardProductResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 智能选品
 */
@Api(tags = "智能选品")
@RequestMapping("/selection")
@RestController
public class SelectionProductAction {

    /**
     * The only collaborator of every endpoint. It is set once by the constructor below and never
     * reassigned.
     */
    @Autowired
    private final SelectionProductService selectionProductService;

    /**
     * Spring supplies the service through this constructor, which lets the field stay final.
     */
    @Autowired
    public SelectionProductAction(SelectionProductService selectionProductService) {
        this.selectionProductService = selectionProductService;
    }

    @ApiOperation(value = "后台类目排行榜", notes = "后台类目排行榜")
    @ResponseBody
    @PostMapping("/categoryRankTree")
    public BasicResult<CategoryRankDTO> categoryRankTree(@Valid @RequestBody CategoryRankRequest request) {
        // Bean validation runs on the body before this method is entered, so a request that fails
        // its constraints never reaches the service.
        return BasicResult.success(selectionProductService.categoryRankTree(request));
    }

    @ApiOperation(value = "三方商品销量、价格分页查询", notes = "三方商品销量、价格分页查询")
    @ResponseBody
    @PostMapping("/thirdProductSalesPage")
    public PageResult<ThirdProductSalesDTO> thirdProductSalesPage(@RequestBody ThirdProductSalesRequest request) {
        // There is no @Valid here, so the request reaches the service without bean validation, and
        // any paging limits are left to the service.
        return PageResult.ok(selectionProductService.thirdProductSalesPage(request));
    }

    /**
     * The method returns nothing through the message converters; the file bytes go to the servlet
     * response itself.
     */
    @ApiOperation(value = "三方商品销量、价格导出", notes = "三方商品销量、价格导出")
    @ResponseBody
    @PostMapping("/thirdProductSalesExport")
    public void thirdProductSalesExport(@ApiParam(value = "入参", required = true) @RequestBody ThirdProductSalesRequest request, HttpServletResponse response) throws Exception {
        // The whole result list is held in memory before any byte of the file is written.
        List<ThirdProductSalesDTO> thirdProductSalesList = selectionProductService.thirdProductSalesList(request);
        // The header has to be set before the output stream is written to, because headers added
        // after the response is committed are dropped. URLEncoder with UTF-8 turns the Chinese
        // title and the timestamp into a form a header value can carry.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode("行业高销量排行榜_" + DateUtil.getDateTimeStr(new Date()), "UTF-8") + ".xlsx");
        // Each list element is rendered through the third-party sales Excel template and written
        // directly into the response stream.
        ExportFileUtil.exportFile(thirdProductSalesList, ExportFileTemplateEnum.THIRD_PRODUCT_SALES_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }

    @ApiOperation(value = "三方商品详情分页查询", notes = "三方商品详情分页查询")
    @ResponseBody
    @PostMapping("/thirdProductSalesDetailPage")
    public PageResult<ThirdProductSalesDetailDTO> thirdProductSalesDetailPage(@Valid @RequestBody ThirdProductSalesDetailRequest request) {
        // This is validated like the category rank tree, but it uses its own detail request type.
        return PageResult.ok(selectionProductService.thirdProductSalesDetailPage(request));
    }

    @ApiOperation(value = "三方商品详情导出", notes = "三方商品详情导出")
    @ResponseBody
    @PostMapping("/thirdProductSalesDetailExport")
    public void thirdProductSalesDetailExport(@ApiParam(value = "入参", required = true) @RequestBody ThirdProductSalesDetailRequest request, HttpServletResponse response) throws Exception {
        // This export calls the list method of the service, not the page method that the detail
        // page query uses.
        List<ThirdProductSalesDetailDTO> thirdProductSalesList = selectionProductService.thirdProductSalesDetailList(request);
        // The file name follows the same encode-then-append-extension pattern as the sales export,
        // with a detail title.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode("行业高销量排行榜详情_" + DateUtil.getDateTimeStr(new Date()), "UTF-8") + ".xlsx");
        // The detail rows get their own template, so the column layout differs from the sales
        // export.
        ExportFileUtil.exportFile(thirdProductSalesList, ExportFileTemplateEnum.THIRD_PRODUCT_SALES_DETAIL_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }

    @ApiOperation(value = "自营商品销量、销售额分页查询", notes = "自营商品销量、销售额分页查询")
    @ResponseBody
    @PostMapping("/selfProductSalesPage")
    public PageResult<SelfProductSalesDTO> selfProductSalesPage(@RequestBody SelfProductSalesRequest request) {
        // Like the third-party page query, this request is passed on without bean validation.
        return PageResult.ok(selectionProductService.selfProductSalesPage(request));
    }

    @ApiOperation(value = "自营商品商品数查询", notes = "自营商品商品数查询")
    @ResponseBody
    @PostMapping("/selfProductNum")
    public BasicResult<SelfProductNumDTO> selfProductNum(@RequestBody SelfProductNumRequest request) {
        // The result is a single count object wrapped in BasicResult rather than a page.
        return BasicResult.success(selectionProductService.selfProductNum(request));
    }

    @ApiOperation("自营商品销量导出(潜力星控导出)")
    @ResponseBody
    @PostMapping("/selfProductSalesExport")
    public void selfProductSalesExport(@ApiParam(value = "入参", required = true) @RequestBody SelfProductSalesRequest request,
                                       HttpServletResponse response) throws Exception {
        // It takes the same request type as selfProductSalesPage, so an export can use the same
        // filters as that page query.
        List<SelfProductSalesDTO> selfProductSalesDTOList = selectionProductService.selfProductSalesList(request);
        // The fully qualified name refers to the same DateUtil that is imported above.
        response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode("各店铺商品排行榜_" +
                com.calvatro.product.business.utils.DateUtil.getDateTimeStr(new Date()), "UTF-8") + ".xlsx");
        // Rows are written with the self-operated sales template in the same Excel export type as
        // the other exports.
        ExportFileUtil.exportFile(selfProductSalesDTOList, ExportFileTemplateEnum.SELF_PRODUCT_SALES_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
    }

    @ApiOperation(value = "自营标品查询")
    @PostMapping(value = "/selfStandardProductPage")
    public PageResult<StandardProductResponse> selfStandardProductPage(@Valid @RequestBody SelfStandardProductPageRequest request) {
        // The service already builds the PageResult, so it is returned without PageResult.ok.
        return selectionProductService.selfStandardProductPage(request);
    }

}
