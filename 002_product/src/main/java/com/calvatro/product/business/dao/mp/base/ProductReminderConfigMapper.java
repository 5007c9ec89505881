/*
 * Keeps per-category reminder settings. Records are created with saveProductReminderConfig,
 * changed with updateProductReminderConfig or updateProductReminderConfigStatus, and read either
 * by a filter object or by a list of category ids. Every category-based call takes medicalType
 * next to the category ids. Removal by a category id list is declared as an update, not a delete.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductReminderConfigPO;
import com.calvatro.product.model.vo.mp.base.ProductReminderConfigVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Keyed by ProductReminderConfigPO with Long ids. Every write declared here returns void, so no
 * affected-row count reaches the caller.
 */
public interface ProductReminderConfigMapper extends BaseJdbcMapper<ProductReminderConfigPO, Long> {

    /**
     * 根据id查询分类信息
     *
     */
    List<ProductReminderConfigVO> listProductReminderConfigByParam(ProductReminderConfigPO productReminderConfigPO);

    /**
     * 根据id删除分类配置信息
     * @param productReminderConfigPO
     */
    void deleteProductReminderConfigById(ProductReminderConfigPO productReminderConfigPO);

    /**
     * 根据分类ID查看品类数量
     *
     *
     */
    Integer countProductReminderConfigByCategoryId(@Param("categoryId") Long categoryId, @Param("medicalType") Integer medicalType);

    /**
     * 保存品类发送资讯情况
     *
     */
    void saveProductReminderConfig(ProductReminderConfigPO productReminderConfig);

    /**
     * 更新品类属性
     * @param productReminderConfigPO
     */
    void updateProductReminderConfig(ProductReminderConfigPO productReminderConfigPO);


    /**
     * 更新品类下资讯状态
     *
     */
    void updateProductReminderConfigStatus(ProductReminderConfigPO productReminderConfigForUpdate);

    /**
     * 根据品类ID列表查询品类资讯配置列表
     * @param categoryIdList
     * @return
     */
    List<ProductReminderConfigPO> queryProductReminderConfigListByCategoryIds(@Param("categoryIds") List<Long> categoryIdList, @Param("medicalType") Integer medicalType);

    /**
     * 根据品类ID列表删除品类资讯配置
     * @param categoryIdList
     */
    void updateProductReminderConfigByCategoryIds(@Param("categoryIds") List<Long> categoryIdList, @Param("medicalType") Integer medicalType);
}
