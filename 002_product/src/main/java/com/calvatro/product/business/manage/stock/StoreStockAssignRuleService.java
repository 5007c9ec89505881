/*
 * Declares the service for fixed store stock assignment rules, a Long-keyed IBaseService over
 * StoreStockAssignRulePO. It offers a rule page, a page of products to pick, a save taking rule
 * DTOs together with rule entities, and a list by third code and store.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreProductInfoQueryDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStockAssignRuleDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.StoreStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreProductQueryVO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreStockAssignRuleVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * <p>
 * 门店库存固定分配规则 服务类
 * </p>
 *
 */
public interface StoreStockAssignRuleService extends IBaseService<Long, StoreStockAssignRulePO, IEntity, StoreStockAssignRulePO, PageQueryArgs, QueryArgs> {

    //分页列表查询
    PageVO<StoreStockAssignRuleVO> page(StoreStoreStockAssignRuleQueryDTO queryDTO);

    //选中商品 分页列表查询
    PageVO<StoreProductQueryVO> selectProductPage(StoreProductInfoQueryDTO queryDTO);

    /**
     * Takes both the incoming store rule DTOs and the rule entities in one call, like the channel
     * rule save.
     */
    void save(List<StoreStockAssignRuleDTO> storeInfo, List<StoreStockAssignRulePO> storeStockAssignRulePOList);

    /**
     * The third code is a Long here and the store id a String.
     */
    List<StoreStockAssignRuleVO> list(Long thirdCode,String storeId);


}
