/*
 * Two endpoints change product titles. One copies prefix and suffix data from a TitleModifyVO into
 * a ProductVO, checks that the product exists and saves an extension record. The other passes a
 * list of codes to the title manager to update related titles.
 */
package com.calvatro.product.web.action.operation;

import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.ProductTitleManage;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.operation.TitleModifyVO;

import io.swagger.annotations.Api;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 提供商品前后缀修改功能
 */
@Api(tags = "商品扩展信息相关接口")
@RequestMapping("/ext")
@RestController
public class ProductExtAction {

    protected Logger logger = LoggerFactory.getLogger(ProductExtAction.class);

    @Resource
    private ProductExtManage productExtManage;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ProductTitleManage productTitleManage;

    /**
     * 根据商品id、商品前缀、商品后缀，修改商品前后缀，并更新扩展表
     */
    @ResponseBody
    @PostMapping("/title/modifyPrefixAndSuffix")
    public BasicResult modifyPrefixAndSuffix(@RequestBody TitleModifyVO titleModifyVO) {
        ProductVO productVO = new ProductVO();
        // Copies the properties that share a name with the source. id is then set separately
        // because the request carries it as productId.
        BeanUtils.copyProperties(titleModifyVO, productVO);
        productVO.setId(titleModifyVO.getProductId());
        // Marks the record with data type 3 before it is saved.
        productVO.setDataType(3);
        ProductResultVO productResultVO = productMapper.getById(titleModifyVO.getProductId());
        if (Objects.isNull(productResultVO)) {
            // An unknown productId stops the request with code "-1" before anything is written.
            return BasicResult.failWith("-1", "查询不到对应的店铺商品");

        }
        // The product's type is read from the stored row, not from the request.
        productVO.setType(productResultVO.getType());
        // Saves or updates the extension record with the product's Chinese name; the third
        // argument is passed as null.
        productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, productResultVO.getChineseName(), null);
        return BasicResult.success();

    }
    /**
     * 手动标题生成关联关系落表
     */
    @ResponseBody
    @PostMapping("/title/manualChange")
    public BasicResult manualChange(@RequestBody TitleModifyVO titleModifyVO) {
        // Only codeList is read from the body; the rest of TitleModifyVO is ignored here.
        productTitleManage.changeRelatedTitleWithTx(titleModifyVO.getCodeList());
        return BasicResult.success();

    }

}
