// Stand-in for OdtsThirdProductMappingRequest, a client class of the third-party data transfer system.
package ody.soa.odts.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.odts.ThirdProductMappingService;

public class OdtsThirdProductMappingRequest implements SoaSdkRequest<ThirdProductMappingService, Boolean> {

    private String channel;
    private String platformShopId;
    private String merchantShopId;
    private List<ProductItem> productItems;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatformShopId() {
        return platformShopId;
    }

    public void setPlatformShopId(String platformShopId) {
        this.platformShopId = platformShopId;
    }

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public List<ProductItem> getProductItems() {
        return productItems;
    }

    public void setProductItems(List<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public static class ProductItem {

        private Long storeId;
        private Long storeMpId;
        private String platformSkuId;
        private String merchantSkuId;

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public Long getStoreMpId() {
            return storeMpId;
        }

        public void setStoreMpId(Long storeMpId) {
            this.storeMpId = storeMpId;
        }

        public String getPlatformSkuId() {
            return platformSkuId;
        }

        public void setPlatformSkuId(String platformSkuId) {
            this.platformSkuId = platformSkuId;
        }

        public String getMerchantSkuId() {
            return merchantSkuId;
        }

        public void setMerchantSkuId(String merchantSkuId) {
            this.merchantSkuId = merchantSkuId;
        }
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<ThirdProductMappingService> getClientInterface() {
        return ThirdProductMappingService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "saveThirdProductMapping";
    }
}
