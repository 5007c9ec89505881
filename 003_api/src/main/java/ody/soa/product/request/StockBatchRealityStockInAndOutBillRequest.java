/*
 * Serializable SoaSdkRequest that names StockWriteService and the method
 * batchRealityStockInAndOutBill as its target, and carries two lists of bills, one for out bills
 * and one for in bills. Each bill nests its own list of item rows holding a merchant product ID
 * and BigDecimal quantities, which gives a three-level tree of request, bill and item. The bill
 * classes add copyFrom, which fills a bill's header from any bean with matching property names
 * through Spring BeanUtils. The target getters are hidden from Jackson and fastjson, so JSON
 * output holds only the bill data.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.StockWriteService;
import org.springframework.beans.BeanUtils;

/**
 * The second type argument is Object, so this request declares no specific response type for
 * batchRealityStockInAndOutBill.
 */
public class StockBatchRealityStockInAndOutBillRequest implements SoaSdkRequest<StockWriteService, Object>, Serializable {

    /**
     * Fixed at 1L, so Java serialization does not derive a UID from the class shape. Adding or
     * removing fields keeps the same UID, so the UID check will not flag such changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Out bills, stored by reference; a null or empty list is not rejected here.
     */
    private List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO> stockRealityStockOutBillDTOS;
    /**
     * In bills, kept in a list separate from the out bills; nothing here ties an in bill to an out
     * bill by position or code.
     */
    private List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO> stockRealityStockInBillDTOS;

    public List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO> getStockRealityStockOutBillDTOS() {
        return stockRealityStockOutBillDTOS;
    }

    public void setStockRealityStockOutBillDTOS(List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO> stockRealityStockOutBillDTOS) {
        this.stockRealityStockOutBillDTOS = stockRealityStockOutBillDTOS;
    }

    public List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO> getStockRealityStockInBillDTOS() {
        return stockRealityStockInBillDTOS;
    }

    public void setStockRealityStockInBillDTOS(List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO> stockRealityStockInBillDTOS) {
        this.stockRealityStockInBillDTOS = stockRealityStockInBillDTOS;
    }

    /**
     * Ignored by Jackson and not serialized by fastjson, so the Class object never appears in the
     * JSON body; it only reports which interface this request belongs to.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<StockWriteService> getClientInterface() {
        return StockWriteService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        // Fixed literal returned for every instance, independent of the bill lists.
        return "batchRealityStockInAndOutBill";
    }

    /**
     * One in bill: header values such as bill code and type, status, process type, warehouse,
     * merchant and company, plus its own list of item rows. Every field is boxed, so an unset
     * number is null rather than zero.
     */
    public static class StockRealityStockInBillDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer stockProcessType;
        private Integer billStatus;
        private Long companyId;
        /**
         * Boxed Integer that this class never increments or compares; it only carries the value
         * the caller set.
         */
        private Integer versionNo;
        private String createUsername;
        private String billType;
        /**
         * Item rows of this bill, using the in-item type. The list is stored by reference, so it
         * may be shared with whatever object supplied it.
         */
        private List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillItemDTO> stockRealityStockInBillItemDTOS;
        private Long merchantId;
        private String updateUsername;
        private String billCode;
        private Long warehouseId;

        public Integer getStockProcessType() {
            return stockProcessType;
        }

        public void setStockProcessType(Integer stockProcessType) {
            this.stockProcessType = stockProcessType;
        }

        public Integer getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(Integer billStatus) {
            this.billStatus = billStatus;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public Integer getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Integer versionNo) {
            this.versionNo = versionNo;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillItemDTO> getStockRealityStockInBillItemDTOS() {
            return stockRealityStockInBillItemDTOS;
        }

        public void setStockRealityStockInBillItemDTOS(List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillItemDTO> stockRealityStockInBillItemDTOS) {
            this.stockRealityStockInBillItemDTOS = stockRealityStockInBillItemDTOS;
        }

        public Long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public String getUpdateUsername() {
            return updateUsername;
        }

        public void setUpdateUsername(String updateUsername) {
            this.updateUsername = updateUsername;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }

        /**
         * Copies the same-named properties of the source into this object.
         */
        public StockRealityStockInBillDTO copyFrom(Object source) {
            // A null source leaves every field as it was and still returns this. A chain such as
            // new StockRealityStockInBillDTO().copyFrom(x).getBillCode() therefore yields null
            // when x is null instead of throwing.
            if (source != null) {
                // Spring copies each source property whose name matches a setter here and whose
                // type is assignable. A source with a String billCode and a Long warehouseId fills
                // both, while a source whose warehouseId is a String leaves warehouseId untouched.
                // An item list, when copied, is assigned as the same reference, not rebuilt row by
                // row.
                BeanUtils.copyProperties(source, this);
            }
            // Returns the receiver rather than a new object, so the call changes this instance.
            return this;
        }
    }

    /**
     * One line of an in bill, keyed by merchantProductId, with two decimal quantities. It has no
     * bill code field, so only its place in a bill's list links it to that bill.
     */
    public static class StockRealityStockInBillItemDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long merchantProductId;
        private String createUsername;
        private Long companyId;
        private Integer versionNo;
        /**
         * BigDecimal keeps exact decimal quantities. Compare values with compareTo, because equals
         * also checks scale: 1.0 and 1.00 are not equal under equals.
         */
        private BigDecimal stockNum;
        /**
         * Held next to stockNum; this class neither derives one from the other nor checks that
         * they agree.
         */
        private BigDecimal billStockNum;

        public Long getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Long merchantProductId) {
            this.merchantProductId = merchantProductId;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public Integer getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Integer versionNo) {
            this.versionNo = versionNo;
        }

        public BigDecimal getStockNum() {
            return stockNum;
        }

        public void setStockNum(BigDecimal stockNum) {
            this.stockNum = stockNum;
        }

        public BigDecimal getBillStockNum() {
            return billStockNum;
        }

        public void setBillStockNum(BigDecimal billStockNum) {
            this.billStockNum = billStockNum;
        }
    }

    /**
     * Has the same ten header fields as StockRealityStockInBillDTO, declared in a different order,
     * but its item list uses the out-item type. Because the header names and types match, copyFrom
     * of an in bill fills every header field here. The item list property has a different name, so
     * it is not copied and must be set on its own.
     */
    public static class StockRealityStockOutBillDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Integer stockProcessType;
        /**
         * Item rows of this out bill, stored by reference and not checked for null or emptiness.
         */
        private List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillItemDTO> stockRealityStockOutBillItemDTOS;
        private Integer billStatus;
        private Long companyId;
        private Integer versionNo;
        private String createUsername;
        private String billType;
        private Long merchantId;
        private String updateUsername;
        private String billCode;
        private Long warehouseId;

        public Integer getStockProcessType() {
            return stockProcessType;
        }

        public void setStockProcessType(Integer stockProcessType) {
            this.stockProcessType = stockProcessType;
        }

        public List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillItemDTO> getStockRealityStockOutBillItemDTOS() {
            return stockRealityStockOutBillItemDTOS;
        }

        public void setStockRealityStockOutBillItemDTOS(List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillItemDTO> stockRealityStockOutBillItemDTOS) {
            this.stockRealityStockOutBillItemDTOS = stockRealityStockOutBillItemDTOS;
        }

        public Integer getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(Integer billStatus) {
            this.billStatus = billStatus;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public Integer getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Integer versionNo) {
            this.versionNo = versionNo;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public Long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public String getUpdateUsername() {
            return updateUsername;
        }

        public void setUpdateUsername(String updateUsername) {
            this.updateUsername = updateUsername;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }

        /**
         * Copies the same-named properties of the source into this object.
         */
        public StockRealityStockOutBillDTO copyFrom(Object source) {
            // When the source is null, nothing is copied and the unchanged receiver is returned,
            // so chained calls still work.
            if (source != null) {
                // Properties are matched by name and assignable type. A source bean offering only
                // billCode and merchantId sets those two and leaves the other fields, including
                // the item list, as they were.
                BeanUtils.copyProperties(source, this);
            }
            // Returns this so the copy can be followed directly by setters or getters on the same
            // bill.
            return this;
        }
    }

    /**
     * Field for field the same as StockRealityStockInBillItemDTO but a separate class. A List of
     * one cannot be assigned to a List of the other without converting each row.
     */
    public static class StockRealityStockOutBillItemDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long merchantProductId;
        private String createUsername;
        private Long companyId;
        private Integer versionNo;
        /**
         * A null stockNum means unset, so arithmetic on it needs a null check first.
         */
        private BigDecimal stockNum;
        private BigDecimal billStockNum;

        public Long getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Long merchantProductId) {
            this.merchantProductId = merchantProductId;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public Integer getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Integer versionNo) {
            this.versionNo = versionNo;
        }

        public BigDecimal getStockNum() {
            return stockNum;
        }

        public void setStockNum(BigDecimal stockNum) {
            this.stockNum = stockNum;
        }

        public BigDecimal getBillStockNum() {
            return billStockNum;
        }

        public void setBillStockNum(BigDecimal billStockNum) {
            this.billStockNum = billStockNum;
        }
    }
}
