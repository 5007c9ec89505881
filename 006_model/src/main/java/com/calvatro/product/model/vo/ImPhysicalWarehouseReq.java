/*
 * Paging request adding no fields; all arguments come from PageQueryArgs.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.query.PageQueryArgs;

import java.io.Serializable;

public class ImPhysicalWarehouseReq extends PageQueryArgs implements Serializable {

}
