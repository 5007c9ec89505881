// Stand-in for ChannelCodeEnum, a client enum of the third-party messaging service.
package com.calvatro.third.sms.service.constants;

public enum ChannelCodeEnum {

    APP_PUSH("APP_PUSH"),
    INNER("INNER");

    private final String code;

    ChannelCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
