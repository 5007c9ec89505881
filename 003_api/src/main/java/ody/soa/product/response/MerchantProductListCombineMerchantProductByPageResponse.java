/*
 * Describes a merchant product together with a tree of combine data. MpCombineGroupOutVO rows hang
 * off mpCombineGroupList, and each group holds MpCombineOutVO rows in its mpCombineList. All three
 * levels implement Serializable, so the whole tree is serialized together. Values pass through
 * plain accessors with no checks, so a null list at any level simply means nothing was attached.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The top-level fields carry the product's ids, channel and name; combineType and dataType are
 * integer codes kept without validation or declared constants.
 */
public class MerchantProductListCombineMerchantProductByPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long productId;
    private Long merchantId;
    private Long storeId;
    private String channelCode;
    private Integer dataType;
    private Integer combineType;
    private String chineseName;
    /**
     * A structured group list, unlike the List<String> field of the same name in
     * MerchantProductListMerchantProductByPageResponse; the setter keeps the caller's list
     * reference.
     */
    private List<MpCombineGroupOutVO> mpCombineGroupList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public List<MpCombineGroupOutVO> getMpCombineGroupList() {
        return mpCombineGroupList;
    }

    public void setMpCombineGroupList(List<MpCombineGroupOutVO> mpCombineGroupList) {
        this.mpCombineGroupList = mpCombineGroupList;
    }

    /**
     * One combine group. It is static nested, so it can be built without an outer instance, and
     * its mpCombineList links down to the sub-product rows.
     */
    public static class MpCombineGroupOutVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;
        private String groupName;
        /**
         * selectNum and isRepeatSame are boxed Integers with no range check here, so null, zero or
         * negative values pass through unchanged to the reader.
         */
        private Integer selectNum;
        private Integer isRepeatSame;
        private String medicalStandard;
        private Integer prescriptionType;
        /**
         * The children of this group. Each MpCombineOutVO also holds combineGroupId and
         * combineGroupName of its own, and nothing here keeps those copies matching the parent
         * group's id and groupName.
         */
        private List<MpCombineOutVO> mpCombineList;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Integer getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(Integer selectNum) {
            this.selectNum = selectNum;
        }

        public Integer getIsRepeatSame() {
            return isRepeatSame;
        }

        public void setIsRepeatSame(Integer isRepeatSame) {
            this.isRepeatSame = isRepeatSame;
        }

        public String getMedicalStandard() {
            return medicalStandard;
        }

        public void setMedicalStandard(String medicalStandard) {
            this.medicalStandard = medicalStandard;
        }

        public Integer getPrescriptionType() {
            return prescriptionType;
        }

        public void setPrescriptionType(Integer prescriptionType) {
            this.prescriptionType = prescriptionType;
        }

        public List<MpCombineOutVO> getMpCombineList() {
            return mpCombineList;
        }

        public void setMpCombineList(List<MpCombineOutVO> mpCombineList) {
            this.mpCombineList = mpCombineList;
        }
    }

    /**
     * A sub-product row that is declared beside MpCombineGroupOutVO rather than inside it, so
     * other code names it as
     * MerchantProductListCombineMerchantProductByPageResponse.MpCombineOutVO.
     */
    public static class MpCombineOutVO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;
        private Long combineGroupId;
        private String combineGroupName;
        /**
         * subMpId and subNum are nullable boxed values, so a reader doing arithmetic with subNum
         * must check for null before unboxing.
         */
        private Long subMpId;
        private Integer subNum;
        /**
         * BigDecimal keeps exact decimal digits. Compare with compareTo rather than equals when
         * scales can differ, because 2.0 and 2.00 are unequal under equals.
         */
        private BigDecimal subAddPrice;
        /**
         * orderNum and stockNum are plain stored Integers; no sorting or stock lookup happens in
         * this class.
         */
        private Integer orderNum;
        private Integer stockNum;
        private String chineseName;
        private String mainPictureUrl;
        /**
         * This medicalStandard belongs to the sub-product and is separate from the group-level
         * field of the same name.
         */
        private String medicalStandard;
        private String lsErpCode;
        /**
         * medicalType and medicalOtcType are integer codes passed through as received, and this
         * class declares no constants for their values.
         */
        private Integer medicalType;
        private Integer medicalOtcType;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getCombineGroupId() {
            return combineGroupId;
        }

        public void setCombineGroupId(Long combineGroupId) {
            this.combineGroupId = combineGroupId;
        }

        public String getCombineGroupName() {
            return combineGroupName;
        }

        public void setCombineGroupName(String combineGroupName) {
            this.combineGroupName = combineGroupName;
        }

        public Long getSubMpId() {
            return subMpId;
        }

        public void setSubMpId(Long subMpId) {
            this.subMpId = subMpId;
        }

        public Integer getSubNum() {
            return subNum;
        }

        public void setSubNum(Integer subNum) {
            this.subNum = subNum;
        }

        public BigDecimal getSubAddPrice() {
            return subAddPrice;
        }

        public void setSubAddPrice(BigDecimal subAddPrice) {
            this.subAddPrice = subAddPrice;
        }

        public Integer getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Integer orderNum) {
            this.orderNum = orderNum;
        }

        public Integer getStockNum() {
            return stockNum;
        }

        public void setStockNum(Integer stockNum) {
            this.stockNum = stockNum;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getMainPictureUrl() {
            return mainPictureUrl;
        }

        public void setMainPictureUrl(String mainPictureUrl) {
            this.mainPictureUrl = mainPictureUrl;
        }

        public String getMedicalStandard() {
            return medicalStandard;
        }

        public void setMedicalStandard(String medicalStandard) {
            this.medicalStandard = medicalStandard;
        }

        public String getLsErpCode() {
            return lsErpCode;
        }

        public void setLsErpCode(String lsErpCode) {
            this.lsErpCode = lsErpCode;
        }

        public Integer getMedicalType() {
            return medicalType;
        }

        public void setMedicalType(Integer medicalType) {
            this.medicalType = medicalType;
        }

        public Integer getMedicalOtcType() {
            return medicalOtcType;
        }

        public void setMedicalOtcType(Integer medicalOtcType) {
            this.medicalOtcType = medicalOtcType;
        }
    }
}
