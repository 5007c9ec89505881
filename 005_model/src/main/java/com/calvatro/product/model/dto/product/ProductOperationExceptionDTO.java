/*
 * Records a product operation exception: the merchant, store and product involved, the operation
 * type, the request parameters and exception text, the processing status, and how many times the
 * operation has been processed. It implements IEntity and IBaseId<Long> for id access, and
 * ISheetRow so that spreadsheet rows carry their row number. Bean Validation annotations declare
 * the limits, but the setters never check them, so the limits take effect only when a validator
 * runs.
 */
package com.calvatro.product.model.dto.product;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * @Description: product_operation_exception实体类
 */
@ApiModel(value="product_operation_exceptionDTO")
public class ProductOperationExceptionDTO implements IEntity, IBaseId<Long>, ISheetRow {

	public ProductOperationExceptionDTO() {
	}

	/**
	 * ID
	 */
	@ApiModelProperty
	private Long id;

	/**
	 * 商家ID
	 */
	@NotNull
	@ApiModelProperty(value="商家id",notes="最大长度：19")
	private Long merchantId;

    /**
     * 商家名称
     */
    @Size(min = 0,max = 50,message = "商家名称输入不正确")
	@ApiModelProperty(value="商家名称",notes="最大长度：100")
    private String merchantName;

	/**
	 * 店铺ID
	 */
	@NotNull
	@ApiModelProperty(value="店铺ID",notes="最大长度：19")
	private Long storeId;

    /**
     * 店铺名称
     */
    @Size(min = 0,max = 50,message = "店铺名称输入不正确")
	@ApiModelProperty(value="店铺名称",notes="最大长度：100")
    private String storeName;

    /**
     * 商品编码
     */
    @NotNull
    @Size(min = 1,max = 50,message = "商品编码输入不正确")
	@ApiModelProperty(value="商品编码",notes="最大长度：50")
    private String code;

    /**
     * 商品标题
     */
    @Size(min = 0,max = 50,message = "商品标题输入不正确")
	@ApiModelProperty(value="商品标题",notes="最大长度：100")
    private String chineseName;

    /**
     * 操作类型:0-商家商品创建;1-商家商品价格变更;2-商家商品库存变更;3-商家商品可售状态变更;4-商家商品删除;5-店铺商品价格变更;6-店铺商品价格策略变更;7-店铺商品库存变更;8-店铺商品库存分配模式变更;9-店铺商品上下架;10-店铺商品删除
     */
	@NotNull
	@ApiModelProperty(value="操作类型:0-商家商品创建;1-商家商品价格变更;2-商家商品库存变更;3-商家商品可售状态变更;4-商家商品删除;5-店铺商品价格变更;6-店铺商品价格策略变更;7-店铺商品库存变更;8-店铺商品库存分配模式变更;9-店铺商品上下架;10-店铺商品删除",notes="最大长度：3")
    private Integer operationType; 

    /**
     * 产品id
     */
	@ApiModelProperty(value="产品id",notes="最大长度：19")
    private Long productId; 

    /**
     * 操作内容
     */
    @Size(min = 0,max = 512,message = "操作内容输入不正确")
	@ApiModelProperty(value="操作内容",notes="最大长度：512")
    private String operationContent; 

    /**
     * 状态:0-待处理;1-已处理;2-处理失败;
     */
	@NotNull
	@ApiModelProperty(value="状态:0-待处理;1-已处理;2-处理失败;",notes="最大长度：3")
    private Integer status; 

    /**
     * 处理次数
     */
	@NotNull
	@ApiModelProperty(value="处理次数",notes="最大长度：10")
    private Integer operationCount; 

    /**
     * 请求参数
     */
    @Size(min = 0,max = 65535,message = "请求参数输入不正确")
	@ApiModelProperty(value="请求参数",notes="最大长度：65535")
    private String requestParameters; 

    /**
     * 异常信息
     */
    @Size(min = 0,max = 65535,message = "异常信息输入不正确")
	@ApiModelProperty(value="异常信息",notes="最大长度：65535")
    private String exceptionMessage; 
	
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}
	

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

    /**
     * 获取 商家名称
     * @return
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * 设置 商家名称
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
	

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getStoreId() {
		return storeId;
	}

    /**
     * 获取 店铺名称
     * @return
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 设置 店铺名称
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 获取 商品编码
     * @return
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置 商品编码
     */
    public void setCode(String code) {
        // Validation requires a non-null code of 1 to 50 characters, so an empty string fails even
        // though it is not null.
        this.code = code;
    }

    /**
     * 获取 商品名称
     * @return
     */
    public String getChineseName() {
        return chineseName;
    }

    /**
     * 设置 商品名称
     */
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * 获取 操作类型:0-商家商品创建;1-商家商品价格变更;2-商家商品库存变更;3-商家商品可售状态变更;4-商家商品删除;5-店铺商品价格变更;6-店铺商品价格策略变更;7-店铺商品库存变更;8-店铺商品库存分配模式变更;9-店铺商品上下架;10-店铺商品删除
     * @return
     */
    public Integer getOperationType() {
        return operationType;
    }

    /**
     * 设置 操作类型:0-商家商品创建;1-商家商品价格变更;2-商家商品库存变更;3-商家商品可售状态变更;4-商家商品删除;5-店铺商品价格变更;6-店铺商品价格策略变更;7-店铺商品库存变更;8-店铺商品库存分配模式变更;9-店铺商品上下架;10-店铺商品删除
     */
    public void setOperationType(Integer operationType) {
        // Per the field's doc, codes 0 to 4 cover merchant product operations and codes 5 to 10
        // cover store product operations. Any Integer is stored as given.
        this.operationType = operationType;
    }

    /**
     * 获取 产品id
     * @return
     */
    public Long getProductId() {
        return productId;
    }

    /**
     * 设置 产品id
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * 获取 操作内容
     * @return
     */
    public String getOperationContent() {
        return operationContent;
    }

    /**
     * 设置 操作内容
     */
    public void setOperationContent(String operationContent) {
        // @Size limits operationContent to 512 characters, but longer text still passes this
        // setter.
        this.operationContent = operationContent;
    }

    /**
     * 获取 状态:0-待处理;1-已处理;2-处理失败;
     * @return
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 设置 状态:0-待处理;1-已处理;2-处理失败;
     */
    public void setStatus(Integer status) {
        // Per the field's doc, 0 means pending, 1 processed and 2 failed. The setter does not tie
        // status to operationCount.
        this.status = status;
    }

    /**
     * 获取 处理次数
     * @return
     */
    public Integer getOperationCount() {
        return operationCount;
    }

    /**
     * 设置 处理次数
     */
    public void setOperationCount(Integer operationCount) {
        // operationCount is a boxed Integer that starts null rather than 0. A caller that
        // increments it must set it first, because unboxing null throws NullPointerException.
        this.operationCount = operationCount;
    }

    /**
     * 获取 请求参数
     * @return
     */
    public String getRequestParameters() {
        return requestParameters;
    }

    /**
     * 设置 请求参数
     */
    public void setRequestParameters(String requestParameters) {
        // requestParameters and exceptionMessage each allow up to 65535 characters under @Size.
        // Longer text passes the setter and fails only at validation.
        this.requestParameters = requestParameters;
    }

    /**
     * 获取 异常信息
     * @return
     */
    public String getExceptionMessage() {
        return exceptionMessage;
    }

    /**
     * 设置 异常信息
     */
    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }
	/**
	 * ISheetRow requires this spreadsheet row number. As a primitive int it stays 0 until setRow
	 * is called.
	 */
	private int row;

    /**
     * 数据类型 2商家商品 3店铺商品
     */
    private Integer dataType;
	@Override
	public int getRow() {
		return row;
	}

	@Override
	public void setRow(int row) {
		this.row = row;
	}

    /**
     * Per its doc, dataType 2 marks a merchant product and 3 a store product. Unlike the annotated
     * fields, it carries no validation constraint.
     */
    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
