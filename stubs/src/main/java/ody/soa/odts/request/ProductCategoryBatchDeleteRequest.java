// Stand-in for ProductCategoryBatchDeleteRequest, a client class of the third-party data transfer system.
package ody.soa.odts.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.odts.ProductCategoryService;
import ody.soa.odts.response.PopResponse;

public class ProductCategoryBatchDeleteRequest implements SoaSdkRequest<ProductCategoryService, PopResponse> {

    private String merchantShopId;
    private String platformShopId;

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public String getPlatformShopId() {
        return platformShopId;
    }

    public void setPlatformShopId(String platformShopId) {
        this.platformShopId = platformShopId;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<ProductCategoryService> getClientInterface() {
        return ProductCategoryService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "batchDeleteCategory";
    }
}
