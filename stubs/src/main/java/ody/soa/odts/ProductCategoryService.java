// Stand-in for ProductCategoryService, a client interface of the third-party data transfer system.
package ody.soa.odts;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.odts.request.ProductCategoryBatchDeleteRequest;
import ody.soa.odts.request.ProductCategoryDeleteRequest;
import ody.soa.odts.response.PopResponse;

public interface ProductCategoryService {

    OutputDTO<PopResponse> batchDeleteCategory(InputDTO<ProductCategoryBatchDeleteRequest> in);
    OutputDTO<PopResponse> deleteCategory(InputDTO<ProductCategoryDeleteRequest> in);
}
