package paradise.ads4;

import java.util.regex.Pattern;

public final class CssTokenizer {
    /**
     * Matches a selector such as [voice="v1"], capturing the text between the quotes.
     */
    public static final Pattern VOICE_PATTERN;
    /**
     * Whole-string size: a number with an optional fraction, then px, em or %. "1.5em" gives 1.5
     * and em, ".5px" matches and "5.px" does not.
     */
    public static final Pattern SIZE_PATTERN;

    public final CssReader reader;
    public final StringBuilder builder;

    static {
        final Pattern pattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
        VOICE_PATTERN = pattern;
        SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    }

    public CssTokenizer() {
        this.reader = new CssReader();
        this.builder = new StringBuilder();
    }

    public static void skipWhitespaceAndComments(CssReader reader) {
        boolean skipping = true;
        while (reader.remaining() > 0 && skipping) {
            int position = reader.position;
            byte[] buffer = reader.buffer;
            byte current = buffer[position];
            char c = (char) current;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                reader.skip(1);
                continue;
            }
            int limit = reader.limit;
            if (position + 2 <= limit && current == '/' && buffer[position + 1] == '*') {
                position += 2;
                // An unterminated comment is skipped up to the end of the data.
                while (position + 1 < limit) {
                    if ((char) buffer[position] == '*' && (char) buffer[position + 1] == '/') {
                        limit = position + 2;
                        position = limit;
                    } else {
                        position++;
                    }
                }
                reader.skip(limit - reader.position);
                continue;
            }
            skipping = false;
        }
    }

    public static String readToken(CssReader reader, StringBuilder builder) {
        CssTokenizer.skipWhitespaceAndComments(reader);
        if (reader.remaining() != 0) {
            String identifier = CssTokenizer.readIdentifier(reader, builder);
            if (!identifier.isEmpty()) {
                return identifier;
            }

            // Only reached when the next byte is not an identifier character, such as { or :,
            // which is consumed as a one-character token.
            char c = (char) reader.readChar();
            return String.valueOf(c);
        }

        return null;
    }

    public static String readIdentifier(CssReader reader, StringBuilder builder) {
        builder.setLength(0);
        int position = reader.position;
        int limit = reader.limit;
        boolean done = false;
        while (position < limit) {
            if (done) {
                break;
            }
            char c = (char) reader.buffer[position];
            // Accepts ASCII letters, digits and # - . _, so #main.box reads as one token, and
            // color:red splits into color, : and red.
            if ((c < 65 || c > 90) && (c < 97 || c > 122) && (c < 48 || c > 57) && (c != 35 && c != 45 && c != 46 && c != 95)) {
                done = true;
                continue;
            }
            builder.append(c);
            ++position;
        }

        // Advances past exactly the accepted bytes. This is zero when the first byte is rejected,
        // which readToken turns into a single-character token.
        reader.skip(position - reader.position);
        return builder.toString();
    }
}
