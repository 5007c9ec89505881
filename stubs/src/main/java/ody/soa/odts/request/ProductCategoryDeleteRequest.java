// Stand-in for ProductCategoryDeleteRequest, a client class of the third-party data transfer system.
package ody.soa.odts.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.odts.ProductCategoryService;
import ody.soa.odts.response.PopResponse;

public class ProductCategoryDeleteRequest implements SoaSdkRequest<ProductCategoryService, PopResponse> {

    private String categoryId;
    private String merchantShopId;
    private String channelCode;
    private String platformShopId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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
        return "deleteCategory";
    }
}
