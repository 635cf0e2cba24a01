/*
 * Holds a billing result as a response code, sub-code and debug message, filled in through
 * ResponseBuilder. toString looks the numeric code up in the ResponseCode value map to print it.
 */
package paradise.billing;

import paradise.codes.CodeMap;
import paradise.codes.ResponseCode;
import paradise.codes.ResponseDefaults;

public final class BillingResponse {
    public int responseCode;
    public String debugMessage;
    public int subCode;

    /**
     * Starts with sub-code 0 and an empty debug message. The response code stays at the int
     * default of 0 until the caller sets it.
     */
    public static ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder();
        builder.subCode = 0;
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        int code = this.responseCode;
        int defaultValue = ResponseDefaults.DEFAULT_VALUE;
        CodeMap codes = ResponseCode.BY_VALUE;
        Integer valueOf = Integer.valueOf(code);
        // A code missing from the map prints as RESPONSE_CODE_UNSPECIFIED instead of an unchecked
        // get result.
        return StringUtil.concat("Response Code: ", (!codes.containsKey(valueOf) ? ResponseCode.RESPONSE_CODE_UNSPECIFIED : (ResponseCode) codes.get(valueOf)).toString(), ", Debug Message: ", this.debugMessage);
    }
}
