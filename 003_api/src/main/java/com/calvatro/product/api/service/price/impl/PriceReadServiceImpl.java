/*
 * Serves three price lookups over the SOA layer: store prices by item ids, store prices by
 * merchant product ids, and combination prices for merchant products. Each operation checks its
 * request, builds a query object, hands it to a price manage component and wraps the mapped
 * results with OutputUtil.success. The two store lookups copy each flat result with copyFrom. The
 * combination lookup first collects the requested merchant product ids and queries only for the
 * store type. It then rebuilds a five-level nested result tree before copying it out.
 * SystemContext's company id is shared state: listMpCombinePrice writes it, and
 * listStoreMpPriceByItemIds reads it as its first source.
 */
package com.calvatro.product.api.service.price.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.manage.price.MpCombinePriceManage;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.model.dto.mp.MerchantProductInDTO;
import com.calvatro.product.model.dto.price.MerchantProductCombinePriceDTO;
import com.calvatro.product.model.dto.price.MpChargingGroupPriceDTO;
import com.calvatro.product.model.dto.price.MpChargingPriceDTO;
import com.calvatro.product.model.dto.price.MpCombineGroupPriceDTO;
import com.calvatro.product.model.dto.price.MpCombinePriceDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.MpCombinePriceOutVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.product.PriceReadService;
import ody.soa.product.request.PriceListMpCombinePriceRequest;
import ody.soa.product.request.PriceListStoreMpPriceByItemIdsRequest;
import ody.soa.product.request.PriceListStoreMpPriceByMpIdsRequest;
import ody.soa.product.response.PriceListMpCombinePriceResponse;
import ody.soa.product.response.PriceListStoreMpPriceByItemIdsResponse;
import ody.soa.product.response.PriceListStoreMpPriceByMpIdsResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Exposed both as the SOA implementation of PriceReadService and as the Spring bean named
 * priceReadService.
 */
@SoaServiceRegister(interfaceClass = PriceReadService.class)
@Service("priceReadService")
public class PriceReadServiceImpl implements PriceReadService {

    /**
     * Handles both store price lookups, by item ids and by merchant product ids.
     */
    @Autowired
    private NormalPriceManage normalPriceManage;

    /**
     * Handles the combination price lookup only.
     */
    @Autowired
    private MpCombinePriceManage mpCombinePriceManage;

    /**
     * Rejects a missing or empty item id list with business error 105005, then queries prices for
     * those items under a resolved company id.
     */
    @Override
    public OutputDTO<List<PriceListStoreMpPriceByItemIdsResponse>> listStoreMpPriceByItemIds(InputDTO<PriceListStoreMpPriceByItemIdsRequest> inputDTO) {
        MerchantProductInDTO param = inputDTO.getData().copyTo(new MerchantProductInDTO());
        if (CollectionUtils.isEmpty(param.getItemIds())) {
            throw OdyExceptionFactory.businessException("105005");
        }
        // A fresh query object is built, and only the item ids are carried over from the copied
        // request.
        MerchantProductVO merchantProductVO = new MerchantProductVO();
        merchantProductVO.setItemIds(param.getItemIds());
        // Company id resolution order: the value already on the query object, then SystemContext,
        // and then the company id on the incoming InputDTO only if the context has none.
        if (merchantProductVO.getCompanyId() == null) {
            merchantProductVO.setCompanyId(SystemContext.getCompanyId());
        }
        if (merchantProductVO.getCompanyId() == null) {
            merchantProductVO.setCompanyId(inputDTO.getCompanyId());
        }
        // The query returns one price entry per matching store product, and no filtering happens
        // here.
        List<MerchantProductPriceVO> result = normalPriceManage.listStoreMpPriceByItemIds(merchantProductVO);
        // Each price entry maps one-to-one to a response, so an empty result gives a successful
        // empty list.
        return OutputUtil.success(result.stream()
                .map(i -> new PriceListStoreMpPriceByItemIdsResponse().copyFrom(i))
                .collect(Collectors.toList())
        );
    }

    /**
     * Both the merchant product ids and the store id are required; if either is missing the call
     * fails with 105108 before any query runs.
     */
    @Override
    public OutputDTO<List<PriceListStoreMpPriceByMpIdsResponse>> listStoreMpPriceByMpIds(InputDTO<PriceListStoreMpPriceByMpIdsRequest> inputDTO) {
        MerchantProductInDTO merchantProductInDTO = inputDTO.getData().copyTo(new MerchantProductInDTO());
        List<Long> mpIds = merchantProductInDTO.getMpIds();
        Long storeId = merchantProductInDTO.getStoreId();
        if (CollectionUtils.isEmpty(mpIds) || storeId == null) throw OdyExceptionFactory.businessException("105108");
        // Unlike the item-id lookup, this query object carries no company id, only the ids and the
        // store.
        MerchantProductVO merchantProductVO = new MerchantProductVO();
        merchantProductVO.setMpIds(mpIds);
        merchantProductVO.setStoreId(storeId);
        List<MerchantProductPriceVO> result = normalPriceManage.listStoreMpPriceByMpIds(merchantProductVO);
        return OutputUtil.success(result.stream()
                .map(i -> new PriceListStoreMpPriceByMpIdsResponse().copyFrom(i))
                .collect(Collectors.toList())
        );
    }

    /**
     * Returns combination prices for up to 100 merchant products, but only when dataType is the
     * store-product code; any other valid type returns an empty success.
     */
    @Override
    public OutputDTO<List<PriceListMpCombinePriceResponse>> listMpCombinePrice(InputDTO<PriceListMpCombinePriceRequest> inputDTO) {
        // 指定一个平台用户
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // The request data is used directly, without the copy step the other two methods use.
        PriceListMpCombinePriceRequest mpCombinePriceInList = inputDTO.getData();
        Integer dataType = mpCombinePriceInList.getDataType();
        List<PriceListMpCombinePriceRequest.MerchantProductCombineInVO> merchantProductCombineInList = mpCombinePriceInList.getMerchantProductCombineInVOList();
        // Validation must come first, because dataType is dereferenced with equals further down
        // and a null value would otherwise throw a NullPointerException there.
        this.validateParam(dataType, merchantProductCombineInList);
        // Both lists start empty, so the merchant-product type or an empty query result still
        // yields a successful empty list rather than null.
        List<MpCombinePriceOutVO> mpCombinePriceOutList = new ArrayList<>();
        List<MerchantProductCombinePriceDTO> merchantProductCombinePriceList = new ArrayList<>();
        // The id list is built whatever the data type, even though only the store branch uses it.
        MerchantProductCombinePriceDTO merchantProductCombinePriceDTO = this.buildParamsData(merchantProductCombineInList);
        // The constant sits on the argument side, so dataType itself must be non-null;
        // validateParam guarantees this.
        if (dataType.equals(MpTypeEnum.STORE_MP.getCode())) {
            merchantProductCombinePriceList = mpCombinePriceManage.listItemCateringCombinePrice(merchantProductCombinePriceDTO);
        }
        if (dataType.equals(MpTypeEnum.MERCHANT_MP.getCode())) {
            // 商家商品暂不查询组合价
        }

        // The manage call may return null or an empty list, and in that case the output stays
        // empty.
        if (CollectionUtils.isNotEmpty(merchantProductCombinePriceList)) {
            mpCombinePriceOutList = this.buildResultData(merchantProductCombinePriceList);
        }

        return OutputUtil.success(mpCombinePriceOutList.stream()
                .map(i -> new PriceListMpCombinePriceResponse().copyFrom(i))
                .collect(Collectors.toList())
        );
    }

    /**
     * 校验参数
     *
     * @param dataType                      数据类型
     * @param merchantProductCombineInList  组合商品入参列表，最多100条
     */
    private void validateParam(Integer dataType, List<PriceListMpCombinePriceRequest.MerchantProductCombineInVO> merchantProductCombineInList) {
        if (dataType == null || CollectionUtils.isEmpty(merchantProductCombineInList)) {
            throw OdyExceptionFactory.businessException("105109");
        } else if (merchantProductCombineInList.size() > 100) {
            throw OdyExceptionFactory.businessException("105110");
        }
    }

    /**
     * Collects each entry's merchant product id in request order, keeping duplicates and null ids
     * exactly as given, into the ids field of a new DTO.
     */
    private MerchantProductCombinePriceDTO buildParamsData(List<PriceListMpCombinePriceRequest.MerchantProductCombineInVO> merchantProductCombineInList) {
        MerchantProductCombinePriceDTO merchantProductCombinePriceDTO = new MerchantProductCombinePriceDTO();
        List<Long> ids = new ArrayList<>();
        for (PriceListMpCombinePriceRequest.MerchantProductCombineInVO merchantProductCombineInVO : merchantProductCombineInList) {
            ids.add(merchantProductCombineInVO.getMerchantProductId());
        }

        merchantProductCombinePriceDTO.setIds(ids);
        return merchantProductCombinePriceDTO;
    }

    /**
     * Rebuilds the nested tree level by level: combination price, combine group, combine, charging
     * group, then charging. At each level, the flat properties are copied with BeanUtils and a new
     * child list is attached before the children are filled in.
     */
    private List<MpCombinePriceOutVO> buildResultData(List<MerchantProductCombinePriceDTO> merchantProductCombinePriceList) {
        if (CollectionUtils.isEmpty(merchantProductCombinePriceList)) {
            return Collections.emptyList();
        }
        List<MpCombinePriceOutVO> mpCombinePriceOutList = new ArrayList<>();
        for (MerchantProductCombinePriceDTO merchantProductCombinePriceDTO : merchantProductCombinePriceList) {
            MpCombinePriceOutVO mpCombinePriceOutVO = new MpCombinePriceOutVO();
            // copyProperties copies same-named readable and writable properties; the child list is
            // set explicitly right after, replacing whatever the copy may have put there.
            BeanUtils.copyProperties(merchantProductCombinePriceDTO, mpCombinePriceOutVO);
            mpCombinePriceOutList.add(mpCombinePriceOutVO);
            List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> priceMpCombineGroupOutList = new ArrayList<>();
            // The empty list is attached before the null or empty check below. A node without
            // children therefore ends with an empty list, not null.
            mpCombinePriceOutVO.setPriceMpCombineGroupOutVOList(priceMpCombineGroupOutList);
            List<MpCombineGroupPriceDTO> combineGroupPriceList = merchantProductCombinePriceDTO.getMpCombineGroupPriceDTOList();
            // Example: a combination price whose group list is null still appears in the output,
            // carrying an empty group list.
            if (CollectionUtils.isEmpty(combineGroupPriceList)) {
                continue;
            }
            for (MpCombineGroupPriceDTO combineGroupPriceDTO : combineGroupPriceList) {
                PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO priceMpCombineGroupOutVO = new PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO();
                // The same copy-then-attach pattern repeats at this level. For example, two groups
                // where the first has no combines give two group entries, the first with an empty
                // combine list.
                BeanUtils.copyProperties(combineGroupPriceDTO, priceMpCombineGroupOutVO);
                priceMpCombineGroupOutList.add(priceMpCombineGroupOutVO);
                List<PriceListMpCombinePriceResponse.PriceMpCombineOutVO> priceMpCombineOutList = new ArrayList<>();
                priceMpCombineGroupOutVO.setPriceMpCombineOutVOList(priceMpCombineOutList);
                List<MpCombinePriceDTO> combinePriceList = combineGroupPriceDTO.getMpCombinePriceDTOList();
                if (CollectionUtils.isEmpty(combinePriceList)) {
                    continue;
                }
                for (MpCombinePriceDTO combinePriceDTO : combinePriceList) {
                    PriceListMpCombinePriceResponse.PriceMpCombineOutVO priceMpCombineOutVO = new PriceListMpCombinePriceResponse.PriceMpCombineOutVO();
                    // Combine entries keep their source order within their group, because each one
                    // is added as it is visited.
                    BeanUtils.copyProperties(combinePriceDTO, priceMpCombineOutVO);
                    priceMpCombineOutList.add(priceMpCombineOutVO);
                    List<PriceListMpCombinePriceResponse.PriceMpChargingGroupOutVO> priceMpChargingGroupOutList = new ArrayList<>();
                    priceMpCombineOutVO.setPriceMpChargingGroupOutVOList(priceMpChargingGroupOutList);
                    List<MpChargingGroupPriceDTO> chargingGroupPriceList = combinePriceDTO.getMpChargingGroupPriceDTOList();
                    if (CollectionUtils.isEmpty(chargingGroupPriceList)) {
                        continue;
                    }
                    for (MpChargingGroupPriceDTO chargingGroupPriceDTO : chargingGroupPriceList) {
                        PriceListMpCombinePriceResponse.PriceMpChargingGroupOutVO priceMpChargingGroupOutVO = new PriceListMpCombinePriceResponse.PriceMpChargingGroupOutVO();
                        // Charging groups are handled like the levels above them. An empty
                        // charging list under a group leaves that group with an empty list.
                        BeanUtils.copyProperties(chargingGroupPriceDTO, priceMpChargingGroupOutVO);
                        priceMpChargingGroupOutList.add(priceMpChargingGroupOutVO);
                        List<PriceListMpCombinePriceResponse.PriceMpChargingOutVO> priceMpChargingOutList = new ArrayList<>();
                        priceMpChargingGroupOutVO.setPriceMpChargingOutVOList(priceMpChargingOutList);
                        List<MpChargingPriceDTO> chargingPriceList = chargingGroupPriceDTO.getMpChargingPriceDTOList();
                        if (CollectionUtils.isEmpty(chargingPriceList)) {
                            continue;
                        }
                        // The deepest level, charging prices, has no children, so each one only
                        // needs a property copy.
                        for (MpChargingPriceDTO chargingPriceDTO : chargingPriceList) {
                            PriceListMpCombinePriceResponse.PriceMpChargingOutVO priceMpChargingOutVO = new PriceListMpCombinePriceResponse.PriceMpChargingOutVO();
                            BeanUtils.copyProperties(chargingPriceDTO, priceMpChargingOutVO);
                            priceMpChargingOutList.add(priceMpChargingOutVO);
                        }
                    }
                }
            }
        }
        // The top-level entries keep the order returned by the manage call, one output entry per
        // input DTO.
        return mpCombinePriceOutList;
    }

}
