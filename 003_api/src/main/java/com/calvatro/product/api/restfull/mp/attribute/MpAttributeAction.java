/*
 * Returns the attribute name/value pairs of a single merchant product for the product detail page.
 * The handler rejects a request without mpId and wraps that id in a one-element list for
 * MpAttManage.listStoreMpAttributeByItemIdList. It then folds every returned row into one output
 * DTO keyed by the requested id. Each attribute name and value passes through
 * MtcLocaleUtils.automatchLocale together with its Lan2 counterpart.
 */
package com.calvatro.product.api.restfull.mp.attribute;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpAttManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.MerchantProductAttNameOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductAttributeInDTO;
import com.calvatro.product.model.dto.mp.MerchantProductAttributeOutDTO;
import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "MpAttributeAction", tags = "商品属性相关接口")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpAttributeAction {

    @Autowired
    private MpAttManage mpAttManage;

    @ApiOperation(value = "批量查询商品属性信息", notes = "商品详情页查询商品属性使用")
    @ResponseBody
    @PostMapping("listMerchantProductAttributeByMpId")
    public BasicResult<List<MerchantProductAttributeOutDTO>> listMerchantProductAttributeByMpId(
            @ApiParam(value="商品属性查询入参", required = true)
            @RequestBody MerchantProductAttributeInDTO inDTO) {
        //参数校验
        if (Objects.equals(inDTO.getMpId(), null)) {
            // A null mpId stops the request here, before the list query runs, with a business
            // exception.
            throw OdyExceptionFactory.businessException("105017");
        }
        //查询数据库
        List<Long> itemIds = new ArrayList<>();
        itemIds.add(inDTO.getMpId());
        // The manager takes a list of item ids plus a second argument, which is passed as null
        // here. The list holds only the requested mpId.
        List<MerchantProdAttributeVO> queryList = mpAttManage.listStoreMpAttributeByItemIdList(itemIds,null);
        //转换出参
        return BasicResult.success(assemblyMerchantProductAttributeOutList(queryList, inDTO.getMpId()));
    }

    /**
     * 组装执行方法返回数据
     */
    private List<MerchantProductAttributeOutDTO> assemblyMerchantProductAttributeOutList(List<MerchantProdAttributeVO> sourceList, Long itemId) {
        List<MerchantProductAttributeOutDTO> resultList = new ArrayList<>();
        // A null source list gives an empty result list. A non-null but empty list still gives one
        // DTO with an empty attribute list.
        if (null != sourceList) {
            //组装数据
            MerchantProductAttributeOutDTO outDTO = new MerchantProductAttributeOutDTO();
            List<MerchantProductAttNameOutDTO> attOutList = new ArrayList<>();
            // Rows are not grouped by id; all of them land in the same DTO. So three rows for mpId
            // 42 yield one element with mpId 42 and three attribute entries, in the order the
            // manager returned them.
            for (MerchantProdAttributeVO vo : sourceList) {
                MerchantProductAttNameOutDTO attNameOutDTO = new MerchantProductAttNameOutDTO();
                attNameOutDTO.setAttNameId(vo.getAttNameId());
                String attName = MtcLocaleUtils.automatchLocale(vo.getAttName(),vo.getAttNameLan2());
                attNameOutDTO.setAttName(attName);
                attNameOutDTO.setAttValueId(vo.getAttValueId());
                String attValue = MtcLocaleUtils.automatchLocale(vo.getAttValue(),vo.getAttValueLan2());
                attNameOutDTO.setAttValue(attValue);
                attOutList.add(attNameOutDTO);
            }
            outDTO.setMerchantProductId(itemId);
            outDTO.setMerchantProductAttNameOutDTOS(attOutList);
            resultList.add(outDTO);
        }

        return resultList;
    }
}
