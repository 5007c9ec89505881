// Stand-in for the SOA framework's result helpers: build success and failure OutputDTOs.
package com.calvatro.soa;

/**
 * Builds the {@link OutputDTO} answers of SOA services.
 */
public final class SoaUtil {

    /** The code of a failure that names no code of its own. */
    public static final String DEFAULT_ERROR_CODE = "-1";

    private SoaUtil() {
    }

    public static <T> OutputDTO<T> resultSucess(T data) {
        OutputDTO<T> output = new OutputDTO<>();
        output.setCode(OutputDTO.SUCCESS_CODE);
        output.setFlag(Boolean.TRUE);
        output.setData(data);
        return output;
    }

    public static <T> OutputDTO<T> resultSucess() {
        return resultSucess(null);
    }

    public static <T> OutputDTO<T> resultError(String errorMessage) {
        return resultError(errorMessage, DEFAULT_ERROR_CODE);
    }

    public static <T> OutputDTO<T> resultError(String errorMessage, String code) {
        OutputDTO<T> output = new OutputDTO<>();
        output.setCode(code);
        output.setFlag(Boolean.FALSE);
        output.setErrorMessage(errorMessage);
        return output;
    }
}
