// Stand-in for PopClientApi, a client interface of the odts third-party sync client.
package com.jzt.jk.center.odts.api.pop;

import com.jzt.jk.center.odts.model.dto.client.InputDTO;
import com.jzt.jk.center.odts.model.dto.client.OutputDTO;
import com.jzt.jk.center.odts.model.dto.client.PopRes;
import com.jzt.jk.center.odts.model.dto.pop.CategorySynRequest;

public interface PopClientApi {

    OutputDTO<PopRes> syncCategory(InputDTO<CategorySynRequest> input);
}
