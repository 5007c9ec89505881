/*
 * Returns the images and videos of one or more merchant products for the product detail page. The
 * request is validated and may be changed in place: type is forced to 1 when a client type is
 * given. Its properties are then copied by name into a MerchantProdMediaDTO for MpMediaManage. The
 * result rows are copied into output DTOs, with itemId exposed as merchantProductId.
 */
package com.calvatro.product.api.restfull.mp.media;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.dto.mp.MerchantProdMediaInDTO;
import com.calvatro.product.model.dto.mp.MerchantProdMediaOutDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value="MpMediaAction", tags="商品图片视频相关接口")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpMediaAction {
    @Autowired
    private MpMediaManage mpMediaManage;

    @ApiOperation(value = "查询单个商品媒体（图片，视频）", notes = "商品详情页，获取商品（图片，视频）")
    @PostMapping("getMerchantProductMediaByParam")
    @ResponseBody
    public BasicResult<List<MerchantProdMediaOutDTO>> getMerchantProductMediaByParam(@ApiParam(value = "入参", required = true) @RequestBody MerchantProdMediaInDTO merchantProdMediaInDTO) {
        // Must run before the property copy, because it can set type on the request and that value
        // has to be carried into inDTO.
        validateGetMerchantProductMediaByParam(merchantProdMediaInDTO);
        MerchantProdMediaDTO inDTO = new MerchantProdMediaDTO();
        // Spring's BeanUtils.copyProperties copies only properties whose names and types match.
        // Request fields with no match in MerchantProdMediaDTO are dropped silently.
        BeanUtils.copyProperties(merchantProdMediaInDTO,inDTO);
        List<MerchantProdMediaDTO> merchantProdMediaList = mpMediaManage.listMerchantProductMedia(inDTO);
        return BasicResult.success(assemblyMerchantProductMediaOutDTO(merchantProdMediaList));
    }

    /**
     * 校验查询商品媒体信息参数
     */
    private void validateGetMerchantProductMediaByParam(MerchantProdMediaInDTO merchantProdMediaInDTO) {
        if(merchantProdMediaInDTO == null){
            throw OdyExceptionFactory.businessException("105005");
        }
        // A null or empty mpIds list is rejected with its own code, separate from the null-body
        // case.
        if(CollectionUtils.isEmpty(merchantProdMediaInDTO.getMpIds())){
            throw OdyExceptionFactory.businessException("105040");
        }
        // Any non-null clientType overrides whatever type the caller sent with 1.
        if(merchantProdMediaInDTO.getClientType() != null){
            merchantProdMediaInDTO.setType(1);
        }
        if(merchantProdMediaInDTO.getVideoUploadType() != null){
            // A video upload type is accepted only together with a client type. Without one the
            // request fails with 105005, the same code used for a null body.
            if(merchantProdMediaInDTO.getClientType() == null){
                throw OdyExceptionFactory.businessException("105005");
            }
            // Already 1 at this point, because a non-null clientType is required just above.
            merchantProdMediaInDTO.setType(1);
        }
    }

    /**
     * 组装商品媒体信息
     */
    private List<MerchantProdMediaOutDTO> assemblyMerchantProductMediaOutDTO(List<MerchantProdMediaDTO> merchantProdMediaList) {
        // Unlike the calculation-unit endpoint, no results give an empty list, never null.
        if(CollectionUtils.isEmpty(merchantProdMediaList)){
            return Collections.emptyList();
        }
        ArrayList<MerchantProdMediaOutDTO> merchantProdMediaOutList = new ArrayList<>();
        for (MerchantProdMediaDTO merchantProdMediaDTO : merchantProdMediaList) {
            MerchantProdMediaOutDTO merchantProdMediaOutDTO = new MerchantProdMediaOutDTO();
            BeanUtils.copyProperties(merchantProdMediaDTO,merchantProdMediaOutDTO);
            // Set after the bulk copy so the product ID always comes from itemId, overriding any
            // same-named value the copy may have written.
            merchantProdMediaOutDTO.setMerchantProductId(merchantProdMediaDTO.getItemId());
            merchantProdMediaOutList.add(merchantProdMediaOutDTO);
        }
        return merchantProdMediaOutList;
    }
}
