/*
 * Carries one combined-product group between services as a plain serializable bean: a group name,
 * a list of MpCombineDTO members, a list of mpIds, and a flat set of combineSub*, medical and
 * platform attributes alongside id, isAvailable and versionNo. Each method only reads or writes
 * one field, so no call order matters and nothing is checked or defaulted; every field starts
 * null. Lists are stored and returned by reference, not copied, so a caller that edits a list it
 * passed in or got back also changes this object. equals and hashCode come from Object, so two
 * groups with identical field values are still unequal.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MpCombineGroupDTO implements Serializable {

    /**
     * With the UID fixed at 1, Java serialization still reads a stream written for a different
     * field layout of this class. Fields missing from the stream come back null and unknown stream
     * fields are dropped, so renaming a field silently loses its value instead of failing.
     */
    private static final long serialVersionUID = 1L;

    private String groupName;
    /**
     * Holds the member entries of the group; null and an empty list are both possible and this
     * class does not tell them apart, so readers must handle both.
     */
    private List<MpCombineDTO> mpCombineDTOList;
    /**
     * Integer rather than int, so a caller that never set it sends null, which differs from any
     * numeric value. The same holds for every Integer flag and type field in this class, and
     * unboxing a null one throws NullPointerException.
     */
    private Integer isRepeatSame;
    private Long combineId;
    private Long combineSubMpId;
    private String combineSubMpMainPictureUrl;
    private Integer combineSubNum;
    /**
     * BigDecimal keeps scale: new BigDecimal("5.0") and new BigDecimal("5.00") are unequal under
     * equals though compareTo returns 0, so compare amounts with compareTo.
     */
    private BigDecimal combineSubAddPrice;
    private Integer combineOrderNum;
    private Integer combineStockNum;
    private String combineChineseName;
    /**
     * A separate id list beside mpCombineDTOList; nothing in this class keeps the two consistent,
     * so each must be filled on its own.
     */
    private List<Long> mpIds;
    private Integer dataType;
    private Long storeId;
    private String channelCode;
    private Long merchantId;
    private Long merchantProductId;
    private Integer selectNum;
    private String medicalStandard;
    private String combineSubLsErpCode;
    private Integer medicalType;
    private Integer medicalOtcType;
    private String platformBarcode;
    private Long platformDefaultCategoryId;
    private String platformSkuId;
    private Integer shareType;
    private Integer thirdSkuShowType;
    /**
     * id sits next to combineId and neither is set from the other, so each has to be filled
     * separately.
     */
    private Long id;
    private Integer isAvailable;
    private Integer versionNo;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<MpCombineDTO> getMpCombineDTOList() {
        return mpCombineDTOList;
    }

    public void setMpCombineDTOList(List<MpCombineDTO> mpCombineDTOList) {
        this.mpCombineDTOList = mpCombineDTOList;
    }

    public Integer getIsRepeatSame() {
        return isRepeatSame;
    }

    public void setIsRepeatSame(Integer isRepeatSame) {
        this.isRepeatSame = isRepeatSame;
    }

    public Long getCombineId() {
        return combineId;
    }

    public void setCombineId(Long combineId) {
        this.combineId = combineId;
    }

    public Long getCombineSubMpId() {
        return combineSubMpId;
    }

    public void setCombineSubMpId(Long combineSubMpId) {
        this.combineSubMpId = combineSubMpId;
    }

    public String getCombineSubMpMainPictureUrl() {
        return combineSubMpMainPictureUrl;
    }

    public void setCombineSubMpMainPictureUrl(String combineSubMpMainPictureUrl) {
        this.combineSubMpMainPictureUrl = combineSubMpMainPictureUrl;
    }

    public Integer getCombineSubNum() {
        return combineSubNum;
    }

    public void setCombineSubNum(Integer combineSubNum) {
        this.combineSubNum = combineSubNum;
    }

    public BigDecimal getCombineSubAddPrice() {
        return combineSubAddPrice;
    }

    public void setCombineSubAddPrice(BigDecimal combineSubAddPrice) {
        this.combineSubAddPrice = combineSubAddPrice;
    }

    public Integer getCombineOrderNum() {
        return combineOrderNum;
    }

    public void setCombineOrderNum(Integer combineOrderNum) {
        this.combineOrderNum = combineOrderNum;
    }

    public Integer getCombineStockNum() {
        return combineStockNum;
    }

    public void setCombineStockNum(Integer combineStockNum) {
        this.combineStockNum = combineStockNum;
    }

    public String getCombineChineseName() {
        return combineChineseName;
    }

    public void setCombineChineseName(String combineChineseName) {
        this.combineChineseName = combineChineseName;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(Integer selectNum) {
        this.selectNum = selectNum;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getCombineSubLsErpCode() {
        return combineSubLsErpCode;
    }

    public void setCombineSubLsErpCode(String combineSubLsErpCode) {
        this.combineSubLsErpCode = combineSubLsErpCode;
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

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Integer getThirdSkuShowType() {
        return thirdSkuShowType;
    }

    public void setThirdSkuShowType(Integer thirdSkuShowType) {
        this.thirdSkuShowType = thirdSkuShowType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
