/*
 * Holds one description entry: an Integer type together with two strings, content and contentLan2,
 * each stored and returned unchanged.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class MerchantProdDescribeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type is a boxed code whose values are not checked here; null means it was never set.
     */
    private Integer type;
    private String contentLan2;
    private String content;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
