/*
 * Defines the payload that carries product SKUs to a third-party product sync topic. One message
 * holds the SKUs of a single shop and channel, each as a SkuInfo with nested Category entries. The
 * shop and channel are set through setters inherited from BaseMessage. Every value is text, so the
 * converter formats numbers and dates to strings before filling it. Bean Validation annotations
 * mark the required fields. A nested @Valid makes a validator check each SKU and its categories.
 */
package com.calvatro.product.business.mq.third.product;

import com.calvatro.product.business.mq.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * @Description 商品同步
 */
public class ProductMessage extends BaseMessage {

    @Valid
    @NotNull(message = "skuList 不能为空")
    @Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    private List<SkuInfo> itemSkuList = new ArrayList<>();

    public ProductMessage() {
    }

    /**
     * The given list reference is stored, not copied, so SKUs the caller adds to that list
     * afterwards appear in this message. ProductMessageManage relies on this: it creates the
     * message first and fills the list afterwards.
     */
    public ProductMessage(List<SkuInfo> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    public List<SkuInfo> getItemSkuList() {
        return itemSkuList;
    }

    public void setItemSkuList(List<SkuInfo> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    /**
     * One SKU of the batch. Stock and price may be left null on modify messages when that value is
     * not being synced. When they are synced but the source value is missing, the converter sets
     * an empty string.
     */
    static class SkuInfo implements Serializable {
        private String code;

		/**
		 * Must be non-null and contain a non-whitespace character. A validator rejects the SKU
		 * otherwise.
		 */
		@NotBlank(message = "中台店铺商品ID为空")
        private String storeMpId;

        private String merchantSkuId;

		/**
		 * Also required. An empty or whitespace-only name fails validation, so the SKU is reported
		 * rather than sent.
		 */
		@NotBlank(message = "商家商品sku名称为空")
        private String merchantSkuName;

        private String platformSkuId;

        /**
         * 平台SPUid
         */
        private String platformGoodsId;

        private String typeOfProduct;

        private String thirdMerchantProductCode;

        private String barCode;

        /**
         * 批准文号
         */
        private String approvalNumber;

        private String specification;

        /**
         * Decimal amount carried as text. Empty string when the source stock was null. Left null
         * on a modify message for a SKU whose stock is not being synced.
         */
        private String stock;

        /**
         * Same rule as stock: text form of the amount, empty when the source was null, null when
         * price is not being synced.
         */
        private String price;

        private String costPrice;

        // 售罄0售罄 1上架
        private String isSoldOut;

        private String backstageCategoryId;

        /**
         * Has no default, unlike the category list, so it stays null unless set.
         */
        private List<String> skuImageList;

        // 类目
        private List<Category> categoryList = new ArrayList<>();

        // 商品排序值
        private String skuSort;

        // 中台同步id
        private String thirdMpSyncId;

        // 更新时间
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

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public String getSkuSort() {
            return skuSort;
        }

        public void setSkuSort(String skuSort) {
            this.skuSort = skuSort;
        }

        /**
         * Immutable category entry built from code and name in the constructor. Both must be
         * non-blank for the enclosing SKU to pass validation.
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
