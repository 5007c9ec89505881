/*
 * Saves SPU service items by copying each view object to a persistence object and passing the
 * whole list to the mapper's insert-on-duplicate-key statement.
 */
package com.calvatro.product.business.openapi.impl;

import com.calvatro.product.business.dao.mp.SpuServiceItemMapper;
import com.calvatro.product.business.openapi.SpuServiceItemService;
import com.calvatro.product.model.po.mp.SpuServiceItemPO;
import com.calvatro.product.model.vo.mp.SpuServiceItemVO;
import com.calvatro.util.BeanUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SpuServiceItemServiceImpl implements SpuServiceItemService {

    @Autowired
    private SpuServiceItemMapper spuServiceItemMapper;

    @Override
    public void saveOrUpdateSpuServiceItem(List<SpuServiceItemVO> spuServiceItemVOList){
        // No existence check is made here; rows whose key is already in the table go through the
        // mapper's duplicate-key handling.
        List<SpuServiceItemPO> spuServiceItemPOList = BeanUtils.copyList(spuServiceItemVOList, SpuServiceItemPO.class);
        spuServiceItemMapper.insertOnDuplicateKey(spuServiceItemPOList);
    }

}
