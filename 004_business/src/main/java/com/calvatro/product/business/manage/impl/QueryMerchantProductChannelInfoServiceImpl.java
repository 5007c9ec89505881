/*
 * Answers, for each requested merchant and SKU, which channels the SKU can be sold on, which it is
 * barred from, and which of the merchant's opened channels it has no record for.
 * queryMerchantProductChannelInfo first asks the remote organisation channel service for every
 * requested merchant's opened channel codes. It then loads matching product rows through
 * ProductMapper and matches them back to each request by the merchant id joined with the product
 * code. When the channel service returns no mapping at all, nullReturn builds the all-empty answer
 * instead. Results keep request order, with one entry per request, duplicates included.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.OrgChannelQueryChannelListRequest;
import ody.soa.merchant.response.OrgChannelQueryChannelListResponse;
import ody.soa.product.QueryMerchantProductChannelInfoService;
import ody.soa.product.request.QueryMerchantProductChannelInfoRequest;
import ody.soa.product.response.QueryMerchantProductChannelInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered both as a Spring bean and as the SOA provider of
 * QueryMerchantProductChannelInfoService, so remote callers reach queryMerchantProductChannelInfo
 * through the SOA layer.
 */
@SoaServiceRegister(interfaceClass = QueryMerchantProductChannelInfoService.class)
@Service("queryMerchantProductChannelInfoService")
public class QueryMerchantProductChannelInfoServiceImpl implements QueryMerchantProductChannelInfoService {

    private static final Logger logger = LoggerFactory.getLogger(QueryMerchantProductChannelInfoServiceImpl.class);

    @Autowired
    ProductMapper productMapper;
    /**
     * Each response entry carries the merchant id, the sku id, a one-element openedChannelCode
     * list holding the can-sale and cannot-sale codes, and the closed codes; a null or empty
     * request list yields a successful empty list.
     */
    @Override
    public OutputDTO<List<QueryMerchantProductChannelInfoResponse>> queryMerchantProductChannelInfo(InputDTO<List<QueryMerchantProductChannelInfoRequest>> inputDTO) {

        logger.info("查询商家商品的渠道信息请求：{}", JSON.toJSONString(inputDTO.getData()));
        List<QueryMerchantProductChannelInfoResponse> queryMerchantProductChannelInfoResponseList=Lists.newArrayList();
        // 数据为空

        if (CollectionUtils.isEmpty(inputDTO.getData())){
            return SoaUtil.resultSucess(queryMerchantProductChannelInfoResponseList);
        }
        // Merchant ids and sku ids are collected as two separate lists with duplicates kept, so
        // the product query filters each column on its own and may return rows for pairs never
        // requested; the per-request key lookup below ignores those rows.
        List<Long> merchantIdList=inputDTO.getData().stream().map(QueryMerchantProductChannelInfoRequest::getMerchantId).collect(Collectors.toList());
        List<String> skuIdList=inputDTO.getData().stream().map(QueryMerchantProductChannelInfoRequest::getSkuId).collect(Collectors.toList());
        OrgChannelQueryChannelListRequest request = new OrgChannelQueryChannelListRequest();
        request.setOrgId(merchantIdList);
        // One remote call covers all merchants; its map is keyed by merchant id and lists that
        // merchant's opened channel codes.
        OrgChannelQueryChannelListResponse response = SoaSdk.invoke(request);
        // 商家id对应开通的渠道编码
        Map<Long,List<String>> channelMap=response.getHasMap();
        // With no channel data for any merchant, every request gets empty lists and the product
        // table is not queried.
        if (MapUtils.isEmpty(channelMap)){
            return nullReturn(inputDTO);
        }
        Map<Object,Object> selectMap=new HashMap<>();
        selectMap.put("merchantIds",merchantIdList);
        selectMap.put("skuIds",skuIdList);
        List<ProductPO> productPOList=productMapper.queryMerchantBymerchantIdAndskuId(selectMap);
        // 商家id拼接sku进行分组
        Map<String, List<ProductPO>> hashMap= productPOList.stream().collect(Collectors.groupingBy(s->s.getMerchantId()+""+s.getCode()));
        for (QueryMerchantProductChannelInfoRequest datum : inputDTO.getData()) {
            QueryMerchantProductChannelInfoResponse queryMerchantProductChannelInfoResponse=new QueryMerchantProductChannelInfoResponse();
            queryMerchantProductChannelInfoResponse.setMerchantId(datum.getMerchantId());
            queryMerchantProductChannelInfoResponse.setSkuId(datum.getSkuId());
            // The key is the merchant id followed directly by the sku id, the same form used when
            // grouping rows, e.g. merchant 12 and sku "A1" give "12A1"; a product's code is what
            // matches the request's skuId, and a request with no rows gets null here.
            List<ProductPO> productPos=hashMap.get(datum.getMerchantId()+""+datum.getSkuId());
            // 该商家的商品所开通的渠道编码

            List<String> channelList= Lists.newArrayList();

            List<String> copeClosedChannelCode=  Lists.newArrayList();

            channelList=channelMap.get(datum.getMerchantId());

            // Duplicate codes are dropped, and a merchant absent from the map is treated as having
            // no channels.
            channelList=channelList == null ? Lists.newArrayList() : channelList.stream().distinct().collect(Collectors.toList());

            // Collections.copy needs a destination at least as long as the source, so the list is
            // first padded with nulls to the channel count and then overwritten, giving a separate
            // copy of the merchant's channels to remove sold and barred codes from.
            CollectionUtils.addAll(copeClosedChannelCode, new Object[channelList.size()]);
            Collections.copy(copeClosedChannelCode,channelList);

            List<QueryMerchantProductChannelInfoResponse.CanSaleInfo> openedChannelCodeList= Lists.newArrayList();

            List<String> canSaleChannelCodeList=  Lists.newArrayList();

            List<String> cannotSaleChannelCodeList= Lists.newArrayList();

            QueryMerchantProductChannelInfoResponse.CanSaleInfo canSaleInfo=new QueryMerchantProductChannelInfoResponse.CanSaleInfo();
            // 当商户商品没有开通渠道时
            if (CollectionUtils.isEmpty(channelList)){
                // No opened channels: the entry gets empty can and cannot lists and an empty
                // closed list, even when product rows exist.
                canSaleInfo.setCannotSaleChannelCodeList(cannotSaleChannelCodeList);
                canSaleInfo.setCanSaleChannelCodeList(canSaleChannelCodeList);
                List<String> closedChannelCode=Lists.newArrayList();
                openedChannelCodeList.add(canSaleInfo);
                queryMerchantProductChannelInfoResponse.setOpenedChannelCode(openedChannelCodeList);
                queryMerchantProductChannelInfoResponse.setClosedChannelCode(closedChannelCode);
                queryMerchantProductChannelInfoResponseList.add(queryMerchantProductChannelInfoResponse);
                continue;
            }
            // 某一个商户商品没有渠道信息时
            if (CollectionUtils.isEmpty(productPos)){
                // The merchant has channels but no product rows for this sku, so every opened
                // channel is reported as closed.
                canSaleInfo.setCannotSaleChannelCodeList(cannotSaleChannelCodeList);
                canSaleInfo.setCanSaleChannelCodeList(canSaleChannelCodeList);
                openedChannelCodeList.add(canSaleInfo);
                queryMerchantProductChannelInfoResponse.setOpenedChannelCode(openedChannelCodeList);
                queryMerchantProductChannelInfoResponse.setClosedChannelCode(channelList);
                queryMerchantProductChannelInfoResponseList.add(queryMerchantProductChannelInfoResponse);
                continue;
            }
            // 获取到禁售的渠道编码
             cannotSaleChannelCodeList=productPos.stream().filter(s->s.getCanSale().intValue()==0).map(ProductPO::getChannelCode).distinct().collect(Collectors.toList());
            // 获到可售的渠道编码
             canSaleChannelCodeList=productPos.stream().filter(s->s.getCanSale().intValue()==1).map(ProductPO::getChannelCode).distinct().collect(Collectors.toList());
            // 可售且禁售
            canSaleInfo.setCannotSaleChannelCodeList(cannotSaleChannelCodeList);
            // Rows whose canSale is neither 0 nor 1 land in neither list, and a code with rows of
            // both values lands in both. These codes come straight from product rows, so a code
            // outside the merchant's opened channels can still appear.
            canSaleInfo.setCanSaleChannelCodeList(canSaleChannelCodeList);
            openedChannelCodeList.add(canSaleInfo);
            queryMerchantProductChannelInfoResponse.setOpenedChannelCode(openedChannelCodeList);

            // Closed codes are the opened channels left after removing every sold and barred code,
            // e.g. channels [A, B, C] with rows A canSale 1 and B canSale 0 give can [A], cannot
            // [B], closed [C].
            copeClosedChannelCode.removeAll(cannotSaleChannelCodeList);
            copeClosedChannelCode.removeAll(canSaleChannelCodeList);
            queryMerchantProductChannelInfoResponse.setClosedChannelCode(copeClosedChannelCode);
            queryMerchantProductChannelInfoResponseList.add(queryMerchantProductChannelInfoResponse);
        }
        logger.info("查询商家商品的渠道信息响应:{}", JSON.toJSONString(queryMerchantProductChannelInfoResponseList));
        return SoaUtil.resultSucess(queryMerchantProductChannelInfoResponseList);
    }


    /**
     * Builds, for each request, the same entry as the no-channel branch: ids copied, one
     * CanSaleInfo with empty lists, and an empty closed list. It is called from
     * queryMerchantProductChannelInfo after the request list is known to be non-empty.
     */
    public OutputDTO<List<QueryMerchantProductChannelInfoResponse>> nullReturn(InputDTO<List<QueryMerchantProductChannelInfoRequest>> inputDTO){
        List<QueryMerchantProductChannelInfoResponse> queryMerchantProductChannelInfoResponseList=Lists.newArrayList();
        for (QueryMerchantProductChannelInfoRequest datum : inputDTO.getData()) {
            QueryMerchantProductChannelInfoResponse queryMerchantProductChannelInfoResponse=new QueryMerchantProductChannelInfoResponse();
            queryMerchantProductChannelInfoResponse.setMerchantId(datum.getMerchantId());
            queryMerchantProductChannelInfoResponse.setSkuId(datum.getSkuId());

            List<QueryMerchantProductChannelInfoResponse.CanSaleInfo> openedChannelCodeList= Lists.newArrayList();

            List<String> canSaleChannelCodeList=  Lists.newArrayList();

            List<String> cannotSaleChannelCodeList= Lists.newArrayList();

            QueryMerchantProductChannelInfoResponse.CanSaleInfo canSaleInfo=new QueryMerchantProductChannelInfoResponse.CanSaleInfo();
            canSaleInfo.setCannotSaleChannelCodeList(cannotSaleChannelCodeList);
            canSaleInfo.setCanSaleChannelCodeList(canSaleChannelCodeList);
            List<String> closedChannelCode=Lists.newArrayList();
            openedChannelCodeList.add(canSaleInfo);
            queryMerchantProductChannelInfoResponse.setOpenedChannelCode(openedChannelCodeList);
            queryMerchantProductChannelInfoResponse.setClosedChannelCode(closedChannelCode);
            queryMerchantProductChannelInfoResponseList.add(queryMerchantProductChannelInfoResponse);
        }
        return SoaUtil.resultSucess(queryMerchantProductChannelInfoResponseList);
    }
}
