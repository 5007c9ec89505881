/*
 * Holds the product payload sent to a third party, which is a list of SKU entries with nested
 * category pairs, checked with Bean Validation annotations. The list must hold between 1 and 200
 * entries, and the @Valid annotation makes each SkuInfo's own constraints apply too. Among those,
 * the store product id and the SKU name must not be blank. Almost every SKU value is held as a
 * String, including stock and prices, and medicalProductType is the only scalar field that is not.
 * Both nested classes are package-private, so only code in this package can build SKU entries.
 */
package com.calvatro.product.business.manage.third.product;

import com.calvatro.product.business.manage.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class ProductMessage extends BaseMessage {
    @Valid
    @NotNull(message = "skuList 不能为空")
    @Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    private List<SkuInfo> itemSkuList;

    /**
     * Starts with an empty list, which still fails the minimum size of 1 until at least one SKU is
     * added.
     */
    public ProductMessage() {
        this.itemSkuList = new ArrayList<SkuInfo>();
    }


    public ProductMessage(List<SkuInfo> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    public List<SkuInfo> getItemSkuList() {
        return itemSkuList;
    }

    /**
     * Like the constructor, this stores the given reference directly.
     */
    public void setItemSkuList(List<SkuInfo> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    /**
     * A single SKU entry in the payload, serializable so it can travel inside a message.
     */
    static class SkuInfo implements Serializable {
        /**
         * The code is free text with no validation constraint.
         */
        private String code;
        @NotBlank(message = "中台店铺商品ID为空")
        private String storeMpId;
        private String merchantSkuId;
        /**
         * The SKU name is the only other field here that is required to be non-blank.
         */
        @NotBlank(message = "商家商品sku名称为空")
        private String merchantSkuName;
        private String platformSkuId;
        private String typeOfProduct;
        private String thirdMerchantProductCode;
        private String barCode;
        private String approvalNumber;
        private String medicalManufacturer;
        private String placeOriginName;
        /**
         * This is the only scalar field that is not a String, so it stays null rather than empty
         * when it is unset.
         */
        private Integer medicalProductType;
        private String calculationUnitName;
        private String specification;
        /**
         * Stock, price and cost price are carried as text, so any numeric formatting is up to
         * whoever fills them.
         */
        private String stock;
        private String price;
        private String costPrice;
        /**
         * The sold-out flag is also a String and not a boolean, so its allowed values are not
         * enforced here.
         */
        private String isSoldOut;
        private String backstageCategoryId;
        /**
         * The image list has no default and stays null unless it is set.
         */
        private List<String> skuImageList;
        /**
         * The category list starts empty instead of null, so callers can add to it without a null
         * check.
         */
        private List<Category> categoryList = new ArrayList<Category>();
        private String skuSort;

        /**
         * The sync record id and update time let a result be matched back to the sync record, and
         * both are plain Strings.
         */
        private String thirdMpSyncId;
        private String updateTime;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getThirdMpSyncId() {
            return thirdMpSyncId;
        }

        public void setThirdMpSyncId(String thirdMpSyncId) {
            this.thirdMpSyncId = thirdMpSyncId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getStoreMpId() {
            return storeMpId;
        }

        public void setStoreMpId(String storeMpId) {
            this.storeMpId = storeMpId;
        }

        public String getMerchantSkuId() {
            return merchantSkuId;
        }

        public void setMerchantSkuId(String merchantSkuId) {
            this.merchantSkuId = merchantSkuId;
        }

        public String getMerchantSkuName() {
            return merchantSkuName;
        }

        public void setMerchantSkuName(String merchantSkuName) {
            this.merchantSkuName = merchantSkuName;
        }

        public String getPlatformSkuId() {
            return platformSkuId;
        }

        public void setPlatformSkuId(String platformSkuId) {
            this.platformSkuId = platformSkuId;
        }

        public String getTypeOfProduct() {
            return typeOfProduct;
        }

        public void setTypeOfProduct(String typeOfProduct) {
            this.typeOfProduct = typeOfProduct;
        }

        public String getThirdMerchantProductCode() {
            return thirdMerchantProductCode;
        }

        public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getApprovalNumber() {
            return approvalNumber;
        }

        public void setApprovalNumber(String approvalNumber) {
            this.approvalNumber = approvalNumber;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getIsSoldOut() {
            return isSoldOut;
        }

        public void setIsSoldOut(String isSoldOut) {
            this.isSoldOut = isSoldOut;
        }

        public String getBackstageCategoryId() {
            return backstageCategoryId;
        }

        public void setBackstageCategoryId(String backstageCategoryId) {
            this.backstageCategoryId = backstageCategoryId;
        }

        public List<String> getSkuImageList() {
            return skuImageList;
        }

        public void setSkuImageList(List<String> skuImageList) {
            this.skuImageList = skuImageList;
        }

        /**
         * Returns the live list, so adding to the result changes this SKU's categories.
         */
        public List<Category> getCategoryList() {
            return categoryList;
        }

        /**
         * Replaces the list reference, and a null argument leaves the field null despite its empty
         * default.
         */
        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public String getSkuSort() {
            return skuSort;
        }

        public void setSkuSort(String skuSort) {
            this.skuSort = skuSort;
        }

        public String getMedicalManufacturer() {
            return medicalManufacturer;
        }

        public void setMedicalManufacturer(String medicalManufacturer) {
            this.medicalManufacturer = medicalManufacturer;
        }

        public String getPlaceOriginName() {
            return placeOriginName;
        }

        public void setPlaceOriginName(String placeOriginName) {
            this.placeOriginName = placeOriginName;
        }

        public Integer getMedicalProductType() {
            return medicalProductType;
        }

        public void setMedicalProductType(Integer medicalProductType) {
            this.medicalProductType = medicalProductType;
        }

        public String getCalculationUnitName() {
            return calculationUnitName;
        }

        public void setCalculationUnitName(String calculationUnitName) {
            this.calculationUnitName = calculationUnitName;
        }

        /**
         * An immutable code and name pair, since both fields are final and no setters exist.
         */
        static class Category implements Serializable {
            @NotBlank(message = "类目编码为空")
            private final String categoryCode;
            @NotBlank(message = "类目名称为空")
            private final String categoryName;

            public Category(String categoryCode, String categoryName) {
                this.categoryCode = categoryCode;
                this.categoryName = categoryName;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

        }
    }
}
