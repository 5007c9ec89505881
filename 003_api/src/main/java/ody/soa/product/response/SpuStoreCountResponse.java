/*
 * Serializable wrapper around a list of SpuStoreCount entries, each pairing a Long spuId with an
 * Integer storeCount and a pictureUrl string. The list can be passed to the constructor or set
 * later.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class SpuStoreCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SpuStoreCountResponse.SpuStoreCount> spuStoreCountList;

    public List<SpuStoreCountResponse.SpuStoreCount> getSpuStoreCountList() {
        return spuStoreCountList;
    }

    public void setSpuStoreCountList(List<SpuStoreCountResponse.SpuStoreCount> spuStoreCountList) {
        this.spuStoreCountList = spuStoreCountList;
    }

    /**
     * Declared explicitly because adding the list constructor removes Java's implicit no-argument
     * one; the list starts null here.
     */
    public SpuStoreCountResponse() {
    }

    /**
     * Keeps the given list reference as is; a null argument leaves the same state as the
     * no-argument constructor.
     */
    public SpuStoreCountResponse(List<SpuStoreCount> spuStoreCountList) {
        this.spuStoreCountList = spuStoreCountList;
    }

    public static class SpuStoreCount implements Serializable {

        private static final long serialVersionUID = 1L;

        private String pictureUrl;
        private Long spuId;
        private Integer storeCount;

        public Long getSpuId() {
            return spuId;
        }

        public void setSpuId(Long spuId) {
            this.spuId = spuId;
        }

        public Integer getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(Integer storeCount) {
            this.storeCount = storeCount;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
