/*
 * Declares four lookups, and each answers a List inside an OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.DictDetailItemRequest;
import ody.soa.product.request.DictDetailMpAttrsRequest;
import ody.soa.product.response.DictDetailItemResponse;
import ody.soa.product.response.DictDetailMpAttrsResponse;
import ody.soa.product.response.DictDetailResponse;
import ody.soa.product.response.DictResponse;

public interface DictService {

    /**
     * Takes a bare String wrapped in an InputDTO rather than a request type.
     */
    OutputDTO<List<DictDetailResponse>> getByName(InputDTO<String> input);

    OutputDTO<List<DictDetailItemResponse>> getByItemList(InputDTO<DictDetailItemRequest> data);

    /**
     * This is the only call here that takes no InputDTO at all; it answers a List of DictResponse.
     */
    OutputDTO<List<DictResponse>> dicts();

    OutputDTO<List<DictDetailMpAttrsResponse>> getMpAttrList(InputDTO<DictDetailMpAttrsRequest> inputDTO);
}
