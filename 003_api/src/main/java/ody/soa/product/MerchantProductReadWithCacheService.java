/*
 * Declares four reads: the two store listings answer Lists of rows, while the spec and
 * prescription calls each answer a single object. Every call takes an InputDTO request and answers
 * an OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.MerchantProductListSpecRequest;
import ody.soa.product.request.MerchantProductListStoreMerchantProductSimpleWithCacheRequest;
import ody.soa.product.request.MerchantProductListStoreMerchantProductWithCacheRequest;
import ody.soa.product.request.MerchantProductPrescriptionListRequest;
import ody.soa.product.response.MerchantProductListSpecResponse;
import ody.soa.product.response.MerchantProductListStoreMerchantProductSimpleWithCacheResponse;
import ody.soa.product.response.MerchantProductListStoreMerchantProductWithCacheResponse;
import ody.soa.product.response.MerchantProductPrescriptionListResponse;

public interface MerchantProductReadWithCacheService {

    /**
     * This call and the simple variant after it each have their own request and response types.
     */
    OutputDTO<List<MerchantProductListStoreMerchantProductWithCacheResponse>> listStoreMerchantProductWithCache(InputDTO<MerchantProductListStoreMerchantProductWithCacheRequest> inputDTO);

    OutputDTO<List<MerchantProductListStoreMerchantProductSimpleWithCacheResponse>> listStoreMerchantProductSimpleWithCache(InputDTO<MerchantProductListStoreMerchantProductSimpleWithCacheRequest> inputDTO);

    /**
     * Takes a MerchantProductListSpecRequest and answers one MerchantProductListSpecResponse, not
     * a List.
     */
    OutputDTO<MerchantProductListSpecResponse> listMerchantProductSpec(InputDTO<MerchantProductListSpecRequest> inputDTO);

    OutputDTO<MerchantProductPrescriptionListResponse> listMerchantProductPrescription(InputDTO<MerchantProductPrescriptionListRequest> inputDTO);
}
