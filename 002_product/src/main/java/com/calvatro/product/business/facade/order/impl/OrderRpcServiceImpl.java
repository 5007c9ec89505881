/*
 * Collects every freight template of a merchant by calling the order service page by page, 100
 * rows at a time. Each row is copied into a FreightTemplateOutputDTO.
 */
package com.calvatro.product.business.facade.order.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.order.OrderRpcService;
import com.calvatro.product.business.facade.order.dto.FreightTemplateOutputDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.oms.request.FreightFindFreightTemplatePageRequest;
import ody.soa.oms.response.FreightFindFreightTemplatePageResponse;
import ody.soa.util.PageResponse;

import org.springframework.stereotype.Service;

@Service
public class OrderRpcServiceImpl implements OrderRpcService {


    @Override
    public List<FreightTemplateOutputDTO> findFreightTemplatePage(Long merchantId) {
        if(merchantId==null){
            // A null merchant fails with business exception 100007 before any remote call.
            throw OdyExceptionFactory.businessException("100007");
        }
        List<FreightTemplateOutputDTO> result = new ArrayList<>();
        int currentPage = 0;
        int itermsPerPage = 100;
        long total;
        // One request is reused, and each turn of the loop resets its merchant and page fields.
        FreightFindFreightTemplatePageRequest input = new FreightFindFreightTemplatePageRequest();
        do {
            currentPage++;
            input.setMerchantId(merchantId);
            input.setCurrentPage(currentPage);
            input.setItemsPerPage(itermsPerPage);
            PageResponse<FreightFindFreightTemplatePageResponse> response = (PageResponse<FreightFindFreightTemplatePageResponse> )SoaSdk.invoke(input);
            total = response.getTotal();
            result.addAll(response.getList().stream().map(i->i.copyTo(new FreightTemplateOutputDTO())).collect(Collectors.toList()));
        } while (currentPage * itermsPerPage < total);
        return result;
    }
}
