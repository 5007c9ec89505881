/*
 * Builds paged results for item main pictures and for item info. Each method counts the matching
 * rows, fetches the page rows with the same DTO, and wraps both with a computed page count.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.manage.mp.MpPosManage;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpMediaPicturePosDTO;
import com.calvatro.product.model.dto.mp.MpMediaPicturePosPageDTO;
import com.calvatro.product.model.dto.mp.StoreMpPosDTO;
import com.calvatro.product.model.dto.mp.StoreMpPosPageDTO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpPosManageImpl implements MpPosManage {
    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Autowired
    private MerchantProductMapper merchantProductMapper;

    @Override
    public MpMediaPicturePosPageDTO listItemMainPictureByPage(MerchantProdMediaDTO merchantProdMediaDTO){
        if(merchantProdMediaDTO == null){
            throw OdyExceptionFactory.businessException("105005");
        }

        // currentPage and itemsPerPage are unboxed to int, so both must be set on the DTO.
        int page = merchantProdMediaDTO.getCurrentPage();
        int total = merchantProdMediaMapper.countItemMainPicture(merchantProdMediaDTO);
        // With no matches, the list query is skipped and an empty page is returned, with the page
        // count set to total, which is 0.
        if(total == 0){
            return new MpMediaPicturePosPageDTO(total, page, total, Collections.emptyList());
        }

        List<MpMediaPicturePosDTO> mpMediaPicturePosList = merchantProdMediaMapper.listItemMainPictureByPage(merchantProdMediaDTO);
        int itemsPerPage = merchantProdMediaDTO.getItemsPerPage();
        // The page count is the ceiling of total over page size: 25 rows at 10 per page give 2 + 1
        // = 3 pages. itemsPerPage must be positive.
        int pages = total/itemsPerPage + ((total%itemsPerPage) > 0?1:0);

        return new MpMediaPicturePosPageDTO(total, page, pages, mpMediaPicturePosList);
    }

    @Override
    public StoreMpPosPageDTO listItemInfoByPage(MerchantProductDTO merchantProductDTO) {
        if(merchantProductDTO == null){
            throw OdyExceptionFactory.businessException("105005");
        }

        int page = merchantProductDTO.getCurrentPage();
        int total = merchantProductMapper.countItemInfo(merchantProductDTO);
        if(total == 0){
            return new StoreMpPosPageDTO(total, page, total, Collections.emptyList());
        }

        // Uses the same count, empty-result shortcut and ceiling page math as
        // listItemMainPictureByPage, here over MerchantProductMapper.
        List<StoreMpPosDTO> storeMpPosList = merchantProductMapper.listItemInfoByPage(merchantProductDTO);
        int itemsPerPage = merchantProductDTO.getItemsPerPage();
        int pages = total/itemsPerPage + ((total%itemsPerPage) > 0?1:0);

        return new StoreMpPosPageDTO(total, page, pages, storeMpPosList);
    }
}
