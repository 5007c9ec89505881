/*
 * Product attributes on top of the generic base service. Its lookups return one entry per Long id,
 * either as a joined display string or as a value built by a caller-supplied Collector over
 * MpAttributeItemVO items. It also saves and lists attribute edit view objects.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.MpAttributePO;
import com.calvatro.product.model.vo.MpAttributeVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import java.util.Map;
import java.util.stream.Collector;

public interface MpAttributeService extends IBaseService<Long, MpAttributePO, IEntity, MpAttributeVO, PageQueryArgs, QueryArgs> {

    /**
     * Takes a single attribute type and a list of mp ids, and returns one display string per Long
     * key.
     */
    Map<Long, String> listMpAttributesForDisplay(Integer attributeType, List<Long> mpIdList);

    <R> Map<Long, R> listMpAttributes(List<Integer> attributeTypeList, List<Long> mpIdList, Collector<MpAttributeItemVO, ?, R> collector);

    /**
     * 根据属性类型，属性状态 获得拼接后的属性明细
     *
     * @param types        属性类型（商家端、pop端、商品库端...）
     * @param attributeIds 指定属性id
     * @param statuses       属性状态（停用，启用）
     * @return
     */
    Map<Long, String> listMpAttributesForDisplay(List<Integer> types, List<Integer> statuses, List<Long> attributeIds);

    /**
     * 根据属性类型，属性状态 获得属性明细
     *
     * @param types   属性类型（商家端、pop端、商品库端...）
     * @param attributeIds 指定属性id
     * @param statuses       属性状态（停用，启用）
     * @return
     */
    <R extends Object> Map<Long, R> listMpAttributes(List<Integer> types, List<Integer> statuses, List<Long> attributeIds, Collector<MpAttributeItemVO, ?, R> collector);

    /**
     * Declares a checked Exception, so callers must catch it or rethrow it.
     */
    void saveMpAttributesWithTx(List<MpAttributeEditVO> list) throws Exception;
    List<MpAttributeEditVO> listMpAttribute(MpAttributeEditVO vo);
    
}
