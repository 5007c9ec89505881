package com.calvatro.product.model.common;

/**
 * 校验分组接口
 *
 */
public interface ValidGroup {
    /**
     * 查询
     */
    public interface Query{}
    /**
     * 编辑
     */
    public interface Edit{}
    /**
     * 新增
     * */
    public interface Add{}
    /**
     * 保存详情
     */
    public interface SaveDetail{}

    /**
     * 保存
     */
    public interface Save{}

}
