/*
 * Groups a bom header (id, bomCode, bomName, merchantId, merchantProductId) with its material
 * lines in items. The accessors pass values straight through. Nothing here checks that the items
 * share the header's merchant or product.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class MpBomDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bomCode;
    private Long id;
    /**
     * setItems keeps the caller's list reference, not a copy, so later changes to that list show
     * through getItems. The list may also be null.
     */
    private List<MpBomMaterialDTO> items;
    private Long merchantId;
    private String bomName;
    private Long merchantProductId;

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<MpBomMaterialDTO> getItems() {
        return items;
    }

    public void setItems(List<MpBomMaterialDTO> items) {
        this.items = items;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
