/*
 * Lets callers set serial numbers on any implementing stock object through one method.
 */
package com.calvatro.product.model.vo.stock;

import java.util.List;

public interface SerialSetInterface {

    /***
     * 序列号set方法
     * @param serialNums
     */
    void setSerialNums(List<String> serialNums);


}
