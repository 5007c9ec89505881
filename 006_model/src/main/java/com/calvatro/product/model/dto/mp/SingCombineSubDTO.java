/*
 * Describes one sub-item of a combine product: its product id, ref id, code and category, the
 * combine product id it is grouped under, a picture URL, two media flags and a list of description
 * records. Values are stored as given with no checks. The description list is kept by reference,
 * so it stays shared with whoever set it.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProdDescribePO;

import java.util.List;

public class SingCombineSubDTO {
    /**
     * Set independently of productId below; nothing here checks that the two differ or relate.
     */
    private Long combineProductId;
    private Long productId;
    private Long refId;
    private String code;
    private String pictureUrl;
    private Long categoryId;
    private String categoryCode;
    /**
     * Integer flag that sits alongside pictureQueryId and reuseMediaFlag; no allowed values are
     * declared here.
     */
    private Integer customMediaFlag;
    /**
     * 自定义媒体图图片id
     */
    private Long pictureQueryId;
    /**
     * Shares its name with the product type field on ProductDTO, but nothing here ties the two
     * together or checks its range.
     */
    private Integer typeOfProduct;

    private Integer reuseMediaFlag;

    /**
     * Null until setDescribePOList is called; the getter returns the stored list itself.
     */
    private List<MerchantProdDescribePO> describePOList;

    public Integer getReuseMediaFlag() {
        return reuseMediaFlag;
    }

    public void setReuseMediaFlag(Integer reuseMediaFlag) {
        this.reuseMediaFlag = reuseMediaFlag;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }

    public List<MerchantProdDescribePO> getDescribePOList() {
        return describePOList;
    }

    public void setDescribePOList(List<MerchantProdDescribePO> describePOList) {
        this.describePOList = describePOList;
    }

    public Long getPictureQueryId() {
        return pictureQueryId;
    }

    public void setPictureQueryId(Long pictureQueryId) {
        this.pictureQueryId = pictureQueryId;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
