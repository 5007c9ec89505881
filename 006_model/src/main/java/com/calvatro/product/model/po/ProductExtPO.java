/*
 * Extends BasePO with extended data for one productId: a Chinese name and its extension, name
 * prefix and suffix, subtitle and its url, several Integer codes and flags, a third product code,
 * a mapping code, status, a failure message and a set of mp ids. The static init overloads build
 * an instance with only a few fields set. The shorter ones pass null into the six-argument form,
 * while the int overload sets its four fields directly. buildWithProductId turns a map of product
 * id to Chinese name into one instance per entry.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductExtPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private String chineseNameExt;
    private Integer chineseSyncFlag;
    private Integer dataType;
    private Integer daysOfMedication;
    private String failedMessage;
    /**
     * isDeleted is a Long, not a Boolean, and it stays null until set.
     */
    private Long isDeleted;
    private Integer isExistMainImage;
    /**
     * The setter stores the caller's Set by reference without copying it, so later changes to that
     * set show up here.
     */
    private Set<Long> mpIds;
    private String namePrefix;
    private String nameSuffix;
    private String odtsMappingCode;
    private Long productId;
    /**
     * status is a String while the other codes are Integers, so it is compared as text.
     */
    private String status;
    private String subtitle;
    private String subtitleUrl;
    private String thirdProductCode;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseNameExt() {
        return chineseNameExt;
    }

    public void setChineseNameExt(String chineseNameExt) {
        this.chineseNameExt = chineseNameExt;
    }

    public Integer getChineseSyncFlag() {
        return chineseSyncFlag;
    }

    public void setChineseSyncFlag(Integer chineseSyncFlag) {
        this.chineseSyncFlag = chineseSyncFlag;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDaysOfMedication() {
        return daysOfMedication;
    }

    public void setDaysOfMedication(Integer daysOfMedication) {
        this.daysOfMedication = daysOfMedication;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsExistMainImage() {
        return isExistMainImage;
    }

    public void setIsExistMainImage(Integer isExistMainImage) {
        this.isExistMainImage = isExistMainImage;
    }

    public Set<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(Set<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * Goes through the six-argument init, so thirdProductCode, odtsMappingCode and
     * isExistMainImage stay null.
     */
    public static ProductExtPO init(String chineseName, Long productId, Integer dataType) {
        return init(chineseName, null, productId, dataType, null, null);
    }

    /**
     * The same as the three-argument form but also sets isExistMainImage; for example, init("a",
     * 7L, 2, 1) sets the flag to 1.
     */
    public static ProductExtPO init(String chineseName, Long productId, Integer dataType, Integer isExistMainImage) {
        return init(chineseName, null, productId, dataType, null, isExistMainImage);
    }

    /**
     * With a literal null as both the second and third argument, this overload and the Long
     * four-argument one both apply and the call does not compile; casting one null picks the
     * overload.
     */
    public static ProductExtPO init(String chineseName, String thirdProductCode, Long productId, Integer dataType) {
        return init(chineseName, thirdProductCode, productId, dataType, null, null);
    }

    /**
     * Every other init except the int overload delegates here. It sets exactly these six fields
     * and leaves the rest, such as status and mpIds, null.
     */
    public static ProductExtPO init(String chineseName, String thirdProductCode, Long productId, Integer dataType, String odtsMappingCode, Integer isExistMainImage) {
        ProductExtPO po = new ProductExtPO();
        po.setChineseName(chineseName);
        po.setThirdProductCode(thirdProductCode);
        po.setProductId(productId);
        po.setDataType(dataType);
        po.setOdtsMappingCode(odtsMappingCode);
        po.setIsExistMainImage(isExistMainImage);
        return po;
    }

    /**
     * A primitive int second argument selects this overload, so init("a", 1, 7L, 2) sets
     * isExistMainImage to 1 and can never pass a null flag. thirdProductCode and odtsMappingCode
     * stay null, as in the delegating forms.
     */
    public static ProductExtPO init(String chineseName, int isExistMainImage, Long productId, Integer dataType) {
        ProductExtPO po = new ProductExtPO();
        po.setChineseName(chineseName);
        po.setIsExistMainImage(isExistMainImage);
        po.setProductId(productId);
        po.setDataType(dataType);
        return po;
    }

    /** 按商品id更新中文名：每个商品一行 */
    public static List<ProductExtPO> buildWithProductId(Map<Long, String> chineseNameMap) {
        // An empty map returns an empty list, and a null map throws NullPointerException when
        // entrySet is called.
        List<ProductExtPO> list = new ArrayList<>();
        // Rows follow the map's iteration order, so {10=A, 11=B} gives two instances with only
        // productId and chineseName set and every other field null.
        for (Map.Entry<Long, String> entry : chineseNameMap.entrySet()) {
            ProductExtPO po = new ProductExtPO();
            po.setProductId(entry.getKey());
            po.setChineseName(entry.getValue());
            list.add(po);
        }
        return list;
    }
}
