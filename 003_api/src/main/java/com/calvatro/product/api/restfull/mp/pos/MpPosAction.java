/*
 * Serves two paginated POS queries over one store's products: one returns main pictures and the
 * other returns item info. Each endpoint first validates its request VO, rejecting missing
 * merchant or store ids and normalizing paging values in place. It then copies the VO onto a
 * manage-layer DTO with Spring BeanUtils.copyProperties and hands the DTO to MpPosManage. The
 * result is wrapped in a success BasicResult. Validation must run before the copy so that the
 * defaulted page values are the ones carried into the DTO.
 */
package com.calvatro.product.api.restfull.mp.pos;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpPosManage;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpMediaPicturePosPageDTO;
import com.calvatro.product.model.dto.mp.StoreMpPosPageDTO;
import com.calvatro.product.model.vo.mp.MpMediaPicturePosPageVO;
import com.calvatro.product.model.vo.mp.StoreMpPosPageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 店铺商品及主图分页查询POS
 */
@Api(value = "MpPosAction", tags = "MpPosAction")
@RequestMapping({"/{type}/mp/pos"})
@Controller
public class MpPosAction {

    // Spring injects this, and it is shared by both endpoints for the actual paged queries.
    @Autowired
    private MpPosManage mpPosManage;

    @ApiOperation("分页查询店铺商品主图列表-POS")
    @ResponseBody
    @PostMapping("listItemMainPictureByPage")
    public BasicResult<MpMediaPicturePosPageDTO> listItemMainPictureByPage(@ApiParam(value = "入参", required = true) @RequestBody MpMediaPicturePosPageVO mpMediaPicturePosPageVO) {
        this.validateListItemMainPictureByPage(mpMediaPicturePosPageVO);
        MerchantProdMediaDTO merchantProdMediaDTO = new MerchantProdMediaDTO();
        // copyProperties copies only properties whose names and types match on both beans. A VO
        // field with no counterpart on MerchantProdMediaDTO is silently dropped.
        BeanUtils.copyProperties(mpMediaPicturePosPageVO,merchantProdMediaDTO);
        return BasicResult.success(mpPosManage.listItemMainPictureByPage(merchantProdMediaDTO));
    }

    // Checks run in a fixed order: body, then merchantId, then storeId. The first failure throws,
    // so a request reports only one error code. Paging is only normalized once all three are
    // present, and it mutates the caller's VO.
    private void validateListItemMainPictureByPage(MpMediaPicturePosPageVO inVO) {
        if (inVO == null) {
            throw OdyExceptionFactory.businessException("105005", new Object[0]);
        } else if (inVO.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("105049", new Object[0]);
        } else if (inVO.getStoreId() == null) {
            throw OdyExceptionFactory.businessException("105050", new Object[0]);
        } else {
            // For example, a currentPage of null, 0 or -3 becomes 1, while 5 is kept.
            if (inVO.getCurrentPage() == null || inVO.getCurrentPage() <= 0) {
                inVO.setCurrentPage(1);
            }
            // Out-of-range sizes fall back to 100, not to the 200 ceiling. For example, 250
            // becomes 100, 0 becomes 100, and 200 is kept.
            if (inVO.getItemsPerPage() == null || inVO.getItemsPerPage() <= 0 || inVO.getItemsPerPage() > 200) {
                inVO.setItemsPerPage(100);
            }
        }
    }


    @ApiOperation("分页查询店铺商品列表-POS")
    @ResponseBody
    @PostMapping("listItemInfoByPage")
    public BasicResult<StoreMpPosPageDTO> listItemInfoByPage(@ApiParam(value = "入参", required = true) @RequestBody StoreMpPosPageVO storeMpPosPageVO) {
        // Same order as the picture endpoint, so the defaulted paging reaches MerchantProductDTO.
        this.validateListItemInfoByPage(storeMpPosPageVO);
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        BeanUtils.copyProperties(storeMpPosPageVO,merchantProductDTO);
        return BasicResult.success(mpPosManage.listItemInfoByPage(merchantProductDTO));
    }

    // Applies the same error codes and paging limits as validateListItemMainPictureByPage, but as
    // a separate copy, so a change to one rule set does not reach the other endpoint.
    private void validateListItemInfoByPage(StoreMpPosPageVO inVO) {
        if (inVO == null) {
            throw OdyExceptionFactory.businessException("105005", new Object[0]);
        } else if (inVO.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("105049", new Object[0]);
        } else if (inVO.getStoreId() == null) {
            throw OdyExceptionFactory.businessException("105050", new Object[0]);
        } else {
            if (inVO.getCurrentPage() == null || inVO.getCurrentPage() <= 0) {
                inVO.setCurrentPage(1);
            }
            if (inVO.getItemsPerPage() == null || inVO.getItemsPerPage() <= 0 || inVO.getItemsPerPage() > 200) {
                inVO.setItemsPerPage(100);
            }

        }
    }
}
