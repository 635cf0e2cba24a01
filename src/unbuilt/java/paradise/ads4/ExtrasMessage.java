/*
 * Message type with bitField, an int version, a name, an ll1 values list starting as il1.f, an ol1
 * items list starting as lm1.f, tk1 data starting as tk1.c, and an int count. v switches on the
 * paradise.u.e.d code: 0 gives Byte 1, 2 an mm1 over the default instance, 3 a new message, 4 an
 * rj1, 5 the default instance, and 6 the shared parser. Any other code throws null.
 */
package paradise.ads4;

public final class ExtrasMessage extends hl1 {
    private static final ExtrasMessage DEFAULT_INSTANCE;
    private int bitField;
    private int version;
    private String name;
    private ll1 values;
    private ol1 items;
    private tk1 data;
    private int count;
    private static volatile im1 PARSER;

    public ExtrasMessage() {
      this.name = "";
      this.values = il1.f;
      this.items = lm1.f;
      this.data = tk1.c;
    }

    @Override
    public final Object v(int method, hl1 arg1) {
        int op = paradise.u.e.d(method);
        switch (op) {
            default:
              throw null;
            
            case 6:
              im1 parser = PARSER;

              if (parser == null) {
                  synchronized (ExtrasMessage.class) {
                      parser = PARSER;

                      if (parser == null) {
                          parser = (PARSER = new gl1(DEFAULT_INSTANCE));
                      }
                  }
                  
              }
              // Both paths arrive here with PARSER either already set or just created under the
              // class lock.
              return parser;
            
            case 5:
              return DEFAULT_INSTANCE;
            
            case 4:
              return new rj1(DEFAULT_INSTANCE);
            
            case 3:
              return new ExtrasMessage();
            
            case 2:
              Object[] propertiesArray = new Object[] { "", "", "", "", "", "", ro1.class, ""};

              return new mm1(DEFAULT_INSTANCE, "", propertiesArray);
            
            case 0:
              return Byte.valueOf((byte)1);
        }
    }

    static {
        ExtrasMessage extrasMessage = new ExtrasMessage();
        DEFAULT_INSTANCE = extrasMessage;

        hl1.t(ExtrasMessage.class, extrasMessage);
    }
}
