/*
 * Serializable description of an import task's content. It holds a target category given by id,
 * name and full id path, the merchants involved, column titles, attribute name lists with their
 * index values, a total count and two type codes. Fields are independent and the accessors perform
 * no validation or derivation.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class ImportTaskContentDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * attIndex and seriesAttIndex are plain Integers. Nothing in this class ties them to the sizes
     * of attNameList, attNameSeriesList or titles, so any index range check belongs to whoever
     * reads them.
     */
    private Integer attIndex;
    private List<String> attNameList;
    private List<String> attNameSeriesList;
    /**
     * categoryFullIdPath is kept as a single String separate from categoryId, so setting one does
     * not update the other and the two can disagree.
     */
    private String categoryFullIdPath;
    private Long categoryId;
    private String categoryName;
    private List<Long> merchantIds;
    private Integer seriesAttIndex;
    private List<String> titles;
    /**
     * totalNum is stored as given and is not computed from titles or any list here.
     */
    private Integer totalNum;
    private Integer type;
    private Integer typeOfProduct;

    public Integer getAttIndex() {
        return attIndex;
    }

    public void setAttIndex(Integer attIndex) {
        this.attIndex = attIndex;
    }

    public List<String> getAttNameList() {
        return attNameList;
    }

    public void setAttNameList(List<String> attNameList) {
        this.attNameList = attNameList;
    }

    public List<String> getAttNameSeriesList() {
        return attNameSeriesList;
    }

    public void setAttNameSeriesList(List<String> attNameSeriesList) {
        this.attNameSeriesList = attNameSeriesList;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getSeriesAttIndex() {
        return seriesAttIndex;
    }

    public void setSeriesAttIndex(Integer seriesAttIndex) {
        this.seriesAttIndex = seriesAttIndex;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }
}
