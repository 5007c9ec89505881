/*
 * Serializable request with a list of Long SPU values, an Integer canSale flag and a channel code
 * string.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class SpuStoreCountRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> spuList;
    /**
     * Boxed Integer, so null is distinct from any numeric flag value, and callers must handle it
     * before unboxing.
     */
    private Integer canSale;
    private String channelCode;

    public List<Long> getSpuList() {
        return spuList;
    }

    public void setSpuList(List<Long> spuList) {
        this.spuList = spuList;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
