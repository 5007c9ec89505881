/*
 * Declares SPU operations: an update, an Mdt query of SPUs by SKU ids, and a page query.
 * querySpuPage returns its own SpuPageQueryResponse rather than a shared page wrapper.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.backend.request.MdtQuerySpuRequest;
import ody.soa.product.backend.request.SpuPageQueryRequest;
import ody.soa.product.backend.request.SpuUpdateRequest;
import ody.soa.product.backend.response.MdtQuerySpuResponse;
import ody.soa.product.backend.response.SpuPageQueryResponse;
import ody.soa.product.backend.response.SpuUpdateResponse;

public interface SpuService {

    OutputDTO<SpuUpdateResponse> update(InputDTO<SpuUpdateRequest> inputDTO);

    OutputDTO<MdtQuerySpuResponse> mdtQuerySpuListBySkuIds(InputDTO<MdtQuerySpuRequest> inputDTO);

    OutputDTO<SpuPageQueryResponse> querySpuPage(InputDTO<SpuPageQueryRequest> inputDTO);
}
