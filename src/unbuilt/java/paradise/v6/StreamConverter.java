/*
 * Casts the input to an InputStream and returns an already completed future, holding either a new
 * StreamResult over the stream and the target, or the target itself once its body is filled from
 * the stream.
 */
package paradise.v6;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/* Turn an input stream into a future; kinds 0 and 1 wrap it in a result, other kinds store its UTF-8 text in the target. 
*/
public final class StreamConverter implements AsyncTransform
{
    public final ResponseData target;

    public final int kind;

    public StreamConverter( ResponseData target, int kind )
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ListenableFuture apply(Object object) throws IOException 
    {
        int kind = this.kind;
        InputStream stream = (InputStream) object;
        switch (kind) 
        {
            case 0:
                // Kinds 0 and 1 take the same path and do not read the stream.
                return FutureUtils.immediate(new StreamResult(stream, this.target));
            case 1:
                return FutureUtils.immediate(new StreamResult(stream, this.target));
            default:
                // Reads the whole stream into memory; an IOException thrown while reading leaves
                // apply directly instead of producing a failed future.
                String rawString = new String(StreamUtils.toByteArray(stream), StandardCharsets.UTF_8);
                ResponseData response = this.target;
                // The shared target is changed in place and also returned, so any holder of it
                // sees the new body.
                response.body = rawString;
                return FutureUtils.immediate(response);
        }
    }
}
