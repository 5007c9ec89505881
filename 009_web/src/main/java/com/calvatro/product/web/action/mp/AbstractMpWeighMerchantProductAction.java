/*
 * Serves two POST endpoints under a path whose first segment is a path variable: one returns a
 * page of products for a given merchant and store, the other writes every matching product to an
 * Excel or text file. Both go through queryData, which builds a filter map from the request, fixes
 * the data type and status filters to enum codes, and turns each ProductResultVO into a
 * MerchantProductDTO carrying its main bar code. The export path validates more fields first, then
 * maps each DTO to a MpWeighExportDTO whose filler fields depend on the export type, and streams
 * the rows through a file template. The class is abstract and generic, so a concrete subclass
 * fixes the request type bound to V.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.batchimport.common.ProductTypeConfigService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpWeighExportDTO;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantProductBarCodeVO;
import com.calvatro.product.model.vo.mp.MpWeighInVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.util.BeanUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 电子秤导出Action
 * </p>
 *
 */
@Api(tags = "后台称重商品导出相关接口")
@Controller
@RequestMapping(value = "/{type}/mp/weighMerchantProduct")
public abstract class AbstractMpWeighMerchantProductAction<V extends MpWeighInVO,B extends MerchantProductBarCodeVO> {

    /**
     * Source of product rows; queryData calls its paged or its unpaged listing method depending on
     * the queryPage flag.
     */
    @Autowired
    private ProductManage productManage;

    @Resource
    private ProductTypeConfigService productTypeConfigService;

    /**
     * 列表
     * @param mpWeighInVO
     * @return
     */
    @ApiOperation(value = "根据条件分页查询称重商品列表",notes ="后台称重商品导出分页查询时使用" )
    @PostMapping(value = "listStoreWeighMp")
    public @ResponseBody BasicResult<PageResult<MerchantProductDTO>> listStoreWeighMp(@ApiParam(value = "入参",required = true) @RequestBody V mpWeighInVO) {
        // Validation runs before the query is built, so a request missing the merchant or store id
        // fails with a business exception and no listing is run.
        validationListStoreWeighMpByPage(mpWeighInVO);
        return BasicResult.success(queryData(mpWeighInVO, true));
    }
    /**
     * Shared by the list and export endpoints: with queryPage true it asks for one page using the
     * request's current page and page size, otherwise it fetches every match. Request fields that
     * are null are still put into the filter map; how a null filter is treated is left to
     * ProductManage.
     */
    public PageResult<MerchantProductDTO> queryData(V mpWeighInVO, boolean queryPage) {
        QueryArgs args = null;
        if (queryPage) {
            args = new PageQueryArgs(mpWeighInVO.getCurrentPage(), mpWeighInVO.getItemsPerPage());
        } else {
            args = new QueryArgs();
        }
        Map<String, Object> filters =  args.getFilters();
        filters.put("code", mpWeighInVO.getCode());//编码
        filters.put("chineseName", mpWeighInVO.getChineseName());//名称;
        filters.put("categoryIds", mpWeighInVO.getCategoryIds()); // 商品所属类目id
        filters.put("merchantId", mpWeighInVO.getMerchantId());//商家id;
        filters.put("storeId", mpWeighInVO.getStoreId());//商家门店id;
        filters.put("brandId", mpWeighInVO.getBrandId());//品牌id
        filters.put("barCode", mpWeighInVO.getBarCode());//条码;
        // Data type and status come from enum constants, not from the request, so a caller cannot
        // change which data type or status is listed.
        filters.put("dataType",MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());//商品;
        filters.put("type", mpWeighInVO.getType());//商品类型
        filters.put("status", MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());//商品状态

        // An empty PageVO is created up front so the unpaged branch has an object to fill; the
        // paged branch replaces it with the manager's result.
        PageVO<ProductResultVO> page = new PageVO<>();
        if(queryPage){
            // The cast holds only because args was built as PageQueryArgs under the same queryPage
            // condition above; the two branches must stay in step.
            page = productManage.listProductInfoForPage((PageQueryArgs) args, null);
        }else {
            List<ProductResultVO> list = productManage.listProductInfo(args, null);
            page.setList(list);
            // Without paging the total is just the number of rows returned, for example 37 matches
            // give a total of 37 with all 37 in the list.
            page.setTotal(list.size());
        }

        List<MerchantProductDTO> list = Lists.newArrayList();
        // A null or empty result list skips conversion and yields an empty list with the query's
        // total.
        if (CollectionUtils.isNotEmpty(page.getList())) {
            for (ProductResultVO product : page.getList()) {
                MerchantProductDTO dto = BeanUtils.copyProperties(product, MerchantProductDTO.class);
                if(product.getMerchantProductBarCodes() != null ){
                    // The bar code becomes the first entry whose type equals the main bar-code
                    // constant, or an empty string if none matches; when the bar-code list itself
                    // is null the DTO keeps whatever copyProperties set.
                    dto.setBarCode(product.getMerchantProductBarCodes().stream()
                            .filter(b -> MpCommonConstant.BARCODE_TYPE_MAIN.equals(b.getType()))
                            .map(MerchantProductBarCodeVO::getBarCode).findFirst().orElse(""));
                }
                list.add(dto);
            }
        }

        // In paged mode the total comes from the manager and can exceed the size of the converted
        // list, which holds one page only.
        return new PageResult<>(list,page.getTotal());
    }

    /**
     * 校验字段
     * @param mpWeighInVO
     */
    private void validationListStoreWeighMpByPage(V mpWeighInVO){
        // Objects.equals against null is a plain null check; each missing id raises its own error
        // code.
        if (Objects.equals(mpWeighInVO.getMerchantId(),null)){
            throw OdyExceptionFactory.businessException("100255");
        }
        if (Objects.equals(mpWeighInVO.getStoreId(),null)){
            throw OdyExceptionFactory.businessException("100256");
        }
    }

    /**
     * 后台称重商品导出
     * @param mpWeighInVO
     * @param response
     * @throws Exception
     */
    @ApiOperation(value = "导出所有称重商品",notes ="后台称重商品导出时使用" )
    @RequestMapping(value = "exportStoreWeighMp", method = RequestMethod.POST)
    public void exportStoreWeighMp(@ApiParam(value = "入参",required = true) V mpWeighInVO, HttpServletResponse response) throws Exception {

        // 校验 导出 字段
        validationExportStoreWeighMp(mpWeighInVO);
        // queryData is called unpaged so the file holds every match rather than one page; the
        // request's page fields play no part here.
        PageResult<MerchantProductDTO> page = queryData(mpWeighInVO, false);
        // Export type is passed on because the mapping fills different fields for Excel and for
        // text.
        List<MpWeighExportDTO> mpWeighExportList = merchantProduct2MpWeighExport(page.getListObj(),mpWeighInVO.getExportType());

        // region 导出功能
        String fileName = MpCommonEnum.ELECTRONIC_SCALE_TYPE_1.getDesc() + DateUtil.getCurrentTime("yyyyMMddHHmmss");
        // Validation has already limited the export type to Excel or text, so exactly one of the
        // two branches runs. The header is set before the output stream is written, since headers
        // cannot change once the response is committed.
        if (Objects.equals(mpWeighInVO.getExportType(),MpCommonConstant.EXPORT_TYPE_EXCEL)){
            // The name is the scale description plus a yyyyMMddHHmmss timestamp, URL-encoded in
            // UTF-8 so non-ASCII characters become %XX sequences and spaces become plus signs,
            // with the extension appended after encoding.
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
            ExportFileUtil.exportFile(mpWeighExportList, ExportFileTemplateEnum.DH_EWS_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(),MpCommonConstant.EXPORT_TYPE_EXCEL);
        }
        if (Objects.equals(mpWeighInVO.getExportType(),MpCommonConstant.EXPORT_TYPE_TXT)){
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".txt");
        	ExportFileUtil.exportFile(mpWeighExportList, ExportFileTemplateEnum.DH_EWS_TXT_TEMPLATE.getTemplate(), response.getOutputStream(),MpCommonConstant.EXPORT_TYPE_TXT);
        }
    }

    /**
     * 校验字段
     * @param mpWeighInVO
     */
    private void validationExportStoreWeighMp(V mpWeighInVO){
        if (Objects.equals(mpWeighInVO.getMerchantId(),null)){
            throw OdyExceptionFactory.businessException("100255");
        }
        if (Objects.equals(mpWeighInVO.getStoreId(),null)){
            throw OdyExceptionFactory.businessException("100256");
        }
        // The null check comes before the value check so a missing scale type gets its own error
        // code instead of the mismatch code.
        if (Objects.equals(mpWeighInVO.getScaleType(),null)){
            throw OdyExceptionFactory.businessException("100257");
        }
        if (!Objects.equals(mpWeighInVO.getScaleType(),MpCommonEnum.ELECTRONIC_SCALE_TYPE_1.getCode())){
            throw OdyExceptionFactory.businessException("100258");
        }
        if (Objects.equals(mpWeighInVO.getExportType(),null)){
            throw OdyExceptionFactory.businessException("100259");
        }
        // Only the Excel and text export types pass here; exportStoreWeighMp relies on this so
        // that one of its branches always writes the file.
        if (!Objects.equals(mpWeighInVO.getExportType(),MpCommonConstant.EXPORT_TYPE_EXCEL)&&!Objects.equals(mpWeighInVO.getExportType(),MpCommonConstant.EXPORT_TYPE_TXT)){
            throw OdyExceptionFactory.businessException("100260");
        }
    }


    /**
     * 将商品信息转换为电子秤信息
     * @param merchantProductList
     * @param exportType
     * @return
     */
    private List<MpWeighExportDTO> merchantProduct2MpWeighExport(List<MerchantProductDTO> merchantProductList,Integer exportType){
        // Builds one export row per product in list order; a null or empty input gives an empty
        // list for the exporter.
        List<MpWeighExportDTO> mpWeighExportList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(merchantProductList)){
            for (MerchantProductDTO merchantProductDTO : merchantProductList) {
                MpWeighExportDTO mpWeighExportDTO =  new MpWeighExportDTO();
                mpWeighExportDTO.setBarCode(merchantProductDTO.getBarCode());
                // The PLU code is filled from the same main bar code as the bar code field, so
                // both columns carry the same value.
                mpWeighExportDTO.setPluCode(merchantProductDTO.getBarCode());
                mpWeighExportDTO.setCode(merchantProductDTO.getCode());//设置导出编码
                mpWeighExportDTO.setChineseName(merchantProductDTO.getChineseName());
                // The price is written as text, and a null price becomes an empty string.
                mpWeighExportDTO.setSalePriceWithTax(Objects.toString(merchantProductDTO.getSalePriceWithTax(), ""));
                // Pattern is "0" for every row and both export types.
                mpWeighExportDTO.setPattern("0");
                // For Excel, validity period, tare and store number are the string "0"; for text
                // they are null, so the text template receives no value for them.
                if (Objects.equals(exportType,MpCommonConstant.EXPORT_TYPE_EXCEL)){
                    mpWeighExportDTO.setValidityPeriod("0");
                    mpWeighExportDTO.setTare("0");
                    mpWeighExportDTO.setStoreNo("0");
                }
                if (Objects.equals(exportType,MpCommonConstant.EXPORT_TYPE_TXT)){
                    mpWeighExportDTO.setTare(null);
                    mpWeighExportDTO.setStoreNo(null);
                    mpWeighExportDTO.setValidityPeriod(null);
                    mpWeighExportDTO.setValidityPeriod(null);
                }
                mpWeighExportList.add(mpWeighExportDTO);
            }
        }
        return mpWeighExportList;
    }



}
