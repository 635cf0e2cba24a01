/*
 * Holds an integer code and a string body as an immutable value. Equality, hashing and printing
 * are all built from those two fields.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse {
    public final String body;
    public final int code;

    public ApiResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) obj;
        if (this.code != apiResponse.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, apiResponse.body)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(code) + hash(body). For code 200 and body "ok" that is 6200 + 3548
        // = 9748. body is dereferenced here, so hashing needs a non-null body, although equals
        // compares a null body without failing.
        return this.body.hashCode() + (Integer.hashCode(this.code) * 31);
    }

    @Override
    public final String toString() {
        return "Response(code=" + this.code + ", body=" + this.body + ")";
    }
}
