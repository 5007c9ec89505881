/*
 * Handles the same two POST endpoints as the generic abstract action, a paged product listing for
 * a merchant and store and a full export to an Excel or text file, but takes the concrete
 * MpWeighInVO as its request type and is marked @Deprecated. queryData builds the filter map,
 * fixes the data type and status filters, and converts each ProductResultVO into a
 * MerchantProductDTO with its main bar code. The export path validates the scale and export type,
 * maps the DTOs to MpWeighExportDTO rows with type-specific filler fields, and streams them
 * through a template. Apart from the request type and the way the price is turned into text, its
 * logic matches the abstract action's.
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
@Api(value = "MpWeighMerchantProductAction", tags = "称重商品导出")
@Controller
@RequestMapping(value = "/{type}/mp/weighMerchantProduct")
@Deprecated
public class MpWeighMerchantProductAction {
	
	/**
	 * Supplies product rows; queryData picks its paged or unpaged listing call based on the
	 * queryPage flag.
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
	@ApiOperation("根据条件分页查询称重商品列表")
	@PostMapping(value = "listStoreWeighMp")
	public @ResponseBody BasicResult<PageResult<MerchantProductDTO>> listStoreWeighMp(@ApiParam(value = "入参",required = true) @RequestBody MpWeighInVO mpWeighInVO) {
		// Merchant and store ids are checked before any query, so a missing id ends the request
		// with a business exception.
		validationListStoreWeighMpByPage(mpWeighInVO);
		return BasicResult.success(queryData(mpWeighInVO, true));
	}
	/**
	 * With queryPage true only one page is fetched, using the request's current page and page
	 * size; with false every match is fetched. Null request fields still go into the filter map
	 * and are handled by ProductManage.
	 */
	public PageResult<MerchantProductDTO> queryData(MpWeighInVO mpWeighInVO, boolean queryPage) {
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
		// Data type and status are fixed enum codes, not request values, so the caller cannot
		// change which data type or status is listed.
		filters.put("dataType",MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());//商品;
		filters.put("type", mpWeighInVO.getType());//商品类型
		filters.put("status", MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());//商品状态

		// The empty PageVO is filled by the unpaged branch and replaced by the manager's result in
		// the paged branch.
		PageVO<ProductResultVO> page = new PageVO<>();
        if(queryPage){
            // The cast is valid only because args was created as PageQueryArgs under the same
            // queryPage condition above.
            page = productManage.listProductInfoForPage((PageQueryArgs) args, null);
        }else {
            List<ProductResultVO> list = productManage.listProductInfo(args, null);
            page.setList(list);
            // Unpaged, the total equals the row count, so 12 matches give a list of 12 and a total
            // of 12.
            page.setTotal(list.size());
        }

		List<MerchantProductDTO> list = Lists.newArrayList();
		// A null or empty list skips conversion and returns an empty list with the query's total.
		if (CollectionUtils.isNotEmpty(page.getList())) {
			for (ProductResultVO product : page.getList()) {
				MerchantProductDTO dto = BeanUtils.copyProperties(product, MerchantProductDTO.class);
				if(product.getMerchantProductBarCodes() != null ){
					// The first bar code whose type equals the main bar-code constant wins; no
					// match gives an empty string, and a null bar-code list leaves the value set
					// by copyProperties.
					dto.setBarCode(product.getMerchantProductBarCodes().stream()
							.filter(b -> MpCommonConstant.BARCODE_TYPE_MAIN.equals(b.getType()))
							.map(MerchantProductBarCodeVO::getBarCode).findFirst().orElse(""));
				}
                list.add(dto);
			}
		}

		// When paged, the total comes from the manager and may exceed the size of the converted
		// list.
		return new PageResult<>(list,page.getTotal());
	}

	/**
	 * 校验字段
	 * @param mpWeighInVO
	 */
	private void validationListStoreWeighMpByPage(MpWeighInVO mpWeighInVO){
		// Each missing id raises its own error code; the merchant id is checked first.
		if (Objects.equals(mpWeighInVO.getMerchantId(),null)){
			throw OdyExceptionFactory.businessException("100255");
		}
		if (Objects.equals(mpWeighInVO.getStoreId(),null)){
			throw OdyExceptionFactory.businessException("100256");
		}
	}
	
	/**
	 * 称重商品导出
	 * @param mpWeighInVO
	 * @param response
	 * @throws Exception
	 */
	@ApiOperation("导出所有称重商品")
	@RequestMapping(value = "exportStoreWeighMp", method = RequestMethod.POST)
	public void exportStoreWeighMp(@ApiParam(value = "入参",required = true) MpWeighInVO mpWeighInVO, HttpServletResponse response) throws Exception {
		
		// 校验 导出 字段
		validationExportStoreWeighMp(mpWeighInVO);
		// The unpaged query makes the file contain every match; page fields in the request are not
		// used.
		PageResult<MerchantProductDTO> page = queryData(mpWeighInVO, false);
		// Export type is passed on because the filler fields differ between Excel and text rows.
		List<MpWeighExportDTO> mpWeighExportList = merchantProduct2MpWeighExport(page.getListObj(),mpWeighInVO.getExportType());
		
		// region 导出功能
		String fileName = MpCommonEnum.ELECTRONIC_SCALE_TYPE_1.getDesc() + DateUtil.getCurrentTime("yyyyMMddHHmmss");
		// Validation has restricted the export type to Excel or text, so exactly one branch
		// writes. The header is set before the stream is written because headers cannot change
		// once the response is committed.
		if (Objects.equals(mpWeighInVO.getExportType(),MpCommonConstant.EXPORT_TYPE_EXCEL)){
			response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
			ExportFileUtil.exportFile(mpWeighExportList, ExportFileTemplateEnum.DH_EWS_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(),MpCommonConstant.EXPORT_TYPE_EXCEL);
		}
		if (Objects.equals(mpWeighInVO.getExportType(),MpCommonConstant.EXPORT_TYPE_TXT)){
			// The file name is the scale description plus a yyyyMMddHHmmss timestamp, URL-encoded
			// in UTF-8, with the extension added after encoding.
			response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".txt");
			ExportFileUtil.exportFile(mpWeighExportList, ExportFileTemplateEnum.DH_EWS_TXT_TEMPLATE.getTemplate(), response.getOutputStream(),MpCommonConstant.EXPORT_TYPE_TXT);
		}
		
	}

	/**
	 * 校验字段
	 * @param mpWeighInVO
	 */
	private void validationExportStoreWeighMp(MpWeighInVO mpWeighInVO){
		if (Objects.equals(mpWeighInVO.getMerchantId(),null)){
			throw OdyExceptionFactory.businessException("100255");
		}
		if (Objects.equals(mpWeighInVO.getStoreId(),null)){
			throw OdyExceptionFactory.businessException("100256");
		}
		// The null check precedes the value check so a missing scale type and a wrong one get
		// different error codes.
		if (Objects.equals(mpWeighInVO.getScaleType(),null)){
			throw OdyExceptionFactory.businessException("100257");
		}
		if (!Objects.equals(mpWeighInVO.getScaleType(),MpCommonEnum.ELECTRONIC_SCALE_TYPE_1.getCode())){
			throw OdyExceptionFactory.businessException("100258");
		}
		if (Objects.equals(mpWeighInVO.getExportType(),null)){
			throw OdyExceptionFactory.businessException("100259");
		}
		// Only Excel and text pass, which is what lets exportStoreWeighMp rely on one of its
		// branches running.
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
		// One export row per product in list order; a null or empty input returns an empty list.
		List<MpWeighExportDTO> mpWeighExportList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(merchantProductList)){
			for (MerchantProductDTO merchantProductDTO : merchantProductList) {
				MpWeighExportDTO mpWeighExportDTO =  new MpWeighExportDTO();
				mpWeighExportDTO.setBarCode(merchantProductDTO.getBarCode());
				// The PLU code repeats the main bar code, so both columns hold the same value.
				mpWeighExportDTO.setPluCode(merchantProductDTO.getBarCode());
				mpWeighExportDTO.setCode(merchantProductDTO.getCode());//设置导出编码
				mpWeighExportDTO.setChineseName(merchantProductDTO.getChineseName());
				// Concatenating with an empty string turns a null price into the text "null" and
				// any other value into its toString form.
				mpWeighExportDTO.setSalePriceWithTax(merchantProductDTO.getSalePriceWithTax()+"");
				mpWeighExportDTO.setPattern("0");
				// Excel rows get "0" for validity period, tare and store number, while text rows
				// leave them null; pattern is "0" in both cases.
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
