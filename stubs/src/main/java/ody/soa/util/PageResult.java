// Stand-in for the SOA framework's paged answer: the rows of one page, copied into the answer type, and the total.
package ody.soa.util;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a SOA answer: the rows and the count of all rows.
 */
public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> data;

    private long total;

    public PageResult() {
    }

    public PageResult(List<T> data, long total) {
        this.data = data;
        this.total = total;
    }

    /**
     * Copies each row into {@code targetClass} (see {@link DeepCopier}).
     */
    public PageResult(List<?> rows, Class<T> targetClass, long total) {
        this(DeepCopier.copy(rows, targetClass), total);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
