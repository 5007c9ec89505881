/*
 * Holds one page of store product results for API output: the overall count, the page number, the
 * number of pages and that page's list of StoreMpPosDTO items, all set through the constructor or
 * the setters.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * ignoreUnknown lets Jackson read JSON that carries extra properties without failing, and those
 * properties are dropped.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreMpPosPageDTO implements Serializable {
    
    /* 总数 */
    @ApiModelProperty("总数")
    private Integer total;

    /* 当前页码 */
    @ApiModelProperty(value="当前页码")
    private Integer page;
    
    /* 总页数 */
    @ApiModelProperty(value="总页数")
    private Integer pages;

    /** 店铺商品列表 */
    @ApiModelProperty(value="店铺商品列表")
    private List<StoreMpPosDTO> listObj;

    public StoreMpPosPageDTO() {
        super();
    }

    /**
     * Stores all four values as given, including nulls; it does not check that page lies within
     * pages or that the size of listObj fits total.
     */
    public StoreMpPosPageDTO(Integer total, Integer page, Integer pages,
            List<StoreMpPosDTO> listObj) {
        super();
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

    public List<StoreMpPosDTO> getListObj() {
        return listObj;
    }

    public void setListObj(List<StoreMpPosDTO> listObj) {
        this.listObj = listObj;
    }
    
    
}
