/*
 * Starts the host's highlight list with false and 1, then stores false under "wel" in Prefs.prefs
 * using a synchronous commit.
 */
package app.colorpicker;

import android.content.SharedPreferences;

import r.e_2;
import garmetix.palette.Ac;

public final class WelcomeDismissAction extends b0.i_2 implements a0.a_2
{
    @Override public Object f(){
        host.getHighlightList().start(false,1);
        SharedPreferences.Editor e=Prefs.prefs.edit();
        e.putBoolean("wel",false); e.commit();
        return e_2.a;}

    public WelcomeDismissAction(Ac a){super(0);host=a;}
    public final Ac host;
}
