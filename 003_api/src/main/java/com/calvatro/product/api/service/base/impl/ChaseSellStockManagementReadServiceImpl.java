/*
 * Answers three read requests about product purchase control by validating the request, filling an
 * MpPurchaseControlInDTO with IDs and a data type, and asking MpPurchaseControlManage for the
 * matching records. Each record is then mapped onto a PurchaseSellStockManagementOutDTO, copied
 * into the response type and wrapped with OutputUtil.success. The single lookup and the product
 * list lookup both use the MERCHANT_MP type and return canPurchase. The item list lookup uses
 * STORE_MP and returns order start and multiple numbers instead. The injected manager is the only
 * state, and calls can come in any order.
 */
package com.calvatro.product.api.service.base.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.model.dto.mp.MpPurchaseControlInDTO;
import com.calvatro.product.model.dto.mp.MpPurchaseControlOutDTO;
import com.calvatro.product.model.dto.mp.PurchaseSellStockManagementOutDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.List;

import ody.soa.product.ChaseSellStockManagementReadService;
import ody.soa.product.request.ChaseSellStockManagementGetPurchaseSellStockManagementByParamRequest;
import ody.soa.product.request.ChaseSellStockManagementListPurchaseSellStockManagementByParamRequest;
import ody.soa.product.request.model.ChaseSellStockManagementListPSSManagementByParamDTO;
import ody.soa.product.response.ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse;
import ody.soa.product.response.ChaseSellStockManagementListPSSManagementByParamResponse;
import ody.soa.product.response.ChaseSellStockManagementListPurchaseSellStockManagementByParamResponse;
import ody.soa.util.DeepCopier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * The class is registered both as the SOA implementation of the interface and as a Spring bean
 * under the given name.
 */
@SoaServiceRegister(interfaceClass = ChaseSellStockManagementReadService.class)
@Service("chaseSellStockManagementReadService")
public class ChaseSellStockManagementReadServiceImpl implements ChaseSellStockManagementReadService {

    /**
     * Every lookup in this class goes through this manager.
     */
    @Autowired
    private MpPurchaseControlManage mpPurchaseControlManage;

    @Override
    public OutputDTO<ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse> getPurchaseSellStockManagementByParam(InputDTO<ChaseSellStockManagementGetPurchaseSellStockManagementByParamRequest> inputDTO) {

        ChaseSellStockManagementGetPurchaseSellStockManagementByParamRequest purchaseSellStockInDTO = inputDTO.getData();

        // The checks run in a set order: request body, then merchant id, then product id; the
        // first one that fails throws a business exception before any query is made.
        if (purchaseSellStockInDTO == null){
            throw OdyExceptionFactory.businessException("105005");
        }

        if (purchaseSellStockInDTO.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("105063");
        }

        if (purchaseSellStockInDTO.getMpId() == null) {
            throw OdyExceptionFactory.businessException("105017");
        }

        MpPurchaseControlInDTO mpPurchaseControlInDTO = new MpPurchaseControlInDTO();
        mpPurchaseControlInDTO.setMerchantId(purchaseSellStockInDTO.getMerchantId());
        // The request's mpId is sent as merchantProductId, so the lookup is keyed by merchant id
        // plus product id.
        mpPurchaseControlInDTO.setMerchantProductId(purchaseSellStockInDTO.getMpId());
        mpPurchaseControlInDTO.setDataType(MpTypeEnum.MERCHANT_MP.getCode());
        // The manager may return null; this is not treated as an error here.
        MpPurchaseControlOutDTO mpPurchaseControlOutDTO = mpPurchaseControlManage.getMpPurchaseControlInfoByMpId(mpPurchaseControlInDTO);
        return OutputUtil.success(assemblyMerchantProductOutDTO(mpPurchaseControlOutDTO));
    }


    /**
     * Copies merchant, store, channel, product id and canPurchase. If the record is null, an empty
     * DTO is copied instead, so the caller gets a response with unset fields rather than a null
     * response.
     */
    private ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse assemblyMerchantProductOutDTO(MpPurchaseControlOutDTO mpPurchaseControlOutDTO) {

        PurchaseSellStockManagementOutDTO purchaseSellStockManagementOutDTO = new PurchaseSellStockManagementOutDTO();
        if (mpPurchaseControlOutDTO != null) {
            purchaseSellStockManagementOutDTO.setMerchantId(mpPurchaseControlOutDTO.getMerchantId());
            purchaseSellStockManagementOutDTO.setStoreId(mpPurchaseControlOutDTO.getStoreId());
            purchaseSellStockManagementOutDTO.setChannelCode(mpPurchaseControlOutDTO.getChannelCode());
            purchaseSellStockManagementOutDTO.setMpId(mpPurchaseControlOutDTO.getMerchantProductId());
            purchaseSellStockManagementOutDTO.setCanPurchase(mpPurchaseControlOutDTO.getCanPurchase());
        }
        return new ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse().copyFrom(purchaseSellStockManagementOutDTO);
    }

    @Override
    public OutputDTO<List<ChaseSellStockManagementListPurchaseSellStockManagementByParamResponse>> listPurchaseSellStockManagementByParam(InputDTO<ChaseSellStockManagementListPurchaseSellStockManagementByParamRequest> inputDTO) {

        ChaseSellStockManagementListPurchaseSellStockManagementByParamRequest purchaseSellStockInDTO = inputDTO.getData();

        if (purchaseSellStockInDTO == null){
            throw OdyExceptionFactory.businessException("105005");
        }

        // CollectionUtils.isEmpty treats null and an empty list the same, so both are rejected.
        if (CollectionUtils.isEmpty(purchaseSellStockInDTO.getItemIds())) {
            throw OdyExceptionFactory.businessException("105079");
        }

        MpPurchaseControlInDTO mpPurchaseControlInDTO = new MpPurchaseControlInDTO();
        // No merchant id is set here, so the query is filtered only by the item ids and the
        // STORE_MP type.
        mpPurchaseControlInDTO.setDataType(MpTypeEnum.STORE_MP.getCode());
        mpPurchaseControlInDTO.setMpIds(purchaseSellStockInDTO.getItemIds());

        List<MpPurchaseControlOutDTO> mpPurchaseControlOutList = mpPurchaseControlManage.listMpPurchaseControlInfoByParam(mpPurchaseControlInDTO);

        // Unlike the other lookups, this path returns itemId and order quantities and leaves
        // canPurchase unset.
        List<PurchaseSellStockManagementOutDTO> purchaseSellStockManagementOutList = assemblyMpPurchaseControlOutDTOForSale(mpPurchaseControlOutList);

        // DeepCopier turns each DTO into one response element, keeping list order.
        return OutputUtil.success(DeepCopier.copy(purchaseSellStockManagementOutList,ChaseSellStockManagementListPurchaseSellStockManagementByParamResponse.class));
    }


    /**
     * Builds one output per manager record, in the manager's order, and puts merchantProductId
     * into itemId.
     */
    private List<PurchaseSellStockManagementOutDTO> assemblyMpPurchaseControlOutDTOForSale(List<MpPurchaseControlOutDTO> mpPurchaseControlOutList) {

        List<PurchaseSellStockManagementOutDTO> result = new ArrayList<>();
        // A fresh object is assigned on every pass, so each list element is a separate instance
        // even though the variable is reused.
        PurchaseSellStockManagementOutDTO purchaseSellStockManagementOutDTO;
        for (MpPurchaseControlOutDTO mpPurchaseControlOutDTO : mpPurchaseControlOutList) {
            purchaseSellStockManagementOutDTO = new PurchaseSellStockManagementOutDTO();
            purchaseSellStockManagementOutDTO.setMerchantId(mpPurchaseControlOutDTO.getMerchantId());
            purchaseSellStockManagementOutDTO.setStoreId(mpPurchaseControlOutDTO.getStoreId());
            purchaseSellStockManagementOutDTO.setItemId(mpPurchaseControlOutDTO.getMerchantProductId());
            purchaseSellStockManagementOutDTO.setChannelCode(mpPurchaseControlOutDTO.getChannelCode());
            purchaseSellStockManagementOutDTO.setOrderStartNum(mpPurchaseControlOutDTO.getOrderStartNum());
            purchaseSellStockManagementOutDTO.setOrderMultipleNum(mpPurchaseControlOutDTO.getOrderMultipleNum());

            result.add(purchaseSellStockManagementOutDTO);
        }

        return result;
    }

    @Override
    public OutputDTO<List<ChaseSellStockManagementListPSSManagementByParamResponse>> listPSSManagementByParam(InputDTO<List<ChaseSellStockManagementListPSSManagementByParamDTO>> inputDTO) {

        List<ChaseSellStockManagementListPSSManagementByParamDTO> purchaseSellStockInList = inputDTO.getData();

        // A null or empty list is rejected with the same code used for a missing body in the other
        // methods.
        if (CollectionUtils.isEmpty(purchaseSellStockInList)) {
            throw OdyExceptionFactory.businessException("105005");
        }

        // Throws before any query if an element lacks mpId; for example, with
        // [{mpId:5},{mpId:null}] the second element triggers the exception.
        MpPurchaseControlInDTO inDTO = assemblyMpPurchaseControlInDTO(purchaseSellStockInList);
        // Uses the manager's can-purchase query rather than the general list query used for items.
        List<MpPurchaseControlOutDTO> mpPurchaseControlOutList = mpPurchaseControlManage.listMpCanPurchaseInfoByParam(inDTO);

        return OutputUtil.success (assemblyMpPurchaseControlOutDTOForPurchase(mpPurchaseControlOutList));

    }

    /**
     * Maps the same five fields as the single lookup, then deep-copies the whole list into the
     * response type.
     */
    private List<ChaseSellStockManagementListPSSManagementByParamResponse> assemblyMpPurchaseControlOutDTOForPurchase(List<MpPurchaseControlOutDTO> outList) {

        List<PurchaseSellStockManagementOutDTO> purchaseSellStockManagementOutList = new ArrayList<>();
        for (MpPurchaseControlOutDTO outDTO : outList) {

            PurchaseSellStockManagementOutDTO purchaseSellStockManagementOutDTO = new PurchaseSellStockManagementOutDTO();
            purchaseSellStockManagementOutDTO.setMerchantId(outDTO.getMerchantId());
            purchaseSellStockManagementOutDTO.setChannelCode(outDTO.getChannelCode());
            purchaseSellStockManagementOutDTO.setStoreId(outDTO.getStoreId());
            purchaseSellStockManagementOutDTO.setMpId(outDTO.getMerchantProductId());
            purchaseSellStockManagementOutDTO.setCanPurchase(outDTO.getCanPurchase());

            purchaseSellStockManagementOutList.add(purchaseSellStockManagementOutDTO);
        }

        return DeepCopier.copy(purchaseSellStockManagementOutList,ChaseSellStockManagementListPSSManagementByParamResponse.class);
    }

    /**
     * Reads only mpId from each element; any other input fields are ignored. IDs keep their input
     * order, and duplicates are passed through as given.
     */
    private MpPurchaseControlInDTO assemblyMpPurchaseControlInDTO(List<ChaseSellStockManagementListPSSManagementByParamDTO> inList) {

        MpPurchaseControlInDTO mpPurchaseControlInDTO = new MpPurchaseControlInDTO();
        List<Long> mpIds = new ArrayList<>();
        for (ChaseSellStockManagementListPSSManagementByParamDTO inDTO : inList) {

            if (inDTO.getMpId() == null) {
                throw OdyExceptionFactory.businessException("105017");
            }
            mpIds.add(inDTO.getMpId());

        }
        mpPurchaseControlInDTO.setMpIds(mpIds);
        // MERCHANT_MP matches the data type used by the single-product lookup.
        mpPurchaseControlInDTO.setDataType(MpTypeEnum.MERCHANT_MP.getCode());

        return mpPurchaseControlInDTO;
    }
}
