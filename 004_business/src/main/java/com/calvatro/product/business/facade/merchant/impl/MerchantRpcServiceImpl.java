/*
 * Implements the merchant lookups as remote calls through SoaSdk. The two id-based queries fetch
 * results page by page, 100 rows at a time. They add each page to one list and stop once the pages
 * fetched cover the total reported by the latest response. The domain lookup makes one call and
 * returns its result as is.
 */
package com.calvatro.product.business.facade.merchant.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgInDTO;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.SoaSdkException;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.ouser.request.DomainGetDomainInfoListRequest;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;
import ody.soa.util.DeepCopier;
import ody.soa.util.PageResponse;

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
            int currentPage = 0, itermsPerPage = 100;
            long total;
            // The same input object is reused for every page. Each call copies it into a new
            // request, and only the page number differs between calls.
            MerchantOrgInDTO inDTO = new MerchantOrgInDTO();
            do {
                currentPage += 1;
                inDTO.setMerchantIds(merchantIds);
                inDTO.setCurrentPage(currentPage);
                inDTO.setItemsPerPage(itermsPerPage);
                PageResponse<MerchantGetMerchantPageResponse> outData = SoaSdk.invoke(new MerchantGetMerchantPageRequest().copyFrom(inDTO));
                total = outData.getTotal();
                result.addAll(DeepCopier.copy(outData.getListObj(), MerchantOrgOutDTO.class));
            } while (currentPage * itermsPerPage < total);
        } catch (SoaSdkException e) {
            OdyExceptionFactory.log(e);
            logger.error("MerchantRpcService List<MerchantOrgOutDTO> queryStoreOrgById(List<Long> merchantIds) error:", e);
            throw OdyExceptionFactory.businessException(e, "105130");
        }
        return result;
    }


    @Override
    public List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds) {
        List<StoreOrgInfoOutDTO> result = new ArrayList<>();
        try {
            int currentPage = 0, itemsPerPage = 100;
            long total;
            do {
                currentPage += 1;
                StoreQueryStoreOrgPageByParamsRequest inDTO = new StoreQueryStoreOrgPageByParamsRequest();
                inDTO.setStoreIds(storeIds);
                inDTO.setCurrentPage(currentPage);
                inDTO.setItemsPerPage(itemsPerPage);
                PageResponse<StoreQueryStoreOrgPageByParamsResponse> response = SoaSdk.invoke(inDTO);
                total = response.getTotal();
                result.addAll(response.getList().stream().map(i -> i.copyTo(new StoreOrgInfoOutDTO())).collect(Collectors.toList()));
            } while (currentPage * itemsPerPage < total);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "100004");
        }
        return result;
    }

    @Override
    public List<DomainGetDomainInfoListResponse> getDomainInfoList(Long companyId) {
        // A null company id gives null rather than an empty list, and no remote call is made.
        if (companyId == null) {
            return null;
        }
        DomainGetDomainInfoListRequest request = new DomainGetDomainInfoListRequest();
        request.setValue(companyId);
        return SoaSdk.invoke(request);
    }
}
