/*
 * Declares one lookup that takes a single request and answers with a list of BOM responses, both
 * wrapped in the InputDTO/OutputDTO envelope.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.MpBomListBomByStoreMpIdRequest;
import ody.soa.product.response.MpBomListBomByStoreMpIdResponse;

public interface MpBomReadService {

    OutputDTO<List<MpBomListBomByStoreMpIdResponse>> listBomByStoreMpId(InputDTO<MpBomListBomByStoreMpIdRequest> inputDTO);
}
