package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants {
    interface Keys {
        String KEY = StringDecoder.decode((new byte[] {}), (new byte[] {}));

        interface KeyValues {
            String KEY_VALUE = StringDecoder.decode((new byte[] {}), (new byte[] {}));
        }
    }

    interface Labels {
        String LABEL = StringDecoder.decode((new byte[] {}), (new byte[] {}));

        interface LabelText {
            String LABEL_TEXT = StringDecoder.decode((new byte[] {}), (new byte[] {}));
        }
    }
}
