package app.colorpicker;

import java.util.List;

public final class PaletteViewListener extends b0.h_2 implements a0.l_2 {
    @Override
    public final Object g(Object obj) {
        List list = (List) obj;
        j0.c0_2.d(list, "p0");
        ((PaletteView) this.d).buildMenu(list);
        return r.e_2.a;
    }

    public PaletteViewListener(Object obj) {
        super(obj, PaletteView.class);
    }
}
