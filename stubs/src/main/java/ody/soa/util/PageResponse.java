// Stand-in for the SOA framework's paged answer of a service: the rows of one page, the total and the page count.
package ody.soa.util;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvatro.soa.OutputDTO;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.soa.SoaUtil;

import java.io.Serializable;
import java.util.List;

/**
 * One page of rows of a SOA answer. The rows are one list, read and written as data, list or
 * listObj.
 */
public class PageResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code = OutputDTO.SUCCESS_CODE;

    private List<T> data;

    private long total;

    private long totalPages;

    public PageResponse() {
    }

    public PageResponse(List<T> data) {
        this.data = data;
    }

    public PageResponse(List<T> data, long total) {
        this.data = data;
        this.total = total;
    }

    /**
     * Copies each row into {@code targetClass} (see {@link DeepCopier}).
     */
    public PageResponse(List<?> rows, Class<T> targetClass) {
        this.data = DeepCopier.copy(rows, targetClass);
    }

    public PageResponse<T> withTotal(long total) {
        this.total = total;
        return this;
    }

    /**
     * This page as the success answer of a SOA service.
     */
    public OutputDTO<PageResponse<T>> toOutputDTO() {
        return SoaUtil.resultSucess(this);
    }

    /**
     * The code of the answer this page came with: "0", as a page is only answered on success.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public List<T> getList() {
        return data;
    }

    public void setList(List<T> list) {
        this.data = list;
    }

    @JsonIgnore
    @JSONField(serialize = false)
    public List<T> getListObj() {
        return data;
    }

    public void setListObj(List<T> listObj) {
        this.data = listObj;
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
