/*
 * Fetches the description text of one merchant product for the product detail page. The endpoint
 * checks the describe type and the product ID, asks MpDescriptionManage for that description, and
 * copies the result into a MerchantProdDescribeOutDTO. The output's text is the one
 * MtcLocaleUtils.automatchLocale picks from the content and its second-language version.
 */
package com.calvatro.product.api.restfull.mp.description;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.MerchantProdDescribeOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductInDTO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "MpDescriptionAction", tags = "商品文描相关接口")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpDescriptionAction {

    @Autowired
    private MpDescriptionManage mpDescriptionManage;

    /**
     * 查询商品文描
     */
    @ApiOperation(value = "查询商品文描", notes = "商品详情页获取商品文描信息")
    @PostMapping("getMerchantProductDescriptionByMpId")
    @ResponseBody
    public BasicResult<MerchantProdDescribeOutDTO> getMerchantProductDescriptionByMpId(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductInDTO merchantProductInDTO) {
        // The describe type is checked before the product ID, so a body missing both fails with
        // 105039 and not 105017.
        if (Objects.equals(merchantProductInDTO.getDescribeType(), null)) {
            throw OdyExceptionFactory.businessException("105039");
        }
        if (Objects.equals(merchantProductInDTO.getMpId(), null)) {
            throw OdyExceptionFactory.businessException("105017");
        }
        Long mpId = merchantProductInDTO.getMpId();
        MerchantProdDescribeVO merchantProdDescribeVO =
                mpDescriptionManage.getMerchantProductDescriptionById(mpId, merchantProductInDTO.getDescribeType());

        // The request's mpId is passed along so the output names the product that was asked for,
        // not one read from the service result.
        return BasicResult.success(assemblyMerchantProductDescriptionOutDTO(merchantProdDescribeVO, mpId));

    }

    /**
     * 组装商品文描输出信息
     */
    private MerchantProdDescribeOutDTO assemblyMerchantProductDescriptionOutDTO(MerchantProdDescribeVO merchantProdDescribeVO, Long itemId) {
        // Always returns a non-null object. When the service finds nothing, every field stays
        // unset instead of raising an error.
        MerchantProdDescribeOutDTO merchantProdDescribeOutDTO = new MerchantProdDescribeOutDTO();
        if (null != merchantProdDescribeVO) {
            // 获取商品文描内容
            String content = MtcLocaleUtils.automatchLocale(merchantProdDescribeVO.getContent(), merchantProdDescribeVO.getContentLan2());
            merchantProdDescribeOutDTO.setContent(content);
            // Taken from the request argument. MerchantProdDescribeVO's own ID is not read.
            merchantProdDescribeOutDTO.setMerchantProductId(itemId);
            merchantProdDescribeOutDTO.setType(merchantProdDescribeVO.getType());
        }
        return merchantProdDescribeOutDTO;
    }
}
