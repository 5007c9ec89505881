// Stand-in for QueryDTO, a client class of the golog operation log library.
package golog.model;

public class QueryDTO {

    private Integer pageSize;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
