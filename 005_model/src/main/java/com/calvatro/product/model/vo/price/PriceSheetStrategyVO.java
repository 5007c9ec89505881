/*
 * Extends the price sheet strategy record with related fields: unit display names, the ladder of
 * step rows, and area, channel, store, customer and order type filters. It also adds merchant,
 * item and product ids, step and derived prices, and the price sheet code. Jackson ignores unknown
 * JSON properties when reading it. The class only stores values; it neither parses the code
 * strings nor checks them against the lists.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.price.PriceSheetStrategyPO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 价格策略
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetStrategyVO extends PriceSheetStrategyPO {

    private static final long serialVersionUID = -581075077011432084L;

	private Long toDeleted;
    private String assistUnitName;
    private String mainUnitName;
    /**
     * Holds the step rows as PriceSheetStrategyStepVO. The getter returns the same list, so
     * changes made through it show on this object.
     */
    private List<PriceSheetStrategyStepVO> ladderPriceArr;
    private Integer count;
    /**
     * Both a list of area codes and a single areaCode are kept, and nothing here keeps them in
     * step.
     */
    private List<String> areaCodes;
    /**
     * These filters are single Strings; any joining of several codes is done by callers, not here.
     */
    private String channelCodes;
    private String storeCodes;
    private String customerCodes;
    private String orderTypes;
    private String areaCode;
    //商家id
    private Long merchantId;
    
    /**
     * Both prices are stored as given and are not calculated from the ladder rows.
     */
    private BigDecimal stepPrice;
    
    private BigDecimal mpPrice;

    //唯一键：商家再三方上商品的id
    private Long itemId;

    private Long mpId;
    
    private String priceSheetCode;
    
    public Long getToDeleted() {
        return toDeleted;
    }

    public void setToDeleted(Long toDeleted) {
        this.toDeleted = toDeleted;
    }
	
	public String getAssistUnitName() {
        return assistUnitName;
    }

    public void setAssistUnitName(String assistUnitName) {
        this.assistUnitName = assistUnitName;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

	public List<PriceSheetStrategyStepVO> getLadderPriceArr() {
        return ladderPriceArr;
    }

    public void setLadderPriceArr(List<PriceSheetStrategyStepVO> ladderPriceArr) {
        this.ladderPriceArr = ladderPriceArr;
    }

	public Integer getCount() {
		return count;
	}

	/**
	 * count is stored as given and is not tied to the size of the ladder list.
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	public List<String> getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(List<String> areaCodes) {
		this.areaCodes = areaCodes;
	}

	public String getChannelCodes() {
		return channelCodes;
	}

	public void setChannelCodes(String channelCodes) {
		this.channelCodes = channelCodes;
	}

	public String getStoreCodes() {
		return storeCodes;
	}

	public void setStoreCodes(String storeCodes) {
		this.storeCodes = storeCodes;
	}

	public String getCustomerCodes() {
		return customerCodes;
	}

	public void setCustomerCodes(String customerCodes) {
		this.customerCodes = customerCodes;
	}
	public String getOrderTypes() {
		return orderTypes;
	}

	public void setOrderTypes(String orderTypes) {
		this.orderTypes = orderTypes;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getStepPrice() {
        return stepPrice;
    }

    public void setStepPrice(BigDecimal stepPrice) {
        this.stepPrice = stepPrice;
    }

    public BigDecimal getMpPrice() {
        return mpPrice;
    }

    public void setMpPrice(BigDecimal mpPrice) {
        this.mpPrice = mpPrice;
    }

    public Long getItemId() { return itemId; }
    public void setItemId(Long itemId) { this.itemId = itemId; }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getPriceSheetCode() {
        return priceSheetCode;
    }

    public void setPriceSheetCode(String priceSheetCode) {
        this.priceSheetCode = priceSheetCode;
    }
}
