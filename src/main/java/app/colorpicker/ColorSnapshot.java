/*
 * Undo history entry: palette groups, with index picking a group and offset a swatch within it.
 */
package app.colorpicker;

import java.util.List;

public final class ColorSnapshot {
   public int index;
   public int offset;
    public List<List<HslColor>> groups;

    public ColorSnapshot(List<List<HslColor>> groups, int index, int offset) {
         this.groups = groups;
         this.index = index;
          this.offset = offset;
    }
}
