/*
 * Handles clicks for views that need both an inner view and its enclosing one. The kind chosen at
 * construction picks the case, and target and owner are cast to that case's classes, whose roles
 * differ per kind. Kind 0 serves AboutOverlay.ClosePanel, 1 an UpgradePanel product option, 2 an
 * UpgradePanel header, and any other kind a ColorDialog.DialogView. Kinds 0, 2 and the default
 * test a touch position stored on the view.
 */
package app.colorpicker;

import android.view.View;

import common.Dispatch;
import common.ResourceStore;
import common.Strings;
import shared.FontHolder;

// Click delegate that dispatches onClick to its owner's handler.
public final class SecondaryClickRouter implements View.OnClickListener {
    public final int kind;
    public final View owner;
    public final View target;

     public SecondaryClickRouter(final View target, final View owner, final int kind) {
         this.kind = kind;
         this.target = target;
        this.owner = owner;
   }

     @Override
    public final void onClick(final View clicked) {
        switch (kind) {
            case 0: {
              AboutOverlay.ClosePanel panel = (AboutOverlay.ClosePanel) target;
                   AboutOverlay overlay = (AboutOverlay) owner;
                    Strings.checkParam(panel, "this$0");
                    Strings.checkParam(overlay, "this$1");
                      // The close zone is the top-right square, 3 textSize on a side (120 pixels
                      // at textSize 40), and covers the cross ClosePanel paints there; other panel
                      // taps do nothing.
                      if (panel.touchY < Prefs.textSize * 3 && panel.touchX > panel.getWidth() - Prefs.textSize * 3.0F) {
                          overlay.getA().getActionBarView().setVisibility(8);
                    }
                return;
            }
             case 1: {
                  UpgradePanel.ProductOptionView option = (UpgradePanel.ProductOptionView) owner;
                    UpgradePanel panel = (UpgradePanel) target;
                   int ZERO = UpgradePanel.ProductOptionView.ZERO;
                        Strings.checkParam(panel, "this$0");
                Strings.checkParam(option, "this$1");
                      // When licensed, the panel's activity goes to LicenseManager.resetView;
                      // otherwise, a PurchaseLaunchTask for this option is launched on the
                      // background dispatcher.
                      if (LicenseManager.licensed) {
                           LicenseManager.resetView(panel.getA());
                         } else {
                      FontHolder.launch(panel.getA(), Dispatch.background, new PurchaseLaunchTask(option, panel, null), 2);
                        }

                   return;
              }
             case 2: {
                 UpgradePanel panel =(UpgradePanel) owner;
                 UpgradePanel.ColorHeaderView header = (UpgradePanel.ColorHeaderView) target;
                  int ZERO = UpgradePanel.ColorHeaderView.ZERO;
                   Strings.checkParam(header, "this$0");
                   Strings.checkParam(panel, "this$1");
                  // Only the left 4 textSize of the header act. The root frame is restored as
                  // content, then the pending screen is disposed and cleared, and Strings.notNull
                  // requires pendingScreen to be set at that point.
                  if (header.dragX < Prefs.textSize * 4.0F) {
                         panel.getA().setContentView(panel.getA().getRootFrame());
                     final UpgradePanel pending = panel.getA().pendingScreen;
                         Strings.notNull(pending);
                           ResourceStore.dispose(pending);
                          panel.getA().pendingScreen = null;
                    }

                return;
            }

             default: {
                 final ColorDialog dialog = (ColorDialog) owner;
                  ColorDialog.DialogView view = (ColorDialog.DialogView) target;
                   int DEFAULT_INDEX = ColorDialog.DialogView.FLAGS;
                     Strings.checkParam(view, "this$0");
                    Strings.checkParam(dialog, "this$1");
                 // Only the bottom 3.5 textSize strip acts: its right half also calls getEx, and
                 // any tap in the strip hides the drawer layout.
                 if (view.dy > view.getHeight() - Prefs.textSize * 3.5F) {
                    if (view.dx > view.getWidth() / 2) {
                            dialog.getEx().invoke();
                           }

                    dialog.getA().getDrawerLayout().setVisibility(8);
                     }

               return;
             }
      }
  }
}
