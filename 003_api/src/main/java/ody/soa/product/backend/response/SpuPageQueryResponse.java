/*
 * Serializable page of query results: a Long total plus a list of nested SpuSpec entries.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class SpuPageQueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * total is set independently of data, so it can exceed the size of the current page; nothing
     * checks that the two agree.
     */
    private Long total;
    private List<SpuPageQueryResponse.SpuSpec> data;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<SpuPageQueryResponse.SpuSpec> getData() {
        return data;
    }

    public void setData(List<SpuPageQueryResponse.SpuSpec> data) {
        this.data = data;
    }

    public static class SpuSpec implements Serializable {

        private static final long serialVersionUID = 1L;

    }
}
