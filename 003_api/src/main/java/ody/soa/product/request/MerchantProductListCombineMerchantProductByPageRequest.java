/*
 * Paged query parameters for merchant product listings with combine filters: page size and number,
 * channel, name, combine and data types, ids, and lists of mpIds and combine groups. Besides plain
 * getters and setters, it offers copyTo. copyTo pushes its values into any other bean by property
 * name through Spring's BeanUtils and hands that same bean back.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class MerchantProductListCombineMerchantProductByPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * itemsPerPage and currentPage are boxed Integers, so an unset page is null rather than 0, and
     * no range is enforced here.
     */
    private Integer itemsPerPage;
    private Integer currentPage;
    private String channelCode;
    private String chineseName;
    private Integer combineType;
    private Integer dataType;
    private Long id;
    private Long merchantId;
    /**
     * Both lists are stored by reference, so copyTo passes the same list instances on to the
     * target, not copies.
     */
    private List<String> mpCombineGroupList;
    private List<Long> mpIds;
    private Long productId;
    private Long storeId;

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<String> getMpCombineGroupList() {
        return mpCombineGroupList;
    }

    public void setMpCombineGroupList(List<String> mpCombineGroupList) {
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

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // A null target is returned as null with nothing copied, so copyTo(null) does nothing
        // instead of failing.
        if (target != null) {
            // BeanUtils reads each getter here and writes to a target setter of the same name when
            // the types are assignable, and it skips properties the target lacks. For example, a
            // target with setStoreId(Long) and setMpIds(List) receives storeId and the same mpIds
            // list instance, and chineseName is skipped if the target has no such setter. The copy
            // is shallow.
            BeanUtils.copyProperties(this, target);
        }
        // Returning the argument lets a caller write copyTo(new Target()) and use the filled bean
        // in one expression.
        return target;
    }
}
