/*
 * Carries a product-info record together with related records: a brand, two categories, a media
 * list, a calculation unit and a brief code. It adds only plain fields with getters and setters to
 * ProductInfoPO, so filling them is up to whoever builds the object.
 */
package com.calvatro.product.business.newCache.vo;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.util.List;

public class StandardProductInfoCacheVO extends ProductInfoPO {

    private BrandPO brand;

    private CategoryPO categoryInfo;

    /**
     * Held apart from categoryInfo even though both are CategoryPO; setting one never changes the
     * other.
     */
    private CategoryPO backCategoryInfo;

    /**
     * The getter hands back the stored list itself, so changes made through it show up in this
     * object; the field is null until it is set.
     */
    private List<MerchantProdMediaPO> mediaList;

    private CalculationUnitPO unit;

    private ProductBriefCodePO briefCode;


    public BrandPO getBrand() {
        return brand;
    }

    public void setBrand(BrandPO brand) {
        this.brand = brand;
    }

    public CategoryPO getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryPO categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public CategoryPO getBackCategoryInfo() {
        return backCategoryInfo;
    }

    public void setBackCategoryInfo(CategoryPO backCategoryInfo) {
        this.backCategoryInfo = backCategoryInfo;
    }

    public List<MerchantProdMediaPO> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MerchantProdMediaPO> mediaList) {
        this.mediaList = mediaList;
    }

    public CalculationUnitPO getUnit() {
        return unit;
    }

    public void setUnit(CalculationUnitPO unit) {
        this.unit = unit;
    }

    public ProductBriefCodePO getBriefCode() {
        return briefCode;
    }

    public void setBriefCode(ProductBriefCodePO briefCode) {
        this.briefCode = briefCode;
    }
}
