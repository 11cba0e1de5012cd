// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.model;

import io.seldalor.nav.drs.api.exception.DappException;
import io.seldalor.nav.drs.api.exception.ErrorInfo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RespData<T> {
    public static final String SUCCESS_CODE = "000000";

    private String code;
    private String msg;
    private T data;

    public static <T> RespData<T> success() {
        return success(null);
    }

    public static <T> RespData<T> success(T data) {
        return of(SUCCESS_CODE, "success", data);
    }

    public static <T> RespData<T> fail(ErrorInfo errorInfo) {
        return fail(errorInfo.getCode(), errorInfo.getMessage());
    }

    public static <T> RespData<T> fail(DappException e) {
        return fail(e.getErrorInfo());
    }

    public static <T> RespData<T> fail(String code, String msg) {
        return of(code, msg, null);
    }

    private static <T> RespData<T> of(String code, String msg, T data) {
        RespData<T> resp = new RespData<>();
        resp.setCode(code);
        resp.setMsg(msg);
        resp.setData(data);
        return resp;
    }
}
