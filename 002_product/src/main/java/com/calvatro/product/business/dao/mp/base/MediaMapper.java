/*
 * Saves media rows and reads the largest sort value for a company, which MediaManageImpl uses to
 * place each new media item after the rest.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.product.model.po.mp.base.MediaPO;

import org.apache.ibatis.annotations.Param;

public interface MediaMapper {

    /**
     * 添加图片
     * @param media
     */
    void saveMedia(MediaPO media);

    /**
     * 获取排序最大值
     * @return
     */
    int getMaxSortValue(@Param("companyId") Long companyId);
}
