/*
 * Routes clicks for many view classes through one View.OnClickListener. Kinds 0 to 9 each pick a
 * switch case that casts target to that kind's view class, and any other kind is treated as a
 * TestToggleView, so pairing a kind with the wrong class throws ClassCastException. Most cases
 * read a touch position stored on the target, as LinkTextView stores it in onTouchEvent before the
 * click arrives. They compare it with bands measured in Prefs.textSize or fractions of
 * Prefs.screenWidth, then change shared state in Prefs and ColorPalette and ask views or the
 * activity to redraw.
 */
package app.colorpicker;

import android.view.View;

import java.util.List;

import common.ResourceStore;
import common.Strings;
import garmetix.palette.Ac;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Click delegate that dispatches onClick to its owner's handler.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Set by the owning view at construction and never changed; it alone decides which case runs.
     */
    public final int kind;
    public final View target;

    public ClickRouter(final View target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
           case 0: {
                AboutOverlay overlay = (AboutOverlay) target;
                Strings.checkParam(overlay, "this$0");
                overlay.setVisibility(8);
                return;
            }
                case 1: {
               HslColorPicker picker = (HslColorPicker) target;
         int NONE = HslColorPicker.NONE;
               Strings.checkParam(picker, "this$0");
                       // The picker is split into bands by touchY: above 2.2 textSize is the label
                       // row, above 4.0 the copy row, and the rest holds the lower controls. In
                       // test mode with the compact layout, the first two bands are skipped. With
                       // textSize 40, y 60 picks a label, y 120 copies and y 200 falls through.
                       if (ColorPalette.inTestMode && Prefs.compact || !(picker.touchY < Prefs.textSize * 2.2F)) {
                           if (ColorPalette.inTestMode && Prefs.compact || !(picker.touchY < Prefs.textSize * 4.0F)) {
                               // A tap below Prefs.topOffset plus two radii, and right of two
                               // radii plus the swatch plus half the gap, toggles hsvMode. Setting
                               // the same colour again and invalidating then refresh the picker
                               // and the colour bar.
                               if (picker.touchY > Prefs.topOffset + Prefs.radius * 2 && picker.touchX > Prefs.radius * 2 + PickerState.swatchSize + picker.gapWidth / 2) {
                                     ColorPalette.hsvMode = ColorPalette.hsvMode ^true;
                                       picker.host.getColorPanelBar().invalidate();
                                       picker.setCurrentColor(Prefs.currentColor);
                                       picker.invalidate();
                                       return;
                                   }

                                 // Otherwise, a tap within 1.2 textSize of a handle toggles a
                                 // flag: the SL handle, tested first, toggles showAlpha, and the L
                                 // handle toggles locked. At textSize 40 the reach is 48 pixels.
                                 if (ColorUtils.distance(picker.touchX, picker.touchY, picker.slHandleX, picker.slHandleY) < Prefs.textSize * 1.2F) {
                                       ColorPalette.showAlpha = ColorPalette.showAlpha ^true;
                                     picker.host.getColorPanelBar().invalidate();
                                      picker.setCurrentColor(Prefs.currentColor);
                                     } else if (ColorUtils.distance(picker.touchX, picker.touchY, picker.lHandleX, picker.lHandleY) < Prefs.textSize * 1.2F) {
                                            ColorPalette.locked = ColorPalette.locked ^true;
                                      picker.host.getColorPanelBar().invalidate();
                                    picker.setCurrentColor(Prefs.currentColor);
                                     }
                              } else {
                               // Copy targets are tested in order with margin 0.14 ×
                               // PickerState.scale, so where ranges overlap the first match wins:
                               // swatchSize copies HSV or HSL text, the rgb position copies RGB
                               // text, and sliderRight copies hex text. The rgb position is
                               // sliderLeft when Prefs.scale is above 9, and otherwise one margin
                               // left of sliderRight.
                               float margin = PickerState.scale * 0.14F;
                                      if (ColorUtils.inRange(picker.touchX, PickerState.swatchSize, margin)) {
                                       ColorUtils.copyToClipboard(picker.host, (ColorPalette.hsvMode ? "hsv" : "hsl") + "(" + ColorUtils.toInt(Float.valueOf(Prefs.currentColor.hue)) + ", " + ColorUtils.toInt(Float.valueOf(Prefs.currentColor.getSaturation())) + "%, " + ColorUtils.toInt(Float.valueOf(Prefs.currentColor.getBrightness())) + "%)");
                                      } else if (ColorUtils.inRange(picker.touchX, Prefs.scale > 9.0F ? picker.sliderLeft : picker.sliderRight - margin, margin)) {
                                      ColorUtils.copyToClipboard(picker.host, "rgb" + '(' + ColorUtils.toInt(Float.valueOf(Prefs.currentColor.red)) + ", " + ColorUtils.toInt(Float.valueOf(Prefs.currentColor.green)) + ", " + ColorUtils.toInt(Float.valueOf(Prefs.currentColor.blue)) + ')');
                                        } else if (ColorUtils.inRange(picker.touchX, picker.sliderRight, margin)) {
                                       Ac activity = picker.host;
                                           // toHexString gives the full ARGB value with no leading
                                           // zeros, so StringsKt.drop below takes off the alpha before
                                           // upper-casing.
                                           String hex = Integer.toHexString(Prefs.currentColor.toArgb());
                                          Strings.checkValue(hex, "toHexString(C.c)");
                                        // For ARGB 0xFF3366CC, hex is ff3366cc; dropping two
                                        // characters gives 3366cc, and the clipboard gets #3366CC.
                                        String upper = StringsKt.drop(hex, 2).toUpperCase();
                                        Strings.checkValue(upper, "this as java.lang.String).toUpperCase()");
                                     ColorUtils.copyToClipboard(activity, '#' + upper);
                                      }
                                  }
                            } else {
                           // The field edited so far is remembered so its typed text can be
                           // applied before switching.
                           int previous = picker.editIndex;
                       float nearest = 1000.0F;

                           // Picks the nearest of the six label positions. The strict comparison
                           // keeps the earlier index on a tie, and a tap 1000 pixels or more from
                           // every label leaves editIndex unchanged. With labels at 100, 200 and
                           // 300, touchX 240 picks index 1.
                           for (int i = 0; i < 6; ++i) {
                               if (Math.abs(picker.touchX - picker.labelXs[i]) < nearest) {
                                       nearest = Math.abs(picker.touchX - picker.labelXs[i]);
                                     picker.editIndex = i;
                                }
                            }

                          // Any tap right of sliderRight selects field 6, which gets its own input
                          // type below.
                          if (picker.touchX > picker.sliderRight) {
                              picker.editIndex = 6;
                       }

                         // Tapping the field already being edited does nothing, and this return
                         // also skips invalidate.
                         if (picker.editIndex == previous) {
                               return;
                       }

                           // A value of -1 means no field was active. Non-empty text typed into
                           // the previous field is applied to it first, so switching fields does
                           // not drop input.
                           if (previous > -1) {
                               CharSequence text = picker.input.getText();
                               Strings.checkValue(text, "ed.text");
                           if (text.length() > 0) {
                           picker.applyTypedValue(previous);
                      }
                      }

                       picker.edited = false;
                       picker.input.setText((CharSequence) "");
                           if (picker.editIndex == 6) {
                               picker.input.setInputType(528529);
                       } else {
                             picker.input.setInputType(524306);
                         }

                       // The input takes focus before the soft keyboard is requested for it, and
                       // PickerState.ignoreResize is set as the keyboard opens.
                       picker.input.requestFocus();
                      PickerState.getInputManager().showSoftInput(picker.input, 0);
                        PickerState.ignoreResize = true;
                          }

                          picker.invalidate();
                         return;
                        }
               case 2: {
              ColorDialog dialog = (ColorDialog) target;
                          int MARGIN = ColorDialog.MARGIN;
                   Strings.checkParam(dialog, "this$0");
                   dialog.setVisibility(8);
                    return;
                     }
              case 3: {
                ListPopupView popup = (ListPopupView) target;
                             int DEFAULT_ROW = ListPopupView.MIN_W;
                          Strings.checkParam(popup, "this$0");
                      // The row is touchY over lineHeight and the column is touchX over the cell
                      // width, each clamped to valid indexes, so a tap below the last row picks
                      // the last row. The cell width is integer division: 300 pixels across 4
                      // items gives 75. Rows must not be empty, since get(0) is still reached.
                      int maxRow = Math.max(0, Math.min(popup.rows.size() - 1, ColorUtils.toInt(Float.valueOf(popup.touchY / popup.lineHeight))));
                             int maxCol = Math.max(0, Math.min(popup.rows.get(maxRow).size() - 1, ColorUtils.toInt(Float.valueOf(popup.touchX / (popup.getWidth() / popup.rows.get(maxRow).size())))));
                             // The action runs before the rows are cleared, because it is taken
                             // from the list that is about to be rebuilt.
                             popup.rows.get(maxRow).get(maxCol).action.invoke();
                            // Only the main menu hides after a choice; other popups stay open with
                            // rebuilt rows.
                            if (Strings.same(popup, popup.activity.getMainMenu())) {
                                popup.setVisibility(8);
                            }

                           popup.rows.clear();
                            popup.getRowCallback().invoke(popup.rows);
                           popup.activity.refreshAll();
                           return;
                            }
           case 4: {
                        TutorialView tutorial = (TutorialView) target;
                  int NO_ID = TutorialView.NO_ID;
                              Strings.checkParam(tutorial, "this$0");
                          // Only taps in the bottom 3.5 scale units, the button strip, do
                          // anything. Button boundaries are fractions of Prefs.screenWidth, used
                          // here as the horizontal span.
                          if (tutorial.dragY > tutorial.getHeight() - Prefs.textSize * 3.5F) {
                                  // On the first step, taps split at half the width: the left half
                                  // closes and the right half goes next. Later steps ignore the
                                  // left quarter. After that, close runs up to 0.66 of the width
                                  // when the step has no middle label, or up to 0.5 with one;
                                  // previous runs up to 0.75, and next lies beyond. With width
                                  // 1000 and no middle label, x 200 does nothing, 500 closes and
                                  // 700 goes next.
                                  if (tutorial.steps.indexOf(tutorial.getN()) == 0 && tutorial.dragX < Prefs.screenWidth * 0.5F) {
                                tutorial.onCloseAction.invoke();
                            } else if (tutorial.steps.indexOf(tutorial.getN()) == 0) {
                            tutorial.onNextAction.invoke();
                            } else if (!(tutorial.dragX < Prefs.screenWidth * 0.25F)) {
                              if (tutorial.dragX < Prefs.screenWidth * (tutorial.getN().middleLabel.length() == 0 ? 0.66F : 0.5F)) {
                                    tutorial.onCloseAction.invoke();
                                } else if (tutorial.getN().middleLabel.length() > 0 && tutorial.dragX < Prefs.screenWidth * 0.75F) {
                                    tutorial.onPreviousAction.invoke();
                                   } else {
                                 tutorial.onNextAction.invoke();
                                }
                                }
                            }

                             return;
                        }
          case 5: {
               LinkTextView link = (LinkTextView) target;
           int DEFAULT_STYLE = LinkTextView.DEFAULT_STYLE;
                      Strings.checkParam(link, "this$0");
                    // Passes the last recorded touch to the row's callback; with the default
                    // NoOpFloatPairFunction, nothing happens.
                    link.callback.invoke(link.touchX, link.touchY);
                         return;
                     }
            case 6: {
               PaletteView palette = (PaletteView) target;
               int DEFAULT_INDEX = PaletteView.DEFAULT_INDEX;
                         Strings.checkParam(palette, "this$0");
                       // The right end, Prefs.margin plus drawing.getB() wide, opens the main
                       // panel below the palette at yPos plus 0.8 textSize. Taps left of paletteX0
                       // only refresh.
                       if (palette.dragX > palette.getWidth() - Prefs.margin - ColorPalette.drawing.getB()) {
                                 ListPopupView menu = palette.activity.getMainPanel();
                              float itemWidth = palette.yPos;
                          menu.showNear(palette, itemWidth + Prefs.textSize * 0.8F);
                           } else if (palette.dragX > palette.paletteX0) {
                               // indexBefore is read before setSwatches replaces the list, so the
                               // new group opens at the same swatch position when it has one.
                               int indexBefore = Prefs.swatches.indexOf(Prefs.currentColor);
                            // The group index comes from the distance past paletteX0 in itemWidth
                            // steps, clamped to the palette count, so taps past the last group
                            // select the last one.
                            int maxGroup = Math.max(0, Math.min(Prefs.palettes.size() - 1, ColorUtils.toInt(Float.valueOf((palette.dragX - palette.paletteX0) / palette.itemWidth))));
                                   Prefs.setSwatches(Prefs.palettes.get(maxGroup));
                              List<HslColor> cols = Prefs.swatches;
                                // Falls back to the first colour when the new group has fewer
                                // swatches than the old index, or when indexOf returned -1 because
                                // the current colour was not in the list.
                                Prefs.setCurrentColor(cols.get(indexBefore >= cols.size() || indexBefore < 0 ? 0 : indexBefore));
                                palette.activity.getMainPanel().getRows().clear();
                                palette.buildMenu(palette.activity.getMainPanel().getRows());
                                palette.activity.getColorPanel().setCurrentColor(Prefs.currentColor);
                                Ac.applyTheme(palette.activity, false, 0, 6);
                           }

                       palette.activity.refreshAll();
                            return;
               }
           case 7: {
                    SwatchStripView strip = (SwatchStripView) target;
               int ZERO = SwatchStripView.ZERO;
                     Strings.checkParam(strip, "this$0");
                        // This is the same right-end zone as in the palette, and it opens the main
                        // choice popup at stripBottom plus 0.8 textSize.
                        if (strip.dragX > strip.getWidth() - Prefs.margin - ColorPalette.drawing.getB()) {
                    ListPopupView menu = strip.host.getMainChoice();
                               float bottom = strip.stripBottom;
                            menu.showNear(strip, bottom + Prefs.textSize * 0.8F);
                    } else if (strip.dragX > Prefs.margin) {
                                  // The swatch index is the distance past Prefs.margin in
                                  // swatchWidth steps, clamped to the swatch list.
                                  int maxIndex = Math.max(0, Math.min(Prefs.swatches.size() - 1, ColorUtils.toInt(Float.valueOf((strip.dragX - Prefs.margin) / strip.swatchWidth))));
                              strip.host.getColorPanel().setCurrentColor(Prefs.swatches.get(maxIndex));
                             strip.host.getMainChoice().getRows().clear();
                               strip.populateMenu(strip.host.getMainChoice().getRows());
                              strip.host.refreshAll();
                         // In test mode, the handler also applies the theme with the chosen index
                         // and starts a DelayedCloseTask on the host's coroutine scope.
                         if (ColorPalette.inTestMode) {
                                       Ac.applyTheme(strip.host, false, maxIndex, 2);
                                       BuildersKt.launch(strip.host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedCloseTask(strip, null));
                }
                      }

                     return;
                   }
           case 8: {
                  ControlView ctrl = (ControlView) target;
                     int STATE_NONE = ControlView.STATE_NONE;
                        Strings.checkParam(ctrl, "this$0");
                      // Bands are tested in order, and the first match wins. Half of textWidth
                      // about buttonX adds slot 6, half of buttonWidth about it adds slot 5,
                      // within 0.7 frameWidth of frameX adds slot 7, and right of switchX adds
                      // slot 8. Other taps do nothing.
                      if (Math.abs(ctrl.touchX - ctrl.buttonX) < ctrl.textWidth / 2) {
                               ctrl.activity.addColorSlot(6);
                      } else if (Math.abs(ctrl.touchX - ctrl.buttonX) < ctrl.buttonWidth / 2) {
                             ctrl.activity.addColorSlot(5);
                       } else if (Math.abs(ctrl.touchX - ctrl.frameX) < ctrl.frameWidth * 0.7F) {
                          ctrl.activity.addColorSlot(7);
                       } else if (ctrl.touchX > ctrl.switchX) {
                           ctrl.activity.addColorSlot(8);
                      }

                  return;
                       }
              case 9: {
                  TitleView titleView = (TitleView) target;
                   int DEFAULT_STATE = TitleView.DEFAULT_STATE;
                      Strings.checkParam(titleView, "this$0");
                             float touchX = titleView.touchX;
                            // With textSize 40 and screenWidth 1000, x below 160 opens the main
                            // menu under the title, above 860 undoes, 740 to 860 redoes, and other
                            // taps act only in test mode.
                            if (touchX < Prefs.textSize * 4.0F) {
                    ListPopupView menu = titleView.activity.getMainMenu();
                           float height = titleView.getHeight();
                                 menu.showNear(titleView, height + Prefs.textSize * 0.0F);
                             } else if (touchX > Prefs.screenWidth - Prefs.textSize * 3.5F && Prefs.history.size() > Prefs.historyIndex + 1) {
                                Ac activity = titleView.activity;
                                  Strings.checkParam(activity, "A");
                            if (Prefs.history.size() > Prefs.historyIndex + 1) {
                                 // Groups come from the entry one step further back, while the
                                 // swatch and colour positions come from the entry being undone, where
                                 // the change was made. Groups are copied so later edits do not change the
                                 // stored history.
                                 Prefs.palettes = ResourceStore.copyGroups(Prefs.history.get(Prefs.history.size() - 2 - Prefs.historyIndex).groups);
                                       ColorSnapshot snapshot = Prefs.history.get(Prefs.history.size() - 1 - Prefs.historyIndex);
                                        Prefs.setSwatches(Prefs.palettes.get(Math.min(Prefs.palettes.size() - 1, snapshot.index)));
                                    List<HslColor> swatches = Prefs.swatches;
                                    Prefs.setCurrentColor(swatches.get(Math.min(swatches.size() - 1, snapshot.offset)));
                                       Prefs.historyIndex = Prefs.historyIndex +1;
                                   activity.getColorPanel().setCurrentColor(Prefs.currentColor);
                                        Ac.applyTheme(activity, true, 0, 4);
                                          activity.refreshAll();
                                }
                          } else if (touchX > Prefs.screenWidth - Prefs.textSize * 6.5F && touchX < Prefs.screenWidth - Prefs.textSize * 3.5F && Prefs.historyIndex > Prefs.historyFloor) {
                               Ac activity = titleView.activity;
                                  Strings.checkParam(activity, "A");
                              // Redo reads entry size minus historyIndex. With 5 entries and
                              // historyIndex 1, that is entry 4, whose positions undo applied, and
                              // historyIndex returns to 0.
                              if (Prefs.historyIndex > 0) {
                                     ColorSnapshot snapshot = Prefs.history.get(Prefs.history.size() - Prefs.historyIndex);
                                    Prefs.palettes = ResourceStore.copyGroups(snapshot.groups);
                                     // Unlike undo, these snapshot indexes are used without
                                     // clamping.
                                     Prefs.setSwatches(Prefs.palettes.get(snapshot.index));
                                    Prefs.setCurrentColor(Prefs.swatches.get(snapshot.offset));
                                      Prefs.historyIndex = Prefs.historyIndex -1;
                                             activity.getColorPanel().setCurrentColor(Prefs.currentColor);
                                         Ac.applyTheme(activity, true, 0, 4);
                                    activity.refreshAll();
                                 }
                                      } else if (ColorPalette.inTestMode) {
                             // In test mode, a tap left of 4.5 textSize plus titleWidth adds slot
                             // 1, and any other tap adds slot 0.
                             if (touchX < Prefs.textSize * 4.5F + titleView.titleWidth) {
                             titleView.activity.addColorSlot(1);
                           } else {
                          titleView.activity.addColorSlot(0);
                   }
                             }

                    return;
                   }
              default: {
                 TestToggleView toggle = (TestToggleView) target;
                   int STATE_DEFAULT = TestToggleView.STATE_DEFAULT;
                       Strings.checkParam(toggle, "this$0");
                     // Outside test mode, only the middle third of the screen toggles, so on a
                     // 900-pixel screen x must lie from 300 to 600. In test mode, any tap toggles.
                     if (ColorPalette.inTestMode || !(toggle.touchX < Prefs.screenWidth / 3) && !(toggle.touchX > Prefs.screenWidth * 2 / 3)) {
                         toggle.activity.setEditMode(!ColorPalette.inTestMode);
                             Ac.applyTheme(toggle.activity, true, 0, 4);
                            toggle.activity.refreshAll();
                          }

                        return;
               }
        }
    }

}
