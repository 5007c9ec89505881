/*
 * Serializable query request with a ResultSwitch, a spu id, a list of channel codes and paging
 * values. It has two pairs of paging fields, currentPage/itemsPerPage and pageNum/pageSize. No
 * code here links the two pairs, so setting one pair leaves the other untouched.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultSwitch resultSwitch;
    private Long spuId;
    /**
     * The channel code list is stored as given, null included.
     */
    private List<String> channelCodes;
    /**
     * All four paging values are boxed Integers with no default, so an unset value reads as null
     * rather than zero or one.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private Integer pageNum;
    private Integer pageSize;

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
