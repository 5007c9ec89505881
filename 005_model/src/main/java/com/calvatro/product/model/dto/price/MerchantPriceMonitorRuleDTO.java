/*
 * Carries a merchant price monitor rule between layers: its name, type, value and status, the
 * merchant and store it applies to (by id, code and name), a product id, and its monitor channels.
 * Every field starts null. Each setter stores what it is given, lists included, without checks or
 * copies.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.po.price.MerchantPriceMonitorChannelPO;
import com.calvatro.project.support.base.model.BaseVO;
import java.util.List;

public class MerchantPriceMonitorRuleDTO extends BaseVO {
    private static final long serialVersionUID = 1L;

    /**
     * dimensionType and type are plain Integers; this class gives their codes no meaning and
     * checks no range.
     */
    private Integer dimensionType;
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    /**
     * The channels are held twice: as codes here and as channel rows in monitorChannelList.
     * Neither setter updates the other, so a caller that sets one must set both if both are read.
     */
    private List<String> monitorChannelCodeList;
    private List<MerchantPriceMonitorChannelPO> monitorChannelList;
    private String name;
    private Long productId;
    private Integer status;
    private String storeCode;
    private Long storeId;
    private String storeName;
    private Integer type;
    /**
     * value is an Integer, so it can't hold a fraction, and null means it was not set.
     */
    private Integer value;

    public Integer getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(Integer dimensionType) {
        this.dimensionType = dimensionType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public List<String> getMonitorChannelCodeList() {
        return monitorChannelCodeList;
    }

    /**
     * The list reference is kept as given, so later changes the caller makes to the list show
     * through.
     */
    public void setMonitorChannelCodeList(List<String> monitorChannelCodeList) {
        this.monitorChannelCodeList = monitorChannelCodeList;
    }

    public List<MerchantPriceMonitorChannelPO> getMonitorChannelList() {
        return monitorChannelList;
    }

    public void setMonitorChannelList(List<MerchantPriceMonitorChannelPO> monitorChannelList) {
        this.monitorChannelList = monitorChannelList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
