/*
 * Mapper for BOM rows with a Long key. listBomByStoreMpId returns flat rows that MpBomManageImpl
 * groups by BOM code into BOMs, each with its list of materials.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpBomPO;
import com.calvatro.product.model.dto.mp.BomInDTO;
import com.calvatro.product.model.dto.mp.BomOutDTO;

import java.util.List;

public interface MpBomMapper extends BaseJdbcMapper<MpBomPO, Long> {

    List<BomOutDTO> listBomByStoreMpId(BomInDTO bomInDTO);

}
