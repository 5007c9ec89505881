/*
 * Carries a batch stock-strategy update as an SOA SDK request, routed to MdtProductInfoService
 * under the method name updateAllStockLevel. It inherits the query fields of
 * MdtQueryStoreProductListCountRequest and adds strategy codes plus two id lists. Its response
 * type parameter is MdtUpdateAllPriceStrategyResponse, the same one the price-strategy request
 * uses.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.MdtProductInfoService;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;

public class MdtUpdateAllStockStrategyRequest extends MdtQueryStoreProductListCountRequest implements SoaSdkRequest<MdtProductInfoService, MdtUpdateAllPriceStrategyResponse> {

    private static final long serialVersionUID = 1L;

    private Integer priceStrategy;
    private Integer stockStrategy;
    /**
     * Both id lists are stored and returned as the caller's own instances, with no copy and no
     * null check.
     */
    private List<Long> mpIds;
    private List<Long> delSkuIdList;
    /**
     * updateStockStrategy is a String, while stockStrategy and priceStrategy are Integer codes;
     * all three start null.
     */
    private String updateStockStrategy;

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public Integer getStockStrategy() {
        return stockStrategy;
    }

    public void setStockStrategy(Integer stockStrategy) {
        this.stockStrategy = stockStrategy;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<Long> getDelSkuIdList() {
        return delSkuIdList;
    }

    public void setDelSkuIdList(List<Long> delSkuIdList) {
        this.delSkuIdList = delSkuIdList;
    }

    public String getUpdateStockStrategy() {
        return updateStockStrategy;
    }

    public void setUpdateStockStrategy(String updateStockStrategy) {
        this.updateStockStrategy = updateStockStrategy;
    }

    /**
     * Neither Jackson nor fastjson writes this getter, so the interface class never appears in the
     * request body.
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
        // The method name is a plain literal that the compiler does not check against
        // MdtProductInfoService.
        return "updateAllStockLevel";
    }
}
