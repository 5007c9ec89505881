/*
 * Serializable bean that describes one sub product: its code, id and name, a count, gift and free
 * flags, a share rate, a cost price and a sale price. Values are stored as set and none is
 * computed from another here. For example, the share rate is not checked against the prices.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class CombineProductShareSubDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * subNum is a boxed Integer, so it reads as null when not set. No lower bound is enforced.
     */
    private Integer subNum;
    private Long subProductId;
    /**
     * isGift and isFree are Integer flags, not booleans, and the meaning of each value is not
     * defined in this class.
     */
    private Integer isGift;
    private String subProductName;
    /**
     * shareRate, costPrice and salePrice are BigDecimal, which keeps decimal values exact. No
     * scale is fixed here.
     */
    private BigDecimal shareRate;
    private BigDecimal costPrice;
    private Integer isFree;
    private BigDecimal salePrice;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public String getSubProductName() {
        return subProductName;
    }

    public void setSubProductName(String subProductName) {
        this.subProductName = subProductName;
    }

    public BigDecimal getShareRate() {
        return shareRate;
    }

    public void setShareRate(BigDecimal shareRate) {
        this.shareRate = shareRate;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }
}
