/*
 * Static helpers that map bytes and chars one-for-one, treating each byte as an unsigned code from
 * 0 to 255, and change case only for ASCII letters regardless of locale. LINE_SEPARATOR is fixed
 * once, when the class loads.
 */
package paradise.util2;

import java.security.AccessController;

/**
 * String utilities.
 */
public abstract class StringUtils2
{

    public static String LINE_SEPARATOR;

    static
    {
        String line_separator;
        try
        {
            // If the privileged LineSeparatorAction throws, String.format("%n") supplies the
            // platform separator, and "\n" is the last fallback.
            line_separator = (String)
            AccessController.doPrivileged(new LineSeparatorAction());
        } catch (Exception e)
        {
            try
            {
                line_separator = String.format("%n");
            } catch (Exception e2)
            {
                line_separator = "\n";
            }
        }
        LINE_SEPARATOR = line_separator;
    }


    public static String bytesToString(byte[] bytes)
    {
        int len = bytes.length;
        char[] chars = new char[len];
        for (int i = 0; i != len; ++i)
        {
            // Masking keeps the byte unsigned: byte -1 becomes char 255, not 65535.
            chars[i] = (char)(bytes[i] & 0xff);
        }
        return new String(chars);
    }


    public static byte[] stringToBytes(String str)
    {
        int len = str.length();
        byte[] bytes = new byte[len];
        for (int i = 0; i != len; ++i)
        {
            // Only the low 8 bits of each char survive, so chars above 255 lose data; char 321
            // becomes byte 65.
            bytes[i] = (byte)str.charAt(i);
        }
        return bytes;
    }


    public static String toLowerCase(String s)
    {
        char[] chars = s.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++)
        {
            char ch = chars[i];
            if ('A' <= ch && 'Z' >= ch)
            {
                chars[i] = (char)(ch + ('a' - 'A'));
                changed = true;
            }
        }
        // The original instance is returned when no letter changed, avoiding a new String.
        return changed ? new String(chars) : s;
    }


    public static String toUpperCase(String s)
    {
        char[] chars = s.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++)
        {
            char ch = chars[i];
            if ('a' <= ch && 'z' >= ch)
            {
                chars[i] = (char)(ch - ('a' - 'A'));
                changed = true;
            }
        }
        return changed ? new String(chars) : s;
    }

}
