/*
 * Holds a merchant product's operating status, as a code and a display name, and the flags that
 * decide whether buying, selling, sale returns, purchases, purchase returns and distribution are
 * allowed. Each flag is an Integer where 0 means no and 1 means yes. Being boxed, a flag can also
 * be null, so callers must handle it being unset.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

/**
 * Makes JSON deserialization skip unknown properties instead of failing, so extra fields in
 * incoming payloads do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductOpStrategyPO extends BasePO {
    /**
     * Fixed so serialized instances stay compatible. Changing it makes previously serialized
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -6721997926767387927L;

    /**
     * 商品运营状态代码
     */
    private String opStatusCode;

    /**
     * 商品运营状态名称
     */
    private String opStatusName;

    /**
     * 允许采购 	0:否,1:是
     */
    private Integer alloweBuyGoods;

    /**
     * 允许销售 	0:否,1:是
     */
    private Integer allowedSale;

    /**
     * 允许销售退货 	0:否,1:是
     */
    private Integer allowedSaleReturn;

    /**
     * 允许采购 	0:否,1:是
     */
    private Integer allowedPurchases;

    /**
     * 允许采购退货 	0:否,1:是
     */
    private Integer allowedPurchasesReturn;

    /**
     * 允许分销商 	0:否,1:是
     */
    private Integer allowedDistribution;

    public String getOpStatusCode() {
        return opStatusCode;
    }

    public void setOpStatusCode(String opStatusCode) {
        this.opStatusCode = opStatusCode;
    }

    public String getOpStatusName() {
        return opStatusName;
    }

    public void setOpStatusName(String opStatusName) {
        this.opStatusName = opStatusName;
    }

    /**
     * Reads the alloweBuyGoods flag. This is a separate field from allowedPurchases, and each has
     * its own getter and setter.
     */
    public Integer getAlloweBuyGoods() {
        return alloweBuyGoods;
    }

    public void setAlloweBuyGoods(Integer alloweBuyGoods) {
        this.alloweBuyGoods = alloweBuyGoods;
    }

    /**
     * Returns the raw 0 or 1 value, or null if unset. Comparing it with a primitive int would
     * unbox it and throw on null.
     */
    public Integer getAllowedSale() {
        return allowedSale;
    }

    public void setAllowedSale(Integer allowedSale) {
        this.allowedSale = allowedSale;
    }

    public Integer getAllowedSaleReturn() {
        return allowedSaleReturn;
    }

    public void setAllowedSaleReturn(Integer allowedSaleReturn) {
        this.allowedSaleReturn = allowedSaleReturn;
    }

    /**
     * Reads allowedPurchases, which is independent of alloweBuyGoods. Setting one does not change
     * the other.
     */
    public Integer getAllowedPurchases() {
        return allowedPurchases;
    }

    public void setAllowedPurchases(Integer allowedPurchases) {
        this.allowedPurchases = allowedPurchases;
    }

    public Integer getAllowedPurchasesReturn() {
        return allowedPurchasesReturn;
    }

    public void setAllowedPurchasesReturn(Integer allowedPurchasesReturn) {
        this.allowedPurchasesReturn = allowedPurchasesReturn;
    }

    public Integer getAllowedDistribution() {
        return allowedDistribution;
    }

    public void setAllowedDistribution(Integer allowedDistribution) {
        this.allowedDistribution = allowedDistribution;
    }
}
