/*
 * Declares the management of third-party SKUs. It covers creating, batch saving, editing, paged
 * querying, and single and batch deletion. It also covers lookups by id or by code, validation of
 * a channel code together with a platform barcode, and selecting SKU ids by channel code and
 * status.
 */
package com.calvatro.product.business.manage.mp.control;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.mp.ThirdSkuCreateReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuEditReq;
import com.calvatro.product.model.dto.mp.ThirdSkuQueryReq;
import com.calvatro.product.model.dto.third.DatchDeleteByChannelCodeDTO;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.vo.ProductResultVO;

import java.util.List;

/**
 * The explicit public modifiers change nothing, because interface methods are already public.
 * autoSave is a boxed Boolean, so callers can pass null and implementations have to handle that
 * case.
 */
public interface ThirdSkuManage {

    /**
     * 创建三方商品
     */
    public Long createWithTx(ThirdSkuCreateReq request, Boolean autoSave);

    /**
     * 批量保存商品
     */
    public void batchSave(List<ThirdSkuPO> pos);


    /**
     * 编辑商品
     */
    public void editWithTx(ThirdSkuEditReq request);

    /**
     * 分页查询
     */
    public PageVO<ThirdSkuDTO> page(ThirdSkuQueryReq queryReq);

    /**
     * 删除单个
     */
    public void delete(Long id);

    /**
     * 根据数数编码获取标品信息
     */
    public ProductResultVO getProductByCode(String num);

    /**
     * 根据id获取三方商品信息
     */
    public ThirdSkuDTO getById(Long id);


    /**
     * 校验渠道编码和平台条形码
     */
    void validChannelCodeAndPlatformBarcode(String channelCode, String platformBarcode);

    /**
     * 批量删除三方商品
     */
    public void batchDelete(List<Long> deleteList);

    /**
     * 根据渠道编码和状态获取skuIds
     */
    List<Long>  selectChannelSkuByChannelCode(DatchDeleteByChannelCodeDTO batchDatchDeleteByChannelCodeDTO);
}
