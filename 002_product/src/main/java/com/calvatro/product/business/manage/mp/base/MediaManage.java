/*
 * Adds a media image; MediaManageImpl implements it.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.po.mp.base.MediaPO;

public interface MediaManage {

    /**
     * 添加图片
     * @param media
     */
    void addMediaWithTx(MediaPO media);
}
