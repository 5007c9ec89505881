/*
 * Serializable holder for combined merchant products. It holds an id, product id, merchant and
 * store ids, channel, name, combine and data type codes, a list of ids, a list of
 * MpCombineGroupOutVO groups, and paging values. Accessors store and return fields unchanged, and
 * no method derives one field from another.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import java.io.Serializable;
import java.util.List;

public class MerchantProductCombineDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String chineseName;
    /**
     * combineType and dataType are plain Integer codes; no constant set or range is enforced here.
     */
    private Integer combineType;
    /**
     * currentPage and itemsPerPage are boxed Integers with no defaults. Unset they read as null,
     * and unboxing null throws NullPointerException.
     */
    private Integer currentPage;
    private Integer dataType;
    /**
     * id, productId and mpIds are separate; setting one does not affect the others.
     */
    private Long id;
    private Integer itemsPerPage;
    private Long merchantId;
    /**
     * The group list is held by reference, and its elements must be Serializable for Java
     * serialization of this object to succeed.
     */
    private List<MpCombineGroupOutVO> mpCombineGroupList;
    private List<Long> mpIds;
    private Long productId;
    private Long storeId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<MpCombineGroupOutVO> getMpCombineGroupList() {
        return mpCombineGroupList;
    }

    public void setMpCombineGroupList(List<MpCombineGroupOutVO> mpCombineGroupList) {
        this.mpCombineGroupList = mpCombineGroupList;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
