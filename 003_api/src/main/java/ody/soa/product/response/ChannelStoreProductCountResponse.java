/*
 * Wraps a list of per-channel product counts, each giving a channel code, a product count and an
 * up-shelf product count. The outer object and its nested record are both Serializable, and the
 * list is held as passed to the constructor or setter, with no checks or totals computed.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class ChannelStoreProductCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null after the no-argument constructor until a list is assigned.
     */
    private List<ChannelStoreProductCountResponse.ChannelStoreProductCount> channelStoreProductCountList;

    public List<ChannelStoreProductCountResponse.ChannelStoreProductCount> getChannelStoreProductCountList() {
        return channelStoreProductCountList;
    }

    public void setChannelStoreProductCountList(List<ChannelStoreProductCountResponse.ChannelStoreProductCount> channelStoreProductCountList) {
        this.channelStoreProductCountList = channelStoreProductCountList;
    }

    public ChannelStoreProductCountResponse() {
    }

    public ChannelStoreProductCountResponse(List<ChannelStoreProductCount> channelStoreProductCountList) {
        this.channelStoreProductCountList = channelStoreProductCountList;
    }

    /**
     * Static nested and Serializable on its own, which the outer object needs because Java
     * serialization writes each list element.
     */
    public static class ChannelStoreProductCount implements Serializable {

        private static final long serialVersionUID = 1L;

        private String channelCode;
        /**
         * Nullable Integer counts; nothing here enforces a relation between productCount and
         * upShelfProductCount, such as one not exceeding the other.
         */
        private Integer productCount;
        private Integer upShelfProductCount;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public Integer getProductCount() {
            return productCount;
        }

        public void setProductCount(Integer productCount) {
            this.productCount = productCount;
        }

        public Integer getUpShelfProductCount() {
            return upShelfProductCount;
        }

        public void setUpShelfProductCount(Integer upShelfProductCount) {
            this.upShelfProductCount = upShelfProductCount;
        }
    }
}
