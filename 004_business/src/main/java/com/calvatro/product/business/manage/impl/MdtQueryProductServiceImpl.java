/*
 * Serves store and merchant product count, list, page and report queries as an SOA service. Most
 * methods unwrap the request body from an InputDTO, check it, strip spaces from name filters and
 * hand it to the injected MpInfoManage, then wrap the result with SoaUtil.resultSucess. Bad input
 * ends in one of two ways. A missing body or a failed required-field check returns a
 * SoaUtil.resultError output, while the store-product range checks throw business exceptions with
 * numeric codes. Name filters are checked for "%" before spaces are stripped, and the class keeps
 * no state beyond the injected manager.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.limiter.Limiter;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.MdtQueryProductService;
import ody.soa.product.request.MdtProductDeleteRequest;
import ody.soa.product.request.MdtQueryMerchantProductCountRequest;
import ody.soa.product.request.MdtQueryMerchantProductListRequest;
import ody.soa.product.request.MdtQueryMerchantProductPageRequest;
import ody.soa.product.request.MdtQueryMerchantProductReportRequest;
import ody.soa.product.request.MdtQueryMerchantProductSimpleInfoPageRequest;
import ody.soa.product.request.MdtQueryStoreProductListCountRequest;
import ody.soa.product.request.MdtQueryStoreProductReportRequest;
import ody.soa.product.request.MdtQueryStoreProductRequest;
import ody.soa.product.response.MdtProductDeleteResponse;
import ody.soa.product.response.MdtQueryMerchantProductCountResponse;
import ody.soa.product.response.MdtQueryMerchantProductListResponse;
import ody.soa.product.response.MdtQueryMerchantProductPageResponse;
import ody.soa.product.response.MdtQueryMerchantProductReportResponse;
import ody.soa.product.response.MdtQueryMerchantProductSimpleInfoPageResponse;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductListResponse;
import ody.soa.product.response.MdtQueryStoreProductReportResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Registered both as a Spring bean named mdtQueryProductService and, through SoaServiceRegister,
 * as the provider of MdtQueryProductService.
 */
@SoaServiceRegister(interfaceClass =MdtQueryProductService.class)
@Service("mdtQueryProductService")
public class MdtQueryProductServiceImpl implements MdtQueryProductService {

    private static final Logger logger = LoggerFactory.getLogger(MdtQueryProductServiceImpl.class);

    /**
     * The only collaborator: every query that reaches the data layer goes through this manager,
     * which receives the request body rather than the InputDTO wrapper.
     */
    @Resource
    private MpInfoManage productManage;

    @Override
    public OutputDTO<MdtProductDeleteResponse> deleteMerchantProduct(InputDTO<MdtProductDeleteRequest> inputDTO) {
        return null;
    }

    @Limiter
    @Override
    public OutputDTO<List<MdtQueryStoreProductListCountResponse>> queryStoreProductListCount(InputDTO<MdtQueryStoreProductListCountRequest> inputDTO) {
        // The whole wrapper is serialized with fastjson and logged before the null check, so
        // requests with an empty body are logged too.
        logger.info("门店通查询店铺商品数量接口请求 ----> queryStoreProductListCount" + JSON.toJSONString(inputDTO));
        // A missing body is answered with an error output instead of an exception, so the steps
        // below can assume requestBody is non-null.
        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }

        MdtQueryStoreProductListCountRequest requestBody = inputDTO.getData();
        // replaceAll treats the single space as a regex literal and removes only ASCII spaces;
        // e.g. "维 C 片" becomes "维C片", while tabs or full-width spaces stay.
        if(StringUtils.isNotEmpty(requestBody.getChineseNameDim())){
            //去空格
            requestBody.setChineseNameDim(requestBody.getChineseNameDim().replaceAll(" ",StringUtils.EMPTY));
        }
        // Writes the fixed CommonConstant.COMPANY_ID onto the wrapper, replacing whatever company
        // id the caller sent.
        inputDTO.setCompanyId(CommonConstant.COMPANY_ID);
        // Throws before the manager is called if store or merchant ids are missing or the price or
        // stock range is inverted.
        checkMdtQueryStoreProductPrice(requestBody.getStoreIds(),requestBody.getMerchantIds(),requestBody.getPriceMin(),requestBody.getPriceMax(),requestBody.getStockMin(),requestBody.getStockMax());
        List<MdtQueryStoreProductListCountResponse> response = productManage.mdtProductCountByPage(requestBody);

        return SoaUtil.resultSucess(response);
    }

    @Limiter
    @Override
    public OutputDTO<List<MdtQueryStoreProductListResponse>> queryStoreProductList(InputDTO<MdtQueryStoreProductRequest> inputDTO) {

        logger.info("门店通查询店铺商品接口请求 ----> queryStoreProductList" + JSON.toJSONString(inputDTO));

        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }

        MdtQueryStoreProductRequest requestBody = inputDTO.getData();

        // Both the exact and the fuzzy name are stripped of spaces here, whereas the count
        // endpoint above strips only the fuzzy name.
        if(StringUtils.isNotEmpty(requestBody.getChineseName())){
            //去空格
            requestBody.setChineseName(requestBody.getChineseName().replaceAll(" ",StringUtils.EMPTY));
        }
        if(StringUtils.isNotEmpty(requestBody.getChineseNameDim())){
            //去空格
            requestBody.setChineseNameDim(requestBody.getChineseNameDim().replaceAll(" ",StringUtils.EMPTY));
        }
        inputDTO.setCompanyId(CommonConstant.COMPANY_ID);
        // Same validation as the count endpoint, so list and count reject the same id and range
        // inputs.
        checkMdtQueryStoreProductPrice(requestBody.getStoreIds(),requestBody.getMerchantIds(),requestBody.getPriceMin(),requestBody.getPriceMax(),requestBody.getStockMin(),requestBody.getStockMax());
        List<MdtQueryStoreProductListResponse> response = productManage.queryStoreProductList(requestBody);
        return SoaUtil.resultSucess(response);
    }

    /**
     * Shared pre-check for the two store-product queries. It returns nothing and signals failure
     * only by throwing a business exception whose code names the broken rule. Store ids are
     * checked before merchant ids, so a request missing both reports 105083. The range rules apply
     * only when both bounds are given, so a range with one bound null is never rejected.
     */
    void checkMdtQueryStoreProductPrice(List<Long> storeIds,List<Long> merchantIds,BigDecimal priceMin,BigDecimal priceMax,BigDecimal stockMin,BigDecimal stockMax){
        if(CollectionUtils.isEmpty(storeIds)){
            throw OdyExceptionFactory.businessException("105083");
        }
        if(CollectionUtils.isEmpty(merchantIds)){
            throw OdyExceptionFactory.businessException("105082");
        }
        // Equal bounds pass; e.g. priceMin 10 with priceMax 5 fails with 542001, while 10 with 10
        // is accepted.
        if(priceMin != null && priceMax != null && priceMax.compareTo(priceMin) < 0){
            throw OdyExceptionFactory.businessException("542001");
        }
        // Rejects a negative upper stock bound or a minimum above the maximum. E.g. min 0 and max
        // -1 fail on the sign, and min 5 and max 3 fail on the order. Min null and max -1 pass,
        // because both bounds must be present for the check to run.
        if(stockMin != null && stockMax != null && (stockMax.signum() < 0 || stockMin.compareTo(stockMax) > 0)){
            throw OdyExceptionFactory.businessException("542002");
        }
    }

    @Override
    public OutputDTO<List<MdtQueryMerchantProductListResponse>> queryMerchantProductList(InputDTO<MdtQueryMerchantProductListRequest> inputDTO) {
        MdtQueryMerchantProductListRequest request = inputDTO.getData();
        // The request goes to the manager as received, with no null check, logging, trimming or
        // required-field validation.
        List<MdtQueryMerchantProductListResponse> response = productManage.queryMerchantProductList(request);
        return SoaUtil.resultSucess(response);
    }
    @Override
    public OutputDTO<List<MdtQueryMerchantProductListResponse>> queryMerchantProductList1(InputDTO<MdtQueryMerchantProductListRequest> inputDTO)
    {
        List<MdtQueryMerchantProductListResponse> test = new ArrayList<>();
        MdtQueryMerchantProductListResponse response = new MdtQueryMerchantProductListResponse();
        response.setMerchantId(123L);
        test.add(response);
        return SoaUtil.resultSucess(test);
    }
    @Limiter
    @Override
    public OutputDTO<MdtQueryMerchantProductSimpleInfoPageResponse> queryMerchantProductSimpleInfoPage(InputDTO<MdtQueryMerchantProductSimpleInfoPageRequest> inputDTO) {

        logger.info("门店通查询商家商品简要信息接口请求 ----> queryMerchantProductSimpleInfoPage" + JSON.toJSONString(inputDTO));
        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }
        MdtQueryMerchantProductSimpleInfoPageRequest request = inputDTO.getData();

        // 必传项校验
        String errMsg = requiredParameterCheckFromSimpleInfo(request.getMerchantIds(), request.getChineseNameDim());
        // A non-blank message means a rule failed; the helper returns null when every rule passes.
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }

        // 去空格
        if(StringUtils.isNotEmpty(request.getChineseNameDim())){
            // Trimming runs after the "%" check, which therefore sees the raw text; removing
            // spaces cannot add or remove a "%".
            request.setChineseNameDim(request.getChineseNameDim().replaceAll(" ", StringUtils.EMPTY));
        }

        // 商品总量
        Integer count = productManage.queryMerchantProductSimpleInfoCount(request);
        // 商品信息
        List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> simpleInfoList = productManage.queryMerchantProductSimpleInfoPage(request);

        // Total comes from the separate count query, not from simpleInfoList.size(); e.g. 250
        // matches with 20 returned rows gives total 250 and 20 entries.
        MdtQueryMerchantProductSimpleInfoPageResponse response = new MdtQueryMerchantProductSimpleInfoPageResponse();
        response.setTotal(count);
        response.setProductSimpleInfos(simpleInfoList);

        return SoaUtil.resultSucess(response);
    }

    /**
     * Returns the first failed rule's message, or null. A fuzzy name needs at least one merchant
     * id, so a search on the fuzzy name alone is refused, and a "%" in the fuzzy name is refused
     * as well. With no fuzzy name neither rule applies, and empty merchant ids are accepted.
     */
    private String requiredParameterCheckFromSimpleInfo(List<Long> merchantIds, String chineseNameDim) {

        if (CollectionUtils.isEmpty(merchantIds) && StringUtils.isNotEmpty(chineseNameDim)) {
            return "模糊查询商品名称 药店ID不能为空";
        }
        if (StringUtils.isNotEmpty(chineseNameDim) && chineseNameDim.contains("%")) {
            //商品名称暂不支持通配符
            return "入参不允许包含特殊字符";
        }
        return null;
    }

    @Limiter
    @Override
    public OutputDTO<List<MdtQueryMerchantProductPageResponse>> queryMerchantProductPage(InputDTO<MdtQueryMerchantProductPageRequest> inputDTO) {

        logger.info("门店通查询商家商品接口请求 ----> queryMerchantProductPage" + JSON.toJSONString(inputDTO));
        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }

        MdtQueryMerchantProductPageRequest request = inputDTO.getData();

        // 必传项校验
        String errMsg = requiredParameterCheck(request.getMerchantIds(), request.getSkuIds(),
                request.getMerchantProductIds(), request.getChineseName(), request.getBarcode(), request.getLsErpCode(),
                request.getChineseNameDim());
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }

        // 去空格
        if(StringUtils.isNotEmpty(request.getChineseName())){
            // The exact name is trimmed for the page query, but queryMerchantProductCount passes
            // it on untrimmed.
            request.setChineseName(request.getChineseName().replaceAll(" ", StringUtils.EMPTY));
        }
        if(StringUtils.isNotEmpty(request.getChineseNameDim())){
            request.setChineseNameDim(request.getChineseNameDim().replaceAll(" ", StringUtils.EMPTY));
        }

        List<MdtQueryMerchantProductPageResponse> response = productManage.queryMerchantProductPage(request);
        return SoaUtil.resultSucess(response);
    }

    @Limiter
    @Override
    public OutputDTO<MdtQueryMerchantProductCountResponse> queryMerchantProductCount(InputDTO<MdtQueryMerchantProductCountRequest> inputDTO) {
        logger.info("门店通查询商家商品数量接口请求 ----> queryMerchantProductCount" + JSON.toJSONString(inputDTO));

        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }

        MdtQueryMerchantProductCountRequest request = inputDTO.getData();

        // 必传项校验
        String errMsg = requiredParameterCheck(request.getMerchantIds(), request.getSkuIds(),
                request.getMerchantProductIds(), request.getChineseName(), request.getBarcode(), request.getLsErpCode(),
                request.getChineseNameDim());
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }

        if(StringUtils.isNotEmpty(request.getChineseNameDim())){
            request.setChineseNameDim(request.getChineseNameDim().replaceAll(" ", StringUtils.EMPTY));
        }

        // Only the fuzzy name was stripped before counting; chineseName reaches the manager as
        // sent.
        MdtQueryMerchantProductCountResponse response = productManage.queryMerchantProductCount(request);
        return SoaUtil.resultSucess(response);
    }

    /**
     * Rules run in order and the first failure wins. The fuzzy-name rule comes first, so a request
     * with only chineseNameDim gets the merchant-id message rather than the six-field one.
     * chineseNameDim is not one of the six fields, so it never satisfies the at-least-one rule.
     * E.g. a request with only a barcode passes, and an empty request fails the second rule.
     * Merchant ids plus chineseName "a%b" fail the third.
     */
    private String requiredParameterCheck(List<Long> merchantIds, List<String> skuIds, List<Long> merchantProductIds,
                                          String chineseName, String barcode, String lsErpCode, String chineseNameDim) {

        if (CollectionUtils.isEmpty(merchantIds) && StringUtils.isNotEmpty(chineseNameDim)) {
            return "模糊查询商品名称 药店ID不能为空";
        }

        if (CollectionUtils.isEmpty(merchantIds) && CollectionUtils.isEmpty(skuIds) && CollectionUtils.isEmpty(merchantProductIds) && StringUtils.isEmpty(chineseName) && StringUtils.isEmpty(barcode) && StringUtils.isEmpty(lsErpCode)) {
            return "药店ID、主数据ID、商家商品ID、商品名称、商品条码、erp商品编码 六项必传一项！";
        }

        if (StringUtils.isNotEmpty(chineseName) && chineseName.contains("%")) {
            //商品名称暂不支持通配符
            return "入参不允许包含特殊字符";
        }

        if (StringUtils.isNotEmpty(chineseNameDim) && chineseNameDim.contains("%")) {
            //商品名称暂不支持通配符
            return "入参不允许包含特殊字符";
        }

        return null;
    }
    
    
    @Override
    public OutputDTO<List<MdtQueryStoreProductReportResponse>> queryStoreProductReport(InputDTO<MdtQueryStoreProductReportRequest> inputDTO) {
    	MdtQueryStoreProductReportRequest reportRequest = inputDTO.getData();
        // An empty or null merchant list fails before the size check; the limit is inclusive, so
        // 10 ids pass and 11 fail.
        if (CollectionUtils.isEmpty(reportRequest.getMerchantIdList())) {
            return SoaUtil.resultError("商家ID不能为空");
        }
        List<Long> merchantIdList = reportRequest.getMerchantIdList();
        if (merchantIdList.size() > 10) {
            return SoaUtil.resultError("商家数超过10个");
        }
        List<String> channelCodeList = reportRequest.getChannelCodeList();
        // The channel list is optional: null or empty passes, and only more than 10 codes are
        // refused.
        if (CollectionUtils.isNotEmpty(channelCodeList) && channelCodeList.size() > 10) {
            return SoaUtil.resultError("渠道数超过10个");
        }
    	List<MdtQueryStoreProductReportResponse> list = productManage.queryStoreProductReport(reportRequest);
    	return SoaUtil.resultSucess(list);
    }

	@Override
	public OutputDTO<List<MdtQueryMerchantProductReportResponse>> queryMerchantProductReport(
			InputDTO<MdtQueryMerchantProductReportRequest> inputDTO) {
		// Same merchant-id rules as the store report, 1 to 10 ids, but no channel count is checked
		// here.
		MdtQueryMerchantProductReportRequest reportRequest = inputDTO.getData();
        if (CollectionUtils.isEmpty(reportRequest.getMerchantIdList())) {
            return SoaUtil.resultError("商家ID不能为空");
        }
        List<Long> merchantIdList = reportRequest.getMerchantIdList();
        if (merchantIdList.size() > 10) {
            return SoaUtil.resultError("商家数超过10个");
        }
    	List<MdtQueryMerchantProductReportResponse> list = productManage.queryMerchantProductReport(reportRequest);
    	return SoaUtil.resultSucess(list);
	}
}
