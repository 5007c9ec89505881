/*
 * Serializable bean that holds one piece of content linked to a merchant product id. It has a
 * type, the content in two string fields (content and contentLan2), and three integer values:
 * isAvailable, versionNo and isDeleted. No accessor validates or derives anything.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class DescribeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    /**
     * type is an Integer whose values are not listed in this class.
     */
    private Integer type;
    private String content;
    private String contentLan2;
    /**
     * isAvailable and isDeleted are Integers, not booleans, so null is possible alongside whatever
     * values they are set to.
     */
    private Integer isAvailable;
    /**
     * versionNo is only stored here and is never incremented or compared.
     */
    private Integer versionNo;
    private Integer isDeleted;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
