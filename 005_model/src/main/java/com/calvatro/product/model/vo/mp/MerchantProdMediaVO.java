package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;

import org.springframework.web.multipart.MultipartFile;

public class MerchantProdMediaVO extends MerchantProdMediaPO {

    //商家id
    private Long merchantId;

    /**
     * Holds the uploaded part bound from a multipart request. Spring may delete its temporary
     * storage once that request ends.
     */
    private MultipartFile file;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public MultipartFile getFile() {
        return file;
    }

    public void setFile(MultipartFile file) {
        this.file = file;
    }
}
