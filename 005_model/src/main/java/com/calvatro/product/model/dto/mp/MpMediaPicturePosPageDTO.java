/*
 * Wraps one page of MpMediaPicturePosDTO entries with the total count, the current page number and
 * the page count, for a paged reply.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpMediaPicturePosPageDTO implements Serializable{
    @ApiModelProperty("总数")
    private Integer total;
    @ApiModelProperty("当前页码")
    private Integer page;
    @ApiModelProperty("总页数")
    private Integer pages;
    @ApiModelProperty("店铺商品主图列表")
    private List<MpMediaPicturePosDTO> listObj;

    /**
     * Jackson needs this no-argument constructor to build the object before calling setters, since
     * the four-argument constructor carries no creator annotation.
     */
    public MpMediaPicturePosPageDTO() {
    }

    /**
     * Takes all four values as given: nothing computes pages from total or checks that page stays
     * within pages, and the list is kept by reference.
     */
    public MpMediaPicturePosPageDTO(Integer total, Integer page, Integer pages, List<MpMediaPicturePosDTO> listObj) {
        this.total = total;
        this.page = page;
        this.pages = pages;
        this.listObj = listObj;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public List<MpMediaPicturePosDTO> getListObj() {
        return listObj;
    }

    public void setListObj(List<MpMediaPicturePosDTO> listObj) {
        this.listObj = listObj;
    }
}
