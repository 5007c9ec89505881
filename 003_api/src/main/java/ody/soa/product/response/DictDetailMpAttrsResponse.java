/*
 * Serializable holder for one attribute: an attrName, an attrLabel and a list of
 * DictMpAttrsResponse options, each option carrying a desc and type pair.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class DictDetailMpAttrsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attrName;
    private String attrLabel;
    private List<DictMpAttrsResponse> attrOptions;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrLabel() {
        return attrLabel;
    }

    public void setAttrLabel(String attrLabel) {
        this.attrLabel = attrLabel;
    }

    public List<DictMpAttrsResponse> getAttrOptions() {
        return attrOptions;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show here, and null
     * means no options were set.
     */
    public void setAttrOptions(List<DictMpAttrsResponse> attrOptions) {
        this.attrOptions = attrOptions;
    }
}
