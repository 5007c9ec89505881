/*
 * Holds the out-of-stock and arrival-notice state of one store product. It keeps a 0/1 status, the
 * latest out-of-stock and arrival times, and audit fields for the client IP, MAC address,
 * database-side times and client version of the creating and updating calls. The date fields carry
 * a Spring format pattern for binding. It is a plain bean with no behaviour beyond accessors.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 商品缺货到货通知表实体类
 * </p>
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductArrivalNoticePO extends ProjectBasePO {

    /**
     * Fixed serial id, so serialized instances stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 1235516700365781890L;

    @ApiModelProperty("店铺商品ID")
    private Long productId;

    /**
     * Note that the order here is 1 for arrived and 0 for out of stock, so a 0 means the product
     * is currently missing.
     */
    @ApiModelProperty(value = "1已到货 0缺货")
    private Integer status;

    /**
     * DateTimeFormat governs Spring's string-to-Date binding, such as request parameters, in
     * year-month-day hour:minute:second form. It does not set the JSON format Jackson uses.
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("最近缺货时间")
    private Date outOfStockTime;

    /**
     * Holds only the most recent arrival, so a later arrival overwrites the earlier time.
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("最近到货时间")
    private Date arriveTime;

    /**
     * 创建人IP
     */
    @ApiModelProperty(value = "创建人IP")
    private String createUserip;

    /**
     * 创建人Mac
     */
    @ApiModelProperty(value = "创建人MAC地址")
    private String createUsermac;

    /**
     * 创建时间(数据库的操作时间)
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "创建时间-数据库操作时间")
    private Date createTimeDb;

    /**
     * 最后修改人的IP
     */
    @ApiModelProperty(value = "最后修改人IP")
    private String updateUserip;

    /**
     * 最后修改人的MAC
     */
    @ApiModelProperty(value = "最后修改人MAC")
    private String updateUsermac;

    /**
     * 最后修改时间(数据库的操作时间)
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "最后修改时间")
    private Date updateTimeDb;

    /**
     * Version string of the client program that made the call. It is unrelated to any row version
     * number.
     */
    @ApiModelProperty(value = "客户端程序的版本号")
    private String clientVersionno;

    /**
     * Static, so it is not an instance bean property and does not appear as a field in serialized
     * output.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getOutOfStockTime() {
        return outOfStockTime;
    }

    public void setOutOfStockTime(Date outOfStockTime) {
        this.outOfStockTime = outOfStockTime;
    }

    public Date getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(Date arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCreateUserip() {
        return createUserip;
    }

    public void setCreateUserip(String createUserip) {
        this.createUserip = createUserip;
    }

    public String getCreateUsermac() {
        return createUsermac;
    }

    public void setCreateUsermac(String createUsermac) {
        this.createUsermac = createUsermac;
    }

    public Date getCreateTimeDb() {
        return createTimeDb;
    }

    public void setCreateTimeDb(Date createTimeDb) {
        this.createTimeDb = createTimeDb;
    }

    public String getUpdateUserip() {
        return updateUserip;
    }

    public void setUpdateUserip(String updateUserip) {
        this.updateUserip = updateUserip;
    }

    public String getUpdateUsermac() {
        return updateUsermac;
    }

    public void setUpdateUsermac(String updateUsermac) {
        this.updateUsermac = updateUsermac;
    }

    public Date getUpdateTimeDb() {
        return updateTimeDb;
    }

    public void setUpdateTimeDb(Date updateTimeDb) {
        this.updateTimeDb = updateTimeDb;
    }

    public String getClientVersionno() {
        return clientVersionno;
    }

    public void setClientVersionno(String clientVersionno) {
        this.clientVersionno = clientVersionno;
    }

}
