/*
 * Declares a single operation that takes a wrapped unshelve request and returns an OutputDTO with
 * a Void payload.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MerchantProductUnShelveRequest;

public interface MerchantProductSaleService {

    OutputDTO<Void> merchantProductUnShelve(InputDTO<MerchantProductUnShelveRequest> inputDTO);
}
