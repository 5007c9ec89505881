/*
 * Holds nineteen Boolean switches that select optional parts of a product query result, from
 * describe info and category through stock, prices and combine info, and travels as the
 * resultSwitch of StandardProductQueryRequest. The plain constructor leaves every switch null,
 * while None() returns an instance with every switch set to FALSE, so both null and false can
 * reach a reader. Each setter changes only its own field, so a caller can start from None() and
 * turn on just the parts it needs.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class ResultSwitch implements Serializable {

    /**
     * A switch absent from a serialized stream reads back as null, not FALSE, since the UID stays
     * 1 whatever the field list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each switch is a Boolean with three states, TRUE, FALSE and null; if (getQueryX()) throws
     * NullPointerException on null, while Boolean.TRUE.equals(getQueryX()) treats null as off.
     */
    private Boolean queryDescribeInfo;
    private Boolean queryCategory;
    private Boolean queryBrand;
    private Boolean queryPrice;
    private Boolean queryDismount;
    private Boolean queryMedia;
    private Boolean queryCalc;
    private Boolean queryServiceClass;
    /**
     * Separate from queryCategory; setting one leaves the other unchanged.
     */
    private Boolean queryFrontCategory;
    private Boolean queryProductLimit;
    private Boolean queryStock;
    private Boolean queryStoreInfo;
    private Boolean querySpu;
    /**
     * Separate from queryPrice; None() turns both off, but nothing here ties one to the other.
     */
    private Boolean querySubPrice;
    private Boolean queryExtInfo;
    private Boolean queryCustomMedia;
    private Boolean queryReferenceSettlementPrice;
    private Boolean queryCanSale;
    private Boolean queryCombineInfo;

    public Boolean getQueryDescribeInfo() {
        return queryDescribeInfo;
    }

    public void setQueryDescribeInfo(Boolean queryDescribeInfo) {
        this.queryDescribeInfo = queryDescribeInfo;
    }

    public Boolean getQueryCategory() {
        return queryCategory;
    }

    public void setQueryCategory(Boolean queryCategory) {
        this.queryCategory = queryCategory;
    }

    public Boolean getQueryBrand() {
        return queryBrand;
    }

    public void setQueryBrand(Boolean queryBrand) {
        this.queryBrand = queryBrand;
    }

    public Boolean getQueryPrice() {
        return queryPrice;
    }

    public void setQueryPrice(Boolean queryPrice) {
        this.queryPrice = queryPrice;
    }

    public Boolean getQueryDismount() {
        return queryDismount;
    }

    public void setQueryDismount(Boolean queryDismount) {
        this.queryDismount = queryDismount;
    }

    public Boolean getQueryMedia() {
        return queryMedia;
    }

    public void setQueryMedia(Boolean queryMedia) {
        this.queryMedia = queryMedia;
    }

    public Boolean getQueryCalc() {
        return queryCalc;
    }

    public void setQueryCalc(Boolean queryCalc) {
        this.queryCalc = queryCalc;
    }

    public Boolean getQueryServiceClass() {
        return queryServiceClass;
    }

    public void setQueryServiceClass(Boolean queryServiceClass) {
        this.queryServiceClass = queryServiceClass;
    }

    public Boolean getQueryFrontCategory() {
        return queryFrontCategory;
    }

    public void setQueryFrontCategory(Boolean queryFrontCategory) {
        this.queryFrontCategory = queryFrontCategory;
    }

    public Boolean getQueryProductLimit() {
        return queryProductLimit;
    }

    public void setQueryProductLimit(Boolean queryProductLimit) {
        this.queryProductLimit = queryProductLimit;
    }

    public Boolean getQueryStock() {
        return queryStock;
    }

    public void setQueryStock(Boolean queryStock) {
        this.queryStock = queryStock;
    }

    public Boolean getQueryStoreInfo() {
        return queryStoreInfo;
    }

    public void setQueryStoreInfo(Boolean queryStoreInfo) {
        this.queryStoreInfo = queryStoreInfo;
    }

    public Boolean getQuerySpu() {
        return querySpu;
    }

    public void setQuerySpu(Boolean querySpu) {
        this.querySpu = querySpu;
    }

    public Boolean getQuerySubPrice() {
        return querySubPrice;
    }

    public void setQuerySubPrice(Boolean querySubPrice) {
        this.querySubPrice = querySubPrice;
    }

    public Boolean getQueryExtInfo() {
        return queryExtInfo;
    }

    public void setQueryExtInfo(Boolean queryExtInfo) {
        this.queryExtInfo = queryExtInfo;
    }

    public Boolean getQueryCustomMedia() {
        return queryCustomMedia;
    }

    public void setQueryCustomMedia(Boolean queryCustomMedia) {
        this.queryCustomMedia = queryCustomMedia;
    }

    public Boolean getQueryReferenceSettlementPrice() {
        return queryReferenceSettlementPrice;
    }

    public void setQueryReferenceSettlementPrice(Boolean queryReferenceSettlementPrice) {
        this.queryReferenceSettlementPrice = queryReferenceSettlementPrice;
    }

    public Boolean getQueryCanSale() {
        return queryCanSale;
    }

    public void setQueryCanSale(Boolean queryCanSale) {
        this.queryCanSale = queryCanSale;
    }

    public Boolean getQueryCombineInfo() {
        return queryCombineInfo;
    }

    public void setQueryCombineInfo(Boolean queryCombineInfo) {
        this.queryCombineInfo = queryCombineInfo;
    }

    /**
     * A switch that queries none of the optional parts.
     */
    public static ResultSwitch None() {
        // Builds a fresh instance on each call, so callers may change the returned switches
        // without affecting any other caller; it calls every one of the 19 setters, so the result
        // has no null switch.
        ResultSwitch resultSwitch = new ResultSwitch();
        // Setter order here is free: each call writes one field and reads none.
        resultSwitch.setQueryDescribeInfo(Boolean.FALSE);
        resultSwitch.setQueryCategory(Boolean.FALSE);
        resultSwitch.setQueryBrand(Boolean.FALSE);
        resultSwitch.setQueryPrice(Boolean.FALSE);
        resultSwitch.setQueryDismount(Boolean.FALSE);
        resultSwitch.setQueryMedia(Boolean.FALSE);
        resultSwitch.setQueryCalc(Boolean.FALSE);
        resultSwitch.setQueryServiceClass(Boolean.FALSE);
        resultSwitch.setQueryFrontCategory(Boolean.FALSE);
        resultSwitch.setQueryProductLimit(Boolean.FALSE);
        resultSwitch.setQueryStock(Boolean.FALSE);
        resultSwitch.setQueryStoreInfo(Boolean.FALSE);
        resultSwitch.setQuerySpu(Boolean.FALSE);
        resultSwitch.setQuerySubPrice(Boolean.FALSE);
        resultSwitch.setQueryExtInfo(Boolean.FALSE);
        resultSwitch.setQueryCustomMedia(Boolean.FALSE);
        resultSwitch.setQueryReferenceSettlementPrice(Boolean.FALSE);
        resultSwitch.setQueryCanSale(Boolean.FALSE);
        resultSwitch.setQueryCombineInfo(Boolean.FALSE);
        // A switch added to the class but not to the calls above would stay null in the result, so
        // None() would no longer be all FALSE.
        return resultSwitch;
    }
}
