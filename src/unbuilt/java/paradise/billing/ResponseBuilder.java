/*
 * Mutable builder whose build copies response code, sub-code and debug message into a new,
 * separate BillingResponse on each call.
 */
package paradise.billing;

public final class ResponseBuilder {
    public int subCode;
    public String debugMessage;
    public int responseCode;

    public BillingResponse build() {
        BillingResponse response = new BillingResponse();
        response.responseCode = this.responseCode;
        response.subCode = this.subCode;
        response.debugMessage = this.debugMessage;
        return response;
    }
};
