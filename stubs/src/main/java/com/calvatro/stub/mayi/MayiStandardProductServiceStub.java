// Stand-in for the Mayi platform's standard product notification service: records each notification and accepts it.
package com.calvatro.stub.mayi;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.MayiStandardProductService;
import ody.soa.product.request.MayiStandardProductNotifyRequest;
import ody.soa.product.response.MayiStandardProductNotifyResponse;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform takes a notification that names its service product and the merchant sku; one
 * missing either is refused (status 0), the others are kept and accepted (status 1).
 */
@Service
public class MayiStandardProductServiceStub implements MayiStandardProductService {

    private final List<MayiStandardProductNotifyRequest> received = new CopyOnWriteArrayList<>();

    @Override
    public OutputDTO<MayiStandardProductNotifyResponse> notifyStandardProduct(InputDTO<MayiStandardProductNotifyRequest> inputDTO) {
        MayiStandardProductNotifyRequest request = inputDTO.getData();
        if (request == null || StringUtils.isAnyBlank(request.getSerProdNo(), request.getMerchantSkuId())) {
            return new OutputDTO<>(MayiStandardProductNotifyResponse.fail("serProdNo and merchantSkuId are required"));
        }
        received.add(request);
        MayiStandardProductNotifyResponse response = new MayiStandardProductNotifyResponse();
        response.setStatus(1);
        response.setMessage("ok");
        return new OutputDTO<>(response);
    }

    /** The notifications received in this run. */
    public List<MayiStandardProductNotifyRequest> getReceived() {
        return received;
    }
}
