/*
 * Serializable response that holds a list of SpuSkuResp entries. Each entry is a nested static
 * class that ties a sku code string to a main spu id and a source id. The outer class only stores
 * and returns that list.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class MdtQuerySpuResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is kept by reference and may be null.
     */
    private List<MdtQuerySpuResponse.SpuSkuResp> spuSkuList;

    public List<MdtQuerySpuResponse.SpuSkuResp> getSpuSkuList() {
        return spuSkuList;
    }

    public void setSpuSkuList(List<MdtQuerySpuResponse.SpuSkuResp> spuSkuList) {
        this.spuSkuList = spuSkuList;
    }

    /**
     * Because the class is static and nested, entries can be created and serialized without an
     * outer instance. It declares its own serialVersionUID.
     */
    public static class SpuSkuResp implements Serializable {

        private static final long serialVersionUID = 1L;

        private String ztSkuCode;
        private Long mainSpuId;
        /**
         * sourceId is a String, while mainSpuId is a Long.
         */
        private String sourceId;

        public String getZtSkuCode() {
            return ztSkuCode;
        }

        public void setZtSkuCode(String ztSkuCode) {
            this.ztSkuCode = ztSkuCode;
        }

        public Long getMainSpuId() {
            return mainSpuId;
        }

        public void setMainSpuId(Long mainSpuId) {
            this.mainSpuId = mainSpuId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
