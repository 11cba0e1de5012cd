// Stand-in for the DRS host's API library, which no registry serves: only the members that the DApp calls.
package io.seldalor.nav.drs.api.exception;

public interface ErrorInfo {

    String getCode();

    String getMessage();
}
