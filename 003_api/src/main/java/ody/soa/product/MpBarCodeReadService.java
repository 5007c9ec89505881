/*
 * Declares one read operation that takes a single bar-code request in an InputDTO and answers with
 * a list of bar-code responses inside an OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.MpBarCodeGetMerchantProductBarCodeRequest;
import ody.soa.product.response.MpBarCodeGetMerchantProductBarCodeResponse;

public interface MpBarCodeReadService {

    OutputDTO<List<MpBarCodeGetMerchantProductBarCodeResponse>> getMerchantProductBarCode(InputDTO<MpBarCodeGetMerchantProductBarCodeRequest> inputDTO);
}
