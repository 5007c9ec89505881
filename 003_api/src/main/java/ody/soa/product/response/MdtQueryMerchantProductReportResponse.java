/*
 * Serializable pair of a merchantId and an Integer productNum, both null until set; productNum is
 * not computed here from any list.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MdtQueryMerchantProductReportResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Integer productNum;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }
}
