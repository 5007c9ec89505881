package ody.soa.product.request;

import java.io.Serializable;

public class MdtMerchantProductRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpId;
    private Long platformId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }
}
