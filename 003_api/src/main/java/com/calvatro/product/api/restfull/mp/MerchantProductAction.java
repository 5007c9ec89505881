/*
 * Spring MVC controller under /{type}/merchantProduct that answers product queries: paged listing
 * and counting by data type (platform, merchant or store products), barcode lookup, detail-page
 * info, prescription and product pre-checks, combine groups, serial sub-products and store search
 * by name. Request DTOs are copied into a MerchantProductListByPageParamsVO by
 * assemblyIn2ParamList or assemblyIn2ParamCount, passed to the injected manage service that the
 * data type selects, and the returned MerchantProductVO rows are flattened by
 * assemblyResult2OutList. queryMerchantProduct reuses listMerchantProductByPage with a one-row
 * page. The detail endpoint runs its steps in order: load, assembly (share URL and localized
 * names), type remap, purchase limit, groupon overlay, prescription flag, third-store button flag.
 * Apart from injected services and configuration values, the controller keeps no state between
 * requests.
 */
package com.calvatro.product.api.restfull.mp;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.api.common.DataTranUtil;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.business.facade.promotion.PromotionRpcService;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.business.manage.mp.MpCombineManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.mp.collection.SerialMpManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MerchantProductInDTO;
import com.calvatro.product.model.dto.mp.MerchantProductListByPageInDTO;
import com.calvatro.product.model.dto.mp.MerchantProductListByPageOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductPreCheckDTO;
import com.calvatro.product.model.dto.mp.MerchantRxProductPreCheckDTO;
import com.calvatro.product.model.dto.mp.ProductAttrValueDTO;
import com.calvatro.product.model.dto.mp.SerialProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductPreCheckVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MerchantRxProductPreCheckVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @ClassName MerchantProductAction
 * @Description 商品信息相关
 *
 */
@Api(value = "MerchantProductAction", tags = {"商品信息相关接口"})
@RequestMapping({"/{type}/merchantProduct"})
@Controller
public class MerchantProductAction {
	// Serves platform and merchant paged listings, parent code lookup for sub-products, and the
	// session-scoped listMpPage query.
	@Autowired
	private MpInfoManage mpInfoManage;
	// Serves the detail page lookup, purchase limit computation and both pre-check queries.
	@Autowired
	private MpBusinessManage mpBusinessManage;
	// Serves store product listing, store product counting, barcode lookup and name search.
	@Autowired
	private StoreMpInfoManage storeMpInfoManage;
	@Autowired
	private SerialMpManage serialMpManage;
	@Autowired
	private MpCombineManage mpCombineManage;

	// Scheme part of the mall share URL built in assembly; together with host it forms the prefix
	// before /client/mall/#/goods/.
	@Value("${m.share.schema}")
	private String schema;
	// Host part of the mall share URL built in assembly.
	@Value("${m.share.host}")
	private String host;
	@Value("${m.share.normalUrlPattern}")
	private String normalUrlPattern;

	// Supplies the groupon data that getMerchantProductBaseInfoById overlays on the detail result.
	@Autowired
	private PromotionRpcService promotionRpcService;

	private static final Logger logger = LoggerFactory.getLogger(MerchantProductAction.class);
	
	/**
	 * 查询商家商品，店铺商品信息
	 * @param inDTO
	 * @return
	 */
	@ApiOperation(value = "查询单个商家商品和店铺商品信息，入参条件过少查询到多个商品时会报错")
	@ResponseBody
	@RequestMapping(value = "queryMerchantProduct", method = {RequestMethod.POST})
	public BasicResult<MerchantProductListByPageOutDTO> queryMerchantProduct(
			@ApiParam(value = "入参", required = true) @RequestBody MerchantProductListByPageInDTO inDTO) {
		// Forcing page 1 with one row per page keeps the transfer small, while getTotal() still
		// reports every match, so ambiguity can be detected below.
		inDTO.setCurrentPage(1);
		inDTO.setItemsPerPage(1);
		BasicResult<PageResult<MerchantProductListByPageOutDTO>> pageResult = listMerchantProductByPage(inDTO);
		// Rejects when the page is missing or more than one row matched. Example: total 3 throws;
		// total 1 returns that row; total 0 passes and returns success with null data.
		if (!(pageResult.getData() != null && pageResult.getData().getTotal() <= 1L)) {
			throw new ProductException(ProductI18nCodeKeyEnum.ERROR_CODE_CHECKPARAMS, "参数过少查询到多条记录");
		}
		// A null list yields null; otherwise the single row, if any, is taken.
		MerchantProductListByPageOutDTO ret = pageResult.getData().getListObj() == null ? null
				: pageResult.getData().getListObj().stream().findFirst().orElse(null);
		// For rows whose typeOfProduct is 2, the same value getSerialProductByParam uses to select
		// sub-products, the parent's code is resolved from parentId with a second lookup.
		if (ret != null && Objects.equals(2, ret.getTypeOfProduct())) {
			ret.setParentCode(mpInfoManage.getCodeById(ret.getParentId()));
		}
		return BasicResult.success(ret);
	}

	/**
	 * 批量查询商家商品和店铺商品信息
	 * @param inDTO
	 * @return
	 */
	@ApiOperation(value = "批量查询商家商品和店铺商品信息")
	@ResponseBody
	@RequestMapping(value = "listMerchantProductByPage", method = {RequestMethod.POST})
	public BasicResult<PageResult<MerchantProductListByPageOutDTO>>listMerchantProductByPage(@ApiParam(value = "入参",required = true) @RequestBody MerchantProductListByPageInDTO inDTO){
		// Paging fields are mandatory here; a null body or a missing page number or page size
		// falls through to the final else and throws.
		if (null != inDTO && null != inDTO.getCurrentPage() && null != inDTO.getItemsPerPage()) {
			//默认每页最多1000条
			if (inDTO.getItemsPerPage()>1000){
				throw OdyExceptionFactory.businessException("105042");
			}

			// The data type must be checked before assembling parameters because it selects which
			// manage service runs below.
			if (null == inDTO.getDataType()) {
				throw OdyExceptionFactory.businessException("105043");
			}
			MerchantProductListByPageParamsVO paramsVO = assemblyIn2ParamList(inDTO);

			PageResult<MerchantProductVO> sourcePageResult;
			// Data type dispatch: platform and merchant products go to mpInfoManage, store
			// products to storeMpInfoManage, and any other code throws.
			if (Objects.equals(inDTO.getDataType(), MpTypeEnum.PLATFORM_MP.getCode())) {
				sourcePageResult = mpInfoManage.listPlatformMpByPage(paramsVO);
			} else if (Objects.equals(inDTO.getDataType(), MpTypeEnum.MERCHANT_MP.getCode())) {
				sourcePageResult = mpInfoManage.listMerchantProductByPage(paramsVO);
            } else if (Objects.equals(inDTO.getDataType(), MpTypeEnum.STORE_MP.getCode())) {
                sourcePageResult = storeMpInfoManage.listSmpByPage(paramsVO);
			} else {
				throw OdyExceptionFactory.businessException("105044");
			}

			// The manage result keeps its total unchanged; only the row type is converted, so
			// paging metadata stays consistent with the source.
			List<MerchantProductListByPageOutDTO> resultList = assemblyResult2OutList(sourcePageResult.getListObj());
			PageResult<MerchantProductListByPageOutDTO> resultPageResult = new PageResult<>(resultList,
					sourcePageResult.getTotal());
			return BasicResult.success(resultPageResult);
		} else {
			throw OdyExceptionFactory.businessException("105041");
		}
	}

	/**
	 * 批量查询店铺商品的数量
	 * @param inDTO
	 * @return
	 */
	@ApiOperation(value = "获取店铺商品的数量", notes = "获取店铺商品的数量")
	@ResponseBody
	@PostMapping("/merchantCountStoreProduct")
	public BasicResult<Long>merchantCountStoreProduct(@ApiParam(value = "入参",required = true) @RequestBody MerchantProductListByPageInDTO inDTO) throws Exception {
		// Unlike the paged endpoints, no paging fields are required because only a count is
		// returned.
		if (null == inDTO) {
			throw OdyExceptionFactory.businessException("105041");
		}
		if (null == inDTO.getDataType()) {
			throw OdyExceptionFactory.businessException("105043");
		}

		Long storeProductCount = 0L;
		MerchantProductListByPageParamsVO merchantProductListByPageParamsVO = assemblyIn2ParamCount(inDTO);

		// Only the store data type is supported; platform and merchant codes are rejected just
		// like unknown codes.
		if (Objects.equals(inDTO.getDataType(), MpTypeEnum.STORE_MP.getCode())) {
			storeProductCount = storeMpInfoManage.merchantCountStoreProduct(merchantProductListByPageParamsVO);
			return BasicResult.success(storeProductCount);
		} else {
			throw OdyExceptionFactory.businessException("105044");
		}
	}

	// Builds the filter used for counting; it mirrors assemblyIn2ParamList field for field except
	// that currentPage and itemsPerPage are never set. A null input yields an empty filter object.
	private MerchantProductListByPageParamsVO assemblyIn2ParamCount(MerchantProductListByPageInDTO inDTO) {
		MerchantProductListByPageParamsVO paramsVO = new MerchantProductListByPageParamsVO();
		if (null != inDTO) {
			paramsVO.setBrandName(inDTO.getBrandName());
			paramsVO.setChineseName(inDTO.getChineseName());
			paramsVO.setCode(inDTO.getCode());
			paramsVO.setThirdProductCode(inDTO.getThirdProductCode());
			// Id lists are copied only when non-empty, so an empty list leaves the filter field
			// unset instead of passing an empty collection on. Lists such as codes, storeIds or
			// barCodes further down are copied as they are, empty or not.
			if (inDTO.getBrandIds() != null && inDTO.getBrandIds().size() > 0) {
				paramsVO.setBrandIds(inDTO.getBrandIds());
			}
			if (inDTO.getCategoryIds() != null && inDTO.getCategoryIds().size() > 0) {
				paramsVO.setCategoryIds(inDTO.getCategoryIds());
			}
			paramsVO.setCanSale(inDTO.getCanSale());
			paramsVO.setBarCode(inDTO.getBarCode());
			if (inDTO.getParentIds() != null && inDTO.getParentIds().size() > 0) {
				paramsVO.setParentIds(inDTO.getParentIds());
			}
			paramsVO.setParentId(inDTO.getParentId());
			if (inDTO.getMerchantIds() != null && inDTO.getMerchantIds().size() > 0) {
				paramsVO.setMerchantIds(inDTO.getMerchantIds());
			}
			paramsVO.setMerchantId(inDTO.getMerchantId());
			paramsVO.setStatus(inDTO.getStatus());
			paramsVO.setType(inDTO.getType());
			if (inDTO.getMpIds() != null && inDTO.getMpIds().size() > 0) {
				paramsVO.setMpIds(inDTO.getMpIds());
			}
			paramsVO.setMpId(inDTO.getMpId());
			if (inDTO.getProductIds() != null && inDTO.getProductIds().size() > 0) {
				paramsVO.setProductIds(inDTO.getProductIds());
			}
			paramsVO.setProductId(inDTO.getProductId());
			if (inDTO.getTypeOfProducts() != null && inDTO.getTypeOfProducts().size() > 0) {
				paramsVO.setTypeOfProducts(inDTO.getTypeOfProducts());
			}
			if(CollectionUtils.isNotEmpty(inDTO.getTypeList())){
				paramsVO.setTypeList(inDTO.getTypeList());
			}
			paramsVO.setTypeOfProduct(inDTO.getTypeOfProduct());
			paramsVO.setSaleType(inDTO.getSaleType());
			paramsVO.setChannelCode(inDTO.getChannelCode());
			paramsVO.setMainUnitName(inDTO.getMainUnitName());
			paramsVO.setCodes(inDTO.getCodes());
			paramsVO.setStoreIds(inDTO.getStoreIds());
			paramsVO.setItemIds(inDTO.getItemIds());
			paramsVO.setChannelCodes(inDTO.getChannelCodes());
			paramsVO.setDataType(inDTO.getDataType());
			paramsVO.setFrontCanSale(inDTO.getFrontCanSale());
			paramsVO.setPlatformMpIds(inDTO.getPlatformMpIds());
			paramsVO.setWarehouseType(inDTO.getWarehouseType());
			paramsVO.setBarCodes(inDTO.getBarCodes());
			// The query language comes from the request-scoped SystemContext locale: any locale
			// string containing "en" (for example "en_US") selects "english"; null or anything
			// else, such as "zh_CN", selects "chinese".
			String locale = SystemContext.getLocale();
			paramsVO.setLanguage(locale!=null&&locale.contains("en")?"english":"chinese");
		}
		return paramsVO;
	}

	// Converts manage rows to output DTOs one to one in the same order; a null input returns an
	// empty list, never null.
	private List<MerchantProductListByPageOutDTO> assemblyResult2OutList(List<MerchantProductVO> resultList) {
		List<MerchantProductListByPageOutDTO> outList = new ArrayList<>();
		if (resultList != null) {
			for (MerchantProductVO resultVO : resultList) {
				MerchantProductListByPageOutDTO outDTO = new MerchantProductListByPageOutDTO();
				outDTO.setId(resultVO.getId());
				outDTO.setMpId(resultVO.getMpId());
				outDTO.setProductId(resultVO.getProductId());
				outDTO.setMerchantId(resultVO.getMerchantId());
				// Both name variants go to MtcLocaleUtils.automatchLocale and its choice is stored
				// as chineseName, while englishName below is still copied raw, so callers see
				// both.
				String chineseName = MtcLocaleUtils.automatchLocale(resultVO.getChineseName(), resultVO.getEnglishName());
				outDTO.setChineseName(chineseName);
				outDTO.setParentId(resultVO.getParentId());
				outDTO.setCode(resultVO.getCode());
				outDTO.setThirdMerchantProductCode(resultVO.getThirdMerchantProductCode());
				outDTO.setType(resultVO.getType());
				outDTO.setEnglishName(resultVO.getEnglishName());
				// Subtitle is resolved the same way from its primary and second-language variants.
				String subtitle = MtcLocaleUtils.automatchLocale(resultVO.getSubtitle(), resultVO.getSubtitleLan2());
				outDTO.setSubtitle(subtitle);
				outDTO.setArtNo(resultVO.getArtNo());
				outDTO.setMerchantProdLength(resultVO.getMerchantProdLength());
				outDTO.setMerchantProdWidth(resultVO.getMerchantProdWidth());
				outDTO.setMerchantProdHeight(resultVO.getMerchantProdHeight());
				outDTO.setNetWeight(resultVO.getNetWeight());
				outDTO.setGrossWeight(resultVO.getGrossWeight());
				outDTO.setMerchantProdVolume(resultVO.getMerchantProdVolume());
				outDTO.setShelflifeDays(resultVO.getShelflifeDays());
				outDTO.setReplacementDays(resultVO.getReplacementDays());
				outDTO.setStatus(resultVO.getStatus());
				outDTO.setIsInvoice(resultVO.getIsInvoice());
				outDTO.setIsVatInvoice(resultVO.getIsVatInvoice());
				outDTO.setIsForceInvoice(resultVO.getIsForceInvoice());
				outDTO.setChannelCode(resultVO.getChannelCode());
				outDTO.setPlaceOriginName(resultVO.getPlaceOriginName());
				outDTO.setPlatformMpId(resultVO.getPlatformMpId());
				outDTO.setBrandId(resultVO.getBrandId());
				outDTO.setCategoryId(resultVO.getCategoryId());
				outDTO.setTypeOfProduct(resultVO.getTypeOfProduct());
				outDTO.setFreightTemplateId(resultVO.getFreightTemplateId());
				outDTO.setVersionNo(resultVO.getVersionNo());
				outDTO.setGuaranteeDays(resultVO.getGuaranteeDays());
				outDTO.setReturnDays(resultVO.getReturnDays());
				outDTO.setCategoryName(resultVO.getCategoryName());
				outDTO.setCanSale(resultVO.getCanSale());
				outDTO.setFullIdPath(resultVO.getFullIdPath());
				outDTO.setFullNamePath(resultVO.getFullNamePath());
				// Brand name is resolved from the Chinese and English brand names; no raw English
				// brand name is copied to the output.
				String brandName = MtcLocaleUtils.automatchLocale(resultVO.getBrandName(), resultVO.getBrandEnglishName());
				outDTO.setBrandName(brandName);
				outDTO.setMainPictureUrl(resultVO.getMainPictureUrl());
				outDTO.setRefId(resultVO.getRefId());
				outDTO.setMainUnitName(resultVO.getMainUnitName());
				outDTO.setBarCode(resultVO.getBarCode());
				outDTO.setStoreId(resultVO.getStoreId());
				outDTO.setWarehouseType(resultVO.getWarehouseType());
				outDTO.setOrderStartNum(resultVO.getOrderStartNum());
				outDTO.setOrderMultipleNum(resultVO.getOrderMultipleNum());
				outDTO.setFrontCanSale(resultVO.getFrontCanSale());
				outDTO.setSaleAttribute(resultVO.getSaleAttribute());
				outDTO.setUseType(resultVO.getUseType());
				outDTO.setMachiningType(resultVO.getMachiningType());
				outDTO.setCombineType(resultVO.getCombineType());
				outDTO.setOperationAreaCode(resultVO.getOperationAreaCode());
				outDTO.setMpChargingGroupList(resultVO.getMpChargingGroupList());
				outDTO.setMerchantName(resultVO.getMerchantName());
				outDTO.setMerchantCode(resultVO.getMerchantCode());
				outDTO.setTypeStr(resultVO.getTypeStr());
				outDTO.setExpiryDateType(resultVO.getExpiryDateType());
				outDTO.setExpiryDateValue(resultVO.getExpiryDateValue());
				outDTO.setExpiryDateUnit(resultVO.getExpiryDateUnit());
				outDTO.setFaceValue(resultVO.getFaceValue());
				outDTO.setBindProductId(resultVO.getBindProductId());
				outDTO.setBindProductCode(resultVO.getBindProductCode());
				outDTO.setBindProductName(resultVO.getBindProductName());
				outDTO.setIsInnerSupplier(resultVO.getIsInnerSupplier());
				outDTO.setSupplierCode(resultVO.getSupplierCode());
				outDTO.setSupplierName(resultVO.getSupplierName());
				outDTO.setSupplierId(resultVO.getSupplierId());
				outDTO.setTaxCode(resultVO.getTaxCode());
				outDTO.setBatchStrategyId(resultVO.getBatchStrategyId());
				outDTO.setCanTrace(resultVO.getCanTrace());
				outDTO.setSpecList(resultVO.getSpecList());
				outDTO.setMedicalType(resultVO.getMedicalType());
				outDTO.setYiqingFlag(resultVO.getYiqingFlag());
				outDTO.setChainCode(resultVO.getChainCode());
				outList.add(outDTO);
			}
		}
		return outList;
	}

	// Builds the paged filter from the request, copying the current page and page size along with
	// the same filters as assemblyIn2ParamCount; changes to one filter set usually need the same
	// change in the other.
	private MerchantProductListByPageParamsVO assemblyIn2ParamList(MerchantProductListByPageInDTO inDTO) {
		MerchantProductListByPageParamsVO paramsVO = new MerchantProductListByPageParamsVO();
		if (null != inDTO) {
			paramsVO.setBrandName(inDTO.getBrandName());
			paramsVO.setCurrentPage(inDTO.getCurrentPage());
			paramsVO.setItemsPerPage(inDTO.getItemsPerPage());
			paramsVO.setChineseName(inDTO.getChineseName());
			paramsVO.setCode(inDTO.getCode());
			paramsVO.setThirdProductCode(inDTO.getThirdProductCode());
			// Empty id lists are skipped so the filter field stays unset; see the same rule in
			// assemblyIn2ParamCount.
			if (inDTO.getBrandIds() != null && inDTO.getBrandIds().size() > 0) {
				paramsVO.setBrandIds(inDTO.getBrandIds());
			}
			if (inDTO.getCategoryIds() != null && inDTO.getCategoryIds().size() > 0) {
				paramsVO.setCategoryIds(inDTO.getCategoryIds());
			}
			paramsVO.setCanSale(inDTO.getCanSale());
			paramsVO.setBarCode(inDTO.getBarCode());
			if (inDTO.getParentIds() != null && inDTO.getParentIds().size() > 0) {
				paramsVO.setParentIds(inDTO.getParentIds());
			}
			paramsVO.setParentId(inDTO.getParentId());
			if (inDTO.getMerchantIds() != null && inDTO.getMerchantIds().size() > 0) {
				paramsVO.setMerchantIds(inDTO.getMerchantIds());
			}
			paramsVO.setMerchantId(inDTO.getMerchantId());
			paramsVO.setStatus(inDTO.getStatus());
			paramsVO.setType(inDTO.getType());
			if (inDTO.getMpIds() != null && inDTO.getMpIds().size() > 0) {
				paramsVO.setMpIds(inDTO.getMpIds());
			}
			paramsVO.setMpId(inDTO.getMpId());
			if (inDTO.getProductIds() != null && inDTO.getProductIds().size() > 0) {
				paramsVO.setProductIds(inDTO.getProductIds());
			}
			paramsVO.setProductId(inDTO.getProductId());
			if (inDTO.getTypeOfProducts() != null && inDTO.getTypeOfProducts().size() > 0) {
				paramsVO.setTypeOfProducts(inDTO.getTypeOfProducts());
			}
			if(CollectionUtils.isNotEmpty(inDTO.getTypeList())){
				paramsVO.setTypeList(inDTO.getTypeList());
			}
			paramsVO.setTypeOfProduct(inDTO.getTypeOfProduct());
			paramsVO.setSaleType(inDTO.getSaleType());
			paramsVO.setChannelCode(inDTO.getChannelCode());
			paramsVO.setMainUnitName(inDTO.getMainUnitName());
			paramsVO.setCodes(inDTO.getCodes());
			paramsVO.setStoreIds(inDTO.getStoreIds());
			paramsVO.setItemIds(inDTO.getItemIds());
			paramsVO.setChannelCodes(inDTO.getChannelCodes());
			paramsVO.setDataType(inDTO.getDataType());
			paramsVO.setFrontCanSale(inDTO.getFrontCanSale());
			paramsVO.setPlatformMpIds(inDTO.getPlatformMpIds());
			paramsVO.setWarehouseType(inDTO.getWarehouseType());
			paramsVO.setBarCodes(inDTO.getBarCodes());
			// Same locale rule as the count filter: a locale containing "en" queries in English,
			// everything else including null in Chinese.
			String locale = SystemContext.getLocale();
			paramsVO.setLanguage(locale!=null&&locale.contains("en")?"english":"chinese");
		}
		return paramsVO;
	}

	/**
	 * 根据商品条码和店铺id查找商品信息
	 * @param inDTO
	 * @return
	 */
	@ApiOperation(value = "根据条码和店铺id查找店铺商品信息", notes = "pos上扫描条码获取商品的信息")
	@ResponseBody
	@RequestMapping(value = "getMerchantProductByBarcode", method = {RequestMethod.POST})
	public BasicResult<MerchantProductOutDTO>getMerchantProductByBarcode(@ApiParam(value = "入参",required = true) @RequestBody MerchantProductInDTO inDTO){
		//校验入参
		validateParam(inDTO);

		//根据条件查询商品信息
		MerchantProductVO resultVO=storeMpInfoManage.getMerchantProductByStoreIdAndBarCode(inDTO.getBarCode(),inDTO.getStoreId());
		// A barcode with no store product in the given store is an error, not an empty success.
		if (resultVO == null){
			throw OdyExceptionFactory.businessException("105045");
		}

		//处理返回结果
		MerchantProductOutDTO resultOutDTO = DataTranUtil.assemblyMerchantProductResult2MerchantProductOut(resultVO);
		return BasicResult.success(resultOutDTO);
	}

	// Checks run in a fixed order, so a request missing several fields reports the first failing
	// one: body, then storeId, then barcode. A barcode of only whitespace counts as blank.
	private void validateParam(@ApiParam(value = "入参",required = true) @RequestBody MerchantProductInDTO inDTO) {
		if (null==inDTO){
			throw OdyExceptionFactory.businessException("105005");
		}

		if (null==inDTO.getStoreId()){
			throw OdyExceptionFactory.businessException("105046");
		}

		if(StringUtils.isBlank(inDTO.getBarCode())) {
			throw OdyExceptionFactory.businessException( "105047");
		}

	}

	// Loads one product for the detail page, either by mpId or by the productId and storeId pair,
	// then decorates the result in several steps that must stay in this order, because later steps
	// read or overwrite what earlier ones set.
	@ApiOperation(value = "获取单个商品详情页baseinfo",notes = "商品详情页获取商品的基本信息")
	@ResponseBody
	@RequestMapping(value = "getMerchantProductBaseInfoById",method = {RequestMethod.POST})
	public BasicResult<MerchantProductVO> getMerchantProductBaseInfoById(@ApiParam(value = "入参",required = true) @RequestBody MerchantProductInDTO inDTO) {
		// Valid inputs are an mpId alone or productId together with storeId; productId without
		// storeId, or storeId alone, throws.
		if (inDTO == null || (inDTO.getMpId() == null && (inDTO.getProductId() == null || inDTO.getStoreId() == null))) {
			throw OdyExceptionFactory.businessException("105005");
		}

		MerchantProductVO query = new MerchantProductVO();
		// mpId takes precedence: when it is present, productId and storeId are ignored even if
		// supplied.
		if (inDTO.getMpId() != null) {
			query.setItemId(inDTO.getMpId());
		} else {
			query.setProductId(inDTO.getProductId());
			query.setStoreId(inDTO.getStoreId());
		}

		MerchantProductVO resultVO = mpBusinessManage.getMpDetailsByItemId(query);
		// A missing product is reported as a business error, so every later step can rely on a
		// non-null result.
		if (null==resultVO){
			throw OdyExceptionFactory.businessException("105012");
		}

		// Sets the mall share URL from the request mpId, or from the found product id when the
		// request has none. A groupon share URL further down replaces it only when the groupon
		// supplies one.
		assembly(resultVO, inDTO.getMpId() != null ? inDTO.getMpId() : resultVO.getId());

		// Only type 38 rows with a medicalProductType are remapped: medicalProductType 0 keeps
		// type 38, any other value turns the type into 1.
		if (resultVO != null && resultVO.getType() == 38 && resultVO.getMedicalProductType() != null) {
			if (resultVO.getMedicalProductType() == 0) {
				resultVO.setType(38);
			} else {
				resultVO.setType(1);
			}
		}

		//查询限购商品
		Long userId = SessionHelper.getUserId();
		if (Objects.nonNull(resultVO)) {
			// The request mpId is passed, which is null when the product was found by productId
			// and storeId; the loaded product is passed as well.
			resultVO.setLimitSaleNum(mpBusinessManage.addlimitSaleNum(userId,inDTO.getMpId(),resultVO));
		}

		//快团团信息
		PatchGrouponInfoOutputExtendResponse patchGrouponInfoByMpId = promotionRpcService.getPatchGrouponInfoByMpId(inDTO.getMpId(), inDTO.getPlatformId());
		// Groupon fields are overlaid only when a groupon id is present; otherwise the result
		// keeps its defaults.
		if(Objects.nonNull(patchGrouponInfoByMpId) && Objects.nonNull(patchGrouponInfoByMpId.getPatchGrouponId())) {
			resultVO.setPatchGrouponId(patchGrouponInfoByMpId.getPatchGrouponId());
			resultVO.setGrouponPrice(patchGrouponInfoByMpId.getPatchGrouponPrice());
			resultVO.setIsFreePost(patchGrouponInfoByMpId.getIsFreePost());
			// A null groupon share URL keeps the mall URL set earlier by assembly.
			resultVO.setShareUrl(patchGrouponInfoByMpId.getShareUrl() == null ? resultVO.getShareUrl() : patchGrouponInfoByMpId.getShareUrl());
			resultVO.setCustomerLimit(patchGrouponInfoByMpId.getCustomerLimit());
			resultVO.setJoinedMembers(patchGrouponInfoByMpId.getJoinedMembers());
			resultVO.setTotalMembers(patchGrouponInfoByMpId.getTotalMembers());
			resultVO.setTotalInstMembers(patchGrouponInfoByMpId.getTotalInstMembers());
			resultVO.setPatchGrouponStartTime(patchGrouponInfoByMpId.getPatchGrouponStartTime() == null ? null : patchGrouponInfoByMpId.getPatchGrouponStartTime());
			resultVO.setPatchGrouponEndTime(patchGrouponInfoByMpId.getPatchGrouponEndTime() == null ? null : patchGrouponInfoByMpId.getPatchGrouponEndTime());
			resultVO.setCurrentTime(patchGrouponInfoByMpId.getCurrentTime() == null ? null : patchGrouponInfoByMpId.getCurrentTime());
			resultVO.setPatchGrouponInstList(patchGrouponInfoByMpId.getPatchGrouponInstList());
		}
		//互联网处方
		resultVO.setPrescriptionType(Objects.equals(1,resultVO.getMedicalType())?1:0);
		thirdStoreNoShowBut(resultVO);

		return BasicResult.success(resultVO);
	}

	// Sets isShowButThird from the dictionary entry THIRD_CONFIG / NOSHOW_BUT_STOREID, a
	// comma-separated list of store ids. A listed store gets 0, any other store gets 1.
	private void thirdStoreNoShowBut(MerchantProductVO resultVO) {
		String noShowButStoreIdStr = DictUtils.getName("THIRD_CONFIG", "NOSHOW_BUT_STOREID");
		Long storeId = resultVO.getStoreId();
		// Matching is exact string equality with no trimming: for entry "101,202" store 202 gets
		// 0, but for "101, 202" it gets 1. A null store id becomes "" and matches only an empty
		// element such as in "101,,202".
		if (Arrays.asList(noShowButStoreIdStr.split(",")).contains(Objects.toString(storeId, ""))) {
			resultVO.setIsShowButThird(0);
		} else {
			resultVO.setIsShowButThird(1);
		}
	}



	// Matches prescription lines to products by the third-party drug code and answers with one
	// line per requested code, in request order.
	@ApiOperation(value = "智药云-处方流转商品信息预检", notes = "智药云-处方流转商品信息预检")
	@ResponseBody
	@PostMapping("rxProductPreCheck")
	public BasicResult<List<MerchantRxProductPreCheckVO>>rxProductPreCheck(@RequestBody List<MerchantRxProductPreCheckDTO> skus){
		if (CollectionUtils.isEmpty(skus)) {
			throw OdyExceptionFactory.businessException("105005");
		}
		// Both lists keep one element per request line, including nulls, so their order follows
		// the request.
		List<String> drugStoreIdList = skus.stream().map(MerchantRxProductPreCheckDTO::getDrugStoreId).collect(Collectors.toList());
		List<String> custDrugCodeList = skus.stream().map(MerchantRxProductPreCheckDTO::getCustDrugCode).collect(Collectors.toList());
		if (CollectionUtils.isEmpty(drugStoreIdList) || CollectionUtils.isEmpty(custDrugCodeList)) {
			throw OdyExceptionFactory.businessException("105005");
		}

		List<MerchantRxProductPreCheckVO> result = Lists.newArrayList();

		MerchantProductVO query = new MerchantProductVO();
		query.setThirdCustDrugCode(custDrugCodeList);
		query.setThirdDrugStoreId(drugStoreIdList);
		// Products are looked up by the collected drug codes and drug store ids together; how the
		// two lists are combined is decided by mpBusinessManage.rxProductPreCheck.
		List<MerchantProductVO> merchantProductVOList = mpBusinessManage.rxProductPreCheck(query);
		// When nothing matches, an empty list is returned rather than one failure line per
		// request.
		if (CollectionUtils.isEmpty(merchantProductVOList)) {
			return BasicResult.success(result);
		}
		// Index by third merchant product code; when two products share a code the first one
		// returned wins.
		Map<String, MerchantProductVO> productVOMap = merchantProductVOList.stream()
				.collect(Collectors.toMap(MerchantProductVO::getThirdMerchantProductCode, Function.identity(), (v1, v2) -> v1));

		// Iterates the request codes, so a code sent twice produces two result lines, both copied
		// from the first request line with that code.
		custDrugCodeList.forEach(x -> {
			MerchantProductVO merchantProductVO = productVOMap.get(x);
			// The echoed values (num, customer code, drug store id, access code, price) come from
			// the request, not from the product.
			MerchantRxProductPreCheckDTO preCheckDTO = skus.stream().filter(z -> x.equals(z.getCustDrugCode())).findFirst().get();
			MerchantRxProductPreCheckVO merchantRxProductPreCheckVO = new MerchantRxProductPreCheckVO();
			merchantRxProductPreCheckVO.setNum(preCheckDTO.getNum());
			merchantRxProductPreCheckVO.setCustCode(preCheckDTO.getCustCode());
			merchantRxProductPreCheckVO.setDrugStoreId(preCheckDTO.getDrugStoreId());
			merchantRxProductPreCheckVO.setCustDrugCode(preCheckDTO.getCustDrugCode());
			merchantRxProductPreCheckVO.setAccessCode(preCheckDTO.getAccessCode());
			merchantRxProductPreCheckVO.setPrice(preCheckDTO.getPrice());
			// A found product yields validResult 0 with its store id and id; a missing one yields
			// validResult 1 and no store id or mpId.
			if (Objects.nonNull(merchantProductVO)) {
				merchantRxProductPreCheckVO.setStoreId(merchantProductVO.getStoreId());
				merchantRxProductPreCheckVO.setMpId(merchantProductVO.getId());
				merchantRxProductPreCheckVO.setValidResult(0);
				merchantRxProductPreCheckVO.setMsg("正常");
			} else {
				merchantRxProductPreCheckVO.setValidResult(1);
				merchantRxProductPreCheckVO.setMsg("商品不存在或者已经下架");
			}
			result.add(merchantRxProductPreCheckVO);
		});
		return BasicResult.success(result);
    }




	// Same pre-check pattern as rxProductPreCheck but keyed directly by mpId; each result line
	// echoes the requested num.
	@ApiOperation(value = "智药云-处方流转商品信息预检", notes = "智药云-处方流转商品信息预检")
	@ResponseBody
	@PostMapping("productPreCheck")
	public BasicResult<List<MerchantProductPreCheckVO>>productPreCheck(@RequestBody List<MerchantProductPreCheckDTO> skus){
		if (CollectionUtils.isEmpty(skus)) {
			throw OdyExceptionFactory.businessException("105005");
		}
		List<Long> skuList = skus.stream().map(MerchantProductPreCheckDTO::getMpId).collect(Collectors.toList());
		if (CollectionUtils.isEmpty(skuList)) {
			throw OdyExceptionFactory.businessException("105005");
		}

		List<MerchantProductPreCheckVO> result = Lists.newArrayList();

		MerchantProductVO query = new MerchantProductVO();
		// All requested mpIds go into one query.
		query.setMpIds(skuList);
		List<MerchantProductVO> merchantProductVOList = mpBusinessManage.productPreCheck(query);
		// No products found returns an empty list, not failure lines.
		if (CollectionUtils.isEmpty(merchantProductVOList)) {
			return BasicResult.success(result);
		}
		Map<Long, MerchantProductVO> productVOMap = merchantProductVOList.stream()
				.collect(Collectors.toMap(BasePO::getId, Function.identity()));
		// One result per requested mpId in request order; a duplicated mpId yields repeated lines,
		// both carrying the num of its first request line.
		skuList.forEach(x -> {
			MerchantProductVO merchantProductVO = productVOMap.get(x);
			MerchantProductPreCheckDTO preCheckDTO = skus.stream().filter(z -> x.equals(z.getMpId())).findFirst().get();
			MerchantProductPreCheckVO merchantProductPreCheckVO = new MerchantProductPreCheckVO();
			merchantProductPreCheckVO.setNum(preCheckDTO.getNum());
			// Adding before the fields are filled is harmless because the list holds the same
			// object that the following setters modify.
			result.add(merchantProductPreCheckVO);
			if (Objects.nonNull(merchantProductVO)) {
				merchantProductPreCheckVO.setStoreId(merchantProductVO.getStoreId());
				merchantProductPreCheckVO.setMpId(merchantProductVO.getId());
				merchantProductPreCheckVO.setValidResult(0);
				merchantProductPreCheckVO.setMsg("正常");
			} else {
				// For a missing product the requested mpId is echoed so the caller can tell which
				// line failed; storeId stays unset.
				merchantProductPreCheckVO.setMpId(preCheckDTO.getMpId());
				merchantProductPreCheckVO.setValidResult(1);
				merchantProductPreCheckVO.setMsg("商品不存在或者已经下架");
			}
		});
		return BasicResult.success(result);
	}


	
	@ApiOperation("获取单个组合商品分组信息")
	@ResponseBody
	@PostMapping({"getCombineGroupListById"})
	public BasicResult<List<MpCombineGroupOutVO>> getCombineGroupListById(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductInDTO inDTO) {
		// mpId is required; the lookup always runs against store products regardless of any data
		// type in the request.
		if (inDTO == null || inDTO.getMpId() == null) {
			throw OdyExceptionFactory.businessException("105005");
		}
		List<MpCombineGroupOutVO> list = mpCombineManage.listCombineMerchantProductByMpId(inDTO.getMpId(), MpTypeEnum.STORE_MP.getCode());
		return BasicResult.success(list);
	}

	// Prepares a detail result in place: itemId is copied from id, the name, brand and subtitle
	// are resolved per locale, and shareUrl is built from the configured schema and host. Example:
	// mpId 42 gives a URL ending in /client/mall/#/goods/42.html. A null result is left untouched.
	private void assembly(MerchantProductVO resultVO, long mpId) {
		if (resultVO != null) {
			// itemId is set from the loaded product's id, not from the mpId argument used in the
			// URL.
			resultVO.setItemId(resultVO.getId());
			String chineseName = MtcLocaleUtils.automatchLocale(resultVO.getChineseName(), resultVO.getEnglishName());
			resultVO.setChineseName(chineseName);

			// 品牌名
			String brandName = MtcLocaleUtils.automatchLocale(resultVO.getBrandName(), resultVO.getBrandEnglishName());
			resultVO.setBrandName(brandName);

			// 副标题
			String subtitle = MtcLocaleUtils.automatchLocale(resultVO.getSubtitle(), resultVO.getSubtitleLan2());
			resultVO.setSubtitle(subtitle);

			resultVO.setShareUrl(this.schema+"://"+this.host+"/client/mall/#/goods/"+ mpId+".html");
		}
	}

	/**
	 * 获取单个商品的系列品信息
	 * @param inDTO
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "getSerialProductByParam", method = {RequestMethod.POST})
	@ApiOperation(value = "根据商品id信息获取它的系列子品", notes = "前台购买选择商品时，展示多规格子品查询使用")
	public BasicResult<List<SerialProductDTO>> getSerialProductByParam(@ApiParam(value = "查询商品入参",required = true)@RequestBody MerchantProductInDTO inDTO){
		// Lists the serial sub-products of one main product for multi-specification selection on
		// the front end.
		MerchantProductVO param = new MerchantProductVO();
		//商品主品ID
		Long itemId = inDTO.getMpId();
		// The main product id is required; a missing mpId throws before any query is built.
		if(null == itemId){
			throw OdyExceptionFactory.businessException("105048");
		}
		param.setItemId(itemId);
		List<Integer> attTypeParam = new ArrayList<>();
		//只查子品类型
		attTypeParam.add(MpTypeEnum.ATT_TYPE_2.getCode());
		param.setAttTypes(attTypeParam);
		//是否可售 0，1
		param.setCanSale(inDTO.getCanSale());
		//只查询从品
		param.setTypeOfProduct(2);

		// Without a data type the query defaults to store products.
		if (inDTO.getDataType() == null) {
			param.setDataType(MpTypeEnum.STORE_MP.getCode());
		} else {
			param.setDataType(inDTO.getDataType());
		}

		List<MerchantProductVO> mpList = serialMpManage.listSerialProductByParam(param);
		// Manage rows are turned into SerialProductDTOs with their localized attribute pairs.
		return BasicResult.success(assemblyProductAttrValueDTO(mpList));
	}

	/**
	 * 组装系列子品
	 * @param list
	 * @return
	 */
	private List<SerialProductDTO> assemblyProductAttrValueDTO(List<MerchantProductVO> list) {

		// Builds one SerialProductDTO per row in input order. The working variables are declared
		// once but reassigned to fresh objects on every pass, so no two entries share a DTO or
		// attribute list.
		List<SerialProductDTO> result = new ArrayList<>();
		SerialProductDTO serialProductDTO = null;
		List<ProductAttrValueDTO> serialAttrList = null;
		ProductAttrValueDTO productAttrValueDTO = null;
		for (MerchantProductVO vo : list) {
			serialProductDTO = new SerialProductDTO();
			// The output mpid is the row's itemId.
			serialProductDTO.setMpid(vo.getItemId());
			serialProductDTO.setChineseName(vo.getChineseName());
			serialProductDTO.setCanSale(vo.getCanSale());
			serialProductDTO.setBarCode(vo.getBarCode());
			serialProductDTO.setMainUnitName(vo.getMainUnitName());
			serialProductDTO.setMpCode(vo.getMpCode());
			List<MerchantProdAttributeVO> merchantProdAttributeList = vo.getMpAttrVoList();
			// A row with no attribute list still gets an empty list, never null, so callers can
			// iterate without checking.
			serialAttrList = new ArrayList<>();
			if (null != merchantProdAttributeList) {
				for (MerchantProdAttributeVO mptVO : merchantProdAttributeList) {
					productAttrValueDTO = new ProductAttrValueDTO();
					productAttrValueDTO.setAttrid(mptVO.getAttNameId());
					// Attribute name and value are each resolved from their primary and
					// second-language variants; the ids are copied unchanged, with the value id
					// taken from attValueVCode.
					String attName = MtcLocaleUtils.automatchLocale(mptVO.getAttName(),mptVO.getAttNameLan2());
					productAttrValueDTO.setAttrName(attName);
					productAttrValueDTO.setValueId(mptVO.getAttValueVCode());
					String attValue = MtcLocaleUtils.automatchLocale(mptVO.getAttValue(),mptVO.getAttValueLan2());
					productAttrValueDTO.setValueName(attValue);
					serialAttrList.add(productAttrValueDTO);
				}
			}
			serialProductDTO.setSerialAttrList(serialAttrList);
			result.add(serialProductDTO);
		}

		return result;
	}


	/**
	 * 根据商品名称查询店铺商品信息
	 * @param paramsVO
	 * @return
	 */
	@ApiOperation(value = "根据商品名称查询已上架的店铺商品信息")
	@ResponseBody
	@RequestMapping(value = "listStoreMpByName", method = {RequestMethod.POST})
	public BasicResult<List<MerchantProductDTO>> listStoreMpByName(
			@ApiParam(value = "入参", required = true) @RequestBody MerchantProductListByPageParamsVO paramsVO) {
		// Starts with an empty list so a blank name returns an empty success without querying.
		List<MerchantProductDTO> storeMpInfoList = Lists.newArrayList();

		if (StringUtils.isNotBlank(paramsVO.getChineseName())) {
			//设置公司id
			paramsVO.setCompanyId(SystemContext.getCompanyId());

			//设置商家id
			if (EmployeeContainer.getMerchantInfo() != null && CollectionUtils.isNotEmpty(EmployeeContainer.getMerchantInfo().getAuthMerchantList())) {
				paramsVO.setMerchantIds(EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
			}

			//设置店铺id
			if (EmployeeContainer.getStoreInfo() != null && CollectionUtils.isNotEmpty(EmployeeContainer.getStoreInfo().getAuthStoreList())) {
				paramsVO.setStoreIds(EmployeeContainer.getStoreInfo().getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
			}

			storeMpInfoList = storeMpInfoManage.listStoreMpByParam(paramsVO);
		}

		return BasicResult.success(storeMpInfoList);
	}


	/**
	 * 查询商家商品信息
	 * @param inDTO
	 * @return
	 */
	@ApiOperation(value = "查询商家商品信息")
	@ResponseBody
	@RequestMapping(value = "listMpPage", method = {RequestMethod.POST})
	public BasicResult<PageResult<MerchantProductListByPageOutDTO>>listMpPage(@ApiParam(value = "入参",required = true) @RequestBody MerchantProductListByPageInDTO inDTO){
		// Applies the same checks and order as listMerchantProductByPage: paging fields present,
		// page size at most 1000, data type present.
		if (null != inDTO && null != inDTO.getCurrentPage() && null != inDTO.getItemsPerPage()) {
			//默认每页最多1000条
			if (inDTO.getItemsPerPage()>1000){
				throw OdyExceptionFactory.businessException("105042");
			}

			if (null == inDTO.getDataType()) {
				throw OdyExceptionFactory.businessException("105043");
			}
			//根据session获取商家id
			inDTO.setMerchantIds(SessionHelper.getMerchantIds());
			MerchantProductListByPageParamsVO paramsVO = assemblyIn2ParamList(inDTO);

			// Only the merchant data type is accepted here; platform and store codes throw like
			// unknown ones.
			if (Objects.equals(inDTO.getDataType(), MpTypeEnum.MERCHANT_MP.getCode())) {
				PageResult<MerchantProductVO> sourcePageResult = mpInfoManage.listMpPage(paramsVO);
				List<MerchantProductListByPageOutDTO> resultList = assemblyResult2OutList(sourcePageResult.getListObj());
				PageResult<MerchantProductListByPageOutDTO> resultPageResult = new PageResult<>(resultList,
						sourcePageResult.getTotal());
				return BasicResult.success(resultPageResult);
			} else {
				throw OdyExceptionFactory.businessException("105044");
			}
		} else {
			throw OdyExceptionFactory.businessException("105041");
		}
	}
}
