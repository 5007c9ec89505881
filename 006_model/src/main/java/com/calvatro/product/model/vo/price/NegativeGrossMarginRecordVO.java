/*
 * Records one negative gross margin hit: which rule fired, for which store product and channel,
 * the sale and cost prices, the gross profit amount and rate, and the handling status. Nothing is
 * computed here. grossProfitAmount and grossProfitRate are stored as given and are never derived
 * from salePrice and costPrice. For example, if salePrice is 8.00 and costPrice is later changed
 * from 10.00 to 7.00, grossProfitAmount keeps its old value until a caller sets it again.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "商品负毛利监控记录VO")
public class NegativeGrossMarginRecordVO extends BaseVO {

    /**
     * Has no ApiModelProperty, so API docs give it no description; its accessors sit at the end of
     * the class.
     */
    private String productName;
    @ApiModelProperty(name = "ruleId", value = "商品负毛利监控规则ID", example = "1")
    private Long ruleId;

    /**
     * productId, code and thirdProductCode identify the item in three different ways, and nothing
     * here links them.
     */
    @ApiModelProperty(name = "productId", value = "店铺商品ID", example = "1")
    private Long productId;

    /**
     * storeId and storeName are set independently; no lookup keeps them matched.
     */
    @ApiModelProperty(name = "storeId", value = "店铺ID", example = "1")
    private Long storeId;

    @ApiModelProperty(name = "storeName", value = "店铺名称", example = "1")
    private String storeName;

    @ApiModelProperty(name = "code", value = "标品ID", example = "str")
    private String code;

    @ApiModelProperty(name = "channelCode", value = "渠道编码", example = "str")
    private String channelCode;

    @ApiModelProperty(name = "channelName", value = "渠道名称", example = "str")
    private String channelName;

    /**
     * A free String with no format check; it may be null.
     */
    @ApiModelProperty(name = "thirdProductCode", value = "第三方商品编码", example = "str")
    private String thirdProductCode;

    /**
     * Stored without rounding or scale checks; null is accepted.
     */
    @ApiModelProperty(name = "salePrice", value = "零售价", example = "1")
    private BigDecimal salePrice;

    /**
     * Null is accepted here, so any arithmetic with salePrice must guard against it.
     */
    @ApiModelProperty(name = "costPrice", value = "成本价",  example = "1")
    private BigDecimal costPrice;

    /**
     * Can hold a negative BigDecimal and is never recomputed from the two prices.
     */
    @ApiModelProperty(name = "grossProfitAmount", value = "毛利额",  example = "1")
    private BigDecimal grossProfitAmount;

    /**
     * Held as a String, so comparing or sorting values compares text, not numbers; for example "9"
     * sorts after "10".
     */
    @ApiModelProperty(name = "grossProfitRate", value = "毛利率",  example = "str")
    private String grossProfitRate;

    /**
     * Any Integer is accepted, and no move between 0 and 1 is enforced here.
     */
    @ApiModelProperty(name = "status", value = "处理状态:0-异常;1-已处理;",  example = "1")
    private Integer status;

    @ApiModelProperty(name = "isAvailable", value = "是否可用，0-不可用，1可用",  example = "1")
    private Integer isAvailable;

    /**
     * Returned exactly as set; nothing in this class increments it.
     */
    @ApiModelProperty(name = "versionNo", value = "版本",  example = "1")
    private Integer versionNo;

    /**
     *  商品负毛利监控规则ID
     */
    public void setRuleId(Long ruleId){this.ruleId = ruleId;}

    /**
     *  商品负毛利监控规则ID
     */
    public Long getRuleId(){return this.ruleId;}

    /**
     *  店铺商品ID
     */
    public void setProductId(Long productId){this.productId = productId;}

    /**
     *  店铺商品ID
     */
    public Long getProductId(){return this.productId;}

    /**
     *  店铺ID
     */
    public void setStoreId(Long storeId){this.storeId = storeId;}

    /**
     *  店铺ID
     */
    public Long getStoreId(){return this.storeId;}

    /**
     *  店铺名称
     */
    public void setStoreName(String storeName){this.storeName = storeName;}

    /**
     *  店铺名称
     */
    public String getStoreName(){return this.storeName;}

    /**
     *  标品ID
     */
    public void setCode(String code){this.code = code;}

    /**
     *  标品ID
     */
    public String getCode(){return this.code;}

    /**
     *  渠道编码
     */
    public void setChannelCode(String channelCode){this.channelCode = channelCode;}

    /**
     *  渠道编码
     */
    public String getChannelCode(){return this.channelCode;}

    /**
     *  渠道名称
     */
    public void setChannelName(String channelName){this.channelName = channelName;}

    /**
     *  渠道名称
     */
    public String getChannelName(){return this.channelName;}

    /**
     *  第三方商品编码
     */
    public void setThirdProductCode(String thirdProductCode){this.thirdProductCode = thirdProductCode;}

    /**
     *  第三方商品编码
     */
    public String getThirdProductCode(){return this.thirdProductCode;}

    /**
     *  零售价
     */
    public void setSalePrice(BigDecimal salePrice){this.salePrice = salePrice;}

    /**
     *  零售价
     */
    public BigDecimal getSalePrice(){return this.salePrice;}

    /**
     *  成本价
     */
    public void setCostPrice(BigDecimal costPrice){this.costPrice = costPrice;}

    /**
     *  成本价
     */
    public BigDecimal getCostPrice(){return this.costPrice;}

    /**
     *  毛利额
     */
    public void setGrossProfitAmount(BigDecimal grossProfitAmount){this.grossProfitAmount = grossProfitAmount;}

    /**
     *  毛利额
     */
    public BigDecimal getGrossProfitAmount(){return this.grossProfitAmount;}

    /**
     *  毛利率
     */
    public void setGrossProfitRate(String grossProfitRate){this.grossProfitRate = grossProfitRate;}

    /**
     *  毛利率
     */
    public String getGrossProfitRate(){return this.grossProfitRate;}

    /**
     *  处理状态:0-异常;1-已处理;
     */
    public void setStatus(Integer status){this.status = status;}

    /**
     *  处理状态:0-异常;1-已处理;
     */
    public Integer getStatus(){return this.status;}

    /**
     *  是否可用，0-不可用，1可用
     */
    public void setIsAvailable(Integer isAvailable){this.isAvailable = isAvailable;}

    /**
     *  是否可用，0-不可用，1可用
     */
    public Integer getIsAvailable(){return this.isAvailable;}

    /**
     *  版本
     */
    public void setVersionNo(Integer versionNo){this.versionNo = versionNo;}

    /**
     *  版本
     */
    public Integer getVersionNo(){return this.versionNo;}

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
