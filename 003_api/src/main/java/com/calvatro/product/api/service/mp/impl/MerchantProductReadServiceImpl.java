/*
 * Serves read-only product queries over an SOA interface: attribute lists, paged product lists,
 * single-product detail, channel and plain prices, combination-group checks, paged combination
 * products, media, third-party codes, purchase limits, platform products, available products and
 * minimum prices. Each public method first checks its request, then delegates the lookup to an
 * injected manage class or the dismount mapper, and converts the result into response DTOs. A
 * failed check either throws a business exception with a code or returns a failure OutputDTO,
 * depending on the method. Several entry points write the request's company id into SystemContext
 * before querying, and the detail query also reads the session user. Private helpers do the
 * conversions: locale-matched names, instruction entries built from medical fields, dismount data
 * merged into paged rows, and bar codes and main pictures added to platform products.
 */
package com.calvatro.product.api.service.mp.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.dao.mp.product.ProductDismountMapper;
import com.calvatro.product.business.facade.promotion.PromotionRpcService;
import com.calvatro.product.business.manage.mp.MpAttManage;
import com.calvatro.product.business.manage.mp.MpBarCodeManage;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.business.manage.mp.MpCombineManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProdMediaOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductAttNameOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductAttributeOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.MerchantProductListByPageAttributeOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductListByPageOutDTO;
import com.calvatro.product.model.dto.price.MerchantProductPriceChannelInputDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.base.ProductDismountPO;
import com.calvatro.product.model.vo.mp.CombineMerchantProductOutVO;
import com.calvatro.product.model.vo.mp.InstructionsVO;
import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpCharging2CombineValidateInVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupValidateInVO;
import com.calvatro.product.model.vo.mp.MpCombineValidateInVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.product.model.vo.price.MerchantProductPirceChannelInputDataVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelInputVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelParamsVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.date.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;
import ody.soa.product.MerchantProductReadService;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.request.AvailableProductRequest;
import ody.soa.product.request.MdtMerchantProductRequest;
import ody.soa.product.request.MdtQueryMerchantProductMinPriceByCodeRequest;
import ody.soa.product.request.MerchantProductListCombineMerchantProductByPageRequest;
import ody.soa.product.request.MerchantProductListMerchantProductByPageRequest;
import ody.soa.product.request.MerchantProductListMerchantProductMediaRequest;
import ody.soa.product.request.MerchantProductListMerchantProductPriceByChannelCodeRequest;
import ody.soa.product.request.MerchantProductListMerchantProductPriceRequest;
import ody.soa.product.request.MerchantProductListMpAttributesRequest;
import ody.soa.product.request.MerchantProductListProductLimitRequest;
import ody.soa.product.request.MerchantProductListRequest;
import ody.soa.product.request.MerchantProductRequest;
import ody.soa.product.request.MerchantProductValidateMpChargingAndCombineRuleRequest;
import ody.soa.product.request.PlatformProductIdListRequest;
import ody.soa.product.request.model.StoreProductListByPageRequest;
import ody.soa.product.response.AvailableProductResponse;
import ody.soa.product.response.MdtQueryMerchantProductMinPriceResponse;
import ody.soa.product.response.MerchantProductListCombineMerchantProductByPageResponse;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.product.response.MerchantProductListMerchantProductMediaResponse;
import ody.soa.product.response.MerchantProductListMerchantProductPriceByChannelCodeResponse;
import ody.soa.product.response.MerchantProductListMerchantProductPriceResponse;
import ody.soa.product.response.MerchantProductListMpAttributesResponse;
import ody.soa.product.response.MerchantProductListProductLimitResponse;
import ody.soa.product.response.MerchantProductListResponse;
import ody.soa.product.response.PlatformProductListResponse;
import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;
import ody.soa.util.DeepCopier;
import ody.soa.util.PageResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring bean named merchantProductReadService, registered through SoaServiceRegister as the
 * implementation of MerchantProductReadService; besides the injected managers and three
 * configuration strings it keeps no fields.
 */
@Service("merchantProductReadService")
@SoaServiceRegister(interfaceClass = MerchantProductReadService.class)
public class MerchantProductReadServiceImpl implements MerchantProductReadService {

	protected Logger logger = LoggerFactory.getLogger(MerchantProductReadServiceImpl.class);

	/**
	 * Scheme, host and path pattern of the share URL, read from the m.share.* properties; only
	 * assembly uses them, joining schema, "://", host and pattern and then putting the product id
	 * in place of each "%d".
	 */
	@Value("${m.share.schema}")
	private String schema;
	@Value("${m.share.host}")
	private String host;
	@Value("${m.share.normalUrlPattern}")
	private String normalUrlPattern;


	/**
	 * Store-level queries: the store branch of the paged listing, the store-only paged listing,
	 * and the combine-type lookup during combination validation.
	 */
	@Autowired
	private StoreMpInfoManage storeMpInfoManage;
	/**
	 * Platform and merchant paged lists, third-code lookup, purchase limits, platform products,
	 * available products and minimum prices all go through this manager.
	 */
	@Autowired
	private MpInfoManage mpInfoManage;

	@Autowired
	private MpAttManage mpAttManage;

	/**
	 * Supplies both price queries, listMerchantProductPriceByChannelCode and
	 * listMerchantProductPrice.
	 */
	@Autowired
	private NormalPriceManage normalPriceManage;

	/**
	 * Serves the group lookup in validateMpCombineGroups and the paged combination listing.
	 */
	@Autowired
	private MpCombineManage mpCombineManage;

	/**
	 * Provides the group-buy data that queryMerchantProductById overlays on the product detail.
	 */
	@Autowired
	private PromotionRpcService promotionRpcService;
	/**
	 * Used for the media listing and for the main pictures that addExtraInfo attaches to platform
	 * products.
	 */
	@Autowired
	private MpMediaManage mpMediaManage;

	/**
	 * Loads the product detail and computes the purchase limit for the detail query.
	 */
	@Autowired
    private MpBusinessManage mpBusinessManage;

	/**
	 * Source of the bar codes that addExtraInfo attaches to platform products.
	 */
	@Autowired
	private MpBarCodeManage mpBarCodeManage;

	/**
	 * Read directly, bypassing the managers, when a paged listing's result switch asks for
	 * dismount data.
	 */
	@Autowired
	private ProductDismountMapper productDismountMapper;

	@Override
	public OutputDTO<List<MerchantProductListMpAttributesResponse>> listMpAttributes(InputDTO<MerchantProductListMpAttributesRequest> inputDTO) {

		// Rejects a missing request or an empty mpIds list first, then more than 100 ids, each
		// with its own code; this order keeps a null request from ever reaching the size check.
		if(inputDTO==null || inputDTO.getData()==null || CollectionUtils.isEmpty(inputDTO.getData().getMpIds())){
			throw OdyExceptionFactory.businessException("105005");
		}
		if(inputDTO.getData().getMpIds().size()>100){
			throw OdyExceptionFactory.businessException("105086");
		}

		MerchantProductListMpAttributesRequest data = inputDTO.getData();

		// A single attType wins: when set, the attTypes list is ignored and a one-element
		// immutable list is passed instead; when both are null, null goes to the manager.
		List<Integer> attTypes = data.getAttType() != null ? ImmutableList.of(data.getAttType()) : data.getAttTypes();

		// 调用内部方法查询属性列表
		List<MerchantProdAttributeVO> attributeList =mpAttManage.listMpAttributes(data.getMpIds(),null, attTypes);



		// The flat attribute rows are grouped per product first, and each group is then copied
		// into a response object through copyFrom.
		return OutputUtil.success(assemblyMerchantProductAttributeOutList(attributeList).stream()
				.map(i -> new MerchantProductListMpAttributesResponse().copyFrom(i))
				.collect(Collectors.toList()));
	}


	/**
	 * 商品属性对象转化
	 * @param sourceList
	 * @return
	 */
	 private List<MerchantProductAttributeOutDTO> assemblyMerchantProductAttributeOutList(List<MerchantProdAttributeVO> sourceList){
		// Groups rows by merchantProductId only when they are adjacent, starting a new group
		// whenever the id differs from the previous row's. For example, rows for ids A, A, B, A
		// give three groups: A with two attributes, B with one, and A again with one. So one group
		// per product needs the rows to arrive sorted by product. A null source gives an empty
		// list.
		List<MerchantProductAttributeOutDTO> resultList = new ArrayList<>();//返回值
		if(null != sourceList) {
			MerchantProductAttributeOutDTO outDTO = null;//当前商品的属性列表对象
			List<MerchantProductAttNameOutDTO> attOutList = null;//当前商品的属性名对象
			MerchantProductAttNameOutDTO attNameOutDTO = null;//每个属性名对象
			for (MerchantProdAttributeVO vo : sourceList) {
				// Objects.equals also matches two null ids, so consecutive rows with a null
				// product id share one group.
				if (null == outDTO || !(Objects.equals(outDTO.getMerchantProductId(),vo.getMerchantProductId()))){
					outDTO = new MerchantProductAttributeOutDTO();
					attOutList = new ArrayList<MerchantProductAttNameOutDTO>();//初始化属性名列表
					outDTO.setMerchantProductAttNameOutDTOS(attOutList);
					resultList.add(outDTO);//商品唯一性添加商品的属性列表
				}
				// Set on every row, but it is equal to the group's id by the check above, so it
				// only matters on the row that opens the group.
				outDTO.setMerchantProductId(vo.getMerchantProductId());


				attNameOutDTO = new MerchantProductAttNameOutDTO();
				attNameOutDTO.setAttNameId(vo.getAttNameId());

				// automatchLocale chooses between the primary text and the second-language text;
				// the attribute value below is chosen the same way.
				String attName = MtcLocaleUtils.automatchLocale(new String[]{vo.getAttName(), vo.getAttNameLan2()});
				attNameOutDTO.setAttName(attName);
				attNameOutDTO.setAttValueId(vo.getAttValueId());

				String attValue = MtcLocaleUtils.automatchLocale(new String[]{vo.getAttValue(), vo.getAttValueLan2()});
				attNameOutDTO.setAttValue(attValue);

				attOutList.add(attNameOutDTO);//添加属性名
			}
		}

		return resultList;
	}

	@Override
	public OutputDTO<PageResponse<MerchantProductListMerchantProductByPageResponse>> listMerchantProductByPage(InputDTO<MerchantProductListMerchantProductByPageRequest> inputDTO) {
		// The company id goes into SystemContext before any validation, so it is set even for
		// requests that are then rejected.
		Long companyId = inputDTO.getCompanyId();
		if (companyId != null) {
			SystemContext.setCompanyId(companyId);
		}
		// currentPage and itemsPerPage must both be present; otherwise the else branch at the
		// bottom throws. Inside, a page may hold at most 500 items and dataType is required.
		if(null != inputDTO && null != inputDTO.getData() && null != inputDTO.getData().getCurrentPage() && null != inputDTO.getData().getItemsPerPage()){
			if(inputDTO.getData().getItemsPerPage()>500){
				throw OdyExceptionFactory.businessException("105087");
			}
			if(null == inputDTO.getData().getDataType()){
				throw OdyExceptionFactory.businessException("105043");
			}
			MerchantProductListByPageParamsVO paramsVO = this.assemblyIn2ParamList(inputDTO.getData());
			PageResult<MerchantProductVO> sourcePageResult;
			// dataType selects the source: platform and merchant products come from mpInfoManage,
			// store products come from storeMpInfoManage, and any other code is rejected with its
			// own error.
			if(Objects.equals(inputDTO.getData().getDataType(), MpTypeEnum.PLATFORM_MP.getCode())){
				sourcePageResult = mpInfoManage.listPlatformMpByPage(paramsVO);
			}
			else if(Objects.equals(inputDTO.getData().getDataType(), MpTypeEnum.MERCHANT_MP.getCode())){
				sourcePageResult = mpInfoManage.listMerchantProductByPage(paramsVO);
			} else if (Objects.equals(inputDTO.getData().getDataType(), MpTypeEnum.STORE_MP.getCode())){
				sourcePageResult = storeMpInfoManage.listSmpByPage(paramsVO);
			} else {
				throw OdyExceptionFactory.businessException("105044");
			}

			// Rows are converted with the request's result switch, which decides whether dismount
			// data is merged in; the page total is passed on from the source result unchanged.
			List<MerchantProductListByPageOutDTO> resultList = this.assemblyResult2OutList(sourcePageResult.getListObj(), paramsVO.getResultSwitch());

			return new PageResponse<>(resultList, MerchantProductListMerchantProductByPageResponse.class)
					.withTotal(sourcePageResult.getTotal())
					.toOutputDTO();
		} else {
			throw OdyExceptionFactory.businessException("105041");
		}
	}

	/**
	 * 商城商品分页查询
	 */
	@Override
	public OutputDTO<PageResponse<MerchantProductListMerchantProductByPageResponse>> listMerchantStoreProductByPage(InputDTO<StoreProductListByPageRequest> inputDTO) {
		// Applies the same checks as listMerchantProductByPage, but dataType only has to be
		// present: the query always goes to the store product source, whatever its value. The
		// whole request is logged as JSON first.
		logger.info("listMerchantStoreProductByPage params:{}", JSON.toJSONString(inputDTO));
		Long companyId = inputDTO.getCompanyId();
		if (companyId != null) {
			SystemContext.setCompanyId(companyId);
		}
		if(null != inputDTO && null != inputDTO.getData() && null != inputDTO.getData().getCurrentPage() && null != inputDTO.getData().getItemsPerPage()){
			if(inputDTO.getData().getItemsPerPage() > 500){
				throw OdyExceptionFactory.businessException("105087");
			}
			if(null == inputDTO.getData().getDataType()){
				throw OdyExceptionFactory.businessException("105043");
			}

			// Uses the store-specific converter, which copies fewer filters than
			// assemblyIn2ParamList and adds the front category.
			MerchantProductListByPageParamsVO paramsVO = convertToStoreProductListParamVo(inputDTO.getData());

			PageResult<MerchantProductVO> sourcePageResult = storeMpInfoManage.listSmpByPage(paramsVO);

			List<MerchantProductListByPageOutDTO> resultList = this.assemblyResult2OutList(sourcePageResult.getListObj(), paramsVO.getResultSwitch());

			return new PageResponse<>(resultList, MerchantProductListMerchantProductByPageResponse.class)
					.withTotal(sourcePageResult.getTotal())
					.toOutputDTO();
		} else {
			throw OdyExceptionFactory.businessException("105041");
		}
	}

	@Override
	public OutputDTO<JSONObject> queryMerchantProductById(InputDTO<MerchantProductRequest> inputDTO) {
		// The detail is looked up by item id under the fixed CommonConstant.COMPANY_ID, not under
		// a company taken from the request.
		Long mpId = inputDTO.getData().getMpId();

		MerchantProductVO query = new MerchantProductVO();
		query.setItemId(mpId);
		query.setCompanyId(CommonConstant.COMPANY_ID);
		MerchantProductVO resultVO = mpBusinessManage.getMpDetailsByItemId(query);
		// When no product is found, an empty success is returned before any session, limit or
		// promotion lookup runs.
		if(Objects.isNull(resultVO)){
			return OutputUtil.success();
		}
		// assembly overwrites itemId with the record id and fills locale-matched names and the
		// built share URL; the group-buy step below may replace that URL.
		assembly(resultVO,mpId);

		//商品类型为套装品 时候 处理套装/套餐标识
		if (resultVO != null && resultVO.getType() == 38 && resultVO.getMedicalProductType() != null) {
			// Only type 38 with a non-null medicalProductType is remapped: medicalProductType 0
			// keeps type 38 and any other value turns the type into 1. Every other type passes
			// through unchanged.
			if (resultVO.getMedicalProductType() == 0) {
				resultVO.setType(38);
			} else {
				resultVO.setType(1);
			}
		}

		// The session user id feeds the purchase-limit calculation, so the limitSaleNum returned
		// depends on who is calling.
		Long userId = SessionHelper.getUserId();

		if (Objects.nonNull(resultVO)){
			resultVO.setLimitSaleNum(mpBusinessManage.addlimitSaleNum(userId, mpId, resultVO));
		}

		// Group-buy data for this product and the request's platform is applied only when it
		// carries a group-buy id.
		PatchGrouponInfoOutputExtendResponse patchGrouponInfoByMpId = promotionRpcService.getPatchGrouponInfoByMpId(mpId, inputDTO.getData().getPlatformId());

		if (Objects.nonNull(patchGrouponInfoByMpId) && Objects.nonNull(patchGrouponInfoByMpId.getPatchGrouponId())) {
			resultVO.setPatchGrouponId(patchGrouponInfoByMpId.getPatchGrouponId());
			resultVO.setGrouponPrice(patchGrouponInfoByMpId.getPatchGrouponPrice());
			resultVO.setIsFreePost(patchGrouponInfoByMpId.getIsFreePost());
			// The group-buy share URL replaces the built one only when it is non-null; the other
			// group-buy fields are copied as given, nulls included.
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

		// The view is converted to a JSONObject so that prescriptionType, which the view does not
		// hold, can be added: 1 when medicalType equals 1, otherwise 0, including when medicalType
		// is null.
		JSONObject object = (JSONObject) JSONObject.toJSON(resultVO);

		if (resultVO != null) {
			//处方类型转换
			object.put("prescriptionType", Objects.equals(resultVO.getMedicalType(), 1) ? 1 : 0);
		} else {
			object.put("prescriptionType", 0);
		}
		return SoaUtil.resultSucess(object);
	}

	@Override
	public OutputDTO<JSONObject> mdtQueryMerchantProductById(InputDTO<MdtMerchantProductRequest> inputDTO) {
		// Logs the request, forces the company id to CommonConstant.COMPANY_ID, copies same-named
		// properties into a MerchantProductRequest with hutool BeanUtil, and delegates to
		// queryMerchantProductById with a fresh InputDTO that carries only that data.
		logger.info("mdtQueryMerchantProductById params:{}", JSON.toJSONString(inputDTO));
		// 默认使用公司id
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		InputDTO<MerchantProductRequest> requestInputDTO = new InputDTO<>();
		MerchantProductRequest request = new MerchantProductRequest();
		BeanUtil.copyProperties(inputDTO.getData(), request);
		requestInputDTO.setData(request);
		return queryMerchantProductById(requestInputDTO);
	}

	private void assembly(MerchantProductVO resultVO,long mpId) {

		// A null view is left untouched. Otherwise itemId takes the record id, and name, brand and
		// subtitle are each replaced by the locale-matched choice between their two language
		// variants.
		if(resultVO != null){
			resultVO.setItemId(resultVO.getId());
			String chineseName = MtcLocaleUtils.automatchLocale(new String[]{resultVO.getChineseName(),resultVO.getEnglishName()});
			resultVO.setChineseName(chineseName);
			String brandName = MtcLocaleUtils.automatchLocale(new String[]{resultVO.getBrandName(),resultVO.getBrandEnglishName()});
			resultVO.setBrandName(brandName);

			String subtitle = MtcLocaleUtils.automatchLocale(new String[]{resultVO.getSubtitle(),resultVO.getSubtitleLan2()});
			resultVO.setSubtitle(subtitle);

			String shareUrl = StringUtils.replaceAll(schema + "://" + host + normalUrlPattern, "%d", String.valueOf(mpId));
			resultVO.setShareUrl(shareUrl);
		}
	}

	/**
	 * 结果对象转出参对象
	 * @param resultList
	 * @return
	 */
	private List<MerchantProductListByPageOutDTO> assemblyResult2OutList(List<MerchantProductVO> resultList, ResultSwitch resultSwitch){
		// Copies each source view into a paged output row field by field, using locale-matched
		// names, and then optionally merges in dismount data. A null source gives an empty list,
		// and row order follows the source order.
		List<MerchantProductListByPageOutDTO> outList = new ArrayList<MerchantProductListByPageOutDTO>();
		if(resultList != null){
			List<Long> productIds = new ArrayList<>();
			for(MerchantProductVO resultVO : resultList){
				MerchantProductListByPageOutDTO outDTO = new MerchantProductListByPageOutDTO();
				outDTO.setId(resultVO.getId());
				// The list named productIds collects each row's mpId; below, these ids are matched
				// against the productId column of the dismount table and against each row's mpId.
				productIds.add(resultVO.getMpId());
				outDTO.setMpId(resultVO.getMpId());
				outDTO.setProductId(resultVO.getProductId());
				outDTO.setMerchantId(resultVO.getMerchantId());
				outDTO.setYiqingFlag(resultVO.getYiqingFlag());
				String chineseName = MtcLocaleUtils.automatchLocale(new String[]{resultVO.getChineseName(),resultVO.getEnglishName()});
				outDTO.setChineseName(chineseName);
				outDTO.setParentId(resultVO.getParentId());
				outDTO.setCode(resultVO.getCode());
				outDTO.setThirdMerchantProductCode(resultVO.getThirdMerchantProductCode());
				outDTO.setType(resultVO.getType());
				outDTO.setEnglishName(resultVO.getEnglishName());
				String subtitle = MtcLocaleUtils.automatchLocale(new String[]{resultVO.getSubtitle(),resultVO.getSubtitleLan2()});
				outDTO.setSubtitle(subtitle);
				outDTO.setArtNo(resultVO.getArtNo());
				outDTO.setMerchantProdLength(resultVO.getMerchantProdLength());
				outDTO.setMerchantProdWidth(resultVO.getMerchantProdWidth());
				outDTO.setMerchantProdHeight(resultVO.getMerchantProdHeight());
				outDTO.setNetWeight(resultVO.getNetWeight());
				outDTO.setGrossWeight(resultVO.getGrossWeight());
				outDTO.setMerchantProdVolume(resultVO.getMerchantProdVolume());
				outDTO.setShelflifeDays(resultVO.getShelflifeDays());
				outDTO.setPlatformMpId(resultVO.getPlatformMpId());
				outDTO.setPlaceOriginName(resultVO.getPlaceOriginName());
				outDTO.setReplacementDays(resultVO.getReplacementDays());
				outDTO.setStatus(resultVO.getStatus());
				outDTO.setIsInvoice(resultVO.getIsInvoice());
				outDTO.setIsVatInvoice(resultVO.getIsVatInvoice());
				outDTO.setIsForceInvoice(resultVO.getIsForceInvoice());
				outDTO.setChannelCode(resultVO.getChannelCode());
				outDTO.setBrandId(resultVO.getBrandId());
				outDTO.setCategoryId(resultVO.getCategoryId());
				outDTO.setTypeOfProduct(resultVO.getTypeOfProduct());
				outDTO.setFreightTemplateId(resultVO.getFreightTemplateId());
				outDTO.setVersionNo(resultVO.getVersionNo());
				outDTO.setGuaranteeDays(resultVO.getGuaranteeDays());
				outDTO.setReturnDays(resultVO.getReturnDays());
				outDTO.setCanSale(resultVO.getCanSale());
				outDTO.setCanTrace(resultVO.getCanTrace());
				outDTO.setCategoryName(resultVO.getCategoryName());
				outDTO.setFullIdPath(resultVO.getFullIdPath());
				outDTO.setFullNamePath(resultVO.getFullNamePath());
				String brandName = MtcLocaleUtils.automatchLocale(new String[]{resultVO.getBrandName(),resultVO.getBrandEnglishName()});
				outDTO.setBrandName(brandName);
				outDTO.setMainPictureUrl(resultVO.getMainPictureUrl());
				outDTO.setRefId(resultVO.getRefId());
				outDTO.setStoreId(resultVO.getStoreId());
				outDTO.setMainUnitName(resultVO.getMainUnitName());
				outDTO.setBarCode(resultVO.getBarCode());
				outDTO.setWarehouseType(resultVO.getWarehouseType());
				outDTO.setOrderStartNum(resultVO.getOrderStartNum());
				outDTO.setOrderMultipleNum(resultVO.getOrderMultipleNum());
				outDTO.setFrontCanSale(resultVO.getFrontCanSale());
				// Attributes are converted only when the source list is non-null; otherwise
				// attributeList stays unset rather than being an empty list.
				if(resultVO.getAttributeList() != null){
					List<MerchantProductListByPageAttributeOutDTO> attributeOutList = new ArrayList<>();
					for(MerchantProdAttributeVO attributeVO : resultVO.getAttributeList()){
						MerchantProductListByPageAttributeOutDTO attributeOutDTO = new MerchantProductListByPageAttributeOutDTO();
						attributeOutDTO.setAttNameId(attributeVO.getAttNameId());
						attributeOutDTO.setAttValueId(attributeVO.getAttValueId());
						String attName = MtcLocaleUtils.automatchLocale(new String[]{attributeVO.getAttName(),attributeVO.getAttNameLan2()});
						attributeOutDTO.setAttName(attName);
						String attValue = MtcLocaleUtils.automatchLocale(new String[]{attributeVO.getAttValue(),attributeVO.getAttValueLan2()});
						attributeOutDTO.setAttValue(attValue);
						attributeOutList.add(attributeOutDTO);
					}
					outDTO.setAttributeList(attributeOutList);
				}
				outDTO.setUseType(resultVO.getUseType());
				outDTO.setMachiningType(resultVO.getMachiningType());
				outDTO.setCombineType(resultVO.getCombineType());
				outDTO.setOperationAreaCode(resultVO.getOperationAreaCode());
				outDTO.setMpChargingGroupList(resultVO.getMpChargingGroupList());
				outDTO.setMpCombineGroupList(resultVO.getMpCombineGroupList());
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
				outDTO.setExtField1(resultVO.getExtField1());
				outDTO.setExtField2(resultVO.getExtField2());
				outDTO.setExtField3(resultVO.getExtField3());
				outDTO.setExtField4(resultVO.getExtField4());
				outDTO.setExtField5(resultVO.getExtField5());
				outDTO.setBatchStrategyId(resultVO.getBatchStrategyId());
				outDTO.setSpecList(resultVO.getSpecList());
				// setInstructions writes into the source view itself, so the view is changed as a
				// side effect before its instructions are copied to the row.
				setInstructions(resultVO);
				outDTO.setInstructions(resultVO.getInstructions());
				outDTO.setMedicalType(resultVO.getMedicalType());
				outDTO.setMedicalOtcType(resultVO.getMedicalOtcType());
				outDTO.setMedicalTargetDisease(resultVO.getMedicalTargetDisease());
				outDTO.setSalePriceWithTax(resultVO.getSalePriceWithTax());
				// The invoice flags copied from the source further up are overwritten here with
				// the fixed values 1, 1 and 0, so the source values never reach the caller.
				outDTO.setIsInvoice(1);
				outDTO.setIsForceInvoice(1);
				outDTO.setIsVatInvoice(0);
				outDTO.setDismountFlag(resultVO.getDismountFlag());
				// Defaults set before the dismount merge: a system dismount number of one and no
				// manual number. Rows without a dismount record keep these values.
				outDTO.setSystemDismountNum(BigDecimal.ONE);
				outDTO.setManualDismountNum(null);
				outDTO.setProductSubtitle(resultVO.getProductSubtitle());
				outDTO.setProductSubtitleUrl(resultVO.getProductSubtitleUrl());
				outDTO.setLsErpCode(resultVO.getLsErpcode());
				outDTO.setMedicalManufacturer(resultVO.getMedicalManufacturer());
				outDTO.setMedicalStandard(resultVO.getMedicalStandard());
				outDTO.setMedicalApprovalNumber(resultVO.getMedicalApprovalNumber());
				//商品描述
				outDTO.setDescribeVOList(resultVO.getDescribeVOList());
				outDTO.setStock(resultVO.getStock());
				outDTO.setThirdFrontId(resultVO.getThirdFrontId());
				outDTO.setThirdFrontName(resultVO.getThirdFrontName());
				outDTO.setProductLimitDTO(resultVO.getProductLimitDTO());
				outDTO.setUpdateDateTime(resultVO.getUpdateDateTime());

				outList.add(outDTO);
			}

			// The dismount table is read only when there are rows and the result switch asks for
			// it, with one query covering all collected ids and only non-deleted rows. When
			// several rows share a productId, the merge function keeps the first one.
			if(CollectionUtil.isNotEmpty(productIds) && resultSwitch != null && resultSwitch.getQueryDismount()) {
				Map<Long, ProductDismountPO> productMaps = productDismountMapper.list(new QueryParam().eq("is_deleted", 0).in("productId", productIds))
						.stream().collect(Collectors.toMap(ProductDismountPO::getProductId, Function.identity(), (i1, i2) -> i1));
				if(!productMaps.isEmpty()) {
					// peek changes the existing row objects in place, and collect only rebuilds a
					// list of the same rows in the same order. A row whose mpId has a record gets
					// its system and manual dismount numbers and its before-dismount price, cost
					// price, settlement price, stock and wholesale stock.
					outList = outList.stream().peek(item -> {
						if(productMaps.containsKey(item.getMpId())) {
							ProductDismountPO po = productMaps.get(item.getMpId());
							item.setSystemDismountNum(po.getSystemDismountNum());
							item.setManualDismountNum(po.getManualDismountNum());
							item.setBeforeDismountPrice(po.getBeforeDismountPrice());
							item.setBeforeDismountCostPrice(po.getBeforeDismountCostPrice());
							item.setBeforeReferenceSettlementPrice(po.getBeforeDismountReferenceSettlementPrice());
							item.setBeforeDismountStock(po.getBeforeDismountStock());
							item.setBeforeWholesaleStock(po.getBeforeDismountWholesaleStock());
						}
					}).collect(Collectors.toList());
				}
			}

		}
		return outList;
	}

	/**
	 * 返回说明书设置
	 * @param resultVO
	 */
	private void setInstructions(MerchantProductVO resultVO) {
		// Adds one labelled instruction entry for each non-null medical field, in the fixed order
		// below, which is the order callers receive. Only null is skipped, so empty strings still
		// produce entries. When every field is null the view gets an empty list, not null.
		List<InstructionsVO> instructionss = new ArrayList<>();
		Optional.ofNullable(resultVO.getMedicalExpiration()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药有效期");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalTargetDisease()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药适用症，主治功能");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalComponents()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药成分");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalStorage()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药贮藏");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalTraits()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药性状");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalPackage()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药包装");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalStandard()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药规格");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalPregnant()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药孕妇及哺乳期妇女用药");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalChild()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药儿童用药");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalUsageNote()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药用法用量");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalOldAge()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药老年用药");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalSideEffects()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药不良反应");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalClinicalTrials()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药临床试验");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalTaboos()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药禁忌症");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalExcessiveAmount()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药药物过量");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalNotes()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药注意事项");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalToxicology()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药药理毒理");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalSuitPopulation()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药适宜人群");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalDynamics()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药药代动力学");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalUnsuitPopulation()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药不适宜人群");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalExceptionalPopulation()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药特殊人群用药");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalExecutionStandard()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药执行标准");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalMutualEffects()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药药物相互作用");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalApproveDate()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药核准日期");
			// The approval date is turned into text with the pattern yyyy-MM-dd HH:mm:ss; only
			// this field and the update date below are formatted, and all other fields are used as
			// they are.
			vo.setContent(DateUtils.date2Str(v, "yyyy-MM-dd HH:mm:ss"));
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalEffects()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药药理作用");
			vo.setContent(v);
			instructionss.add(vo);
		});
		Optional.ofNullable(resultVO.getMedicalUpdateDate()).ifPresent(v -> {
			InstructionsVO vo = new InstructionsVO();
			vo.setName("医药修改日期");
			vo.setContent(DateUtils.date2Str(v, "yyyy-MM-dd HH:mm:ss"));
			instructionss.add(vo);
		});
		// Replaces whatever instruction list the view held before.
		resultVO.setInstructions(instructionss);
	}

	/**
	 * 封装inDTO为ParamList
	 * @param inDTO
	 * @return paramList
	 */
	private MerchantProductListByPageParamsVO assemblyIn2ParamList(MerchantProductListMerchantProductByPageRequest inDTO){
		// Copies the paged-list request into query parameters. A null request yields parameters
		// with nothing set.
		MerchantProductListByPageParamsVO paramsVO = new MerchantProductListByPageParamsVO();
		if(null != inDTO) {
			paramsVO.setCurrentPage(inDTO.getCurrentPage());
			paramsVO.setItemsPerPage(inDTO.getItemsPerPage());
			paramsVO.setChineseName(inDTO.getChineseName());
			paramsVO.setCode(inDTO.getCode());
			paramsVO.setThirdProductCode(inDTO.getThirdProductCode());
			// The id-list filters (brand, category, parent, merchant, mp, product and product-type
			// lists) are copied only when non-empty, so an empty list leaves the filter unset
			// instead of passing an empty list on.
			if(inDTO.getBrandIds() != null && inDTO.getBrandIds().size() > 0){
				paramsVO.setBrandIds(inDTO.getBrandIds());
			}
			if(inDTO.getCategoryIds() != null && inDTO.getCategoryIds().size() > 0){
				paramsVO.setCategoryIds(inDTO.getCategoryIds());
			}
			// barcodeQueryFlag defaults to MpCommonConstant.NO when the request leaves it out.
			paramsVO.setBarcodeQueryFlag((inDTO.getBarcodeQueryFlag() != null) ? inDTO.getBarcodeQueryFlag() : MpCommonConstant.NO);
			paramsVO.setCanSale(inDTO.getCanSale());
			paramsVO.setBarCode(inDTO.getBarCode());
			if(inDTO.getParentIds() != null && inDTO.getParentIds().size() > 0){
				paramsVO.setParentIds(inDTO.getParentIds());
			}
			paramsVO.setParentId(inDTO.getParentId());
			if(inDTO.getMerchantIds() != null && inDTO.getMerchantIds().size() > 0){
				paramsVO.setMerchantIds(inDTO.getMerchantIds());
			}
			paramsVO.setMerchantId(inDTO.getMerchantId());
			paramsVO.setStatus(inDTO.getStatus());
			paramsVO.setType(inDTO.getType());
			paramsVO.setTypeList(inDTO.getTypeList());
			if(inDTO.getMpIds() != null && inDTO.getMpIds().size() > 0){
				paramsVO.setMpIds(inDTO.getMpIds());
			}
			paramsVO.setMpId(inDTO.getMpId());
			if(inDTO.getProductIds() != null && inDTO.getProductIds().size() > 0){
				paramsVO.setProductIds(inDTO.getProductIds());
			}
			paramsVO.setProductId(inDTO.getProductId());
			if(inDTO.getTypeOfProducts() != null && inDTO.getTypeOfProducts().size() > 0){
				paramsVO.setTypeOfProducts(inDTO.getTypeOfProducts());
			}
			// useType is copied only when present, so the parameter object's own default stays in
			// place otherwise.
			if(null != inDTO.getUseType()){
				paramsVO.setUseType(inDTO.getUseType());
			}
			paramsVO.setTypeOfProduct(inDTO.getTypeOfProduct());
			paramsVO.setSaleType(inDTO.getSaleType());
			paramsVO.setChannelCode(inDTO.getChannelCode());
			paramsVO.setMainUnitName(inDTO.getMainUnitName());
			// These lists (codes, store ids, item ids, channel codes and platform mp ids) are
			// copied as given, empty lists included, unlike the checked lists above.
			paramsVO.setCodes(inDTO.getCodes());
			paramsVO.setStoreIds(inDTO.getStoreIds());
			paramsVO.setItemIds(inDTO.getItemIds());
			paramsVO.setChannelCodes(inDTO.getChannelCodes());
			paramsVO.setDataType(inDTO.getDataType());
			paramsVO.setFrontCanSale(inDTO.getFrontCanSale());
			paramsVO.setPlatformMpIds(inDTO.getPlatformMpIds());
			paramsVO.setWarehouseType(inDTO.getWarehouseType());
			// The result switch travels inside the parameters so that the caller can later pass it
			// to assemblyResult2OutList.
			paramsVO.setResultSwitch(inDTO.getResultSwitch());
			paramsVO.setStartUpdateTime(inDTO.getStartUpdateTime());
			paramsVO.setEndUpdateTime(inDTO.getEndUpdateTime());
		}
		return paramsVO;
	}

	/**
	 * 商城商品查询封装
	 * @param inDTO
	 * @return
	 */
	private MerchantProductListByPageParamsVO convertToStoreProductListParamVo(StoreProductListByPageRequest inDTO){
		// Store-side counterpart of assemblyIn2ParamList: it copies a narrower set of filters,
		// with no code, brand, merchant, type or product-id lists, and sets frontCategoryId, which
		// assemblyIn2ParamList never sets. Only categoryIds gets the non-empty check, and a null
		// request yields empty parameters.
		MerchantProductListByPageParamsVO paramsVO = new MerchantProductListByPageParamsVO();
		if(null != inDTO) {
			paramsVO.setCurrentPage(inDTO.getCurrentPage());
			paramsVO.setItemsPerPage(inDTO.getItemsPerPage());
			paramsVO.setChineseName(inDTO.getChineseName());
			paramsVO.setThirdProductCode(inDTO.getThirdProductCode());
			if(inDTO.getCategoryIds() != null && inDTO.getCategoryIds().size() > 0){
				paramsVO.setCategoryIds(inDTO.getCategoryIds());
			}
			paramsVO.setCanSale(inDTO.getCanSale());
			paramsVO.setBarCode(inDTO.getBarCode());
			paramsVO.setParentId(inDTO.getParentId());
			paramsVO.setStatus(inDTO.getStatus());
			paramsVO.setMpId(inDTO.getMpId());
			// frontCategoryId is copied only when present.
			if(null != inDTO.getFrontCategoryId()){
				paramsVO.setFrontCategoryId(inDTO.getFrontCategoryId());
			}
			paramsVO.setChannelCode(inDTO.getChannelCode());
			paramsVO.setStoreIds(inDTO.getStoreIds());
			paramsVO.setItemIds(inDTO.getItemIds());
			paramsVO.setChannelCodes(inDTO.getChannelCodes());
			paramsVO.setDataType(inDTO.getDataType());
			paramsVO.setFrontCanSale(inDTO.getFrontCanSale());
			paramsVO.setResultSwitch(inDTO.getResultSwitch());
		}
		return paramsVO;
	}



	/**
	 * 根据条件查询价格数据
	 * @param inputDTO
	 * @return
	 */
	@Override
	public OutputDTO<List<MerchantProductListMerchantProductPriceByChannelCodeResponse>> listMerchantProductPriceByChannelCode(InputDTO<MerchantProductListMerchantProductPriceByChannelCodeRequest> inputDTO){
		// Logs the request and applies the company id when present, then rejects a missing
		// request. The data is copied into MerchantProductPriceChannelInputVO, validated, rebuilt
		// into the manager's DTO, and the price list is deep-copied into response objects.
		logger.info("listMerchantProductPriceByChannelCode input:{}", JSON.toJSONString(inputDTO));
		Long companyId = inputDTO.getCompanyId();
		if (companyId != null) {
			SystemContext.setCompanyId(companyId);
		}
		if(inputDTO==null || inputDTO.getData()==null){
			throw OdyExceptionFactory.businessException("105088");
		}
		//入参封装
		MerchantProductPriceChannelInputVO inDTO = inputDTO.getData().copyTo(new MerchantProductPriceChannelInputVO());

		// Validation has to run before buildInParamData, which streams the product list and would
		// throw on a null list.
		validateMpPriceByChannelCode(inDTO);

		MerchantProductPriceChannelInputDTO merchantProductPriceChannelInputDTO = new MerchantProductPriceChannelInputDTO();

		buildInParamData(inDTO, merchantProductPriceChannelInputDTO);

		//调用管理层方法查询商品价格
		List<MerchantProductPriceChannelVO> result = normalPriceManage.listMerchantProductPriceByChannelCode(merchantProductPriceChannelInputDTO);

		return OutputUtil.success(DeepCopier.copy(result, MerchantProductListMerchantProductPriceByChannelCodeResponse.class));
	}

	/**
	 * 参数转换
	 * @param inputVO
	 * @param merchantProductPriceChannelInputDTO
	 */
	private void buildInParamData(MerchantProductPriceChannelInputVO inputVO, MerchantProductPriceChannelInputDTO merchantProductPriceChannelInputDTO) {
		// Fills the manager DTO with the product list, data type, channel code and pricing method,
		// plus a nested parameter object that holds the product ids and the same channel code.
		merchantProductPriceChannelInputDTO.setMerchantProductList(inputVO.getMerchantProductList());
		merchantProductPriceChannelInputDTO.setDataType(inputVO.getDataType());
		merchantProductPriceChannelInputDTO.setChannelCode(inputVO.getChannelCode());
		MerchantProductPriceChannelParamsVO listMerchantProduct = new MerchantProductPriceChannelParamsVO();
		// Ids are taken from each entry's merchantProductId without filtering, so null ids are
		// passed on. After validation the list has at least one entry, so the mpIds check below
		// always passes here.
		List<Long> mpIds = inputVO.getMerchantProductList().stream().map(MerchantProductPirceChannelInputDataVO::getMerchantProductId).collect(Collectors.toList());
		if(!CollectionUtils.isEmpty(mpIds)) {
			listMerchantProduct.setMpIds(mpIds);
		}
		listMerchantProduct.setChannelCode(inputVO.getChannelCode());
		merchantProductPriceChannelInputDTO.setListMerchantProduct(listMerchantProduct);
		merchantProductPriceChannelInputDTO.setPricingMethod(inputVO.getPricingMethod());
	}

	/**
	 * 根据渠道编码查询商品价格的参数校验
	 * @param inDTO
	 */
	private void validateMpPriceByChannelCode(MerchantProductPriceChannelInputVO inDTO){
		// The checks form an else-if chain, so only the first failing rule is reported: a missing
		// or empty list, then more than 100 entries, then a missing dataType. For example, 101
		// entries with no dataType report only the size error.
		if(inDTO.getMerchantProductList() == null || inDTO.getMerchantProductList().size() <= 0){
			throw OdyExceptionFactory.businessException("105089");
		} else if(inDTO.getMerchantProductList().size() > 100){
			throw OdyExceptionFactory.businessException("105090");
		} else if(inDTO.getDataType() == null){
			throw OdyExceptionFactory.businessException("105055");
		}
	}


	@Override
	public OutputDTO<List<MerchantProductListMerchantProductPriceResponse>> listMerchantProductPrice(InputDTO<MerchantProductListMerchantProductPriceRequest> inputDTO){
		// Unlike the channel-code variant, this only needs the list to be non-null, so an empty
		// list passes and goes to the manager. More than 100 entries, or any entry without a
		// merchantProductId, is rejected, with the first such entry throwing.
		MerchantProductListMerchantProductPriceRequest data = inputDTO.getData();
		List<MerchantProductListMerchantProductPriceRequest.MerchantProductPirceChannelInputDataVO> merchantProductList = data.getMerchantProductList();
		if (merchantProductList == null) {
			throw OdyExceptionFactory.businessException("105091");
		}
		if (merchantProductList.size() > 100){
			throw OdyExceptionFactory.businessException("105092");
		}
		for (MerchantProductListMerchantProductPriceRequest.MerchantProductPirceChannelInputDataVO dataVO : merchantProductList) {
			if (null == dataVO.getMerchantProductId()){
				throw OdyExceptionFactory.businessException("105093");
			}
		}
		// The request is copied into the same input VO type the channel-code query uses, but it is
		// priced through listMpPrice.
		List<MerchantProductPriceChannelVO> resultList = normalPriceManage.listMpPrice(data.copyTo(new MerchantProductPriceChannelInputVO()));
		return OutputUtil.success(DeepCopier.copy(resultList,MerchantProductListMerchantProductPriceResponse.class));
	}

	@Override
	public OutputDTO<String> validateMpChargingAndCombineRule(InputDTO<MerchantProductValidateMpChargingAndCombineRuleRequest> inputDTO){
		// typeOfProduct must be 0 or 4, and storeMpId must be present. Both checks run before the
		// type-0 shortcut, so a type-0 request without a storeMpId still fails. Type 0 then
		// returns success without any group check, and type 4 goes on to validateMpCombineGroups.
		MpCharging2CombineValidateInVO mpCharging2CombineValidateInVO = inputDTO.getData().copyTo(new MpCharging2CombineValidateInVO());
		if(mpCharging2CombineValidateInVO.getTypeOfProduct() != 0 && mpCharging2CombineValidateInVO.getTypeOfProduct() != 4){
			throw OdyExceptionFactory.businessException("105094");
		}
		if(null == mpCharging2CombineValidateInVO.getStoreMpId()){
			throw OdyExceptionFactory.businessException("105095");
		}
		//普通商品直接放过 不做校验
		if(mpCharging2CombineValidateInVO.getTypeOfProduct() == 0){
			return OutputUtil.success();
		}
		return this.validateMpCombineGroups(mpCharging2CombineValidateInVO);
	}

	/**
	 * 商品组合定义校验
	 * @param mpCharging2CombineValidateInVO
	 * @return
	 */
	private OutputDTO<String> validateMpCombineGroups(MpCharging2CombineValidateInVO mpCharging2CombineValidateInVO){
		// Structural errors in the groups throw business exceptions, while a selection-count
		// shortfall returns an OutputDTO with code -1 and a message. The shortfall return stops at
		// the first such group, so later groups are not checked.
		List<MpCombineGroupValidateInVO> mpCombineGroups = mpCharging2CombineValidateInVO.getMpCombineGroups();
		if(null == mpCombineGroups || mpCombineGroups.size() == 0){
			throw OdyExceptionFactory.businessException("105096");
		}
		for(MpCombineGroupValidateInVO mpCombineGroup : mpCombineGroups){
			if(null == mpCombineGroup.getId()){
				throw OdyExceptionFactory.businessException("105097");
			}
			if(null == mpCombineGroup.getMpCombines() || mpCombineGroup.getMpCombines().size() == 0){
				throw OdyExceptionFactory.businessException("105098");
			} else {
				// count is the sum of subNum over the group's items; for example, items with
				// subNum 1 and 2 give a count of 3.
				int count = 0;
				List<MpCombineValidateInVO> mpCombines = mpCombineGroup.getMpCombines();
				for(MpCombineValidateInVO mpCombineTemp : mpCombines){
					if(null == mpCombineTemp.getSubMpId()){
						throw OdyExceptionFactory.businessException("105099");
					}
					if(null == mpCombineTemp.getSubNum()){
						throw OdyExceptionFactory.businessException("105100");
					}
					count = count + mpCombineTemp.getSubNum();
				}
				MpCombineGroupVO mpCombineGroupVO = new MpCombineGroupVO();
				mpCombineGroupVO.setId(mpCombineGroup.getId());
				mpCombineGroupVO.setMerchantProductId(mpCharging2CombineValidateInVO.getStoreMpId());
				// The group must exist for this id under the store product. The looked-up group
				// replaces the local query object and supplies selectNum and the names used in the
				// message.
				mpCombineGroupVO = mpCombineManage.getMpCombineGroupByParam(mpCombineGroupVO);
				if(null == mpCombineGroupVO){
					throw OdyExceptionFactory.businessException("105101");
				}
				//根据 store_mp_id 确定 组合品类型(0 固定组合 1 自选组合)
				MerchantProductVO merchantProductVO = new MerchantProductVO();
				merchantProductVO.setId(mpCharging2CombineValidateInVO.getStoreMpId());
				//获取商城品信息
				MerchantProductVO storeMpCombineType = storeMpInfoManage.getStoreMpCombineType(merchantProductVO);
				if(null != storeMpCombineType && storeMpCombineType.getCombineType() == 1){
					// Only too few selections fail: with selectNum 4, a count of 3 returns the
					// error, while a count of 5 passes.
					if (count < mpCombineGroupVO.getSelectNum()) {
						OutputDTO<String> outputDTO = new OutputDTO<>();
						outputDTO.setCode("-1");
						String errorMsg = mpCombineGroupVO.getChineseName()+"的"+mpCombineGroupVO.getGroupName()+"分组，实际选中的商品数量与必选数量不符！";
						outputDTO.setErrorMessage(errorMsg);
						return outputDTO;
					}
				}
			}
		}
		return OutputUtil.success();
	}


	@Override
	public OutputDTO<PageResponse<MerchantProductListCombineMerchantProductByPageResponse>> listCombineMerchantProductByPage(InputDTO<MerchantProductListCombineMerchantProductByPageRequest> inputDTO){
		//参数校验
		this.validateListCombineMerchantProductByPage(inputDTO);
		// When dataType equals the merchant product code, no query runs and the empty PageResult
		// created above is converted instead. Any other dataType, null included, queries the store
		// combination products.
		MerchantProductCombineDTO merchantProductCombineDTO = inputDTO.getData().copyTo(new MerchantProductCombineDTO());
		PageResult<MerchantProductCombineDTO> mpCombineGroupList = new PageResult<>();
		if(!Objects.equals(merchantProductCombineDTO.getDataType(), MpTypeEnum.MERCHANT_MP.getCode())) {
			mpCombineGroupList = mpCombineManage.listCombineStoreMerchantProductByMpIdsAndPage(merchantProductCombineDTO);
		}
		PageResult<CombineMerchantProductOutVO> result = this.assembleCombineMerchantProductOutPageResult(mpCombineGroupList);
		return new PageResponse<>(result.getListObj(), MerchantProductListCombineMerchantProductByPageResponse.class).withTotal(result.getTotal()).toOutputDTO();
	}


	/**
	 * 获取商城商品组合品信息 封装结果集
	 * @param mpCombineGroupList
	 * @return
	 */
	private PageResult<CombineMerchantProductOutVO> assembleCombineMerchantProductOutPageResult(PageResult<MerchantProductCombineDTO> mpCombineGroupList){
		// Copies id, product, merchant, store, channel, data type, combine type, name and group
		// list of each combination into an output VO, and carries over the source total unchanged.
		List<MerchantProductCombineDTO> merchantProductCombineList = mpCombineGroupList.getListObj();
		List<CombineMerchantProductOutVO> combineMerchantProductOutList = new ArrayList<CombineMerchantProductOutVO>();
		for(MerchantProductCombineDTO combineDTO : merchantProductCombineList){
			CombineMerchantProductOutVO combineMerchantProductOutVO = new CombineMerchantProductOutVO();
			combineMerchantProductOutVO.setId(combineDTO.getId());
			combineMerchantProductOutVO.setProductId(combineDTO.getProductId());
			combineMerchantProductOutVO.setMerchantId(combineDTO.getMerchantId());
			combineMerchantProductOutVO.setStoreId(combineDTO.getStoreId());
			combineMerchantProductOutVO.setChannelCode(combineDTO.getChannelCode());
			combineMerchantProductOutVO.setDataType(combineDTO.getDataType());
			combineMerchantProductOutVO.setCombineType(combineDTO.getCombineType());
			combineMerchantProductOutVO.setChineseName(combineDTO.getChineseName());
			combineMerchantProductOutVO.setMpCombineGroupList(combineDTO.getMpCombineGroupList());
			combineMerchantProductOutList.add(combineMerchantProductOutVO);
		}
		PageResult<CombineMerchantProductOutVO> result = new PageResult<>();
		result.setListObj(combineMerchantProductOutList);
		result.setTotal(mpCombineGroupList.getTotal());
		return  result;
	}


	/**
	 * 参数校验 按入参进行顺序校验
	 * @param inputDTO
	 */
	private void validateListCombineMerchantProductByPage(InputDTO<MerchantProductListCombineMerchantProductByPageRequest> inputDTO){
		// Checks run in request order: data must be present, currentPage must be at least 1, and
		// itemsPerPage must be between 1 and 100 inclusive, so both 0 and 101 are rejected.
		MerchantProductListCombineMerchantProductByPageRequest combineMerchantProductInVO = inputDTO.getData();
		if (combineMerchantProductInVO == null) {
			throw OdyExceptionFactory.businessException("105005");
		}
		Integer currentPage = combineMerchantProductInVO.getCurrentPage();
		if(null == currentPage || currentPage < 1){
			throw OdyExceptionFactory.businessException("105105");
		}
		Integer itemsPerPage = combineMerchantProductInVO.getItemsPerPage();
		if(null == itemsPerPage || itemsPerPage < 1 || itemsPerPage > 100){
			throw OdyExceptionFactory.businessException("105106");
		}
	}

	@Override
	public OutputDTO<List<MerchantProductListMerchantProductMediaResponse>> listMerchantProductMedia(InputDTO<MerchantProductListMerchantProductMediaRequest> inputDTO){
		// The validator must run first: besides rejecting bad input, it sets the default type 0 on
		// the request, and the property copy below carries that default into the query DTO.
		this.validateGetMerchantProductMediaByParam(inputDTO);
		MerchantProdMediaDTO inDTO = new MerchantProdMediaDTO();
		org.springframework.beans.BeanUtils.copyProperties(inputDTO.getData(),inDTO);
		//调用基础查询方法进行查询
		List<MerchantProdMediaDTO> merchantProdMediaList = mpMediaManage.listMerchantProductMedia(inDTO);

		List<MerchantProdMediaOutDTO> merchantProdMediaOutDTOList = this.assemblyMerchantProductMediaOutDTO(merchantProdMediaList);
		// Each output DTO becomes a response through Spring's copy of same-named properties.
		return OutputUtil.success(merchantProdMediaOutDTOList.stream().map(i -> {MerchantProductListMerchantProductMediaResponse response = new MerchantProductListMerchantProductMediaResponse();
					org.springframework.beans.BeanUtils.copyProperties(i,response);
				return response;}).collect(Collectors.toList()));
	}


	private void validateGetMerchantProductMediaByParam(InputDTO<MerchantProductListMerchantProductMediaRequest> inputDTO){
		// Requires data and a non-empty mpIds list. It changes the request object itself rather
		// than a copy.
		MerchantProductListMerchantProductMediaRequest merchantProdMediaInDTO = inputDTO.getData();
		if (merchantProdMediaInDTO == null) {
			throw OdyExceptionFactory.businessException("105005");
		}
		if(CollectionUtils.isEmpty(merchantProdMediaInDTO.getMpIds())){
			throw OdyExceptionFactory.businessException("105040");
		}
		//处理默认参数
		if(merchantProdMediaInDTO.getType() == null){
			merchantProdMediaInDTO.setType(0);// 默认取图片视频
		}
	}

	private List<MerchantProdMediaOutDTO> assemblyMerchantProductMediaOutDTO(List<MerchantProdMediaDTO> merchantProdMediaList){
		// A null or empty media list yields Collections.emptyList(), which cannot be added to.
		if(CollectionUtils.isEmpty(merchantProdMediaList)){
			return  Collections.emptyList();
		}
		List<MerchantProdMediaOutDTO> merchantProdMediaOutList = new ArrayList<>();
		for(MerchantProdMediaDTO merchantProdMediaDTO : merchantProdMediaList){
			MerchantProdMediaOutDTO merchantProdMediaOutDTO = new MerchantProdMediaOutDTO();
			// Properties are copied by name first, and then merchantProductId is set from itemId
			// so each media row points to its product.
			org.springframework.beans.BeanUtils.copyProperties(merchantProdMediaDTO,merchantProdMediaOutDTO);
			//添加MP_ID  和商品一一对应
			merchantProdMediaOutDTO.setMerchantProductId(merchantProdMediaDTO.getItemId());
			merchantProdMediaOutList.add(merchantProdMediaOutDTO);
		}
		return merchantProdMediaOutList;
	}


	@Override
	public OutputDTO<List<MerchantProductListResponse>> listMerchantProduct(InputDTO<MerchantProductListRequest> inputDTO) {

		// A null request, null data, or both mpIds and thirdCodes empty each return null rather
		// than an OutputDTO; one non-empty list is enough to query. An empty lookup result yields
		// an error output instead of an empty list.
		logger.info("开始查询商品的第三方编码,入参：" + JsonUtils.objectToJsonString(inputDTO));

		if (null == inputDTO) {

			logger.info("null == inputDTO");

			return null;
		}
		MerchantProductListRequest request = inputDTO.getData();
		if (null == request) {

			logger.info("null == request");

			return null;
		}

		List<Long> mpIds = request.getMpIds();

		List<String> thirdCodes = request.getThirdCodes();

		if (CollectionUtils.isEmpty(mpIds) && CollectionUtils.isEmpty(thirdCodes)) {

			logger.info("isEmpty mpIds && isEmpty thirdCodes");

			return null;

		}
		logger.info("mpIds：" + JsonUtils.objectToJsonString(mpIds));
		// Both lists are passed even when one of them is null or empty; the manager decides how
		// the two filters combine.
		List<MerchantProductVO> products = mpInfoManage.getThirdCodeByIds(mpIds, thirdCodes);

		logger.info("根据id查询到的商品：" + JsonUtils.objectToJsonString(products));

		if (CollectionUtils.isEmpty(products)) {
			logger.info("isEmpty products");
			return SoaUtil.resultError("未查询到商品");
		}
		List<MerchantProductListResponse> responses = products.stream().map(p -> {

			MerchantProductListResponse response = new MerchantProductListResponse();
			// The response's mpId comes from the record's id field.
			response.setMpId(p.getId());
			response.setThirdMerchantProductCode(p.getThirdMerchantProductCode());
			response.setDrugStandardCode(p.getDrugStandardCode());
			response.setMedicalManufacturer(p.getMedicalManufacturer());
			response.setChineseName(p.getChineseName());
			response.setMedicalUsageNote(p.getMedicalUsageNote());
			response.setCanReturnTime(p.getCanReturnTime());
			response.setOverIsCanReturn(p.getOverIsCanReturn());
			response.setMpCode(p.getMpCode());
			response.setMedicalProductType(p.getMedicalProductType());
			response.setChainCode(p.getChainCode());

			return response;

		}).collect(Collectors.toList());

		logger.info("查询商品:" + JsonUtils.objectToJsonString(responses));

		return SoaUtil.resultSucess(responses);
	}

	@Override
	public OutputDTO<List<MerchantProductListProductLimitResponse>> listProductLimit(InputDTO<MerchantProductListProductLimitRequest> inputDTO) {
		// Performs no checks here: the whole InputDTO goes to the manager, and the list it returns
		// is wrapped as a success.
		List<MerchantProductListProductLimitResponse> result = mpInfoManage.listProductLimit(inputDTO);
		return SoaUtil.resultSucess(result);
	}

	/**
	 * @implNote 根据商品编码列表查询平台商品信息
	 */
	@Override
	public OutputDTO<List<PlatformProductListResponse>> listPlatformProduct(InputDTO<PlatformProductIdListRequest> inputDTO) {
		// A missing request or missing data fails with code 1. codeList itself is not checked and
		// is passed on as given, null included.
		if(null == inputDTO || null == inputDTO.getData()){
			logger.info("初始化入参为空");
			return OutputUtil.fail("1","入参为空");
		}
		logger.info("初始化入参为{}", JSON.toJSONString(inputDTO.getData()));
		List<String> codeList = inputDTO.getData().getCodeList();
		logger.info("mapper入参的codeList为:" + JsonUtils.objectToJsonString(codeList));

		List<PlatformProductListResponse> responseList = mpInfoManage.listPlatformProduct(codeList);

		//补充主图和条形码
		addExtraInfo(responseList);
		logger.info("查询出来的信息:" + JsonUtils.objectToJsonString(responseList));

		return OutputUtil.success(responseList);
	}

	/**
	 * @implNote 根据商品ID批量查询可用商品信息
	 */
	@Override
	public OutputDTO<List<AvailableProductResponse>> listAvailableProduct(InputDTO<AvailableProductRequest> inputDTO) {
		// Exactly one of mpId and mpIdList must be given: neither fails with code 3, both fail
		// with code 4, and an empty mpIdList fails with code 5. An empty result fails with code 2
		// rather than returning an empty success.
		if(null == inputDTO || null == inputDTO.getData()){
			logger.info("初始化入参为空");
			return OutputUtil.fail("1","入参为空");
		}
		if(null == inputDTO.getData().getMpId() && null == inputDTO.getData().getMpIdList()){
			logger.info("必填项缺少");
			return OutputUtil.fail("3", "必填项缺少");
		}
		if(null != inputDTO.getData().getMpId() && null != inputDTO.getData().getMpIdList()){
			logger.info("必填项冲突");
			return OutputUtil.fail("4", "必填项冲突");
		}
		if(null != inputDTO.getData().getMpIdList() && inputDTO.getData().getMpIdList().isEmpty()){
			logger.info("主数据id不可为空");
			return OutputUtil.fail("5", "主数据id不可为空");
		}

		List<AvailableProductResponse> responseList = mpInfoManage.listAvailableProduct(inputDTO.getData());
		if (responseList.isEmpty()){
			return OutputUtil.fail("2", "查询结果为空");
		}
		logger.info("查询出来的信息:" + JsonUtils.objectToJsonString(responseList));
		return OutputUtil.success(responseList);
	}




	@Override
	public OutputDTO<List<MdtQueryMerchantProductMinPriceResponse>> queryMerchantProductBySkuIds(InputDTO<MdtQueryMerchantProductMinPriceByCodeRequest> inputDTO) {
		// Missing data or an empty skuIds list gives an error output; otherwise the manager's
		// minimum-price list is returned as a success.
		MdtQueryMerchantProductMinPriceByCodeRequest data = inputDTO.getData();
		if (data == null || CollectionUtils.isEmpty(data.getSkuIds())) {
			return SoaUtil.resultError("参数异常");
		}

		List<MdtQueryMerchantProductMinPriceResponse> response = mpInfoManage.listMerchantProductMinPrice(data.getSkuIds());
		return SoaUtil.resultSucess(response);
	}

	/**
	 * Fills bar code and front picture on each platform product from two batch lookups over the
	 * distinct productIds, so the number of queries does not grow with the list. A null or empty
	 * list is left untouched.
	 */
	public void addExtraInfo(List<PlatformProductListResponse> responseList) {
		// 采集前置信息 垫图 条码
		if (!CollectionUtils.isEmpty(responseList)) {
			List<Long> productIdList = responseList.stream().map(PlatformProductListResponse::getProductId).distinct().collect(Collectors.toList());

			//采集条码
			Map<Long, String> barCodeMap = new HashMap<>();
			//采集主图
			Map<Long, String> mainPictureMap = new HashMap<>();

			List<MerchantProductBarCodeDTO> barCodeDTOList = mpBarCodeManage.getMpBarCodeByProductId(productIdList);

			if(!CollectionUtils.isEmpty(barCodeDTOList)){
				// Bar codes are keyed by merchantProductId, and a later duplicate replaces an
				// earlier one. The map is then read with each response's productId, and a product
				// without a match keeps its current bar code.
				barCodeMap = barCodeDTOList.stream().collect(Collectors.toMap(MerchantProductBarCodePO::getMerchantProductId, MerchantProductBarCodeDTO::getBarCode,(a,b)->b));
			}

			// Fetches media rows for the product ids with the fixed arguments 0 and 1, then keys
			// picture URLs by itemId, where a later duplicate again replaces an earlier one.
			List<MerchantProdMediaPO> mediaPOList = mpMediaManage.listMerchantProductMediaByParam(null, productIdList, 0, 1, null, null);

			if(!CollectionUtils.isEmpty(mediaPOList)){
				mainPictureMap = mediaPOList.stream().collect(Collectors.toMap(MerchantProdMediaPO::getItemId, MerchantProdMediaPO::getPictureUrl,(a,b) -> b));
			}

			// Responses that share a productId all receive the same bar code and picture.
			for (PlatformProductListResponse product : responseList) {
				if (barCodeMap.containsKey(product.getProductId())) {
					product.setBarCode(barCodeMap.get(product.getProductId()));
				}
				if (mainPictureMap.containsKey(product.getProductId())){
					product.setFrontPic(mainPictureMap.get(product.getProductId()));
				}
			}
		}
	}

}
