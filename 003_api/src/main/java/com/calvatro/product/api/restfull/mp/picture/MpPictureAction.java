/*
 * Serves a POST endpoint that takes a list of merchant product ids and returns the picture records
 * stored for those products. The id list is checked first, and a missing or empty list raises a
 * business exception before any lookup. The list then goes to MpMediaManage. Each returned media
 * record is mapped into a PictureOutVO, and the mapped list is wrapped in a success BasicResult.
 */
package com.calvatro.product.api.restfull.mp.picture;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.model.dto.mp.MerchantProductInDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.vo.mp.PictureOutVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/*******************************
 * @Description  商家商品图片接口
 **/
@Api(value = "MpPictureAction", tags = "MpPictureAction")
@RequestMapping({"/{type}/merchantProduct" })
@Controller
public class MpPictureAction {
    // Spring injects this as the only data source for picture rows.
    @Autowired
    private MpMediaManage mpMediaManage;

    @ApiOperation("商品图片查询")
    @ResponseBody
    @PostMapping("listPictureByMpIds")
    public BasicResult<List<PictureOutVO>> listPictureByMpIds(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductInDTO inDTO) {
        // The null body is tested first, so getMpIds is never called on null. An empty list is
        // treated the same as a missing one, so the manage layer never receives an empty id list.
        if(null == inDTO || inDTO.getMpIds() == null || inDTO.getMpIds().isEmpty()) {
            throw OdyExceptionFactory.businessException("105038", new Object[0]);
        }
        List<Long> mpIds = inDTO.getMpIds();
        // Only the id list varies per request. The third argument is fixed at 0 and every other
        // filter is null, so the result depends only on mpIds and that constant.
        List<MerchantProdMediaPO> merchantProdMediaList = this.mpMediaManage.listMerchantProductMediaByParam(mpIds, null, 0,null,null, null);
        return BasicResult.success(assemblyProductPictures(merchantProdMediaList));
    }

    // Copies four fields per record and keeps the input order, so the output has the same size and
    // order as the manage result. An empty input gives an empty list, and the input list must be
    // non-null.
    private List<PictureOutVO> assemblyProductPictures(List<MerchantProdMediaPO> list) {
        List<PictureOutVO> pictureOutList = new ArrayList<>();
        PictureOutVO pictureOutVO = null;
        for (MerchantProdMediaPO po : list) {
            // A new instance per record is required, because reusing one object would make every
            // list entry the same object holding the last record's values.
            pictureOutVO = new PictureOutVO();
            pictureOutVO.setMerchantProdId(po.getMerchantProdId());
            pictureOutVO.setPictureUrl(po.getPictureUrl());
            pictureOutVO.setIsMainPicture(po.getIsMainPicture());
            pictureOutVO.setSortValue(po.getSortValue());
            pictureOutList.add(pictureOutVO);
        }
        return pictureOutList;
    }


}
