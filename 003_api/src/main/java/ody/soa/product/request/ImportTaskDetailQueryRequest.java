/*
 * Carries a task id, a channel code and three Integers, pageNum, pageSize and itemsPerPage, in a
 * serializable request. Every field is boxed or a reference and starts null, and no accessor
 * checks or defaults its value.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ImportTaskDetailQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private Integer pageNum;
    private String channelCode;
    /**
     * Stored separately from itemsPerPage below; setting one does not change the other, and
     * nothing here reconciles the two.
     */
    private Integer pageSize;
    private Integer itemsPerPage;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
