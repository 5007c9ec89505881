/*
 * Adds media for the current company, giving each new item a sort value one above the company's
 * current maximum.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.base.MediaMapper;
import com.calvatro.product.business.manage.mp.base.MediaManage;
import com.calvatro.product.model.po.mp.base.MediaPO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MediaManageImpl implements MediaManage {

    private final static Logger log = LoggerFactory.getLogger(MediaManageImpl.class);


    @Autowired
    private MediaMapper mediaMapper;


    /**
     * 添加图片，排序值取当前公司最大值加一
     * @param media
     */
    @Override
    public void addMediaWithTx(MediaPO media){
        // The company comes from SystemContext, so the caller's context decides whose maximum is
        // read; if that maximum is 7, the new media gets 8.
        int maxSortValue = mediaMapper.getMaxSortValue(SystemContext.getCompanyId());
        media.setSortValue(maxSortValue+1);
        // The sort value is set before saving so that the insert stores it.
        mediaMapper.saveMedia(media);
    }

}
