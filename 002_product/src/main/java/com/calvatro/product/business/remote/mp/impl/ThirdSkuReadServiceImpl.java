/*
 * Serves a channel standard-product list lookup: the request is validated, the matching
 * third-party SKU rows are read from the mapper, and those rows are enriched with product data
 * fetched from ProductReadService by SKU id. The result holds only rows for which product data was
 * found. Validation failures come back as a failed OutputDTO carrying the check's message.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuQueryReq;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.ThirdSkuReadService;
import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.product.request.ThirdSkuListQueryRequest;
import ody.soa.product.response.ThirdSkuProductResponse;
import ody.soa.util.PageResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered both as a Spring bean and as the SOA implementation of ThirdSkuReadService.
 */
@Service
@SoaServiceRegister(interfaceClass = ThirdSkuReadService.class)
public class ThirdSkuReadServiceImpl implements ThirdSkuReadService {

    private final Logger logger = LoggerFactory.getLogger(ThirdSkuReadServiceImpl.class);

    @Autowired
    private ThirdSkuMapper thirdSkuMapper;
    @Autowired
    private ProductReadService productReadService;

    /**
     * Validation must pass before the request data is copied, since paramCheck is what guarantees
     * inputDTO and its data are non-null.
     */
    @Override
    public OutputDTO<List<ThirdSkuProductResponse>> listByParam(InputDTO<ThirdSkuListQueryRequest> inputDTO) {
        logger.info("渠道标品库列表查询入参:{}", JSON.toJSONString(inputDTO));
        //校验
        String message = paramCheck(inputDTO);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        ThirdSkuQueryReq queryReq = new ThirdSkuQueryReq();
        BeanUtils.copyProperties(inputDTO.getData(),queryReq);
        // An empty mapper result skips the product call and yields a successful empty list.
        List<ThirdSkuDTO> list = thirdSkuMapper.listThirdSku(queryReq);
        if (CollectionUtils.isNotEmpty(list)){
            //调基础数据获取 spuId 等信息
            List<String> codeList = list.stream().map(ThirdSkuDTO::getSkuId).distinct()
                    .collect(Collectors.toList());
            // Duplicate SKU ids are collapsed first so each code is asked for once, and the query
            // asks for SPU, calc and brand parts on top of the base result.
            InputDTO<StandardProductQueryRequest> param = new InputDTO<>();
            StandardProductQueryRequest request = new StandardProductQueryRequest();
            ResultSwitch resultSwitch = ResultSwitch.None();
            resultSwitch.setQuerySpu(true);
            resultSwitch.setQueryCalc(true);
            resultSwitch.setQueryBrand(true);
            request.setResultSwitch(resultSwitch);
            request.setCodeList(codeList);
            // No limit plus page 1 of 99999 rows fetches the codes in a single call rather than
            // paging through them.
            request.setNoLimit(true);
            request.setPageNum(1);
            request.setPageSize(99999);
            param.setData(request);
            Map<String,StandardProductResponse> productInfoMap = new HashMap<>();
            OutputDTO<PageResult<StandardProductResponse>> result = productReadService.standardProductPage(param);
            // A null reply, null page or empty page leaves the map empty, which drops every row in
            // the loop below.
            if (result != null
                    && result.getData() != null
                    && CollectionUtils.isNotEmpty(result.getData().getData())){
                List<StandardProductResponse> productInfoList = result.getData().getData();
                // If two products share a code, the later one wins instead of toMap throwing.
                productInfoMap = productInfoList.stream().collect(Collectors.toMap(StandardProductResponse::getCode, Function.identity(),(k1,k2)->k2));
            }
            List<ThirdSkuProductResponse> responses = Lists.newArrayList();
            for (ThirdSkuDTO thirdSkuDTO : list) {
                ThirdSkuProductResponse response = new ThirdSkuProductResponse();
                BeanUtils.copyProperties(thirdSkuDTO,response);
                // Rows with no product match are left out. Example: mapper rows A, A, B with only
                // A found give two responses, both for A, and B is dropped.
                if (productInfoMap.containsKey(thirdSkuDTO.getSkuId())){
                    StandardProductResponse info = productInfoMap.get(thirdSkuDTO.getSkuId());
                    // Product fields are copied after the SKU row's fields, so the product copy is
                    // applied last.
                    BeanUtils.copyProperties(info,response);
                    responses.add(response);
                }
            }
            return OutputUtil.success(responses);
        }
        return OutputUtil.success(Lists.newArrayList());
    }

    /**
     * Returns the first failing rule's message, or null when all pass. Data must be present, at
     * least one of the barcode list and the SKU id list must be non-empty, and each list may hold
     * at most 100 entries, so 101 barcodes fail while 100 pass.
     */
    private String paramCheck(InputDTO<ThirdSkuListQueryRequest> inputDTO) {
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return "入参不能为空!";
        }
        ThirdSkuListQueryRequest request = inputDTO.getData();
        if (CollectionUtils.isEmpty(request.getPlatformBarcodeList()) && CollectionUtils.isEmpty(request.getSkuIdList())){
            return "入参[条形码，skuId]至少填一个!";
        }
        if (CollectionUtils.isNotEmpty(request.getPlatformBarcodeList()) && request.getPlatformBarcodeList().size()>100){
            return "条形码入参个数不能大于100";
        }
        if (CollectionUtils.isNotEmpty(request.getSkuIdList()) && request.getSkuIdList().size()>100){
            return "skuId入参个数不能大于100";
        }
        return null;
    }
}
