package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MayiStandardProductNotifyRequest;
import ody.soa.product.response.MayiStandardProductNotifyResponse;

/**
 * The standard product notification service of the Mayi platform, which
 * MayiStandardProductNotifyRequest names. The platform answers it; no class of this
 * program implements it.
 */
public interface MayiStandardProductService {

    OutputDTO<MayiStandardProductNotifyResponse> notifyStandardProduct(InputDTO<MayiStandardProductNotifyRequest> inputDTO);
}
