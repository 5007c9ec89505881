// Stand-in for the maker's web action result that carries one page of a list, its total and page count.
package com.calvatro.project.model.vo;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.ICodeMessage;

import java.util.List;

/**
 * The answer of a web action with one page of rows, the count of all rows and of all pages.
 */
public class PageResult<T> extends ListResult<T> {

    private static final long serialVersionUID = 1L;

    private long total;

    private long totalPages;

    public PageResult() {
    }

    public PageResult(List<T> data) {
        super(CodeEnum.OK, data);
    }

    public PageResult(ICodeMessage code, List<T> data) {
        super(code, data);
    }

    public PageResult(String code, String message, List<T> data) {
        super(code, message, data);
    }

    public static <T> PageResult<T> ok(List<T> data) {
        return new PageResult<>(CodeEnum.OK, data);
    }

    /**
     * One page of a query: its rows, the count of all rows and of all pages.
     */
    public static <T> PageResult<T> ok(PageVO<T> page) {
        PageResult<T> result = new PageResult<>(CodeEnum.OK, page.getList());
        result.setTotal(page.getTotal());
        result.setTotalPages(page.getTotalPages());
        return result;
    }

    @SuppressWarnings("rawtypes")
    public static PageResult error(String message) {
        return new PageResult<>(CodeEnum.ERROR.getCode(), message, null);
    }

    /**
     * Sets the count of all rows; answers this result, typed as the caller needs.
     */
    @SuppressWarnings("unchecked")
    public <E> PageResult<E> withTotal(long total) {
        this.total = total;
        return (PageResult<E>) this;
    }

    /**
     * Sets the count of all pages; answers this result, typed as the caller needs.
     */
    @SuppressWarnings("unchecked")
    public <E> PageResult<E> withTotalPages(long totalPages) {
        this.totalPages = totalPages;
        return (PageResult<E>) this;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }
}
