/*
 * Collects the update side of a product sync for one merchant. It holds lists of records whose
 * stock, merchant or store price, dismount settings, saleability or fresh flag change. Alongside
 * them sit String-keyed maps of new values and a Long-keyed map of Chinese names. Every field
 * starts null and is stored and returned by reference. Nothing here keeps a list and its matching
 * map consistent, so a key can be present in one and absent from the other.
 */
package com.calvatro.product.model.dto.product;

import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import com.calvatro.product.model.vo.product.ProductDismountVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SyncUpdateProductDTO {

    private Long merchantId;
    private String serialNo;
    /**
     * Product codes for the batch; nothing in this class checks that the String keys of the maps
     * below come from this list.
     */
    private List<String> codeList;
    /**
     * 同步库存
     */
    private List<SyncMerchantProductStockVO> updateStockList;
    /**
     * 同步价格
     */
    private List<SyncMerchantProductPriceVO> updateMerchantPriceList;
    /**
     * Dismount updates use ProductDismountVO, the same type SyncAddProductDTO uses for new
     * dismount entries.
     */
    private List<ProductDismountVO> updateProductDismountList;

    /**
     * 同步门店价
     */
    private List<SyncMerchantProductPriceVO> updateStorePriceList;

    /**
     * 可售 更新记录list
     */
    private List<MerchantProductVO> updateCanSaleList;
    /**
     * 是否生鲜 更新list
     */
    private List<MerchantProductVO> updateLsCodeList;

    /**
     * Stock changes appear both as updateStockList entries and as UpdateStockVO values here; the
     * two use different types and are set independently.
     */
    private Map<String, UpdateStockVO> stockMap;
    /**
     * The three BigDecimal maps keep amounts exact. BigDecimal.equals also compares scale, so 1.0
     * and 1.00 count as different values unless compareTo is used.
     */
    private Map<String, BigDecimal> priceMap;
    private Map<String, BigDecimal> referenceSettlementPriceMap;
    private Map<String, BigDecimal> costPriceMap;
    /**
     * Values are typed Object, so readers must cast them, and a wrong cast fails at runtime with
     * ClassCastException.
     */
    private Map<String, Object> canSaleMap;
    private Map<String, String> lsCodeMap;

    /**
     * This is the only map keyed by Long rather than String, so its keys cannot be shared with the
     * other maps.
     */
    private Map<Long, String> chineseNameMap;


    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<SyncMerchantProductStockVO> getUpdateStockList() {
        return updateStockList;
    }

    public void setUpdateStockList(List<SyncMerchantProductStockVO> updateStockList) {
        this.updateStockList = updateStockList;
    }

    /**
     * Merchant and store price updates share SyncMerchantProductPriceVO, so only the list an entry
     * sits in tells which price it changes.
     */
    public List<SyncMerchantProductPriceVO> getUpdateMerchantPriceList() {
        return updateMerchantPriceList;
    }

    public void setUpdateMerchantPriceList(List<SyncMerchantProductPriceVO> updateMerchantPriceList) {
        this.updateMerchantPriceList = updateMerchantPriceList;
    }

    public List<SyncMerchantProductPriceVO> getUpdateStorePriceList() {
        return updateStorePriceList;
    }

    public void setUpdateStorePriceList(List<SyncMerchantProductPriceVO> updateStorePriceList) {
        this.updateStorePriceList = updateStorePriceList;
    }

    public List<ProductDismountVO> getUpdateProductDismountList() {
        return updateProductDismountList;
    }

    public void setUpdateProductDismountList(List<ProductDismountVO> updateProductDismountList) {
        this.updateProductDismountList = updateProductDismountList;
    }

    public List<MerchantProductVO> getUpdateCanSaleList() {
        return updateCanSaleList;
    }

    public void setUpdateCanSaleList(List<MerchantProductVO> updateCanSaleList) {
        this.updateCanSaleList = updateCanSaleList;
    }

    public Map<String, UpdateStockVO> getStockMap() {
        return stockMap;
    }

    public void setStockMap(Map<String, UpdateStockVO> stockMap) {
        this.stockMap = stockMap;
    }

    public Map<String, BigDecimal> getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(Map<String, BigDecimal> priceMap) {
        this.priceMap = priceMap;
    }

    public Map<String, Object> getCanSaleMap() {
        return canSaleMap;
    }

    public void setCanSaleMap(Map<String, Object> canSaleMap) {
        this.canSaleMap = canSaleMap;
    }

    public Map<String, BigDecimal> getReferenceSettlementPriceMap() {
        return referenceSettlementPriceMap;
    }

    public void setReferenceSettlementPriceMap(Map<String, BigDecimal> referenceSettlementPriceMap) {
        this.referenceSettlementPriceMap = referenceSettlementPriceMap;
    }

    public List<MerchantProductVO> getUpdateLsCodeList() {
        return updateLsCodeList;
    }

    public void setUpdateLsCodeList(List<MerchantProductVO> updateLsCodeList) {
        this.updateLsCodeList = updateLsCodeList;
    }

    public Map<String, String> getLsCodeMap() {
        return lsCodeMap;
    }

    public void setLsCodeMap(Map<String, String> lsCodeMap) {
        this.lsCodeMap = lsCodeMap;
    }

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Map<String, BigDecimal> getCostPriceMap() {
		return costPriceMap;
	}

	public void setCostPriceMap(Map<String, BigDecimal> costPriceMap) {
		this.costPriceMap = costPriceMap;
	}

    public Map<Long, String> getChineseNameMap() {
        return chineseNameMap;
    }

    public void setChineseNameMap(Map<Long, String> chineseNameMap) {
        this.chineseNameMap = chineseNameMap;
    }
}
