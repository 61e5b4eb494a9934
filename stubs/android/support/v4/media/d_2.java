// Stand-in: the R8 outline of new StringBuilder(text) under its obfuscated name.
package android.support.v4.media;

public final class d_2 {
    private d_2() {}

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
