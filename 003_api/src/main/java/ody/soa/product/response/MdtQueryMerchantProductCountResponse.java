/*
 * Serializable holder for a single Integer num that stays null, not 0, until setNum is called.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MdtQueryMerchantProductCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer num;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
