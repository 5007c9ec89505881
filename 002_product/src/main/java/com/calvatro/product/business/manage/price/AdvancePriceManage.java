package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;

import java.util.Map;

/**
 * 销售价新建 规则计算界面，显示历史规则表单列表
 */
public interface AdvancePriceManage {

    /**
     * 一口价新增、编辑页面 生成算法表达式时， 当前页面显示的 相关活动 数据
     * @return
     */
    Map<String, Object> generatingAlgorithmWhenAdd();

    /**
     * 根据【历史规则表单列表】的编辑-->复制
     * eg:复制相关活动规则
     * @param dto
     */
    void savePriceSheetWithTx(PriceSheetVO dto);

    /**
     * 根据【历史规则表单列表】的编辑-->复制
     * eg:编辑相关活动规则
     * @param dto
     */
    void updatePriceSheetWithTx(PriceSheetVO dto);

    /**
     * 一口价-计算规则列表查询页
     *
     * @param searchVO
     * @return
     */
    PageResult<PriceSheetVO> listPriceSheetByPage(PriceSheetVO searchVO);

    /**
     * 按id查询历史价格表单，为新增表单页面提供页面
     *
     * @param searchVO
     * @return
     */
    PriceSheetVO queryPriceSheetForEdit(PriceSheetVO searchVO);

    /**
     * 根据表单id，查询主表单下的子表单
     * @param searchVO
     * @return
     */
    PageResult<PriceSheetStrategyVO> queryPriceSheetStrategyForEdit(PriceSheetStrategyVO searchVO);
}
