/*
 * Holds one product record as a plain data carrier: identifiers (id, merchant, store, parent,
 * ref), codes, integer status and type codes, a first-shelf timestamp, and a few list fields for
 * batch criteria and combine groups. Its only behavior is getters and setters. Each setter stores
 * the given reference as is, so any list passed in is shared with the caller, not copied. The
 * javax.validation annotations apply only when a validator is run on the object. The Swagger
 * "notes" lengths are documentation only and are not enforced.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.model.common.ProjectExtDTO;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("商品表DTO")
public class ProductDTO extends ProjectExtDTO implements IEntity,IBaseId<Long> {

    /**
	 * 主键
	 */
    @ApiModelProperty
	private Long id;

    /**
	 * 商家id
	 */
    @NotNull
    @ApiModelProperty(value = "商家id",notes = "最大长度：19")
	private Long merchantId;

    /**
	 * 商家商品id
	 */
    @NotNull
    @ApiModelProperty(value = "商家商品id",notes = "最大长度：19")
	private Long merchantProductId;

    /**
	 * 商品编码
	 */
    @NotNull
    @Size(min = 1, max = 50)
    @ApiModelProperty(value = "商品编码",notes = "最大长度：50")
	private String code;

    /**
	 * 系列虚品的Id
	 */
    @ApiModelProperty(value = "系列虚品的Id",notes = "最大长度：19")
	private Long parentId;

    /**
	 * 商品来源类型:1-平台;2-商家;
	 */
    @ApiModelProperty(value = "商品来源类型:1-平台;2-商家;",notes = "最大长度：3")
	private Integer sourceType;

    /**
	 * 审核状态:0-待提交;1-审核中;2-审核通过;3-审核不通过;4-永久下架;
	 */
    @NotNull
    @ApiModelProperty(value = "审核状态:0-待提交;1-审核中;2-审核通过;3-审核不通过;4-永久下架;",notes = "最大长度：3")
	private Integer status;

    /**
	 * 渠道Code
	 */
    @NotNull
    @Size(min = 1, max = 50)
    @ApiModelProperty(value = "渠道Code",notes = "最大长度：50")
	private String channelCode;

    /**
	 * 运费模板id
	 */
    @ApiModelProperty(value = "运费模板id",notes = "最大长度：19")
	private Long freightTemplateId;

    /**
     * 作业区域
     */
    @Size(min = 0,max = 100)
    @ApiModelProperty(value = "作业区域Code",notes = "最大长度：100")
    private String operationAreaCode;

    /**
	 * 审核原因
	 */
    @Size(min = 0, max = 300)
    @ApiModelProperty(value = "审核原因",notes = "最大长度：300")
	private String auditMessage;

    /**
	 * 店铺Id
	 */
    @NotNull
    @ApiModelProperty(value = "店铺Id",notes = "最大长度：19")
	private Long storeId;

    /**
	 * 商品数据类型:1-运营商品;2-商家商品;3-店铺商品;
	 */
    @NotNull
    @ApiModelProperty(value = "商品数据类型:1-运营商品;2-商家商品;3-店铺商品;",notes = "最大长度：3")
	private Integer dataType;

    /**
	 * 价格策略:2-店铺;3-商家;4-运营;
	 */
    @ApiModelProperty(value = "价格策略:2-店铺;3-商家;4-运营;",notes = "最大长度：3")
	private Integer priceLevel;

    /**
	 * 首次上架时间
	 */
    @ApiModelProperty(value = "首次上架时间",notes = "最大长度：26")
	private Date firstShelfTime;

    /**
	 * 商品子形式，1-自建子品，2-聚合子品
	 */
    @ApiModelProperty(value = "商品子形式，1-自建子品，2-聚合子品",notes = "最大长度：10")
	private Integer subTypeOfProduct;

    /**
	 * 0-普通商品;2-系列子品;3-系列主品;4-组合商品
	 */
    @NotNull
    @ApiModelProperty(value = "0-普通商品;2-系列子品;3-系列主品;4-组合商品",notes = "最大长度：3")
	private Integer typeOfProduct;

    /**
	 * 上下架状态:0-下架;1-上架
	 */
    @ApiModelProperty(value = "上下架状态:0-下架;1-上架",notes = "最大长度：3")
	private Integer canSale;

    /**
	 * 下架类型:1-商家下架;1-运营强制下架
	 */
    @ApiModelProperty(value = "下架类型:1-商家下架;1-运营强制下架",notes = "最大长度：3")
	private Integer canSaleType;

    /**
	 * 商品引用id(运营商家创建的商品，ref_id的值与id相同，运营创建下发到商家，或运营创建下发到商家，商家下发到店铺ref_id的值为运营创建的商品id,商家创建下发到店铺，ref_id为商家创建的商品id)
	 */
    @ApiModelProperty(value = "商品引用id(运营商家创建的商品，ref_id的值与id相同，运营创建下发到商家，或运营创建下发到商家，商家下发到店铺ref_id的值为运营创建的商品id,商家创建下发到店铺，ref_id为商家创建的商品id)",notes = "最大长度：19")
	private Long refId;
    /**
     * 定价方式：1：常规定价，2积分定价
     */
    @ApiModelProperty(value = "定价方式：1：常规定价，2积分定价",notes = "最大长度：1")
    private Integer pricingMethod;

    /**
     * Has no validation or Swagger annotation, unlike most fields, so it is neither required nor
     * described in the API model.
     */
    private Integer isAvailable;
    /**
	 * 版本
	 */
    @ApiModelProperty("版本")
    @JsonIgnore
	private Integer versionNo;

    /**
     * Kept as a reference to the caller's list, with no validation and without the transient
     * annotation that codeList and merchantIds below carry.
     */
    private List<MpCombineGroupDTO> combineGroupList;

    /**
     * Batch criteria separate from the single code field; nothing here keeps the two in step.
     */
    @Transient
    @ApiModelProperty("商品编码集合")
    private List<String> codeList;

    /**
     * Plural counterpart of merchantId; setting one never changes the other.
     */
    @Transient
    @ApiModelProperty("商家id集合")
    private List<Long> merchantIds;
    /**
     * Plain integer code with no declared value set and no validation.
     */
    private Integer combineType;

    /**
     * Separate from typeOfProduct, subTypeOfProduct and dataType; setType writes only this field.
     */
    private Integer type;

    /**
     * Only 0 and 1 are described, but nothing here rejects other integers.
     */
    @ApiModelProperty("启用追溯码:0-关闭;1-启用")
    private Integer canTrace;

    /**
     * Free-form string with no length limit declared, unlike code and channelCode.
     */
    private String thirdMerchantProductCode;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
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

    /**
     * Overrides the id accessor of an implemented interface, so generic code can assign the
     * primary key through that interface type.
     */
    @Override
    public void setId(Long id){
		this.id = id;
	}
	
	@Override
	public Long getId(){
		return id;
	}
	
	public void setMerchantId(Long merchantId){
		this.merchantId = merchantId;
	}
	
	public Long getMerchantId(){
		return merchantId;
	}
	
	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId = merchantProductId;
	}
	
	public Long getMerchantProductId(){
		return merchantProductId;
	}
	
	public void setCode(String code){
		this.code = code;
	}
	
	public String getCode(){
		return code;
	}
	
	public void setParentId(Long parentId){
		this.parentId = parentId;
	}
	
	public Long getParentId(){
		return parentId;
	}
	
	public void setSourceType(Integer sourceType){
		this.sourceType = sourceType;
	}
	
	public Integer getSourceType(){
		return sourceType;
	}
	
	public void setStatus(Integer status){
		this.status = status;
	}
	
	public Integer getStatus(){
		return status;
	}
	
	public void setChannelCode(String channelCode){
		this.channelCode = channelCode;
	}
	
	public String getChannelCode(){
		return channelCode;
	}
	
	public Long getFreightTemplateId() {
		return freightTemplateId;
	}

	public void setFreightTemplateId(Long freightTemplateId) {
		this.freightTemplateId = freightTemplateId;
	}
	
	public void setAuditMessage(String auditMessage){
		this.auditMessage = auditMessage;
	}
	
	public String getAuditMessage(){
		return auditMessage;
	}
	
	public void setStoreId(Long storeId){
		this.storeId = storeId;
	}
	
	public Long getStoreId(){
		return storeId;
	}
	
	public void setDataType(Integer dataType){
		this.dataType = dataType;
	}
	
	public Integer getDataType(){
		return dataType;
	}
	
	public void setPriceLevel(Integer priceLevel){
		this.priceLevel = priceLevel;
	}
	
	public Integer getPriceLevel(){
		return priceLevel;
	}
	
	public void setFirstShelfTime(Date firstShelfTime){
		this.firstShelfTime = firstShelfTime;
	}
	
	public Date getFirstShelfTime(){
		return firstShelfTime;
	}
	
	public void setSubTypeOfProduct(Integer subTypeOfProduct){
		this.subTypeOfProduct = subTypeOfProduct;
	}
	
	public Integer getSubTypeOfProduct(){
		return subTypeOfProduct;
	}
	
	public void setTypeOfProduct(Integer typeOfProduct){
		this.typeOfProduct = typeOfProduct;
	}
	
	public Integer getTypeOfProduct(){
		return typeOfProduct;
	}
	
	public void setCanSale(Integer canSale){
		this.canSale = canSale;
	}
	
	public Integer getCanSale(){
		return canSale;
	}
	
	public void setCanSaleType(Integer canSaleType){
		this.canSaleType = canSaleType;
	}
	
	public Integer getCanSaleType(){
		return canSaleType;
	}
	
	public void setRefId(Long refId){
		this.refId = refId;
	}
	
	public Long getRefId(){
		return refId;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it alter this DTO's contents.
	 */
	public List<MpCombineGroupDTO> getCombineGroupList() {
		return combineGroupList;
	}

	public void setCombineGroupList(List<MpCombineGroupDTO> combineGroupList) {
		this.combineGroupList = combineGroupList;
	}

	public List<Long> getMerchantIds() {
		return merchantIds;
	}

	public void setMerchantIds(List<Long> merchantIds) {
		this.merchantIds = merchantIds;
	}

	public List<String> getCodeList() {
		return codeList;
	}

	public void setCodeList(List<String> codeList) {
		this.codeList = codeList;
	}

	public Integer getCombineType() {
		return combineType;
	}

	public void setCombineType(Integer combineType) {
		this.combineType = combineType;
	}

	public String getOperationAreaCode() {
		return operationAreaCode;
	}

	public void setOperationAreaCode(String operationAreaCode) {
		this.operationAreaCode = operationAreaCode;
	}

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

	public String getThirdMerchantProductCode() {
		return thirdMerchantProductCode;
	}

	public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
		this.thirdMerchantProductCode = thirdMerchantProductCode;
	}

}
