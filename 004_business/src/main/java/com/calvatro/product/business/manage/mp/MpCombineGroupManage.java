/*
 * Declares the combine-group product contract on top of the generic IService, keyed by Long over
 * MpCombineGroupPO and MpCombineGroupVO. Beyond the inherited operations, it saves stock for
 * combine products of a merchant and store, queries combine products by example, and adds and
 * updates products from a ProductDTO. It also edits a combine product and lists groups by product
 * id or medical types by group ids.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import com.calvatro.project.base.IService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.vo.mp.MpCombineGroupMedicalTypeVO;

public interface MpCombineGroupManage extends IService<Long, MpCombineGroupPO, MpCombineGroupVO, PageQueryArgs, QueryArgs> {

    /**
     * 保存套餐商品库存
     */
    void saveCombineProductStockWithTx(Long merchantId, Long storeId, List<Long> mpIds);

    /**
     * 查询组合商品
     */
    List<MpCombineVO> listCombineByParameter(MpCombineVO param);

    void add(ProductDTO product);

    void update(ProductDTO product);

    void updateCombineProduct(CombineProductEditDTO input);

    List<MpCombineGroupDTO> listCombineGroupByMpId(Long mpId);

    List<MpCombineGroupMedicalTypeVO> listCombineGroupMedicalTypeByGroupId(List<Long> mpGroupProductId);
}
