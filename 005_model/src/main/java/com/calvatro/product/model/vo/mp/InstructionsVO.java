/*
 * Serializable view with three plain text fields, content, name and value, each set independently
 * and accepting null.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class InstructionsVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private String name;
    private String value;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
