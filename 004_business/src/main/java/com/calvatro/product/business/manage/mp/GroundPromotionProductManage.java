/*
 * Declares the work on ground promotion products: two page queries over PageQueryArgs, an insert
 * from mp ids, a save of one view, a delete by ids and a read by id.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.GroundPromotionProductVO;
import com.calvatro.project.query.PageQueryArgs;
import java.util.List;

public interface GroundPromotionProductManage {

    PageVO<GroundPromotionProductVO> queryGroundPromotionProductList(PageQueryArgs args);

    PageVO<GroundPromotionProductVO> queryStoreProducts(PageQueryArgs args);

    void insertGroundPromotionProduct(List<Long> mpIds);

    void saveGroundPromotionProduct(GroundPromotionProductVO vo);

    void deleteGroundPromotionProduct(List<Long> ids);

    GroundPromotionProductVO detail(Long id);
}
