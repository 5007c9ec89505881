/*
 * Bundles six lists of price records, audit records, audit details and price views so they can be
 * passed around and merged as one unit. The no-argument constructor starts every list empty and
 * mutable, and addAll appends another instance's lists onto this one's, so callers can build
 * partial results and fold them into one accumulator. The six-argument constructor keeps the given
 * lists themselves, so later addAll calls write into those same lists.
 */
package com.calvatro.product.model.product;

import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.util.ArrayList;
import java.util.List;

public class PriceUpdateRelatedDataDto {
    /**
     * The first five fields are package-private, so code in this package can read or replace them
     * directly, bypassing the setters.
     */
    List<MerchantProductPricePO> merchantProductPricePOList;
    List<MpPriceAuditPO> merchantProductPriceAuditList;
    List<MpPriceAuditDetailPO> mpPriceAuditDetailPOList;
    /**
     * Same element type as mpPriceAuditDetailPOList but kept apart; addAll merges each list only
     * into its own counterpart, never across.
     */
    List<MpPriceAuditDetailPO> mpPriceAuditDetailPOUpdateList;
    List<MerchantProductPriceVO> merchantProductPriceVOList;
    //需要更新的审核表
    private List<MpPriceAuditPO> updateAuditPOList;


    /**
     * Parameter order differs from field order: the view list comes fourth and the detail update
     * list fifth. The lists are stored as passed, so a null argument makes the matching addAll
     * step throw NullPointerException, and a fixed-size list makes it throw
     * UnsupportedOperationException.
     */
    public PriceUpdateRelatedDataDto(List<MerchantProductPricePO> merchantProductPricePOList, List<MpPriceAuditPO> merchantProductPriceAuditList, List<MpPriceAuditDetailPO> mpPriceAuditDetailPOList, List<MerchantProductPriceVO> merchantProductPriceVOList, List<MpPriceAuditDetailPO> mpPriceAuditDetailPOUpdateList, List<MpPriceAuditPO> updateAuditPOList) {
        this.merchantProductPricePOList = merchantProductPricePOList;
        this.merchantProductPriceAuditList = merchantProductPriceAuditList;
        this.mpPriceAuditDetailPOList = mpPriceAuditDetailPOList;
        this.merchantProductPriceVOList = merchantProductPriceVOList;
        this.mpPriceAuditDetailPOUpdateList = mpPriceAuditDetailPOUpdateList;
        this.updateAuditPOList = updateAuditPOList;
    }

    /**
     * Gives every list a fresh empty ArrayList so addAll can be called at once without null
     * checks.
     */
    public PriceUpdateRelatedDataDto() {
        this.merchantProductPricePOList = new ArrayList<>();
        this.merchantProductPriceAuditList = new ArrayList<>();
        this.mpPriceAuditDetailPOList = new ArrayList<>();
        this.merchantProductPriceVOList = new ArrayList<>();
        this.mpPriceAuditDetailPOUpdateList = new ArrayList<>();
        this.updateAuditPOList = new ArrayList<>();
    }

    public List<MerchantProductPricePO> getMerchantProductPricePOList() {
        return merchantProductPricePOList;
    }

    public void setMerchantProductPricePOList(List<MerchantProductPricePO> merchantProductPricePOList) {
        this.merchantProductPricePOList = merchantProductPricePOList;
    }

    public List<MpPriceAuditPO> getMerchantProductPriceAuditList() {
        return merchantProductPriceAuditList;
    }

    public void setMerchantProductPriceAuditList(List<MpPriceAuditPO> merchantProductPriceAuditList) {
        this.merchantProductPriceAuditList = merchantProductPriceAuditList;
    }

    public List<MpPriceAuditDetailPO> getMpPriceAuditDetailPOList() {
        return mpPriceAuditDetailPOList;
    }

    public void setMpPriceAuditDetailPOList(List<MpPriceAuditDetailPO> mpPriceAuditDetailPOList) {
        this.mpPriceAuditDetailPOList = mpPriceAuditDetailPOList;
    }

    public List<MerchantProductPriceVO> getMerchantProductPriceVOList() {
        return merchantProductPriceVOList;
    }

    public void setMerchantProductPriceVOList(List<MerchantProductPriceVO> merchantProductPriceVOList) {
        this.merchantProductPriceVOList = merchantProductPriceVOList;
    }

    public List<MpPriceAuditDetailPO> getMpPriceAuditDetailPOUpdateList() {
        return mpPriceAuditDetailPOUpdateList;
    }

    public void setMpPriceAuditDetailPOUpdateList(List<MpPriceAuditDetailPO> mpPriceAuditDetailPOUpdateList) {
        this.mpPriceAuditDetailPOUpdateList = mpPriceAuditDetailPOUpdateList;
    }



    /**
     * Appends in place, list by list: if this holds 2 audit records and the argument holds 3, this
     * ends with 5 while the argument keeps its 3. Elements are shared, not copied, and a null
     * argument throws NullPointerException. Merging an instance into itself doubles each
     * ArrayList, since ArrayList.addAll copies its source first.
     */
    public void addAll(PriceUpdateRelatedDataDto priceUpdateRelatedData) {
        this.getMerchantProductPriceAuditList().addAll(priceUpdateRelatedData.getMerchantProductPriceAuditList());
        this.getMerchantProductPricePOList().addAll(priceUpdateRelatedData.getMerchantProductPricePOList());
        this.getMpPriceAuditDetailPOList().addAll(priceUpdateRelatedData.getMpPriceAuditDetailPOList());
        this.getMerchantProductPriceVOList().addAll(priceUpdateRelatedData.getMerchantProductPriceVOList());
        this.getMpPriceAuditDetailPOUpdateList().addAll(priceUpdateRelatedData.getMpPriceAuditDetailPOUpdateList());
        this.getUpdateAuditPOList().addAll(priceUpdateRelatedData.getUpdateAuditPOList());
    }

    /**
     * Returns the live list, so additions through it change this object's state.
     */
    public List<MpPriceAuditPO> getUpdateAuditPOList() {
        return updateAuditPOList;
    }

    public void setUpdateAuditPOList(List<MpPriceAuditPO> updateAuditPOList) {
        this.updateAuditPOList = updateAuditPOList;
    }
}
