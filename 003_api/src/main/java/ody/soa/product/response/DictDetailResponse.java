/*
 * Serializable holder for four independent strings: value, content, lable and name. Each stays
 * null until its setter runs, no field is derived from another, and no setter checks its input.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class DictDetailResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String content;
    private String lable;
    private String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
