/*
 * Query criteria for looking up series products, with paging inherited from Pagination. Filters
 * cover company, merchant, product ID, code, name, attribute name IDs, product type and review
 * status; the class only stores them and applies none itself.
 */
package com.calvatro.product.model.vo.mp.series;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class MpSeriesQueryVO extends Pagination implements Serializable {

    private static final long serialVersionUID = -8109936517106222644L;

    private Long companyId;

    @ApiModelProperty(value = "商家Id")
    private Long merchantId;

    @ApiModelProperty(value = "商品Id")
    private Long mpId;

    @ApiModelProperty(value = "商品编码")
    private String code;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    @ApiModelProperty(value = "属性名称Id List")
    private List<Long> attNameIdList;

    /**
     * Not derived from attNameIdList: setting a list of three IDs leaves this null until
     * setAttNameListSize(3) is called, so the caller must keep the two in step.
     */
    @ApiModelProperty(value = "属性名称Id List 大小")
    private Integer attNameListSize;

    /**
     * Per the annotation, 1 means an ordinary product and 21 a points product; other values are
     * not described.
     */
    @ApiModelProperty(value = "商品类型 1：普通商品 21：积分商品")
    private Integer type;

    /**
     * Per the annotation, 0 pre-review (the default), 1 pending, 2 approved, 3 rejected, 4
     * permanently delisted; being an Integer it stays null until set, so this class never applies
     * the default of 0.
     */
    @ApiModelProperty(value = "审核状态:默认0预审核、 1待审核、 2审核通过、 3审核不通过、 4永久下架")
    private Integer status;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getAttNameListSize() {
        return attNameListSize;
    }

    public void setAttNameListSize(Integer attNameListSize) {
        this.attNameListSize = attNameListSize;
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

    public List<Long> getAttNameIdList() {
        return attNameIdList;
    }

    public void setAttNameIdList(List<Long> attNameIdList) {
        this.attNameIdList = attNameIdList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
