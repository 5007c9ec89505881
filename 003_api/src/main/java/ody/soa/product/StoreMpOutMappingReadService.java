/*
 * Declares one lookup that resolves a parameter request into a single store product out-mapping
 * response, not a list.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.StoreMpOutMappingGetStoreMpByParamRequest;
import ody.soa.product.response.StoreMpOutMappingGetStoreMpByParamResponse;

public interface StoreMpOutMappingReadService {

    OutputDTO<StoreMpOutMappingGetStoreMpByParamResponse> getStoreMpByParam(InputDTO<StoreMpOutMappingGetStoreMpByParamRequest> inputDTO);
}
