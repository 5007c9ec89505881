/*
 * Answers lookups of third-party SKUs, and each method returns an error result rather than
 * throwing when required input is missing. querySkuIds maps platform SKU ids to SKU ids through
 * ThirdSkuMapper. queryProducts first resolves a third-party store code to stores through a remote
 * store-channel call, then queries products for those stores and stamps store details onto each
 * one. The two listing methods cap each id list at 200 and pass the request to the mapper, and the
 * paged variant counts the matching rows before fetching them.
 */
package com.calvatro.product.api.service.product.impl;

import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.model.po.product.ThirdSkuProductPo;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreChannelRequest;
import ody.soa.merchant.response.StoreQueryStoreChannelResponse;
import ody.soa.product.ThirdSkuService;
import ody.soa.product.request.ThirdSkuQueryPageRequest;
import ody.soa.product.request.ThirdSkuQueryProductsRequest;
import ody.soa.product.request.ThirdSkuQueryRequest;
import ody.soa.product.request.ThirdSkuQuerySkuIdsRequest;
import ody.soa.product.response.ThirdSkuQueryProductsResponse;
import ody.soa.product.response.ThirdSkuQueryResponse;
import ody.soa.product.response.ThirdSkuQuerySkuIdsResponse;
import ody.soa.util.PageResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 第三方商品Service
 */
@SoaServiceRegister(interfaceClass = ThirdSkuService.class)
@Service(value = "thirdSkuService")
public class ThirdSkuServiceImpl implements ThirdSkuService {
    private static final Logger log = LoggerFactory.getLogger(ThirdSkuServiceImpl.class);
    @Autowired
    private ThirdSkuMapper thirdSkuMapper;

    /**
     * 查询商品ID
     *
     * @param {@link ThirdSkuQuerySkuIdsRequest}
     * @return {@link ThirdSkuQuerySkuIdsResponse}
     */
    @Override
    public OutputDTO<ThirdSkuQuerySkuIdsResponse> querySkuIds(InputDTO<ThirdSkuQuerySkuIdsRequest> inputDTO) {
        // Only data is checked, so inputDTO itself must be non-null here.
        if (inputDTO.getData() == null) {
            return SoaUtil.resultError("data参数不能为空");
        }
        String channelCode = inputDTO.getData().getChannelCode();
        List<String> platformSkuIds = inputDTO.getData().getPlatformSkuIds();
        if (StringUtils.isEmpty(channelCode)
                || CollectionUtils.isEmpty(platformSkuIds)) {
            return SoaUtil.resultError("channelCode和platformSkuIds不能为空");
        }
        // Every requested id is first seeded with an empty string, so the response has a key even
        // where nothing matches, and found rows then overwrite it. Example: a request for [A, B]
        // with one row "A" + "skuId2SkuId" + "123" yields {A: "123", B: ""}.
        Map<String, String> map = new HashMap<>();
        for (String platformSkuId : platformSkuIds) {
            map.put(platformSkuId, "");
        }
        List<String> skuIds = thirdSkuMapper.querySkuIds(channelCode, platformSkuIds);
        if (CollectionUtils.isNotEmpty(skuIds)) {
            for (String skuId : skuIds) {
                // Each mapper row is one string holding the platform id and the SKU id joined by
                // the literal "skuId2SkuId". A row must contain that separator with text after it,
                // or index 1 is out of range.
                String[] skuId2SkuIds = skuId.split("skuId2SkuId");
                map.put(skuId2SkuIds[0], skuId2SkuIds[1]);
            }
        }
        ThirdSkuQuerySkuIdsResponse response = new ThirdSkuQuerySkuIdsResponse();
        response.setSkuIdMap(map);
        return SoaUtil.resultSucess(response);
    }

    /**
     * 查询商品信息
     *
     * @param {@link InputDTO<ThirdSkuQueryProductsRequest> }
     * @return {@link OutputDTO< List<ThirdSkuQueryProductsResponse>> }
     */
    @Override
    public OutputDTO<List<ThirdSkuQueryProductsResponse>> queryProducts(InputDTO<ThirdSkuQueryProductsRequest> inputDTO) {
        if (inputDTO.getData() == null) {
            return SoaUtil.resultError("data参数不能为空");
        }
        String thirdStoreCode = inputDTO.getData().getThirdStoreCode();
        List<String> thirdSkuIds = inputDTO.getData().getThirdProductCodes();
        if (StringUtils.isEmpty(thirdStoreCode)
                || CollectionUtils.isEmpty(thirdSkuIds)) {
            return SoaUtil.resultError("thirdStoreCode和thirdProductCodes不能为空");
        }

        // These three collections start empty and are filled by queryStoreInfo as out-parameters.
        List<Long> storeIds = new ArrayList<>();
        List<String> channelCodes = new ArrayList<>();
        Map<Long, StoreQueryStoreChannelResponse> storeSoaMap = new HashMap<>();
        queryStoreInfo(thirdStoreCode, storeIds, channelCodes, storeSoaMap);
        // When no store matches the code, an empty list is returned as success and no product
        // query is made.
        if (CollectionUtils.isEmpty(storeIds)) {
            return SoaUtil.resultSucess(new ArrayList<>());
        }
        List<ThirdSkuProductPo> products = thirdSkuMapper.queryProducts(storeIds, channelCodes, thirdSkuIds);

        List<ThirdSkuQueryProductsResponse> list = new ArrayList<>();
        for (ThirdSkuProductPo thirdSkuProductPo : products) {
            // The product's third-party store code and channel are overwritten from the store
            // lookup keyed by its storeId. A product whose storeId is not in the map keeps the
            // values the mapper gave it.
            StoreQueryStoreChannelResponse storeSoa = storeSoaMap.get(thirdSkuProductPo.getStoreId());
            if (storeSoa != null) {
                thirdSkuProductPo.setThirdStoreCode(storeSoa.getThirdStoreCode());
                thirdSkuProductPo.setChannelCode(storeSoa.getChannelCode());
            }
            ThirdSkuQueryProductsResponse product = new ThirdSkuQueryProductsResponse();
            // Only properties with matching names and compatible types are copied into the
            // response object.
            BeanUtils.copyProperties(thirdSkuProductPo, product);

            list.add(product);
        }
        return SoaUtil.resultSucess(list);
    }

    /**
     * Each returned store adds one entry to storeIds and one to channelCodes, in order, so both
     * lists can hold repeats. storeSoaMap keeps the last store seen for each orgId.
     */
    private void queryStoreInfo(String thirdStoreCode, List<Long> storeIds,
                                List<String> channelCodes, Map<Long, StoreQueryStoreChannelResponse> storeSoaMap) {
        StoreQueryStoreChannelRequest req = new StoreQueryStoreChannelRequest();
        req.setThirdStoreCode(thirdStoreCode);
        // The result is iterated directly, so the remote call must return a non-null list.
        List<StoreQueryStoreChannelResponse> list = SoaSdk.invoke(req);
        for (StoreQueryStoreChannelResponse store : list) {
            storeIds.add(store.getOrgId());
            channelCodes.add(store.getChannelCode());
            storeSoaMap.put(store.getOrgId(), store);
        }
    }

    @Override
    public OutputDTO<List<ThirdSkuQueryResponse>> listByChannelCode(InputDTO<ThirdSkuQueryRequest> inputDTO) {
        if (inputDTO == null || inputDTO.getData() == null) {
            return SoaUtil.resultError("入参不能为空");
        }
        ThirdSkuQueryRequest data = inputDTO.getData();
        // At least one of skuList and platformSkuList is needed, and both may be given together.
        if (CollectionUtils.isEmpty(data.getSkuList()) && CollectionUtils.isEmpty(data.getPlatformSkuList())) {
            return SoaUtil.resultError("三方商品Id和标品Id参数二选一");
        }
        // A channel code is required only when platform SKU ids are supplied.
        if (CollectionUtils.isNotEmpty(data.getPlatformSkuList()) && StringUtils.isEmpty(data.getChannelCode())) {
            return SoaUtil.resultError("渠道参数必填");
        }
        // Each list may hold at most 200 ids, so 201 is rejected; the extra "1" argument is passed
        // along with the error.
        if ((CollectionUtils.isNotEmpty(data.getSkuList()) && data.getSkuList().size() > 200)
                || (CollectionUtils.isNotEmpty(data.getPlatformSkuList()) && data.getPlatformSkuList().size() > 200)) {
            return SoaUtil.resultError("三方商品Id或标品Id参数长度不能超过200", "1");
        }
        List<ThirdSkuQueryResponse> list = thirdSkuMapper.listByChannelCode(data);
        return SoaUtil.resultSucess(list);
    }

    @Override
    public OutputDTO<PageResult<ThirdSkuQueryResponse>> listPageByChannelCode(InputDTO<ThirdSkuQueryPageRequest> inputDTO) {
        // Unlike the unpaged query, the channel code is mandatory here whichever lists are given.
        if (inputDTO == null || inputDTO.getData() == null || StringUtils.isEmpty(inputDTO.getData().getChannelCode())) {
            return SoaUtil.resultError("渠道编码不能为空");
        }
        ThirdSkuQueryPageRequest data = inputDTO.getData();
        if ((CollectionUtils.isNotEmpty(data.getSkuList()) && data.getSkuList().size() > 200)
                || (CollectionUtils.isNotEmpty(data.getPlatformSkuList()) && data.getPlatformSkuList().size() > 200)) {
            return SoaUtil.resultError("三方商品Id或标品Id参数长度不能超过200", "1");
        }
        // The count runs first, and the unboxing into total requires the mapper to return
        // non-null. A total of zero or less returns a bare success with no page and skips the list
        // query.
        Long total = thirdSkuMapper.countByChannelCode(data);
        if (total <= 0) {
            return OutputUtil.success();
        }
        List<ThirdSkuQueryResponse> list = thirdSkuMapper.listPageByChannelCode(data);
        // The page holds only the rows the mapper returned for this request, while total carries
        // the full matching count.
        PageResult<ThirdSkuQueryResponse> pageResponse = new PageResult<>(list, ThirdSkuQueryResponse.class, total);
        return SoaUtil.resultSucess(pageResponse);
    }
}
