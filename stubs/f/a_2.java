// Stand-in: the R8 outline of Toast.makeText(..).show() under its obfuscated name.
package f;

import android.content.Context;
import android.widget.Toast;

public final class a_2 {
    private a_2() {}

    public static void c(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
