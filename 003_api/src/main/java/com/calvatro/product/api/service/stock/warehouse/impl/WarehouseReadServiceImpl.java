/*
 * Serves the warehouse merchant product page query for the SOA layer by answering every request
 * with an empty page.
 */
package com.calvatro.product.api.service.stock.warehouse.impl;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;

import ody.soa.product.WarehouseReadService;
import ody.soa.product.request.WarehouseListWarehouseMerchantProductPageRequest;
import ody.soa.product.response.WarehouseListWarehouseMerchantProductPageResponse;
import ody.soa.util.PageResponse;

import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = WarehouseReadService.class)
@Service("warehouseReadService")
public class WarehouseReadServiceImpl implements WarehouseReadService {
    @Override
    public OutputDTO<PageResponse<WarehouseListWarehouseMerchantProductPageResponse>> listWarehouseMerchantProductPage(InputDTO<WarehouseListWarehouseMerchantProductPageRequest> inputDTO) {
        // Builds a PageResponse over an empty list, sets its total to zero and converts it to the
        // OutputDTO; the request is never read, so a null request gets the same result.
        return new PageResponse<>(new ArrayList<>(), WarehouseListWarehouseMerchantProductPageResponse.class).withTotal(0L).toOutputDTO();
    }
}
