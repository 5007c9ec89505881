/*
 * Service contract that returns BOMs, each with its material list, for a store product.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.BomInDTO;
import com.calvatro.product.model.vo.mp.BomOutVO;

import java.util.List;

public interface MpBomManage {

    List<BomOutVO> listBomByStoreMpId(BomInDTO bomInDTO);
}
