/*
 * Declares one write operation taking a list of Jdc third merchant product DTOs and returning an
 * untyped OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.model.StoreMpStoreMpThirdMerchantProductForJdcDTO;

public interface StoreMpWriteService {

    OutputDTO storeMpThirdMerchantProductForJdc(InputDTO<List<StoreMpStoreMpThirdMerchantProductForJdcDTO>> inputDTO);
}
