// Stand-in for the TopOn ad SDK's load error.
package com.anythink.core.api;

public class AdError {
    public static final String NOT_INIT = "2002";
    public static final String NO_PLACEMENT = "2003";
    public static final String LOAD_IN_PROGRESS = "2005";
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String printStackTrace() {
        return "code:" + code + " desc:" + desc;
    }
}
