/*
 * Says which media to reuse, either by a set of product codes or by a set of product ids, with
 * customMediaFlag showing which set applies. Each static factory fills one set and leaves the
 * other null, so flag 0 goes with codeSet and flag 1 goes with productIdSet. A DTO built through
 * the plain setters instead has no such pairing enforced.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;
import java.util.Set;

public class CombineMediaReuseDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Set<String> codeSet;
    private Integer customMediaFlag;
    private Set<Long> productIdSet;

    public Set<String> getCodeSet() {
        return codeSet;
    }

    public void setCodeSet(Set<String> codeSet) {
        this.codeSet = codeSet;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Set<Long> getProductIdSet() {
        return productIdSet;
    }

    public void setProductIdSet(Set<Long> productIdSet) {
        this.productIdSet = productIdSet;
    }

    /** 标品图片变更：按商品编码复用，customMediaFlag 0 */
    public static CombineMediaReuseDTO standardChangeDTO(Set<String> codeSet) {
        CombineMediaReuseDTO dto = new CombineMediaReuseDTO();
        // The set is stored by reference, so later changes to the caller's set also appear in this
        // DTO.
        dto.setCodeSet(codeSet);
        dto.setCustomMediaFlag(0);
        return dto;
    }

    /** 店铺商品自定义图片变更：按商品id处理，customMediaFlag 1 */
    public static CombineMediaReuseDTO storeChangeDTO(Set<Long> productIdSet) {
        CombineMediaReuseDTO dto = new CombineMediaReuseDTO();
        dto.setProductIdSet(productIdSet);
        dto.setCustomMediaFlag(1);
        return dto;
    }
}
