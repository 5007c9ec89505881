/*
 * Reads ItemChannelSku rows for a list of channel SKU ids bound as channelSkuIds.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.itemdb.ItemChannelSku;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ItemChannelSkuMapper {

    List<ItemChannelSku> listByChannelSkuIds(@Param("channelSkuIds") List<Long> channelSkuIds);
}
