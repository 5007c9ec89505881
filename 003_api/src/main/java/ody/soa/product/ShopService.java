/*
 * Declares a single query that turns one shop-list request into a list of shop responses within an
 * OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.ShopQueryShopListRequest;
import ody.soa.product.response.ShopQueryShopListResponse;

public interface ShopService {

    OutputDTO<List<ShopQueryShopListResponse>> queryShopList(InputDTO<ShopQueryShopListRequest> inputDTO);
}
