/*
 * Carries one edit request for a combined product: its ID, combine type, sale price with tax and
 * market price, the operating user, and the groups to delete, update and insert. The groups arrive
 * already split into three lists by kind of change, so each change is stated explicitly rather
 * than as one full group list. None of the lists is initialised, so each may be null as well as
 * empty when that kind of change is absent.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel
public class CombineMerchantProductInVO implements Serializable {

    @ApiModelProperty("组合商品ID")
    private Long mpId;

    @ApiModelProperty("组合商品类型")
    private Integer combineType;

    /**
     * Held as BigDecimal so the amount keeps exact decimal digits; no scale or rounding is applied
     * here.
     */
    @ApiModelProperty("组合商品售价")
    private BigDecimal salePriceWithTax;

    @ApiModelProperty("组合商品市场价")
    private BigDecimal marketPrice;

    /**
     * User ID and name record who made the change; both are stored as given, with no checks.
     */
    @ApiModelProperty("操作用户id")
    private Long userId;

    @ApiModelProperty("操作用户名")
    private String userName;

    /**
     * Entries in the three group lists are MpCombineGroupInVO objects, and this class does not
     * check that a group appears in only one list.
     */
    @ApiModelProperty("待删除分组列表")
    private List<MpCombineGroupInVO> deleteMpCombineGroupList;

    @ApiModelProperty("待更新分组列表")
    private List<MpCombineGroupInVO> updateMpCombineGroupList;

    @ApiModelProperty("待新增分组列表")
    private List<MpCombineGroupInVO> insertMpCombineGroupList;

    public List<MpCombineGroupInVO> getDeleteMpCombineGroupList() {
        return deleteMpCombineGroupList;
    }

    public void setDeleteMpCombineGroupList(List<MpCombineGroupInVO> deleteMpCombineGroupList) {
        this.deleteMpCombineGroupList = deleteMpCombineGroupList;
    }

    public List<MpCombineGroupInVO> getUpdateMpCombineGroupList() {
        return updateMpCombineGroupList;
    }

    public void setUpdateMpCombineGroupList(List<MpCombineGroupInVO> updateMpCombineGroupList) {
        this.updateMpCombineGroupList = updateMpCombineGroupList;
    }

    public List<MpCombineGroupInVO> getInsertMpCombineGroupList() {
        return insertMpCombineGroupList;
    }

    public void setInsertMpCombineGroupList(List<MpCombineGroupInVO> insertMpCombineGroupList) {
        this.insertMpCombineGroupList = insertMpCombineGroupList;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
