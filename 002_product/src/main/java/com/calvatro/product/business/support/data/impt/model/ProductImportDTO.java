/*
 * Carries one spreadsheet row of product data during import. Each column lands in a field through
 * its setter, getRow reports the sheet row the values came from, and getId and setId expose the
 * Long key through IBaseId. The javax.validation annotations only declare rules, and the setters
 * accept any value, so the limits take effect only when a Bean Validation validator runs over the
 * object. The maximum lengths in the Swagger notes are documentation and are not checked anywhere
 * in this class.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("商品表ImportDTO")
public class ProductImportDTO implements IEntity, IBaseId<Long>, ISheetRow {

    /**
     * Carries no validation annotation, so id may be null on an imported row; setId and getId work
     * on it for IBaseId.
     */
    @ApiModelProperty
    private Long id;

    @NotNull
    @ApiModelProperty(value = "商家id", notes= "最大长度：19")
    private Long merchantId;

    @NotNull
    @ApiModelProperty(value = "商家商品id", notes= "最大长度：19")
    private Long merchantProductId;

    @NotNull
    @Size(min = 1, max = 50, message ="商品编码输入不正确")
    @ApiModelProperty(value = "商品编码", notes= "最大长度：50")
    private String code;

    @ApiModelProperty(value = "系列虚品的Id", notes= "最大长度：19")
    private Long parentId;

    @ApiModelProperty(value = "商品来源类型:1-平台;2-商家;", notes= "最大长度：3")
    private Integer sourceType;

    /**
     * Only presence is checked. Nothing limits status to the listed codes 0 to 4, so a value such
     * as 9 passes validation.
     */
    @NotNull
    @ApiModelProperty(value = "审核状态:0-待提交;1-审核中;2-审核通过;3-审核不通过;4-永久下架;", notes= "最大长度：3")
    private Integer status;

    /**
     * Follows the same 1-to-50 rule as code, so both a null and an empty channel code are
     * rejected.
     */
    @NotNull
    @Size(min = 1, max = 50, message ="渠道Code输入不正确")
    @ApiModelProperty(value = "渠道Code", notes= "最大长度：50")
    private String channelCode;

    @ApiModelProperty(value = "运费模板id", notes= "最大长度：19")
    private Long freightTemplateId;
    
    @Size(min = 0, max = 100, message ="作业区域Code输入不正确")
    @ApiModelProperty(value = "作业区域Code", notes= "最大长度：100")
    private String operationAreaCode;

    /**
     * Optional: a null or empty message passes, and a 301-character one fails.
     */
    @Size(min = 0, max = 300, message ="审核原因输入不正确")    
    @ApiModelProperty(value = "审核原因", notes= "最大长度：300")
    private String auditMessage;    
    
    @NotNull
    @ApiModelProperty(value = "店铺Id", notes= "最大长度：19")
    private Long storeId;

    @NotNull
    @ApiModelProperty(value = "商品数据类型:1-运营商品;2-商家商品;3-店铺商品;", notes= "最大长度：3")
    private Integer dataType;
    
    /**
     * Neither required nor range-checked; the listed values 2, 3 and 4 are documentation only.
     */
    @ApiModelProperty(value = "价格策略:2-店铺;3-商家;4-运营;", notes= "最大长度：3")
    private Integer priceLevel;

    /**
     * The setter stores the caller's Date reference, so later changes made to that Date object
     * show through this field.
     */
    @ApiModelProperty(value = "首次上架时间", notes= "最大长度：26")
    private Date firstShelfTime;
    
    @ApiModelProperty(value = "商品子形式，1-自建子品，2-聚合子品", notes= "最大长度：10")    
    private Integer subTypeOfProduct;

    /**
     * Required for presence only; validation accepts a code outside 0, 2, 3 and 4.
     */
    @NotNull
    @ApiModelProperty(value = "0-普通商品;2-系列子品;3-系列主品;4-组合商品", notes= "最大长度：3")    
	private Integer typeOfProduct;

    @ApiModelProperty(value = "上下架状态:0-下架;1-上架", notes= "最大长度：3")
    private Integer canSale;
    
    @ApiModelProperty(value = "下架类型:1-商家下架;1-运营强制下架", notes= "最大长度：3")
    private Integer canSaleType;
      
    @ApiModelProperty(value = "商品引用id(运营商家创建的商品，ref_id的值与id相同，运营创建下发到商家，或运营创建下发到商家，商家下发到店铺ref_id的值为运营创建的商品id,商家创建下发到店铺，ref_id为商家创建的商品id)", notes= "最大长度：19")
    private Long refId;    
    
    
    /**
     * Optional, with at most 50 characters; null and "" both pass.
     */
    @Size(min = 0, max = 50, message ="第三方商品编码输入不正确")
    @ApiModelProperty(value = "第三方商品编码", notes= "最大长度：50")
    private String thirdMerchantProductCode;
    
    @ApiModelProperty(value = "定价方式：1：常规定价，2积分定价", notes= "最大长度：1")    
	private Integer pricingMethod;

    /**
     * All five extension fields share one rule: each is optional and holds at most 255 characters.
     */
    @Size(min = 0, max = 255, message ="扩展字段1输入不正确")    
    @ApiModelProperty(value = "扩展字段1", notes= "最大长度：255")
    private String extField1;

    @Size(min = 0, max = 255, message ="扩展字段2输入不正确")    
    @ApiModelProperty(value = "扩展字段2", notes= "最大长度：255")
    private String extField2;

    @Size(min = 0, max = 255, message ="扩展字段3输入不正确")    
    @ApiModelProperty(value = "扩展字段3", notes= "最大长度：255")
    private String extField3;

    @Size(min = 0, max = 255, message ="扩展字段4输入不正确")    
    @ApiModelProperty(value = "扩展字段4", notes= "最大长度：255")
    private String extField4;

    @Size(min = 0, max = 255, message ="扩展字段5输入不正确")    
    @ApiModelProperty(value = "扩展字段5", notes= "最大长度：255")
    private String extField5;
        
    /**
     * Optional flag; no constraint limits its value.
     */
    @ApiModelProperty(value = "启用追溯码", notes= "最大长度：3")
    private Integer canTrace;    


    /**
     * As a primitive int, row reads 0 until setRow is called; getRow fulfils ISheetRow with it.
     */
    private int row;

    
    
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    /**
     * The setters and getters below are plain assignments and reads. None of them validates or
     * trims, so a caller can store values that the annotations would reject until a validator is
     * run.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return this.merchantProductId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceType() {
        return this.sourceType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public Long getFreightTemplateId() {
        return this.freightTemplateId;
    }



    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public String getOperationAreaCode() {
        return this.operationAreaCode;
    }

    

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public String getAuditMessage() {
        return this.auditMessage;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDataType() {
        return this.dataType;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getPriceLevel() {
        return this.priceLevel;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Date getFirstShelfTime() {
        return this.firstShelfTime;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    public Integer getSubTypeOfProduct() {
        return this.subTypeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getTypeOfProduct() {
        return this.typeOfProduct;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSale() {
        return this.canSale;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Integer getCanSaleType() {
        return this.canSaleType;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getRefId() {
        return this.refId;
    }



    
    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getThirdMerchantProductCode() {
        return this.thirdMerchantProductCode;
    }



    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public Integer getPricingMethod() {
        return this.pricingMethod;
    }



    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField1() {
        return this.extField1;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField2() {
        return this.extField2;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField3() {
        return this.extField3;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField4() {
        return this.extField4;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    public String getExtField5() {
        return this.extField5;
    }
 

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    public Integer getCanTrace() {
        return this.canTrace;
    }


    /**
     * Returns the sheet row recorded by setRow. The row number carries no constraint, so a row
     * left at 0 still passes validation.
     */
    @Override
    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
