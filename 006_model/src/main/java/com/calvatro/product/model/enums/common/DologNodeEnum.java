/*
 * Defines a fixed set of log nodes, each pairing a node key and numeric code with a display name,
 * a message and a flag. A static map, filled once when the class loads, lets callers find a
 * constant by its node and code together.
 */
package com.calvatro.product.model.enums.common;

import java.util.HashMap;

/**
 * 日志节点
 */
public enum  DologNodeEnum {

    syncSingleThirdCodeStockPrice("syncSingleThirdCodeStockPrice", "手动拉取发货码", 105, "", true),
    thirdProductCheckChangeSync("thirdProductCheckChange", "发货码校验切码逻辑", 130, "", true),

    //B2C的ERP库存同步
    noWarehouseSync("B2C_ERP_SYNC", "B2CERP库存同步", 100, "", true),
	/**
	 * Shares its node and code with noWarehouseSync, so only the msg tells these three constants
	 * apart.
	 */
	noWarehouseSync_FAIL("B2C_ERP_SYNC", "B2CERP库存同步", 100, "同步库存与中台库存相同不同步", true),
	noWarehouseSync_FAIL1("B2C_ERP_SYNC", "B2CERP库存同步", 100, "参数不合格", true),
    noWarehouseStockSendODTS("B2C_Stock_Send_ODTS", "B2C库存同步给ODTS", 100, "", true),
    noWarehouseStockSendODTS_FAIL2("B2C_Stock_Send_ODTS", "B2C库存同步给ODTS", 100, "店铺商品不同步库存失败或店铺商品在三方未创建", true),
    ;

    private final  String node;
    private final  String name;
    private final  Integer code;
    private final  String msg;
    private final  Boolean isDolog;

    DologNodeEnum(String node, String name, Integer code, String msg, Boolean isDolog) {
        this.node = node;
        this.name = name;
        this.code = code;
        this.msg = msg;
        this.isDolog = isDolog;
    }

    public String getNode() {
        return node;
    }

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getDolog() {
        return isDolog;
    }

    // keyed by node + "_" + code; later constants with the same key replace earlier ones
    private static HashMap<String,DologNodeEnum> map = new HashMap<String, DologNodeEnum>();
    static {
        for(DologNodeEnum dologNode : DologNodeEnum.values()) {
            map.put(dologNode.getNode()+"_"+dologNode.getCode(),dologNode);
        }
    }
    /**
     * Builds the same node_code key as the loader, so ("B2C_ERP_SYNC", 100) returns
     * noWarehouseSync_FAIL1 and an unknown pair returns null.
     */
    public static DologNodeEnum getDologNodeByNodeAndCode(String node,Integer code){
        // A null node or code becomes the text "null" inside the key rather than failing.
        return map.get(node+"_"+code);
    }



}
