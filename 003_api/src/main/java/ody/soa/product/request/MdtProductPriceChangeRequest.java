/*
 * Holds three Integers in a serializable request: changeType, plus currentPage and itemsPerPage
 * for paging. All are boxed and unchecked, so a zero, negative or null page value is passed along
 * as is.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class MdtProductPriceChangeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer itemsPerPage;
    private Integer changeType;
    private Integer currentPage;

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getChangeType() {
        return changeType;
    }

    public void setChangeType(Integer changeType) {
        this.changeType = changeType;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
