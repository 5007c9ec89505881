/*
 * Serializable pair of a Long mpid and an Integer canBuyNum, both null until set; no bounds are
 * checked, so zero or negative counts are stored as given.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class ProductLimitDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpid;
    private Integer canBuyNum;

    public Long getMpid() {
        return mpid;
    }

    public void setMpid(Long mpid) {
        this.mpid = mpid;
    }

    public Integer getCanBuyNum() {
        return canBuyNum;
    }

    public void setCanBuyNum(Integer canBuyNum) {
        this.canBuyNum = canBuyNum;
    }
}
