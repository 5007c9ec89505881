/*
 * Serves a POST endpoint that returns product guarantee entries for a batch of store product ids.
 * It checks that the id list is present and holds at most 100 ids. It then resolves each store
 * product to its referenced product id through StoreMpInfoManage. MpSecurityManage receives both
 * id lists and the current company id and returns the guarantee rows, and each row is mapped to an
 * output DTO whose title and plain content are chosen by locale.
 */
package com.calvatro.product.api.restfull.mp.security;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.MerchantProdSecurityInDTO;
import com.calvatro.product.model.dto.mp.MerchantProdSecurityOutDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.MerchantProdSecurityVO;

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

/**
 * 商品保障相关接口
 */
@Api(value = "MpSecurityAction", tags = "商品保障相关接口")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpSecurityAction {
    /**
     * Looks up guarantee rows by the resolved product ids, the original store product ids and the
     * company id.
     */
    @Autowired
    private MpSecurityManage mpSecurityManage;
    /**
     * Resolves each incoming store product id to a MerchantProductVO so its refId can be used in
     * the guarantee query.
     */
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @ApiOperation(value = "批量查询商品保障信息", notes = "前台商品详情页查询商品保障信息使用")
    @ResponseBody
    @PostMapping("listMerchantProductSecuritiesByMpIds")
    public BasicResult<List<MerchantProdSecurityOutDTO>> listMerchantProductSecuritiesByMpIds(@ApiParam(value = "商品保障查询入参", required = true) @RequestBody MerchantProdSecurityInDTO inDTO) {
        // 输入参数商品id
        if (Objects.equals(inDTO.getMpIds(), null)) {
            // A null list is rejected here, before the size check below would call size() on it;
            // an empty list passes and leads to no lookups.
            throw OdyExceptionFactory.businessException("105038");
        }

        // 商品批量查询上限100
        if (inDTO.getMpIds().size() > 100) {
            // The limit is inclusive: 100 ids are accepted and 101 are rejected.
            throw OdyExceptionFactory.businessException("105051");
        }

        // 当前公司id
        Long companyId = SystemContext.getCompanyId();
        // 商品id集合
        List<Long> itemIds = inDTO.getMpIds();

        // 店铺商品关联的商品id集合
        ArrayList<Long> mpIds = new ArrayList<>();
        // 遍历商品id,查询店铺商品信息
        for (Long itemId : itemIds) {
            // Runs one lookup per id, so a full batch makes 100 calls to the store product lookup.
            MerchantProductVO result = storeMpInfoManage.getStoreMerchantProductById(itemId);
            // 商品不存在
            if (result == null) {
                // A single unknown id fails the whole request, so no partial result is returned.
                throw OdyExceptionFactory.businessException("105012");
            }
            // mpIds holds the refIds in the same order as itemIds, and duplicate ids yield
            // duplicate entries.
            mpIds.add(result.getRefId());
        }
        // 根据商品id集合批量查询商品保障信息
        List<MerchantProdSecurityVO> queryList = mpSecurityManage.listMerchantProductSecuritiesByMpIds(mpIds, itemIds, companyId);

        assemblyMerchantProdSecurityOutList(queryList);

        // The response carries the list built by this call; a null query result becomes an empty
        // list.
        return BasicResult.success(assemblyMerchantProdSecurityOutList(queryList));
    }
    /**
     * 组装商品保障出参集合
     */
    private List<MerchantProdSecurityOutDTO> assemblyMerchantProdSecurityOutList(List<MerchantProdSecurityVO> sourceList) {
        // 返回结果
        List<MerchantProdSecurityOutDTO> resultList = new ArrayList<>();
        // A null source list gives an empty result list rather than null.
        if (null != sourceList) {
            for (MerchantProdSecurityVO vo : sourceList) {
                MerchantProdSecurityOutDTO outDTO = new MerchantProdSecurityOutDTO();
                // 按当前语言选择标题
                String title = MtcLocaleUtils.automatchLocale(new String[]{vo.getTitle(), vo.getTitleLan2()});
                // 按当前语言选择内容
                String contentPlain = MtcLocaleUtils.automatchLocale(new String[]{vo.getContentPlain(), vo.getContentPlainLan2()});
                outDTO.setId(vo.getId());
                // Every field except title and content is copied unchanged from the row.
                outDTO.setSecurityDate(vo.getSecurityDate());
                outDTO.setTitle(title);
                outDTO.setType(vo.getType());
                outDTO.setContentPlain(contentPlain);
                outDTO.setUrl(vo.getUrl());
                outDTO.setMerchantId(vo.getMerchantId());
                // The row's itemId, not a refId, is returned as the merchant product id.
                outDTO.setMerchantProductId(vo.getItemId());
                resultList.add(outDTO);
            }
        }
        // The result keeps the order of the query rows, one output per row.
        return resultList;
    }
}
