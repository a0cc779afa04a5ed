package unnamed;

/** Turns a text into its encrypted (or decrypted) form. */
public interface Cipher2 {
    String transform(String data);
}
