/*
 * Starts the activity for the Hlv class from the stored Ac host when invoked, then returns e_2.a
 * like the other actions.
 */
package app.colorpicker;

import android.content.Intent;

import r.e_2;
import garmetix.palette.Ac;
import garmetix.palette.Hlv;

public final class LaunchActivityAction extends b0.i_2 implements a0.a_2
{
    @Override
    public Object f()
    {
        host.startActivity(new Intent(host, Hlv.class));
        return e_2.a;
    }


    public LaunchActivityAction(Ac a){super(0); host=a;
    }

    public final Ac host;
}
