/*
 * Paged brand query with a name filter; currentPage and itemsPerPage are boxed Integers with no
 * defaults or bounds here, so null, zero or negative values pass through unchanged.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class BrandListBrandByPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer itemsPerPage;
    private Integer currentPage;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
