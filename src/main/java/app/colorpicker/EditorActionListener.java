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
      // A null event comes from an editor action; with a key event only action 1 (key up) counts,
      // so one press advances one field.
      if (event == null || event.getAction() == 1) {
         // Empty input leaves the current value unchanged but still moves the focus on.
         if (this.editText.getText().length() > 0) {
            this.owner.set(this.owner.getTm());
         }

         // Fields 2, 5 and 6 end input instead of advancing; every other field moves to the next
         // index.
         if (this.owner.getTm() != 2 && this.owner.getTm() != 5 && this.owner.getTm() != 6) {
            this.owner.setTm(this.owner.getTm() + 1);
         } else {
            this.owner.getA().clearEditor();
         }

         this.owner.setEa(false);
         // Cleared after the value is taken, so the next field starts empty.
         this.editText.setText("");
      }

      return true;
   }
}
