/*
 * Carries a category record plus extra request and display data. It inherits every CategoryPO
 * field and adds lists of parent ids, codes and store ids, old and new full name paths in two
 * languages, a nested list of checked nodes, store code and name, a barcode, type numbers and
 * three name/id pairs. Each added member is a plain getter/setter pair with no validation or
 * defaulting, so every added field starts null until set. The class keeps no shared state and
 * needs no call order, and its own checkedNodes entries are instances of this same type.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.base.CategoryPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that match no field here or in CategoryPO
 * instead of failing, so clients may send extra keys.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryVO extends CategoryPO {
    /**域id*/
    private Long norId;
    /**上级分类id*/
    private List<Long> parentIds;
    /**分类编码*/
    private List<String> categoryCodes;
    /**
     * Holds many store ids, unlike storeCode and storeName below, which hold a single value; no
     * setter keeps the two forms in step.
     */
    @ApiModelProperty("店铺ids")
    private List<Long> storeIds;
    /**老新全路径名称路径*/
    @ApiModelProperty("老新全路径名称路径")
    private String oldFullNamePath;
    /**老全路径名称路径（第二语言）*/
    @ApiModelProperty("老全路径名称路径（第二语言）")
    private String oldFullNamePathLan2;
    /**新全路径名称路径*/
    @ApiModelProperty("新全路径名称路径")
    private String newFullNamePath;
    /**新全路径名称路径（第二语言）*/
    @ApiModelProperty("新全路径名称路径（第二语言）")
    private String newFullNamePathLan2;
    /**选中的节点IDS*/
    @ApiModelProperty("选中的节点IDS")
    private List<CategoryVO> checkedNodes;
    /** 营业执照id */
    private Long norRefId;
    /**商户编码**/
    private String storeCode;
    /**商户名称**/
    private String storeName;

    private String barcode;

    /**
     * Stored and returned as the same list reference, so changes made through the getter show up
     * in this object.
     */
    private List<Integer> types;
    /**
     * These three names pair by suffix with categoryIdOne to categoryIdThree; nothing here checks
     * that a name matches its id or that the levels are filled in order.
     */
    private String categoryNameOne;
    private String categoryNameTwo;
    private String categoryNameThree;
    private Long categoryIdOne;
    private Long categoryIdTwo;
    private Long categoryIdThree;


    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getNorRefId() {
        return norRefId;
    }

    public void setNorRefId(Long norRefId) {
        this.norRefId = norRefId;
    }

    public List<String> getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(List<String> categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public String getOldFullNamePathLan2() {
        return oldFullNamePathLan2;
    }

    public void setOldFullNamePathLan2(String oldFullNamePathLan2) {
        this.oldFullNamePathLan2 = oldFullNamePathLan2;
    }

    public String getNewFullNamePathLan2() {
        return newFullNamePathLan2;
    }

    public void setNewFullNamePathLan2(String newFullNamePathLan2) {
        this.newFullNamePathLan2 = newFullNamePathLan2;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object; each entry is a
     * CategoryVO and can carry its own checkedNodes in turn.
     */
    public List<CategoryVO> getCheckedNodes() {
        return checkedNodes;
    }

    public void setCheckedNodes(List<CategoryVO> checkedNodes) {
        this.checkedNodes = checkedNodes;
    }

    public Long getNorId() {
        return norId;
    }

    public void setNorId(Long notId) {
        this.norId = notId;
    }

    @Override
    public String toString() {
        // Prints norId as the only field of this class, then whatever CategoryPO's toString gives,
        // so the other added fields never appear in logs built from it.
        return "CategoryVO{" +
                 "norId=" + norId + "} " + super.toString();
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public void setOldFullNamePath(String oldFullNamePath) {
        this.oldFullNamePath = oldFullNamePath;
    }

    public String getOldFullNamePath() {
        return oldFullNamePath;
    }

    public void setNewFullNamePath(String newFullNamePath) {
        this.newFullNamePath = newFullNamePath;
    }

    public String getNewFullNamePath() {
        return newFullNamePath;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCategoryNameOne() {
        return categoryNameOne;
    }

    public void setCategoryNameOne(String categoryNameOne) {
        this.categoryNameOne = categoryNameOne;
    }

    public String getCategoryNameTwo() {
        return categoryNameTwo;
    }

    public void setCategoryNameTwo(String categoryNameTwo) {
        this.categoryNameTwo = categoryNameTwo;
    }

    public String getCategoryNameThree() {
        return categoryNameThree;
    }

    public void setCategoryNameThree(String categoryNameThree) {
        this.categoryNameThree = categoryNameThree;
    }

    public Long getCategoryIdOne() {
        return categoryIdOne;
    }

    public void setCategoryIdOne(Long categoryIdOne) {
        this.categoryIdOne = categoryIdOne;
    }

    public Long getCategoryIdTwo() {
        return categoryIdTwo;
    }

    public void setCategoryIdTwo(Long categoryIdTwo) {
        this.categoryIdTwo = categoryIdTwo;
    }

    public Long getCategoryIdThree() {
        return categoryIdThree;
    }

    public void setCategoryIdThree(Long categoryIdThree) {
        this.categoryIdThree = categoryIdThree;
    }
}
