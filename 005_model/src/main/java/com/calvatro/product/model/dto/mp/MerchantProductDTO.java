/*
 * Extends MerchantProductBaseDTO with extra data. It adds a validity window, id lists for batch
 * use, nested child DTOs, log ids and statuses for the product and its parent, a tax-inclusive
 * price, two URLs and a combine id. All additions are plain getter and setter pairs, with no
 * defaults and no cross-field checks.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

public class MerchantProductDTO extends MerchantProductBaseDTO implements Serializable{
    /**
     * The start and end Timestamps are stored independently, and nothing checks that start comes
     * before end.
     */
    private Timestamp startTime;// 有效期开始时间
    private Timestamp endTime;  // 有效期结束时间
    /**
     * Both id lists are independent, so a caller filling one does not affect the other.
     */
    private List<Long> ids;
    private List<Long> parentIds;
    /**
     * Holds children of the same type, so one DTO can carry a tree of products; its depth is not
     * limited here.
     */
    private List<MerchantProductDTO> merchantProductDTOList;
    /**
     * These fields form pairs: a log id with its status for this product, and the same pair for
     * its parent.
     */
    private Long lowerHairLogId;
    private Integer lowerHairLogStatus;
    private Long parentLowerHairLogId;
    private Integer parentLowerHairLogStatus;
    /**
     * BigDecimal keeps the tax-inclusive price exact, avoiding binary floating-point rounding.
     */
    private BigDecimal salePriceWithTax;
    /**
     * The spelling productDeatailUrl also fixes the bean property name behind its getter and
     * setter, so renaming it changes the name seen by mappers and JSON.
     */
    private String productDeatailUrl;
    private String mainPictureUrl;
    private Long combineMpId;

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public List<MerchantProductDTO> getMerchantProductDTOList() {
        return merchantProductDTOList;
    }

    public void setMerchantProductDTOList(List<MerchantProductDTO> merchantProductDTOList) {
        this.merchantProductDTOList = merchantProductDTOList;
    }

    public Long getLowerHairLogId() {
        return lowerHairLogId;
    }

    public void setLowerHairLogId(Long lowerHairLogId) {
        this.lowerHairLogId = lowerHairLogId;
    }

    public Integer getLowerHairLogStatus() {
        return lowerHairLogStatus;
    }

    public void setLowerHairLogStatus(Integer lowerHairLogStatus) {
        this.lowerHairLogStatus = lowerHairLogStatus;
    }

    public Long getParentLowerHairLogId() {
        return parentLowerHairLogId;
    }

    public void setParentLowerHairLogId(Long parentLowerHairLogId) {
        this.parentLowerHairLogId = parentLowerHairLogId;
    }

    public Integer getParentLowerHairLogStatus() {
        return parentLowerHairLogStatus;
    }

    public void setParentLowerHairLogStatus(Integer parentLowerHairLogStatus) {
        this.parentLowerHairLogStatus = parentLowerHairLogStatus;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getProductDeatailUrl() {
        return productDeatailUrl;
    }

    public void setProductDeatailUrl(String productDeatailUrl) {
        this.productDeatailUrl = productDeatailUrl;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Long getCombineMpId() {
        return combineMpId;
    }

    public void setCombineMpId(Long combineMpId) {
        this.combineMpId = combineMpId;
    }
}
