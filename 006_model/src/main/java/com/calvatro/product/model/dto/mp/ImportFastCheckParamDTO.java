/*
 * Gathers in one holder the reference data used when checking rows of a fast product import:
 * products found for existing codes and for SKU codes, product info, units of measure, categories
 * and their attributes, brands, merchant brands, brand models, security entries, bar codes, goods
 * cards, batch strategies and outbound strategy codes, plus one gram unit. The class only stores
 * references and has no constructor, validation or lookup logic. Every field is null until a
 * setter or same-package code assigns it.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.base.BrandModelPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.MerchantBrandVO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.support.config.code.Code;

import java.util.List;

/**
 * Fields have no access modifier, so any class in this package can read or replace them without
 * going through the accessors.
 */
public class ImportFastCheckParamDTO {
    /**
     * List of ProductPO matched for existing codes; skuCodesProduct holds the same element type,
     * so the two must be told apart by field, not by type.
     */
    List<ProductPO> exCodeList;
    List<ProductInfoPO> productInfoList;
    List<CalculationUnitPO> unitList;
    List<CategoryPO> categoryList;
    List<BrandPO> brandList;
    List<MerchantBrandVO> merchantBrandList;
    List<BrandModelPO> brandModelList;
    List<MerchantProdSecurityDTO> securityList;
    List<MerchantProductBarCodePO> barCodeList;
    /**
     * The only field that is a single object rather than a list; it is null when never set.
     */
    CalculationUnitPO unitGram;
    List<ProductResultVO> goodsCardList;
    List<ProductPO> skuCodesProduct;
    List<CategoryAttributeVO> categoryAtts;

    List<BatchStrategyVO> batchStrategyList;

    List<Code> outBoundStrategy;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it are seen by
     * every other holder of this DTO; the same holds for every list getter here.
     */
    public List<ProductPO> getExCodeList() {
        return exCodeList;
    }

    public void setExCodeList(List<ProductPO> exCodeList) {
        this.exCodeList = exCodeList;
    }

    public List<ProductInfoPO> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfoPO> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<CalculationUnitPO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<CalculationUnitPO> unitList) {
        this.unitList = unitList;
    }

    public List<CategoryPO> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryPO> categoryList) {
        this.categoryList = categoryList;
    }

    public List<BrandPO> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandPO> brandList) {
        this.brandList = brandList;
    }

    public List<MerchantBrandVO> getMerchantBrandList() {
        return merchantBrandList;
    }

    public void setMerchantBrandList(List<MerchantBrandVO> merchantBrandList) {
        this.merchantBrandList = merchantBrandList;
    }

    public List<BrandModelPO> getBrandModelList() {
        return brandModelList;
    }

    public void setBrandModelList(List<BrandModelPO> brandModelList) {
        this.brandModelList = brandModelList;
    }

    public List<MerchantProdSecurityDTO> getSecurityList() {
        return securityList;
    }

    public void setSecurityList(List<MerchantProdSecurityDTO> securityList) {
        this.securityList = securityList;
    }

    public List<MerchantProductBarCodePO> getBarCodeList() {
        return barCodeList;
    }

    public void setBarCodeList(List<MerchantProductBarCodePO> barCodeList) {
        this.barCodeList = barCodeList;
    }

    /**
     * Can return null, so callers reading the gram unit should check it before use.
     */
    public CalculationUnitPO getUnitGram() {
        return unitGram;
    }

    public void setUnitGram(CalculationUnitPO unitGram) {
        this.unitGram = unitGram;
    }

    public List<ProductResultVO> getGoodsCardList() {
        return goodsCardList;
    }

    public void setGoodsCardList(List<ProductResultVO> goodsCardList) {
        this.goodsCardList = goodsCardList;
    }

    public List<ProductPO> getSkuCodesProduct() {
        return skuCodesProduct;
    }

    public void setSkuCodesProduct(List<ProductPO> skuCodesProduct) {
        this.skuCodesProduct = skuCodesProduct;
    }

    public List<CategoryAttributeVO> getCategoryAtts() {
        return categoryAtts;
    }

    public void setCategoryAtts(List<CategoryAttributeVO> categoryAtts) {
        this.categoryAtts = categoryAtts;
    }

    public List<BatchStrategyVO> getBatchStrategyList() {
        return batchStrategyList;
    }

    public void setBatchStrategyList(List<BatchStrategyVO> batchStrategyList) {
        this.batchStrategyList = batchStrategyList;
    }

    public List<Code> getOutBoundStrategy() {
        return outBoundStrategy;
    }

    public void setOutBoundStrategy(List<Code> outBoundStrategy) {
        this.outBoundStrategy = outBoundStrategy;
    }
}
