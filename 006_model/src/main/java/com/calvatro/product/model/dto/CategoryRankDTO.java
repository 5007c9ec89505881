/*
 * Extends the category record with a product count and a list of child nodes of its own type, so a
 * category ranking can be built as a tree.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.po.mp.base.CategoryPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 类目排行榜
 *
 */
@ApiModel(value = "类目排行榜")
public class CategoryRankDTO extends CategoryPO {

    @ApiModelProperty(value = "节点商品数量")
    private Integer num;

    @ApiModelProperty(value = "子节点")
    private List<CategoryRankDTO> children;

    public List<CategoryRankDTO> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryRankDTO> children) {
        this.children = children;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * 节点商品数量，与num同一值
     */
    public void setQuantity(Integer quantity) {
        // Writes the same field as setNum, so whichever of the two runs last sets the count that
        // getNum returns.
        this.num = quantity;
    }

}
