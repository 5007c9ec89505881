/*
 * Exposes store product counting and listing as a remote service, forwarding each request to
 * ProductManage after validating it. Both query methods share one path: reject a missing payload
 * with an error result, run checkMdtQueryStoreProductPrice on the request's filters, then wrap the
 * manage-layer list in a success result. Validation failures are thrown as business exceptions,
 * not returned as error results.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.MdtQueryProductService;
import ody.soa.product.request.MdtProductDeleteRequest;
import ody.soa.product.request.MdtQueryStoreProductListCountRequest;
import ody.soa.product.request.MdtQueryStoreProductRequest;
import ody.soa.product.response.MdtProductDeleteResponse;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * Registered both as the SOA implementation of MdtQueryProductService and as a Spring bean under
 * the name mdtQueryProductService.
 */
@SoaServiceRegister(interfaceClass = MdtQueryProductService.class)
@Service("mdtQueryProductService")
public class MdtQueryProductServiceImpl implements MdtQueryProductService {

    @Resource
    private ProductManage productManage;

    @Override
    public OutputDTO<MdtProductDeleteResponse> deleteMerchantProduct(InputDTO<MdtProductDeleteRequest> mdtProductDeleteRequestInputDTO) {


        return null;
    }

    @Override
    public OutputDTO<List<MdtQueryStoreProductListCountResponse>> queryStoreProductListCount(InputDTO<MdtQueryStoreProductListCountRequest> inputDTO) {

        // A missing payload gives an error result instead of an exception, so the filters below
        // never see a null request.
        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }

        MdtQueryStoreProductListCountRequest requestBody = inputDTO.getData();
        // Any failed filter check throws here, so productManage is never called with invalid
        // filters.
        checkMdtQueryStoreProductPrice(requestBody.getStoreIds(),
                requestBody.getMerchantIds(),
                requestBody.getPriceMin(),
                requestBody.getPriceMax(),
                requestBody.getStockMin(),
                requestBody.getStockMax());

        // The whole request goes to the manage layer, and its list becomes the success payload.
        List<MdtQueryStoreProductListCountResponse> response = productManage.mdtProductCountByPage(requestBody);
        return SoaUtil.resultSucess(response);
    }

    @Override
    public OutputDTO<List<MdtQueryStoreProductListResponse>> queryStoreProductList(InputDTO<MdtQueryStoreProductRequest> inputDTO) {

        if (null == inputDTO.getData()) {
            return SoaUtil.resultError("入参为空");
        }

        MdtQueryStoreProductRequest requestBody = inputDTO.getData();
        // Uses the same checks as the count query, so both queries accept and reject the same
        // filter combinations.
        checkMdtQueryStoreProductPrice(requestBody.getStoreIds(),
                requestBody.getMerchantIds(),
                requestBody.getPriceMin(),
                requestBody.getPriceMax(),
                requestBody.getStockMin(),
                requestBody.getStockMax());

        List<MdtQueryStoreProductListResponse> response = productManage.queryMerchantProductByPage(requestBody);
        return SoaUtil.resultSucess(response);
    }

    /**
     * Store and merchant lists must be non-empty, and each range is checked only when both of its
     * bounds are given. For example, a price range with only a minimum passes.
     */
    void checkMdtQueryStoreProductPrice(List<Long> storeIds,
                                        List<Long> merchantIds,
                                        BigDecimal priceMin,
                                        BigDecimal priceMax,
                                        Long stockMin,
                                        Long stockMax) {

        if (CollectionUtils.isEmpty(storeIds)) {
            throw OdyExceptionFactory.businessException("105083");
        }

        if (CollectionUtils.isEmpty(merchantIds)) {
            throw OdyExceptionFactory.businessException("105082");
        }

        // An equal minimum and maximum pass. With priceMin 10 and priceMax 5, compareTo is
        // negative and the call throws.
        if (null != priceMin && null != priceMax
                && priceMax.compareTo(priceMin) < 0) {
            throw OdyExceptionFactory.businessException("542001");
        }

        // A negative stockMax fails only when stockMin is also set. Limits of 3 and 2 throw, while
        // -1 and 5 pass because stockMin itself is not bounded.
        if (null != stockMin && null != stockMax
                && (stockMax < 0 || stockMin > stockMax)) {
            throw OdyExceptionFactory.businessException("542002");
        }
    }
}
