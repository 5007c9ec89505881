package ody.soa.product.response;

import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import java.io.Serializable;

public class StoreMpOutMappingGetStoreMpByParamResponse implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * This object as the success answer of a SOA service.
     */
    public OutputDTO<StoreMpOutMappingGetStoreMpByParamResponse> toOutputDTO() {
        return SoaUtil.resultSucess(this);
    }
}
