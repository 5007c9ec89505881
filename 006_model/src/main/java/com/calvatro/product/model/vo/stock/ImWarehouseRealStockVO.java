/*
 * Carries one warehouse real-stock record, or a query or operation about it, by adding fields the
 * inherited stock entity does not hold. The fields fall into groups: product, brand and category
 * descriptors; range bounds and id lists used as search filters; bill, quantity, cost and
 * idempotency fields describing a stock journal operation; freeze and unfreeze markers; source and
 * target warehouse pairs with allocation settings; and paging inputs. Apart from the constructors
 * and the paging offset, each method reads or writes exactly one field. No call order is required,
 * and setting one field never changes another.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class ImWarehouseRealStockVO extends ImWarehouseRealStockPO implements SerialSetInterface {
    /**
     * This is the fixed serialization version. Changing it makes Java serialization reject
     * instances that were written with the old value.
     */
    private static final long serialVersionUID = -5759415156045756722L;

    @ApiModelProperty("商品编码")
    private String code;
    @ApiModelProperty("SPU编码")
    private String spuCode;
    @ApiModelProperty("商品名称")
    private String chineseName;
    @ApiModelProperty("类目ID")
    private Long categoryId;
    @ApiModelProperty("类目全路径名")
    private String fullNamePath;
    @ApiModelProperty("货号")
    private String artNo;
    @ApiModelProperty("主条码")
    private String barCode;
    @ApiModelProperty("品牌ID")
    private Long brandId;
    @ApiModelProperty("品牌名称")
    private String brandName;
    /**
     * The two real-stock bounds form a search range. Either may be left null, and nothing in this
     * class checks that the start is at or below the end.
     */
    @ApiModelProperty("实际库存查询下限")
    private BigDecimal realStockNumStart;
    @ApiModelProperty("实际库存查询上限")
    private BigDecimal realStockNumEnd;
    @ApiModelProperty("属性字符串集合")
    private List<String> attList;
    @ApiModelProperty("店铺ID集合")
    private List<Long> storeIds;
    /**
     * Nesting a list of the same type lets one object carry several stock rows. Each element is an
     * independent instance with its own filter, bill and paging fields.
     */
    @ApiModelProperty("实体库存集合")
    private List<ImWarehouseRealStockVO> imWarehouseRealStockVOList;
    @ApiModelProperty("主计量单位名称")
    private String mainUnit;
    @ApiModelProperty("商家商品ID")
    private Long mpId;
    @ApiModelProperty("类目ID集合")
    private List<Long> categoryIds;

    /**
     * The bill time, operator account and name, bill types, bill code and line number together
     * describe the document behind a stock movement. This class only holds them and checks none of
     * them.
     */
    @ApiModelProperty("单据点击处理的时间")
    private Timestamp billTime;

    @ApiModelProperty("单据操作人账号")
    private String billUserAccount;

    @ApiModelProperty("单据操作人名称")
    private String billUserName;

    /**
     * The process type is held as a plain Integer with no validation, so a null or an undocumented
     * code passes through unchanged.
     */
    @ApiModelProperty("库存流水处理方向：0、期初 1、出库 2、入库 3、成本更新")
    private Integer stockProcessType;

    @ApiModelProperty("来源父单据类型")
    private String parentBillType;

    @ApiModelProperty("来源子单据类型")
    private String subBillType;

    @ApiModelProperty("事务类型编码")
    private String billType;

    @ApiModelProperty("单据编号")
    private String billCode;

    /**
     * A bill line number is a Long that sits beside billCode. Nothing here ties the two together
     * or checks them against each other.
     */
    @ApiModelProperty("单据行号")
    private Long billLineNum;

    @ApiModelProperty("库存数量")
    private BigDecimal targetStockNum;

    @ApiModelProperty("总实际成本")
    private BigDecimal totalCost;

    /**
     * The Swagger text documents this as the idempotency key. The class only stores it and does no
     * duplicate detection of its own.
     */
    @ApiModelProperty("幂等唯一标示")
    private String messageId;

    @ApiModelProperty("实际仓库库存账户ID")
    private Long imWarehouseRealStockId;

    @ApiModelProperty("实际库存流水ID")
    private Long imWarehouseStockJournalRecordId;

    /**
     * Both task-status flags use 0 for nothing to do and 1 for waiting, per their Swagger text.
     * Because they are Integers, null is a third possible state that this class does not
     * interpret.
     */
    @ApiModelProperty("门店库存同步异步job状态位 0：无须处理 1：等待处理")
    private Integer storeStockTaskStatus;

    @ApiModelProperty("渠道库存同步异步job状态位 0：无须处理 1：等待处理")
    private Integer channelStockTaskStatus;

    @ApiModelProperty("序列号列表")
    private List<String> serialNums;

    /**
     * hidden = true keeps the batch list out of the generated Swagger docs. It remains an ordinary
     * bean property for Jackson.
     */
    @ApiModelProperty(value = "批次列表", hidden = true)
    private List<StockBatchProcessVO> stockBatchProcessVOS;

    @ApiModelProperty("操作的商家名称")
    private Long targetMerchantName;

    @ApiModelProperty("操作的商家编码")
    private Long targetMerchantCode;

    @ApiModelProperty("操作库存数量")
    private BigDecimal changedStockNum;

    /**
     * The sequence source codes are 1 for inbound and 2 for outbound. That is the reverse of
     * stockProcessType, where 1 is outbound and 2 is inbound, so a value from one field cannot be
     * copied into the other as is.
     */
    @ApiModelProperty("序列号方向来源 1、入库 2、出库")
    private Integer sequenceSource;

    /**
     * The freeze and unfreeze identifiers are Longs, unlike messageId, which is a String.
     * syncFreeze between them is an Integer flag with no check that it is 0 or 1.
     */
    @ApiModelProperty("冻结唯一标识")
    private Long freezeMessageId;

    @ApiModelProperty("是否同时解冻 0-不解冻 1-解冻")
    private Integer syncFreeze;

    @ApiModelProperty("解冻唯一标示")
    private Long unFreezeMessageId;

    /**
     * The available-stock bounds work like the real-stock pair above. They are independent
     * nullable values with no ordering check.
     */
    @ApiModelProperty("可售库存查询下限")
    private BigDecimal availableStockNumStart;

    @ApiModelProperty("可售库存查询上限")
    private BigDecimal availableStockNumEnd;

    @ApiModelProperty("商家名称")
    private String merchantName;

    @ApiModelProperty("规格属性")
    private String att;

    /**
     * The merchant id list and the merchant name list are separate lists. Nothing here keeps their
     * sizes or orders aligned.
     */
    @ApiModelProperty("商家ID集合")
    private List<Long> merchantIdList;

    @ApiModelProperty("商家名集合")
    private List<String> merchantNameList;

    @ApiModelProperty("更新时间字符串")
    private String updateTimeStr;

    /**
     * mpIds is also filled by the three-argument constructor that takes a product id list.
     */
    @ApiModelProperty("商品ID集合")
    private List<Long> mpIds;

    /**
     * authWarehouseIds carries no Swagger annotation, so it is left out of the generated docs. Its
     * accessors override a supertype declaration.
     */
    private List<Long> authWarehouseIds;

    private BigDecimal sumAvailableStockNum;

    /**
     * The target ("fitted") warehouse and the source (real) warehouse are each described by an id,
     * a name and a code. The six fields are set independently.
     */
    @ApiModelProperty("拟合仓库ID")
    private Long targetWarehouseId;

    @ApiModelProperty("拟合仓库名称")
    private String targetWarehouseName;

    @ApiModelProperty("拟合仓库编号")
    private String targetWarehouseCode;

    @ApiModelProperty("实际仓库ID")
    private Long sourceWarehouseId;

    @ApiModelProperty("实际仓库名称")
    private String sourceWarehouseName;

    @ApiModelProperty("实际仓库编号")
    private String sourceWarehouseCode;

    /**
     * The meaning of assignValue depends on assignType and assignBase. This class stores the three
     * values separately and does not enforce that they agree.
     */
    @ApiModelProperty("库存分配方式:1按比例2固定值3共享")
    private Integer assignType;

    @ApiModelProperty("分配基数:1库存总量2可售总量")
    private Integer assignBase;

    @ApiModelProperty("分配值")
    private BigDecimal assignValue;

    /**
     * Both paging fields are primitive ints, so they default to 0 when never set or absent from
     * JSON. getStartItem turns that 0 page into an offset of 0.
     */
    @ApiModelProperty("当前页")
    private int currentPage;
    @ApiModelProperty("每页显示行数")
    private int itemsPerPage;


    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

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
     * Jackson and other bean tooling use this no-argument constructor to create the object before
     * calling setters.
     */
    public ImWarehouseRealStockVO() {
        super();
    }

    /**
     * Passes the three ids to the inherited constructor. Every field declared in this class keeps
     * its default.
     */
    public ImWarehouseRealStockVO(Long warehouseId, Long merchantId, Long merchantProductId) {
        super(warehouseId, merchantId, merchantProductId);
    }

    /**
     * The supertype's no-argument constructor runs implicitly first. The warehouse and merchant
     * ids are then set through inherited setters, and the list reference is stored without a copy,
     * so later changes to the caller's list show up here.
     */
    public ImWarehouseRealStockVO(Long warehouseId, Long merchantId, List<Long> mpIds) {
        super.setWarehouseId(warehouseId);
        super.setMerchantId(merchantId);
        this.mpIds = mpIds;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public Long getFreezeMessageId() {
        return freezeMessageId;
    }

    public void setFreezeMessageId(Long freezeMessageId) {
        this.freezeMessageId = freezeMessageId;
    }

    public Long getUnFreezeMessageId() {
        return unFreezeMessageId;
    }

    public void setUnFreezeMessageId(Long unFreezeMessageId) {
        this.unFreezeMessageId = unFreezeMessageId;
    }

    public Long getTargetMerchantName() {
        return targetMerchantName;
    }

    public void setTargetMerchantName(Long targetMerchantName) {
        this.targetMerchantName = targetMerchantName;
    }

    public Long getTargetMerchantCode() {
        return targetMerchantCode;
    }

    public void setTargetMerchantCode(Long targetMerchantCode) {
        this.targetMerchantCode = targetMerchantCode;
    }

    /**
     * Because this overrides a supertype declaration, callers holding the object as its supertype
     * also read this class's own code field.
     */
    @Override
    public String getCode() {
        return code;
    }

    @Override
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

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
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

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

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
     * This overrides a supertype declaration, so code that sets serial numbers through that type
     * writes this list. getSerialNums carries no override marker.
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

    public Integer getSequenceSource() {
        return sequenceSource;
    }

    public void setSequenceSource(Integer sequenceSource) {
        this.sequenceSource = sequenceSource;
    }

    public Integer getSyncFreeze() {
        return syncFreeze;
    }

    public void setSyncFreeze(Integer syncFreeze) {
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

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public BigDecimal getSumAvailableStockNum() {
        return sumAvailableStockNum;
    }

    public void setSumAvailableStockNum(BigDecimal sumAvailableStockNum) {
        this.sumAvailableStockNum = sumAvailableStockNum;
    }

    /**
     * These accessors override a supertype declaration, so reads and writes made through the
     * supertype type reach this class's field.
     */
    @Override
    public List<Long> getAuthWarehouseIds() {
        return this.authWarehouseIds;
    }

    @Override
    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    /**
     * A static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getTargetWarehouseId() {
        return targetWarehouseId;
    }

    public void setTargetWarehouseId(Long targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    public String getTargetWarehouseName() {
        return targetWarehouseName;
    }

    public void setTargetWarehouseName(String targetWarehouseName) {
        this.targetWarehouseName = targetWarehouseName;
    }

    public String getTargetWarehouseCode() {
        return targetWarehouseCode;
    }

    public void setTargetWarehouseCode(String targetWarehouseCode) {
        this.targetWarehouseCode = targetWarehouseCode;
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

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public Integer getAssignBase() {
        return assignBase;
    }

    public void setAssignBase(Integer assignBase) {
        this.assignBase = assignBase;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    /**
     * Converts the 1-based currentPage into a zero-based row offset. Page 3 at 20 per page gives
     * (3-1)*20 = 40. Page 0, or an unset page, gives (0-1)*20 = -20, which is raised to 0.
     */
    public int getStartItem() {
        int start = (this.currentPage - 1) * this.itemsPerPage;
        if (start < 0) {
            start = 0;
        }

        return start;
    }

    /**
     * Applies the same arithmetic for callers that have only the two numbers. Page 1 gives 0 for
     * any page size, and page 5 at 10 per page gives 40.
     */
    public static int getStartItem(int currentPage, int itemsPerPage) {
        int start = (currentPage - 1) * itemsPerPage;
        if (start < 0) {
            start = 0;
        }

        return start;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Any int is accepted here, including 0 and negatives. The clamp in getStartItem keeps the
     * derived offset from going below 0.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

}
