/*
 * Extends the merchant product media persistent object with a big picture URL, a custom media
 * flag, a list of merchant product ids and paging values. One object can therefore carry both its
 * inherited fields and query options.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import java.util.List;

public class MerchantProdMediaDTO extends MerchantProdMediaPO {
    private static final long serialVersionUID = 1L;

    private String bigPictureUrl;
    /**
     * currentPage and itemsPerPage are boxed and unchecked. Nothing here supplies defaults, so
     * null means the caller left paging unset.
     */
    private Integer currentPage;
    private Integer customMediaFlag;
    private Integer itemsPerPage;
    private List<Long> mpIds;

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }
}
