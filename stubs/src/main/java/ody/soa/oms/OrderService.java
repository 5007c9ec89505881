// Stand-in for OrderService, a client interface of the order system.
package ody.soa.oms;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.oms.request.OrderQueryListProductBoughtRequest;
import ody.soa.oms.response.OrderQueryListProductBoughtResponse;

public interface OrderService {

    OutputDTO<List<OrderQueryListProductBoughtResponse>> queryListProductBought(InputDTO<OrderQueryListProductBoughtRequest> in);
}
