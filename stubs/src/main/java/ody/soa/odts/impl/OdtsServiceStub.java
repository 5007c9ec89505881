// Stand-in for the third-party data transfer system's services: keeps the product mappings and category deletions it is sent, and answers from them.
package ody.soa.odts.impl;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import ody.soa.odts.ProductCategoryService;
import ody.soa.odts.ThirdProductMappingService;
import ody.soa.odts.ThirdProductSyncService;
import ody.soa.odts.request.OdtsThirdProductMappingRequest;
import ody.soa.odts.request.ProductCategoryBatchDeleteRequest;
import ody.soa.odts.request.ProductCategoryDeleteRequest;
import ody.soa.odts.request.ThirdProductMappingRequest;
import ody.soa.odts.request.model.ThirdProductMappingQueryDTO;
import ody.soa.odts.response.OdtsThirdProductSyncResponse;
import ody.soa.odts.response.PopResponse;
import ody.soa.odts.response.ThirdProductMappingResponse;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import org.springframework.stereotype.Service;

@Service
public class OdtsServiceStub implements ThirdProductMappingService, ProductCategoryService, ThirdProductSyncService {

    /** The platform sku of each store product, by store id and store product id. */
    private final Map<String, String> mappings = new ConcurrentHashMap<>();

    private final List<Object> received = new CopyOnWriteArrayList<>();

    @Override
    public OutputDTO<Boolean> saveThirdProductMapping(InputDTO<OdtsThirdProductMappingRequest> in) {
        OdtsThirdProductMappingRequest r = in.getData();
        received.add(r);
        if (r.getProductItems() != null) {
            for (OdtsThirdProductMappingRequest.ProductItem item : r.getProductItems()) {
                if (item.getPlatformSkuId() != null) {
                    mappings.put(item.getStoreId() + "_" + item.getStoreMpId(), item.getPlatformSkuId());
                }
            }
        }
        return new OutputDTO<>(Boolean.TRUE);
    }

    /** The platform code of each store product asked for that has one. */
    @Override
    public OutputDTO<List<ThirdProductMappingResponse>> queryThirdProductMapping(InputDTO<ThirdProductMappingRequest> in) {
        List<ThirdProductMappingResponse> result = new ArrayList<>();
        if (in.getData().getMappingQuery() != null) {
            for (ThirdProductMappingQueryDTO query : in.getData().getMappingQuery()) {
                String code = mappings.get(query.getStoreId() + "_" + query.getStoreMpId());
                if (code != null) {
                    ThirdProductMappingResponse response = new ThirdProductMappingResponse();
                    response.setStoreId(query.getStoreId());
                    response.setStoreMpId(query.getStoreMpId());
                    response.setThirdProductCode(code);
                    result.add(response);
                }
            }
        }
        return new OutputDTO<>(result);
    }

    @Override
    public OutputDTO<PopResponse> batchDeleteCategory(InputDTO<ProductCategoryBatchDeleteRequest> in) {
        received.add(in.getData());
        return new OutputDTO<>(ok(in.getData().getMerchantShopId()));
    }

    @Override
    public OutputDTO<PopResponse> deleteCategory(InputDTO<ProductCategoryDeleteRequest> in) {
        received.add(in.getData());
        return new OutputDTO<>(ok(in.getData().getMerchantShopId()));
    }

    /** Records the products pushed to the platforms; none is refused. */
    @Override
    public OutputDTO<OdtsThirdProductSyncResponse> pushThirdProductSync(InputDTO<ThirdMpSyncBatchUpsertDTO> in) {
        received.add(in.getData());
        OdtsThirdProductSyncResponse response = new OdtsThirdProductSyncResponse();
        response.setErrorList(new ArrayList<>());
        return new OutputDTO<>(response);
    }

    /** A success answer; a request without the store it is for is refused. */
    private static PopResponse ok(String merchantShopId) {
        PopResponse response = new PopResponse();
        response.setCode(Objects.isNull(merchantShopId) ? "-1" : "0");
        response.setMsg(Objects.isNull(merchantShopId) ? "merchantShopId is required" : "success");
        return response;
    }

    /** The requests received so far, for a run to read back. */
    public List<Object> getReceived() {
        return new ArrayList<>(received);
    }
}
