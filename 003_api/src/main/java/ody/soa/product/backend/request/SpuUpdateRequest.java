/*
 * Names one Spu record to update by its Long id, together with a source string and a sourceId
 * string, as a serializable bean with no checks and every field starting null.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class SpuUpdateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sourceId;
    private Long id;
    private String source;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
