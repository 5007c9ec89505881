/*
 * Declares one batch check that takes a MerchantPriceAbnormalRequest in an InputDTO and answers a
 * single MerchantPriceAbnormalResponse in an OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MerchantPriceAbnormalRequest;
import ody.soa.product.response.MerchantPriceAbnormalResponse;

public interface MerchantPriceMonitorAbnormalService {

    OutputDTO<MerchantPriceAbnormalResponse> batchCheckPriceAbnormal(InputDTO<MerchantPriceAbnormalRequest> inputDTO);
}
