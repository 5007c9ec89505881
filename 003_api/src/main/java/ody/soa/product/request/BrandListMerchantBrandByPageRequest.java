/*
 * Paged query over merchant brands that can filter by name, a list of merchantIds, a brandId and
 * an id, with currentPage and itemsPerPage for paging. Every field is an optional wrapper or list,
 * left null until set and never checked here.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class BrandListMerchantBrandByPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer itemsPerPage;
    private String name;
    private List<Long> merchantIds;
    /**
     * brandId and id are separate Long fields and nothing here relates them, so a caller must set
     * whichever one the query reads.
     */
    private Long brandId;
    private Long id;
    private Integer currentPage;

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
