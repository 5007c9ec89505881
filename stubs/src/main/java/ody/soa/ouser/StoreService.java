// Stand-in for StoreService, a client interface of the user system.
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.ouser.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.ouser.response.StoreQueryStoreInfoByStoreIdsResponse;

public interface StoreService {

    OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfoByStoreIds(InputDTO<StoreQueryStoreInfoByStoreIdsRequest> in);
}
