/*
 * Handles the editor action of an HslColorPicker input field. Any typed text is applied to the
 * component at the owner's edit index; the listener then advances the index or closes the editor,
 * and resets the field.
 */
package app.colorpicker;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
   public final HslColorPicker.InputField editText;
   public final HslColorPicker owner;

   public EditorActionListener(HslColorPicker.InputField editText, HslColorPicker owner) {
      this.editText = editText;
      this.owner = owner;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // A null event, as soft-keyboard actions give, or a key-up (action 1) is handled; a key-down
      // falls through, and true is returned either way, so the event is consumed.
      if (event == null || event.getAction() == 1) {
         if (this.editText.getText().length() > 0) {
            this.owner.applyTypedValue(this.owner.getEditIndex());
         }

         // At index 2, 5 or 6 the editor is closed instead of advancing; for example, index 1
         // moves to 2, and index 2 closes.
         if (this.owner.getEditIndex() != 2 && this.owner.getEditIndex() != 5 && this.owner.getEditIndex() != 6) {
            this.owner.setEditIndex(this.owner.getEditIndex() + 1);
         } else {
            this.owner.getA().clearEditor();
         }

         this.owner.setEdited(false);
         this.editText.setText("");
      }

      return true;
   }
}
