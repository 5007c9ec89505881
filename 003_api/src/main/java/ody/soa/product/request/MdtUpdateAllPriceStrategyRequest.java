/*
 * Carries a batch price-strategy update as an SOA SDK request and adds its own fields to those
 * inherited from MdtQueryStoreProductListCountRequest. A caller fills the fields through setters.
 * The SDK side reads getClientInterface and getClientMethod to pick PriceUpdateService and the
 * method named updateAllPriceLevel. Both routing getters are kept out of Jackson and fastjson
 * output, so the serialized body holds only data fields.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.PriceUpdateService;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;

public class MdtUpdateAllPriceStrategyRequest extends MdtQueryStoreProductListCountRequest implements SoaSdkRequest<PriceUpdateService, MdtUpdateAllPriceStrategyResponse> {

    private static final long serialVersionUID = 1L;

    private String pid;
    private String operator;
    /**
     * stockStrategy and priceStrategy are Integer codes, while updatePriceStrategy is a String;
     * all three start null and have no default.
     */
    private Integer stockStrategy;
    /**
     * The list setters keep the caller's own list, so later changes to that list show through this
     * request, and a null list stays null.
     */
    private List<Long> mpIds;
    private String updatePriceStrategy;
    private List<Long> delSkuIdList;
    private Integer priceStrategy;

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

    public String getUpdatePriceStrategy() {
        return updatePriceStrategy;
    }

    public void setUpdatePriceStrategy(String updatePriceStrategy) {
        this.updatePriceStrategy = updatePriceStrategy;
    }

    public List<Long> getDelSkuIdList() {
        return delSkuIdList;
    }

    public void setDelSkuIdList(List<Long> delSkuIdList) {
        this.delSkuIdList = delSkuIdList;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<PriceUpdateService> getClientInterface() {
        return PriceUpdateService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        // The target method is named by a string literal, so the compiler does not check it
        // against PriceUpdateService.
        return "updateAllPriceLevel";
    }
}
