/*
 * Wraps remote calls to the merchant, store and domain services and copies each returned row into
 * a local DTO. The list queries fetch page by page, appending each page, and stop once currentPage
 * times the page size reaches the reported total. Failures in the paged queries and in
 * getMerchantById are rethrown as business exception 100004. setMerchantInfo and setStoreOrgInfo
 * build on the list queries to fill warehouse records from the first match.
 */
package com.calvatro.product.business.facade.merchant.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.OrgWMSMappingOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.stock.ImStoreWarehouseChannelPO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantInfoByIdRequest;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.ouser.request.DomainGetDomainInfoListRequest;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MerchantRpcServiceImpl implements MerchantRpcService {

    private static final Logger logger = LoggerFactory.getLogger(MerchantRpcServiceImpl.class);

    @Override
    public List<MerchantOrgOutDTO> queryStoreOrgById(List<Long> merchantIds) {
        List<MerchantOrgOutDTO> result = new ArrayList<>();
        try {
            int currentPage = 0;
            // The page size comes from MpCommonConstant rather than being fixed, as it is in
            // queryStoreOrgByStoreIds.
            int itermsPerPage = MpCommonConstant.getMaxItemsPrePage();
            long total;
            // One request object is reused across pages, and only its page fields change between
            // calls.
            MerchantGetMerchantPageRequest inDTO = new MerchantGetMerchantPageRequest();
            do {
                currentPage++;

                inDTO.setMerchantIds(merchantIds);
                inDTO.setCurrentPage(currentPage);
                inDTO.setItemsPerPage(itermsPerPage);

                PageResponse<MerchantGetMerchantPageResponse> response = (PageResponse<MerchantGetMerchantPageResponse> )SoaSdk.invoke(inDTO);
                total = response.getTotal();

                result.addAll(response.getList().stream().map(i->i.copyTo(new MerchantOrgOutDTO())).collect(Collectors.toList()));
            } while (currentPage * itermsPerPage < total);
            return result;
        } catch (Exception e) {
            // Any failure, including a failed cast or a null list in the response, surfaces as
            // business exception 100004 with the cause attached.
            throw OdyExceptionFactory.businessException(e,"100004");
        }
    }

    @Override
    public List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds) {
        List<StoreOrgInfoOutDTO> result = new ArrayList<>();
        try {
            int currentPage = 0;
            // A fixed 100 rows per page, independent of MpCommonConstant.
            int itemsPerPage = 100;
            long total;
            do {
                currentPage++;
                // Unlike the other paged queries, this one builds a fresh request for each page.
                StoreQueryStoreOrgPageByParamsRequest inDTO = new StoreQueryStoreOrgPageByParamsRequest();
                inDTO.setStoreIds(storeIds);
                inDTO.setCurrentPage(currentPage);
                inDTO.setItemsPerPage(itemsPerPage);
                PageResponse<StoreQueryStoreOrgPageByParamsResponse> response = (PageResponse<StoreQueryStoreOrgPageByParamsResponse> )SoaSdk.invoke(inDTO);
                total = response.getTotal();
                result.addAll(response.getList().stream().map(i->i.copyTo(new StoreOrgInfoOutDTO())).collect(Collectors.toList()));
            } while (currentPage * itemsPerPage < total);
            return result;
        }catch (Exception e){
            throw OdyExceptionFactory.businessException(e,"100004");
        }
    }

    @Override
    public MerchantOrgOutDTO getMerchantById(Long id) {
        MerchantOrgOutDTO merchantOrgOutDTO = null;
        try {
            MerchantGetMerchantInfoByIdRequest merchantOrgInDTO = new MerchantGetMerchantInfoByIdRequest();
            merchantOrgInDTO.setValue(id);
            MerchantGetMerchantInfoByIdResponse invoke = SoaSdk.invoke(merchantOrgInDTO);
            merchantOrgOutDTO = invoke.copyTo(new MerchantOrgOutDTO());
        }catch(Exception e) {
            throw OdyExceptionFactory.businessException(e,"100004");
        }
        return merchantOrgOutDTO;
    }

    @Override
    public List<StoreOrgInfoOutDTO> queryStoreOrgPageByParams(List<Long> merchantIds, Long companyId) {
        // Returns null, not an empty list, when there are no merchant ids or no company, and it
        // makes no remote call.
        if(CollectionUtils.isEmpty(merchantIds)||companyId==null){
            return null;
        }
        List<StoreOrgInfoOutDTO> list =new ArrayList<>();
        try {
            int currentPage = 0;
            int itemsPerPage = MpCommonConstant.getMaxItemsPrePage();
            long total;
            StoreQueryStoreOrgPageByParamsRequest storeOrgInfoInDTO = new StoreQueryStoreOrgPageByParamsRequest();
            do {
                currentPage++;
                storeOrgInfoInDTO.setCurrentPage(currentPage);
                storeOrgInfoInDTO.setItemsPerPage(itemsPerPage);
                storeOrgInfoInDTO.setMerchantIds(merchantIds);
                storeOrgInfoInDTO.setCompanyId(companyId);
                PageResponse<StoreQueryStoreOrgPageByParamsResponse> response = (PageResponse<StoreQueryStoreOrgPageByParamsResponse> )SoaSdk.invoke(storeOrgInfoInDTO);
                total = response.getTotal();

                list.addAll(response.getList().stream().map(i->i.copyTo(new StoreOrgInfoOutDTO())).collect(Collectors.toList()));
            } while (currentPage * itemsPerPage < total);
            return list;
        }catch(Exception e){
            throw OdyExceptionFactory.businessException(e,"100004");
        }
    }

    @Override
    public List<DomainGetDomainInfoListResponse> getDomainInfoList(Long companyId) {
        // A null company returns null without a call. There is no try/catch here, so remote
        // failures propagate as thrown, not as 100004.
        if (companyId == null) {
            return null;
        }
        DomainGetDomainInfoListRequest request = new DomainGetDomainInfoListRequest();
        request.setValue(companyId);
        return SoaSdk.invoke(request);
    }

    @Override
    public Map<Long, OrgWMSMappingOutDTO> queryOrgWmsInfoByMerchantIdList(Set<Long> merchantIds) {
        // LinkedHashMap keeps merchants in the order the pages return them. Empty input returns
        // this empty map without calling out.
        Map<Long, OrgWMSMappingOutDTO> result = new LinkedHashMap<>();
        if (CollectionUtils.isEmpty(merchantIds)) {
            return result;
        }
        try {
            int currentPage = 0;
            int itemsPerPage = MpCommonConstant.getMaxItemsPrePage();
            long total;
            MerchantGetMerchantPageRequest inDTO = new MerchantGetMerchantPageRequest();
            // The set is copied into a list once, since the request is reused for every page.
            inDTO.setMerchantIds(new ArrayList<>(merchantIds));
            do {
                currentPage++;
                inDTO.setCurrentPage(currentPage);
                inDTO.setItemsPerPage(itemsPerPage);
                PageResponse<MerchantGetMerchantPageResponse> response = (PageResponse<MerchantGetMerchantPageResponse> )SoaSdk.invoke(inDTO);
                total = response.getTotal();
                // Merchants with a blank warehouse org code are skipped. A repeated merchant id
                // replaces the earlier entry.
                response.getList().stream().filter(i -> StringUtils.isNotBlank(i.getWmsOrgCode()))
                        .forEach(i -> result.put(i.getMerchantId(), i.copyTo(new OrgWMSMappingOutDTO())));
            } while (currentPage * itemsPerPage < total);
            return result;
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "100004");
        }
    }

    @Override
    public void setMerchantInfo(ImStoreWarehousePO warehouse) {
        // Looks up the warehouse's single merchant id and takes the code of the first match. No
        // match leaves the warehouse unchanged, and lookup failures arrive as 100004.
        List<MerchantOrgOutDTO> merchants = queryStoreOrgById(Collections.singletonList(warehouse.getMerchantId()));
        if (CollectionUtils.isNotEmpty(merchants)) {
            warehouse.setMerchantCode(merchants.get(0).getMerchantCode());
        }
    }

    @Override
    public void setStoreOrgInfo(ImStoreWarehouseChannelPO storeWarehouseChannel) {
        // Looks up the single store id and copies its code, name and merchant from the first
        // match. No match leaves the row untouched.
        List<StoreOrgInfoOutDTO> stores = queryStoreOrgByStoreIds(Collections.singletonList(storeWarehouseChannel.getStoreId()));
        if (CollectionUtils.isNotEmpty(stores)) {
            StoreOrgInfoOutDTO store = stores.get(0);
            storeWarehouseChannel.setStoreCode(store.getStoreCode());
            storeWarehouseChannel.setStoreName(store.getStoreName());
            storeWarehouseChannel.setMerchantId(store.getMerchantId());
        }
    }
}
