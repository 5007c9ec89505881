/*
 * Serializable holder for a security entry with an id, a merchant id, a single title and a title
 * list.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class MerchantProdSecurityDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long merchantId;
    /**
     * title and titleList are stored separately; setting the list does not change title, and the
     * list is kept by reference.
     */
    private String title;
    private List<String> titleList;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }
}
