/*
 * Holds one page of store product price results: the total count, the current page number, the
 * total pages and the StoreMpPricePosDTO rows for that page. With ignoreUnknown set to true,
 * Jackson can read JSON that carries extra fields without failing.
 */
package com.calvatro.product.model.dto.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreMpPricePosPageDTO implements Serializable {
    @ApiModelProperty("总数")
    private Integer total;
    @ApiModelProperty("当前页码")
    private Integer page;
    @ApiModelProperty("总页数")
    private Integer pages;
    @ApiModelProperty("店铺商品价格列表")
    private List<StoreMpPricePosDTO> listObj;

    /**
     * The no-arg constructor lets Jackson create the instance before it fills the fields through
     * the setters.
     */
    public StoreMpPricePosPageDTO(){

    }
    /**
     * Assigns the four values as given. It neither computes pages from total nor checks that page
     * lies within pages.
     */
    public StoreMpPricePosPageDTO(Integer total,Integer page,Integer pages,List<StoreMpPricePosDTO> listObj){
        this.total=total;
        this.page=page;
        this.pages=pages;
        this.listObj=listObj;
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

    public List<StoreMpPricePosDTO> getListObj() {
        return listObj;
    }

    public void setListObj(List<StoreMpPricePosDTO> listObj) {
        this.listObj = listObj;
    }
}
