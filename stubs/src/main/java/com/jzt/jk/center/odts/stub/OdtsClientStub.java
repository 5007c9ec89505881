// Stand-in for the odts third-party sync clients (categories, products, goods codes): keeps what it is sent, and answers success from it.
package com.jzt.jk.center.odts.stub;

import com.jzt.jk.center.odts.api.pop.PopClientApi;
import com.jzt.jk.center.odts.api.product.ProductClientApi;
import com.jzt.jk.center.odts.api.purchase.GuaranteeProductClientApi;
import com.jzt.jk.center.odts.model.dto.client.InputDTO;
import com.jzt.jk.center.odts.model.dto.client.OutputDTO;
import com.jzt.jk.center.odts.model.dto.client.PopRes;
import com.jzt.jk.center.odts.model.dto.pop.CategorySynRequest;
import com.jzt.jk.center.odts.model.dto.purchase.GoodscodeUpdateRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import ody.soa.odts.response.OdtsThirdProductSyncResponse;
import org.springframework.stereotype.Service;

@Service
public class OdtsClientStub implements PopClientApi, ProductClientApi, GuaranteeProductClientApi {

    /** The categories synced to each platform shop, by shop and category id. */
    private final Map<String, CategorySynRequest> categories = new ConcurrentHashMap<>();

    /** The goods code of each sku, as last updated. */
    private final Map<String, String> goodsCodes = new ConcurrentHashMap<>();

    private final List<Long> deletedProducts = new CopyOnWriteArrayList<>();

    @Override
    public OutputDTO<PopRes> syncCategory(InputDTO<CategorySynRequest> input) {
        CategorySynRequest category = input.getData();
        PopRes res = new PopRes();
        if (category == null || category.getCategoryId() == null) {
            return answer("-1", "categoryId is required", res);
        }
        categories.put(category.getPlatformShopId() + "_" + category.getCategoryId(), category);
        res.setCode("0");
        res.setMsg("success");
        return answer("0", null, res);
    }

    @Override
    public OutputDTO<OdtsThirdProductSyncResponse> delProducts(List<Long> productIds) {
        if (productIds != null) {
            deletedProducts.addAll(productIds);
        }
        OdtsThirdProductSyncResponse response = new OdtsThirdProductSyncResponse();
        response.setErrorList(new ArrayList<>());
        return answer("0", null, response);
    }

    @Override
    public OutputDTO<Boolean> goodscodeUpdate(GoodscodeUpdateRequest request) {
        if (request == null || request.getSkuId() == null) {
            return answer("-1", "skuId is required", Boolean.FALSE);
        }
        goodsCodes.put(request.getSkuId(), request.getGoodsCode());
        return answer("0", null, Boolean.TRUE);
    }

    private static <T> OutputDTO<T> answer(String code, String errorMessage, T data) {
        OutputDTO<T> output = new OutputDTO<>();
        output.setCode(code);
        output.setErrorMessage(errorMessage);
        output.setData(data);
        return output;
    }

    /** What the program has sent so far, for a run to read back. */
    public Map<String, CategorySynRequest> getCategories() {
        return categories;
    }

    public Map<String, String> getGoodsCodes() {
        return goodsCodes;
    }

    public List<Long> getDeletedProducts() {
        return new ArrayList<>(deletedProducts);
    }
}
