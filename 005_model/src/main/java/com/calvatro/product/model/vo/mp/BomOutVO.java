/*
 * Serializable output for one bom, with its id, code and name, the merchant, merchant product and
 * item ids, and its list of BomMaterialVO entries. Values are only stored and returned.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class BomOutVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bomCode;
    /**
     * bomId and bomCode are independent fields; setting one does not look up or fill the other.
     */
    private Long bomId;
    /**
     * Serializing a BomOutVO also writes each list element, so every BomMaterialVO in the list
     * must be serializable or NotSerializableException is thrown. The list is stored and returned
     * by reference and may be null.
     */
    private List<BomMaterialVO> bomMaterialList;
    private String bomName;
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    public Long getBomId() {
        return bomId;
    }

    public void setBomId(Long bomId) {
        this.bomId = bomId;
    }

    public List<BomMaterialVO> getBomMaterialList() {
        return bomMaterialList;
    }

    public void setBomMaterialList(List<BomMaterialVO> bomMaterialList) {
        this.bomMaterialList = bomMaterialList;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
