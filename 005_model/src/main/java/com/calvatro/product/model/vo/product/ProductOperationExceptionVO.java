/*
 * Records one product operation that went wrong: merchant, store and product identifiers, the
 * operation, its processing status and the error details. Fields are set and read through plain
 * accessors with no validation, so codes outside the documented ranges are stored as given. Shared
 * fields beyond these come from the BaseVO superclass.
 */
package com.calvatro.product.model.vo.product;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("product_operation_exceptionVO")
public class ProductOperationExceptionVO extends BaseVO  {

    @ApiModelProperty("商家id")
    private Long merchantId;
    @ApiModelProperty("商家名称")
    private String merchantName;
    @ApiModelProperty("店铺ID")
    private Long storeId;
    @ApiModelProperty("店铺名称")
    private String storeName;
    @ApiModelProperty("商品编码")
    private String code;
    @ApiModelProperty("商品标题")
    private String chineseName;
    /**
     * Codes 0 to 4 are merchant-product operations (create, price, stock, saleable status, delete)
     * and codes 5 to 10 are store-product operations. For example, 7 means a store product stock
     * change. Nothing here checks the range.
     */
    @ApiModelProperty("操作类型:0-商家商品创建;1-商家商品价格变更;2-商家商品库存变更;3-商家商品可售状态变更;4-商家商品删除;5-店铺商品价格变更;6-店铺商品价格策略变更;7-店铺商品库存变更;8-店铺商品库存分配模式变更;9-店铺商品上下架;10-店铺商品删除")
    private Integer operationType;
    @ApiModelProperty("产品id")
    private Long productId;
    @ApiModelProperty("操作内容")
    private String operationContent;
    /**
     * 0 is pending, 1 is processed and 2 is failed. Read it together with operationCount: status 2
     * with a count of 3 describes an entry that failed after three handling attempts.
     */
    @ApiModelProperty("状态:0-待处理;1-已处理;2-处理失败;")
    private Integer status;
    @ApiModelProperty("处理次数")
    private Integer operationCount;
    /**
     * Request parameters and the exception message are plain strings, so whoever fills the record
     * must serialize any structure in them and whoever reads it must parse it.
     */
    @ApiModelProperty("请求参数")
    private String requestParameters;
    @ApiModelProperty("异常信息")
    private String exceptionMessage;

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
    public Long getMerchantId() {
        return merchantId;
    }
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
    public String getMerchantName() {
        return merchantName;
    }
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
    public Long getStoreId() {
        return storeId;
    }
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public String getStoreName() {
        return storeName;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
    public String getChineseName() {
        return chineseName;
    }
    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }
    public Integer getOperationType() {
        return operationType;
    }
    public void setProductId(Long productId) {
        this.productId = productId;
    }
    public Long getProductId() {
        return productId;
    }
    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }
    public String getOperationContent() {
        return operationContent;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getStatus() {
        return status;
    }

    public void setOperationCount(Integer operationCount) {
        this.operationCount = operationCount;
    }
    public Integer getOperationCount() {
        return operationCount;
    }

    public void setRequestParameters(String requestParameters) {
        this.requestParameters = requestParameters;
    }
    public String getRequestParameters() {
        return requestParameters;
    }
    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }
    public String getExceptionMessage() {
        return exceptionMessage;
    }
}
