// Stand-in for PromotionBackRead, a client interface of the promotion system.
package ody.soa.promotion;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.promotion.request.PromotionSkuRequest;

public interface PromotionBackRead {

    OutputDTO<Boolean> mpDispatchPromotion(InputDTO<List<PromotionSkuRequest>> in);
}
