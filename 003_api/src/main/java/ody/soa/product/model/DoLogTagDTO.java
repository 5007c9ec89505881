/*
 * Groups a merchant id, a store id, a single code and single merchant and store product ids, plus
 * collections of codes and of both product id kinds for bulk cases. It is filled through setters
 * or through the nested builder, which writes into one instance and hands that same instance back
 * from build.
 */
package ody.soa.product.model;

import java.io.Serializable;
import java.util.Collection;

public class DoLogTagDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    /**
     * The collections are stored by reference, not copied, so later changes the caller makes to a
     * passed collection show through getCodeList and the other collection getters.
     */
    private Collection<String> codeList;
    /**
     * Each product id kind exists both as a single value and as a collection; nothing here ties
     * the two together, so a caller may set either, both or neither.
     */
    private Collection<Long> merchantProductIdList;
    private Collection<Long> storeProductIdList;
    private Long storeId;
    private Long storeProductId;
    private String code;
    private Long merchantProductId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Collection<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(Collection<String> codeList) {
        this.codeList = codeList;
    }

    public Collection<Long> getMerchantProductIdList() {
        return merchantProductIdList;
    }

    public void setMerchantProductIdList(Collection<Long> merchantProductIdList) {
        this.merchantProductIdList = merchantProductIdList;
    }

    public Collection<Long> getStoreProductIdList() {
        return storeProductIdList;
    }

    public void setStoreProductIdList(Collection<Long> storeProductIdList) {
        this.storeProductIdList = storeProductIdList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * Builder whose methods each forward to the matching setter and return itself; create()
     * returns a fresh builder with its own new target.
     */
    public static class DoLogTagDTOBuilder {

        private final DoLogTagDTO target = new DoLogTagDTO();

        public static DoLogTagDTOBuilder create() {
            return new DoLogTagDTOBuilder();
        }

        public DoLogTagDTOBuilder merchantId(Long merchantId) {
            target.setMerchantId(merchantId);
            return this;
        }

        public DoLogTagDTOBuilder codeList(Collection<String> codeList) {
            target.setCodeList(codeList);
            return this;
        }

        public DoLogTagDTOBuilder merchantProductIdList(Collection<Long> merchantProductIdList) {
            target.setMerchantProductIdList(merchantProductIdList);
            return this;
        }

        public DoLogTagDTOBuilder storeProductIdList(Collection<Long> storeProductIdList) {
            target.setStoreProductIdList(storeProductIdList);
            return this;
        }

        public DoLogTagDTOBuilder storeId(Long storeId) {
            target.setStoreId(storeId);
            return this;
        }

        public DoLogTagDTOBuilder storeProductId(Long storeProductId) {
            target.setStoreProductId(storeProductId);
            return this;
        }

        public DoLogTagDTOBuilder code(String code) {
            target.setCode(code);
            return this;
        }

        public DoLogTagDTOBuilder merchantProductId(Long merchantProductId) {
            target.setMerchantProductId(merchantProductId);
            return this;
        }

        /**
         * Returns the target itself, so the builder and the caller share one object after build
         * and further builder calls still change it.
         */
        public DoLogTagDTO build() {
            return target;
        }
    }
}
