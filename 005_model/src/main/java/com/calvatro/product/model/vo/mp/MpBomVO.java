/*
 * Mutable data holder that pairs a header (identifier, merchant identifier, code and name, plus a
 * linked product's identifier, code and name) with a list of MpBomMaterialVO entries, and has no
 * logic beyond plain field access.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.project.base.IEntity;
import java.util.List;

public class MpBomVO implements IEntity {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long merchantId;
    private String bomCode;
    private String bomName;
    private Long merchantProductId;
    private String mpCode;
    private String mpName;
    /**
     * Starts as null rather than an empty list, so code that iterates it must check for null
     * first.
     */
    private List<MpBomMaterialVO> items;

    public List<MpBomMaterialVO> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through this object.
     */
    public void setItems(List<MpBomMaterialVO> items) {
        this.items = items;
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

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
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

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }
}
