package com.calvatro.product.business.manage;

import com.calvatro.product.model.vo.mp.CodeChangeResponseVO;
import com.calvatro.product.model.vo.mp.CodeChangeVO;

import java.util.List;

/**
 * 商品编码变更接口
 */
public interface ProductCodeChangeService {

    /**
     * 商品编码变更校验
     * @param codeChange
     * @return
     */
    Boolean codeChangeValid(CodeChangeVO codeChange);

    /**
     * 商品编码变更tx
     * @param codeChange
     * @return
     */
    List<CodeChangeResponseVO> codeChangeWithTx(CodeChangeVO codeChange);
}
