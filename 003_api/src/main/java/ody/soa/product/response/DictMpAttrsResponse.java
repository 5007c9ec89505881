/*
 * Serializable desc and type string pair, used as the element type of
 * DictDetailMpAttrsResponse.attrOptions; both stay null until set.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class DictMpAttrsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String desc;
    private String type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
