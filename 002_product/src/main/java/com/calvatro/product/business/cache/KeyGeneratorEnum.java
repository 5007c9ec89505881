/*
 * Lists the kinds of cached data; each constant pairs the KeyGenerator that turns a parameter into
 * a key with a descriptive name.
 */
package com.calvatro.product.business.cache;

import com.calvatro.product.business.cache.impl.BaseInfoGenerator;

public enum KeyGeneratorEnum {

    /**
     * One BaseInfoGenerator instance is created when the enum loads and serves every BASE_INFO key
     * request.
     */
    BASE_INFO(new BaseInfoGenerator(),"前台BaseInfo接口缓存店铺商品详情");

    /**
     * 缓存的参数生成实现类
     */
    private KeyGenerator keyGenerator;
    /**
     * 名称
     */
    private String name;

    KeyGeneratorEnum(KeyGenerator keyGenerator, String name){
        this.keyGenerator = keyGenerator;
        this.name = name;
    }

    public KeyGenerator getKeyGenerator(){
        return keyGenerator;
    }
}
