/*
 * Paged query over brief codes with an include list and an exclude list, plus currentPage and
 * itemsPerPage. It only holds the values, and no rule here stops the same code from appearing in
 * both lists.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class BriefCodeQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both code lists are stored as given, so a null list and an empty list stay distinct for
     * whatever reads them.
     */
    private List<String> briefCodeListNotIn;
    private Integer itemsPerPage;
    private List<String> briefCodeListIn;
    private Integer currentPage;

    public List<String> getBriefCodeListNotIn() {
        return briefCodeListNotIn;
    }

    public void setBriefCodeListNotIn(List<String> briefCodeListNotIn) {
        this.briefCodeListNotIn = briefCodeListNotIn;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<String> getBriefCodeListIn() {
        return briefCodeListIn;
    }

    public void setBriefCodeListIn(List<String> briefCodeListIn) {
        this.briefCodeListIn = briefCodeListIn;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
