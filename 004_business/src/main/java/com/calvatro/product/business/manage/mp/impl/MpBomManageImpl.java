/*
 * Loads the BOM rows of a store product and regroups them. Each flat row carries both BOM header
 * fields and the fields of one material. Rows that share a BOM code become one BomOutVO, whose
 * material list collects one BomMaterialVO per row. The header fields come from the first row seen
 * for each code. When the query yields nothing, the result is null, not an empty list.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MpBomMapper;
import com.calvatro.product.business.manage.mp.MpBomManage;
import com.calvatro.product.model.dto.mp.BomInDTO;
import com.calvatro.product.model.dto.mp.BomOutDTO;
import com.calvatro.product.model.vo.mp.BomMaterialVO;
import com.calvatro.product.model.vo.mp.BomOutVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpBomManageImpl implements MpBomManage {

    @Autowired
    private MpBomMapper mpBomMapper;

    @Override
    public List<BomOutVO> listBomByStoreMpId(BomInDTO bomInDTO) {
        List<BomOutDTO> bomOutList = mpBomMapper.listBomByStoreMpId(bomInDTO);
        // A null result and an empty result both lead to a null return, so callers must check for
        // null before iterating.
        if (bomOutList != null && bomOutList.size() > 0) {
            return bomOutList2BomOutList(bomOutList);
        }
        return null;
    }

    /**
     * Groups the flat rows by BOM code. A null BOM code is a valid HashMap key, so all rows
     * without a code form one group.
     */
    private List<BomOutVO> bomOutList2BomOutList(List<BomOutDTO> bomOutList) {
        List<BomOutVO> bomOutVoList = new ArrayList<>();
        // This is a HashMap, so the order of BOMs in the result follows hash order, not query
        // order. Materials inside each BOM keep their row order.
        Map<String, BomOutVO> bomOutMap = new HashMap<>();
        //把DTO转成对应的VO
        for (BomOutDTO bomOutDTO : bomOutList
        ) {
            String bomCode = bomOutDTO.getBomCode();
            if (!bomOutMap.keySet().contains(bomCode)) { //如果bomOutMap包含了该bom编码则直接加一条物料，否则新建bom,在加物料
                BomOutVO bomOutVO = new BomOutVO();
                bomOutVO.setBomId(bomOutDTO.getBomId());
                bomOutVO.setMerchantId(bomOutDTO.getMerchantId());
                bomOutVO.setBomCode(bomOutDTO.getBomCode());
                bomOutVO.setBomName(bomOutDTO.getBomName());
                bomOutVO.setItemId(bomOutDTO.getItemId());
                // The header's product id is taken from the BOM product id, not from the material
                // product id.
                bomOutVO.setMerchantProductId(bomOutDTO.getBomProductId());

                List<BomMaterialVO> bomMaterialList = new ArrayList<>();
                bomMaterialList.add(bomOut2BomMaterial(bomOutDTO));
                bomOutVO.setBomMaterialList(bomMaterialList);
                bomOutMap.put(bomCode, bomOutVO);
            } else {
                // Example: rows (B1,m1), (B1,m2), (B2,m3) yield B1 with materials [m1,m2] and B2
                // with [m3].
                bomOutMap.get(bomCode).getBomMaterialList().add(bomOut2BomMaterial(bomOutDTO));
            }

        }

        bomOutVoList.addAll(bomOutMap.values());
        return bomOutVoList;
    }

    /**
     * Copies the material-side fields of one flat row into a BomMaterialVO. isStandard is 0 when
     * the material product's auxiliary unit code is non-empty, and 1 when that code is null or
     * empty.
     */
    private BomMaterialVO bomOut2BomMaterial(BomOutDTO bomOutDTO) {
        BomMaterialVO bomMaterialVO = new BomMaterialVO();
        bomMaterialVO.setItemId(bomOutDTO.getBomMaterialItemId());
        bomMaterialVO.setChineseName(bomOutDTO.getBomMaterialChineseName());
        bomMaterialVO.setStoreId(bomOutDTO.getBomMaterialStoreId());
        bomMaterialVO.setMerchantProductId(bomOutDTO.getBomMaterialProductId());
        bomMaterialVO.setWarehouseType(bomOutDTO.getWarehouseType());
        bomMaterialVO.setMpNum(bomOutDTO.getMpNum());
        bomMaterialVO.setUnitCode(bomOutDTO.getBomMaterialUnitCode());
        // 判断标准件-0是 1否
        bomMaterialVO.setIsStandard(StringUtils.isNotEmpty(bomOutDTO.getMaterialProductAuxiliaryUnitCode()) ? 0 : 1);
        bomMaterialVO.setConversionRate(bomOutDTO.getConversionRate());//转换率
        bomMaterialVO.setWastageRate(bomOutDTO.getWastageRate());
        return bomMaterialVO;
    }
}
