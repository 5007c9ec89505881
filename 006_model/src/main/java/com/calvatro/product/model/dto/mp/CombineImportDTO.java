/*
 * Groups the row lists that one combine import produces, one list per record kind. The first
 * constructor sets the product, merchant product, purchase control, product info, combine group,
 * combine, both price and calc unit lists. The second sets the merchant product, product info,
 * merchant combine group and item, price and calc unit lists. Any list a constructor does not take
 * stays null until its setter is called, so readers must check for null. Each list is kept by
 * reference and is not copied.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;

import java.io.Serializable;
import java.util.List;

public class CombineImportDTO implements Serializable {
    private List<ProductPO> products;
    private List<MerchantProductPO> merchantProducts;
    private List<ProductInfoPO> productInfos;
    private List<MpPurchaseControlPO> mpPurchaseControls;
    private List<ProductCombineGroupPO> mpCombineGroups;
    /**
     * Holds the combine items that pair with mpCombineGroups; only the first constructor or
     * setMpCombines fills it.
     */
    List<ProductCombine> mpCombines;
    private List<MerchantProductPricePO> merchantProductPrice;
    /**
     * Kept separate from merchantProductPrice; only the first constructor or its setter fills it,
     * so it is null after the second constructor.
     */
    private List<MerchantProductPricesPO> merchantProductPricesPOS;
    private List<MpCalcUnitPO> mpCalcUnits;
    /**
     * The combine groups and items of merchant products, of a merchant combine import.
     */
    private List<MpCombineGroupPO> merchantCombineGroups;
    /**
     * Holds the combine items matching merchantCombineGroups; only the second constructor or the
     * setter fills it, so it is null after the first constructor.
     */
    private List<MpCombinePO> merchantCombines;

    public CombineImportDTO() {
    }

    /**
     * Arguments start with merchantProducts and then products, which differs from the field order.
     * Every parameter has a different element type, so a swapped pair fails to compile instead of
     * silently mixing lists. merchantCombineGroups and merchantCombines stay null.
     */
    public CombineImportDTO(List<MerchantProductPO> merchantProducts, List<ProductPO> products, List<MpPurchaseControlPO> mpPurchaseControls, List<ProductInfoPO> productInfos, List<ProductCombineGroupPO> mpCombineGroups, List<ProductCombine> mpCombines, List<MerchantProductPricePO> merchantProductPrice, List<MerchantProductPricesPO> merchantProductPricesPOS, List<MpCalcUnitPO> mpCalcUnits) {
        this.merchantProducts = merchantProducts;
        this.products = products;
        this.mpPurchaseControls = mpPurchaseControls;
        this.productInfos = productInfos;
        this.mpCombineGroups = mpCombineGroups;
        this.mpCombines = mpCombines;
        this.merchantProductPrice = merchantProductPrice;
        this.merchantProductPricesPOS = merchantProductPricesPOS;
        this.mpCalcUnits = mpCalcUnits;
    }

    /**
     * The rows of a merchant combine import: the combined merchant products, their product infos,
     * their combine groups and items, prices and calc units.
     */
    public CombineImportDTO(List<MerchantProductPO> merchantProducts, List<ProductInfoPO> productInfos, List<MpCombineGroupPO> merchantCombineGroups, List<MpCombinePO> merchantCombines, List<MerchantProductPricePO> merchantProductPrice, List<MpCalcUnitPO> mpCalcUnits) {
        // Leaves products, mpPurchaseControls, mpCombineGroups, mpCombines and
        // merchantProductPricesPOS null, so callers that read these after this constructor get
        // null.
        this.merchantProducts = merchantProducts;
        this.productInfos = productInfos;
        this.merchantCombineGroups = merchantCombineGroups;
        this.merchantCombines = merchantCombines;
        this.merchantProductPrice = merchantProductPrice;
        this.mpCalcUnits = mpCalcUnits;
    }

    /**
     * Null after the second constructor, which does not take products.
     */
    public List<ProductPO> getProducts() {
        return products;
    }

    public void setProducts(List<ProductPO> products) {
        this.products = products;
    }

    public List<ProductInfoPO> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<ProductInfoPO> productInfos) {
        this.productInfos = productInfos;
    }

    public List<ProductCombineGroupPO> getMpCombineGroups() {
        return mpCombineGroups;
    }

    public void setMpCombineGroups(List<ProductCombineGroupPO> mpCombineGroups) {
        this.mpCombineGroups = mpCombineGroups;
    }

    public List<ProductCombine> getMpCombines() {
        return mpCombines;
    }

    public void setMpCombines(List<ProductCombine> mpCombines) {
        this.mpCombines = mpCombines;
    }

    public List<MerchantProductPricePO> getMerchantProductPrice() {
        return merchantProductPrice;
    }

    /**
     * Returns the same list as getMerchantProductPrice, because both read the one
     * merchantProductPrice field; setting that field changes what both return.
     */
    public List<MerchantProductPricePO> getMerchantProductPrices() {
        return this.merchantProductPrice;
    }

    /**
     * Replaces the list behind both price getters.
     */
    public void setMerchantProductPrice(List<MerchantProductPricePO> merchantProductPrice) {
        this.merchantProductPrice = merchantProductPrice;
    }


    public List<MpCalcUnitPO> getMpCalcUnits() {
        return mpCalcUnits;
    }

    public void setMpCalcUnits(List<MpCalcUnitPO> mpCalcUnits) {
        this.mpCalcUnits = mpCalcUnits;
    }

    public List<MerchantProductPO> getMerchantProducts() {
        return merchantProducts;
    }

    public void setMerchantProducts(List<MerchantProductPO> merchantProducts) {
        this.merchantProducts = merchantProducts;
    }

    /**
     * Null after the second constructor, which takes no purchase controls.
     */
    public List<MpPurchaseControlPO> getMpPurchaseControls() {
        return mpPurchaseControls;
    }

    public void setMpPurchaseControls(List<MpPurchaseControlPO> mpPurchaseControls) {
        this.mpPurchaseControls = mpPurchaseControls;
    }

    public List<MerchantProductPricesPO> getMerchantProductPricesPOS() {
        return merchantProductPricesPOS;
    }

    public void setMerchantProductPricesPOS(List<MerchantProductPricesPO> merchantProductPricesPOS) {
        this.merchantProductPricesPOS = merchantProductPricesPOS;
    }

    public List<MpCombineGroupPO> getMerchantCombineGroups() {
        return merchantCombineGroups;
    }

    public void setMerchantCombineGroups(List<MpCombineGroupPO> merchantCombineGroups) {
        this.merchantCombineGroups = merchantCombineGroups;
    }

    public List<MpCombinePO> getMerchantCombines() {
        return merchantCombines;
    }

    public void setMerchantCombines(List<MpCombinePO> merchantCombines) {
        this.merchantCombines = merchantCombines;
    }
}
