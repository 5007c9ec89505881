package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.MdtProductInfoService;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;

public class MdtUpdateAllStockStrategyRequest implements SoaSdkRequest<MdtProductInfoService, MdtUpdateAllPriceStrategyResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private Integer priceStrategy;
    private List<Long> merchantIds;
    private Integer stockStrategy;
    private List<Long> mpIds;
    private List<Long> storeIds;
    private List<Long> delSkuIdList;
    private String updateStockStrategy;
    private List<String> skuIds;
    private String chineseNameDim;
    private BigDecimal priceMin;
    private BigDecimal priceMax;
    private BigDecimal stockMin;
    private BigDecimal stockMax;

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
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

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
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

    public List<String> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<String> skuIds) {
        this.skuIds = skuIds;
    }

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
        return "updateAllStockLevel";
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }

    public BigDecimal getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(BigDecimal priceMin) {
        this.priceMin = priceMin;
    }

    public BigDecimal getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(BigDecimal priceMax) {
        this.priceMax = priceMax;
    }

    public BigDecimal getStockMin() {
        return stockMin;
    }

    public void setStockMin(BigDecimal stockMin) {
        this.stockMin = stockMin;
    }

    public BigDecimal getStockMax() {
        return stockMax;
    }

    public void setStockMax(BigDecimal stockMax) {
        this.stockMax = stockMax;
    }
}
