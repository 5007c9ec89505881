/*
 * Carries store-level stock-strategy changes as an SOA SDK request, routed to
 * MdtProductInfoService under the method name updateStoreProductStockStrategy, with
 * MdtProductInfoResponse as its response type. It holds a store and merchant scope and a serial
 * number. It also holds both a batch list of SKU-strategy pairs and a single top-level skuId and
 * stockStrategy. The routing getters are hidden from Jackson and fastjson, so only these data
 * fields are written.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.MdtProductInfoService;
import ody.soa.product.response.MdtProductInfoResponse;

public class MdtUpdateStoreProductStockStrategyRequest implements SoaSdkRequest<MdtProductInfoService, MdtProductInfoResponse>, Serializable {

    /**
     * This class implements Serializable itself, so the fixed serialVersionUID applies to it
     * directly.
     */
    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Long merchantId;
    private String serialNo;
    private List<MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO> dataList;
    /**
     * The top-level skuId and stockStrategy sit beside dataList as independent fields; nothing in
     * this class fills one from the other or says which one a receiver reads.
     */
    private String skuId;
    /**
     * stockStrategy is a String here and in the item DTO, while MdtUpdateAllStockStrategyRequest
     * holds its stockStrategy as an Integer, so values cannot move between them without
     * conversion.
     */
    private String stockStrategy;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStockStrategy() {
        return stockStrategy;
    }

    public void setStockStrategy(String stockStrategy) {
        this.stockStrategy = stockStrategy;
    }

    /**
     * Excluded from both JSON libraries' output, so the routing class stays out of the payload.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<MdtProductInfoService> getClientInterface() {
        return MdtProductInfoService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        // The method is named by a string literal, which the compiler does not check against
        // MdtProductInfoService.
        return "updateStoreProductStockStrategy";
    }

    /**
     * Each item pairs one skuId with its stockStrategy, and duplicates and nulls pass through
     * unchecked.
     */
    public static class MdtProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String skuId;
        private String stockStrategy;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getStockStrategy() {
            return stockStrategy;
        }

        public void setStockStrategy(String stockStrategy) {
            this.stockStrategy = stockStrategy;
        }
    }
}
