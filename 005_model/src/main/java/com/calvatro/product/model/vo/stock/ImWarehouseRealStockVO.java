/*
 * Extends the warehouse real-stock persistence object with fields for product details, query
 * filters, bill and journal data, task status, and serial or batch numbers, so one object can
 * carry a stock row together with its context. Every member added here is a plain field with a
 * getter and setter; nothing is computed, validated or kept in step between fields. The class
 * annotation makes Jackson skip unknown JSON properties during deserialization. It implements
 * SerialSetInterface, so code typed to that interface assigns serial numbers to it the same way it
 * does to StockBatchProcessVO.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

/**
 * <p>
 * 仓库实际库存表
 * </p>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImWarehouseRealStockVO extends ImWarehouseRealStockPO implements SerialSetInterface {

    /**
     * Version id declared for this subclass itself, separate from any id the parent class
     * declares.
     */
    private static final long serialVersionUID = -5759415156045756722L;

    private String code;

    private String chineseName;

    /**
     * categoryId, fullNamePath, brandId and brandName are separate fields. Setting an id does not
     * fill or check the matching name or path.
     */
    private Long categoryId;

    private String fullNamePath;

    private String artNo;

    private String barCode;

    private Long brandId;

    private String brandName;

    /**
     * realStockNumStart and realStockNumEnd are two independent values. The class does not require
     * start to be at most end, and either may be null.
     */
    private BigDecimal realStockNumStart;

    private BigDecimal realStockNumEnd;

    /**
     * List-typed fields are stored by reference: setters keep the caller's list and getters return
     * that same list, so changes made through either side are shared.
     */
    private List<String> attList;

    /**
     * Nests more objects of this same type, so one instance can carry a batch of stock rows. A
     * nested element can itself hold a further list, and no depth limit is applied here.
     */
    private List<ImWarehouseRealStockVO> imWarehouseRealStockVOList;

    private String mainUnit;

    private Long mpId;

    /**
     * Kept independently of categoryId; setting one does not set or check the other.
     */
    private List<Long> categoryIds;

    /**
     * Holds a java.sql.Timestamp, which also keeps nanoseconds beyond the millisecond part.
     */
    private Timestamp billTime;

    private String billUserAccount;

    private String billUserName;

    private Integer stockProcessType;

    private String parentBillType;

    private String subBillType;

    private String billType;

    private String billCode;

    private Long billLineNum;

    private Long sourceWarehouseId;

    private String sourceWarehouseName;

    private String sourceWarehouseCode;

    /**
     * targetStockNum, changedStockNum and totalCost are stored independently. Nothing here derives
     * one from another or from the stock numbers inherited from the parent.
     */
    private BigDecimal targetStockNum;

    private BigDecimal totalCost;

    /**
     * messageId is a String, while freezeMessageId and unFreezeMessageId are Long, so the three
     * cannot be compared directly without conversion.
     */
    private String messageId;

    private Long imWarehouseRealStockId;

    private Long imWarehouseStockJournalRecordId;

    private Integer storeStockTaskStatus;

    private Integer channelStockTaskStatus;

    /**
     * Written through the SerialSetInterface method below. It is separate from the serialNums of
     * each element in stockBatchProcessVOS.
     */
    private List<String> serialNums;

    /**
     * Each element carries its own batchCode, serialNums and targetStockNum. This class does not
     * check that the elements' targetStockNum values add up to this object's targetStockNum, or
     * that their serial numbers match this object's list.
     */
    private List<StockBatchProcessVO> stockBatchProcessVOS;

    private Long targetMerchantName;

    private Long targetMerchantCode;

    private BigDecimal changedStockNum;

    private Integer sequenceSource;

    private Long freezeMessageId;

    private Integer syncFreeze;

    private Long unFreezeMessageId;

    /**
     * availableStockNumStart and availableStockNumEnd, like the real-stock pair above, are
     * unchecked, and each may be null.
     */
    private BigDecimal availableStockNumStart;

    private BigDecimal availableStockNumEnd;

    private String merchantName;

    private String att;

    /**
     * merchantIdList and merchantNameList are separate lists; nothing keeps their sizes or
     * positions aligned.
     */
    private List<Long> merchantIdList;

    private List<String> merchantNameList;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAtt() {
        return att;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    /**
     * Explicit no-argument constructor. Declaring the three-argument one removes Java's implicit
     * default, and Jackson needs a no-argument constructor to build instances from JSON when no
     * creator is annotated.
     */
    public ImWarehouseRealStockVO() {
    }

    /**
     * Passes the three ids straight to the ImWarehouseRealStockPO constructor, which decides how
     * they are stored; none of this class's own fields are set.
     */
    public ImWarehouseRealStockVO(Long warehouseId, Long merchantId, Long merchantProductId) {
        super(warehouseId, merchantId, merchantProductId);
    }

    public Long getFreezeMessageId() {
        return freezeMessageId;
    }

    public void setFreezeMessageId(final Long freezeMessageId) {
        this.freezeMessageId = freezeMessageId;
    }

    public Long getUnFreezeMessageId() {
        return unFreezeMessageId;
    }

    public void setUnFreezeMessageId(final Long unFreezeMessageId) {
        this.unFreezeMessageId = unFreezeMessageId;
    }

    public Long getTargetMerchantName() {
        return targetMerchantName;
    }

    public void setTargetMerchantName(final Long targetMerchantName) {
        this.targetMerchantName = targetMerchantName;
    }

    public Long getTargetMerchantCode() {
        return targetMerchantCode;
    }

    public void setTargetMerchantCode(final Long targetMerchantCode) {
        this.targetMerchantCode = targetMerchantCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BigDecimal getRealStockNumStart() {
        return realStockNumStart;
    }

    public void setRealStockNumStart(BigDecimal realStockNumStart) {
        this.realStockNumStart = realStockNumStart;
    }

    public BigDecimal getRealStockNumEnd() {
        return realStockNumEnd;
    }

    public void setRealStockNumEnd(BigDecimal realStockNumEnd) {
        this.realStockNumEnd = realStockNumEnd;
    }

    public List<String> getAttList() {
        return attList;
    }

    public void setAttList(List<String> attList) {
        this.attList = attList;
    }

    public List<ImWarehouseRealStockVO> getImWarehouseRealStockVOList() {
        return imWarehouseRealStockVOList;
    }

    public void setImWarehouseRealStockVOList(List<ImWarehouseRealStockVO> imWarehouseRealStockVOList) {
        this.imWarehouseRealStockVOList = imWarehouseRealStockVOList;
    }

    public String getMainUnit() {
        return mainUnit;
    }

    public void setMainUnit(String mainUnit) {
        this.mainUnit = mainUnit;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Timestamp getBillTime() {
        return billTime;
    }

    public void setBillTime(Timestamp billTime) {
        this.billTime = billTime;
    }

    public String getBillUserAccount() {
        return billUserAccount;
    }

    public void setBillUserAccount(String billUserAccount) {
        this.billUserAccount = billUserAccount;
    }

    public String getBillUserName() {
        return billUserName;
    }

    public void setBillUserName(String billUserName) {
        this.billUserName = billUserName;
    }

    public Integer getStockProcessType() {
        return stockProcessType;
    }

    public void setStockProcessType(Integer stockProcessType) {
        this.stockProcessType = stockProcessType;
    }

    public String getParentBillType() {
        return parentBillType;
    }

    public void setParentBillType(String parentBillType) {
        this.parentBillType = parentBillType;
    }

    public String getSubBillType() {
        return subBillType;
    }

    public void setSubBillType(String subBillType) {
        this.subBillType = subBillType;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Long getBillLineNum() {
        return billLineNum;
    }

    public void setBillLineNum(Long billLineNum) {
        this.billLineNum = billLineNum;
    }

    public Long getSourceWarehouseId() {
        return sourceWarehouseId;
    }

    public void setSourceWarehouseId(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public String getSourceWarehouseName() {
        return sourceWarehouseName;
    }

    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    public String getSourceWarehouseCode() {
        return sourceWarehouseCode;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    public BigDecimal getTargetStockNum() {
        return targetStockNum;
    }

    public void setTargetStockNum(BigDecimal targetStockNum) {
        this.targetStockNum = targetStockNum;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getImWarehouseRealStockId() {
        return imWarehouseRealStockId;
    }

    public void setImWarehouseRealStockId(final Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

    /**
     * storeStockTaskStatus and channelStockTaskStatus are set separately, so one can change while
     * the other stays as it was.
     */
    public Integer getStoreStockTaskStatus() {
        return storeStockTaskStatus;
    }

    public void setStoreStockTaskStatus(Integer storeStockTaskStatus) {
        this.storeStockTaskStatus = storeStockTaskStatus;
    }

    public Integer getChannelStockTaskStatus() {
        return channelStockTaskStatus;
    }

    public void setChannelStockTaskStatus(Integer channelStockTaskStatus) {
        this.channelStockTaskStatus = channelStockTaskStatus;
    }

    public List<String> getSerialNums() {
        return serialNums;
    }

    /**
     * Implements SerialSetInterface. The list is kept as given, so a null or empty list is stored
     * unchanged and duplicates are not removed.
     */
    @Override
    public void setSerialNums(List<String> serialNums) {
        this.serialNums = serialNums;
    }

    public List<StockBatchProcessVO> getStockBatchProcessVOS() {
        return stockBatchProcessVOS;
    }

    public void setStockBatchProcessVOS(List<StockBatchProcessVO> stockBatchProcessVOS) {
        this.stockBatchProcessVOS = stockBatchProcessVOS;
    }

    public Long getImWarehouseStockJournalRecordId() {
        return imWarehouseStockJournalRecordId;
    }

    public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId) {
        this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
    }

    public BigDecimal getChangedStockNum() {
        return changedStockNum;
    }

    public void setChangedStockNum(BigDecimal changedStockNum) {
        this.changedStockNum = changedStockNum;
    }

    /**
     * sequenceSource is an Integer whose values are not defined in this class; any value,
     * including null, is accepted.
     */
    public Integer getSequenceSource() {
        return sequenceSource;
    }

    public void setSequenceSource(Integer sequenceSource) {
        this.sequenceSource = sequenceSource;
    }

    public Integer getSyncFreeze() {
        return syncFreeze;
    }

    /**
     * The final parameter only stops the method from reassigning it; callers see no difference
     * from the other setters.
     */
    public void setSyncFreeze(final Integer syncFreeze) {
        this.syncFreeze = syncFreeze;
    }

    public BigDecimal getAvailableStockNumStart() {
        return availableStockNumStart;
    }

    public void setAvailableStockNumStart(BigDecimal availableStockNumStart) {
        this.availableStockNumStart = availableStockNumStart;
    }

    public BigDecimal getAvailableStockNumEnd() {
        return availableStockNumEnd;
    }

    public void setAvailableStockNumEnd(BigDecimal availableStockNumEnd) {
        this.availableStockNumEnd = availableStockNumEnd;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<String> getMerchantNameList() {
        return merchantNameList;
    }

    public void setMerchantNameList(List<String> merchantNameList) {
        this.merchantNameList = merchantNameList;
    }

}
