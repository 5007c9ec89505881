/*
 * SDK request bound to SyncProductInfoService under the method name addMerchantProduct, with
 * SyncProductInfoAddMerchantProductResponse as its declared response type. Its body carries a pid,
 * an operator, a merchant id, a serial number, a list of channel codes and a list of
 * SyncProductDataDTO rows. Each row holds prices, stock quantities, a sku id, a name and status
 * fields. The two client getters are hidden from both JSON libraries, so only the data properties
 * appear in the body.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.SyncProductInfoService;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;

public class SyncProductInfoAddMerchantProductRequest implements SoaSdkRequest<SyncProductInfoService, SyncProductInfoAddMerchantProductResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private String pid;
    private String operator;
    /**
     * Entries are nested SyncProductDataDTO objects; the list is stored by reference and may be
     * null, empty or hold duplicates, since nothing here checks it.
     */
    private List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> dataList;
    private List<String> channelCodeList;
    private Long merchantId;
    /**
     * This serialNo is a String while each row's serialNo is a Long; they are separate properties.
     * A name-based property copier would not carry one into the other, because the types are not
     * assignable.
     */
    private String serialNo;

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

    public List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> dataList) {
        this.dataList = dataList;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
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

    /**
     * Marked for both Jackson and fastjson so that clientInterface is not written as a JSON
     * property.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<SyncProductInfoService> getClientInterface() {
        return SyncProductInfoService.class;
    }

    /**
     * A fixed literal returned by a getter that is likewise hidden from JSON output.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "addMerchantProduct";
    }

    /**
     * One row of the batch; it is a static nested class, so it can be created and deserialized
     * without an enclosing request instance.
     */
    public static class SyncProductDataDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Prices and quantities use BigDecimal so decimal values stay exact; for example 0.1 + 0.2
         * sums to exactly 0.3, which double arithmetic does not give.
         */
        private BigDecimal costPrice;
        private Long serialNo;
        private String skuId;
        private BigDecimal stock;
        private BigDecimal wholesaleStockNum;
        private String lsErpcode;
        /**
         * operateType and canSale are Integer fields with no defined values in this class; null
         * means unset.
         */
        private Integer operateType;
        private Integer canSale;
        /**
         * systemDismountNum and manualDismountNum are two separate quantities; nothing here
         * derives one from the other or from stock.
         */
        private BigDecimal systemDismountNum;
        private BigDecimal referenceSettlementPrice;
        private String chineseName;
        private BigDecimal price;
        private BigDecimal manualDismountNum;

        public BigDecimal getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(BigDecimal costPrice) {
            this.costPrice = costPrice;
        }

        public Long getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(Long serialNo) {
            this.serialNo = serialNo;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public BigDecimal getStock() {
            return stock;
        }

        public void setStock(BigDecimal stock) {
            this.stock = stock;
        }

        public BigDecimal getWholesaleStockNum() {
            return wholesaleStockNum;
        }

        public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
            this.wholesaleStockNum = wholesaleStockNum;
        }

        public String getLsErpcode() {
            return lsErpcode;
        }

        public void setLsErpcode(String lsErpcode) {
            this.lsErpcode = lsErpcode;
        }

        public Integer getOperateType() {
            return operateType;
        }

        public void setOperateType(Integer operateType) {
            this.operateType = operateType;
        }

        public Integer getCanSale() {
            return canSale;
        }

        public void setCanSale(Integer canSale) {
            this.canSale = canSale;
        }

        public BigDecimal getSystemDismountNum() {
            return systemDismountNum;
        }

        public void setSystemDismountNum(BigDecimal systemDismountNum) {
            this.systemDismountNum = systemDismountNum;
        }

        public BigDecimal getReferenceSettlementPrice() {
            return referenceSettlementPrice;
        }

        public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
            this.referenceSettlementPrice = referenceSettlementPrice;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public BigDecimal getManualDismountNum() {
            return manualDismountNum;
        }

        public void setManualDismountNum(BigDecimal manualDismountNum) {
            this.manualDismountNum = manualDismountNum;
        }
    }
}
