/*
 * Describes a call to SyncProductInfoService through the SoaSdkRequest interface, with
 * SyncStoreProductInfoResponse as the declared response type. It carries a pid, an operator and
 * rows, each of which identifies a store product by product id, store id and SKU id. Those two
 * overridden getters name the target: the service interface and the method "deleteStoreProduct".
 * All other members only store data.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.SyncProductInfoService;
import ody.soa.product.response.SyncStoreProductInfoResponse;

public class SyncStoreProductInfoRequest implements SoaSdkRequest<SyncProductInfoService, SyncStoreProductInfoResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private String pid;
    private String operator;
    private List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> dataList;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Both annotations keep this getter out of Jackson and fastjson output, so a serialized
     * request holds only pid, operator and dataList and no "clientInterface" property.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<SyncProductInfoService> getClientInterface() {
        return SyncProductInfoService.class;
    }

    /**
     * The compiler does not check this literal, so it must be kept in step with the name of the
     * service method by hand.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "deleteStoreProduct";
    }

    /**
     * One store product to act on; each of its three fields may be null, since nothing here
     * enforces them.
     */
    public static class SyncStoreProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long productId;
        private Long storeId;
        private String skuId;

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
