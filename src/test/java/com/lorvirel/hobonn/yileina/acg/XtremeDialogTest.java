/*
 * Robolectric tests of the dialog that appears when MainActivity starts. Each test builds the
 * activity, drains the main looper so posted work runs, and takes the most recent dialog from
 * ShadowDialog. Views are found by walking the dialog's decor view. The preference file and key
 * are computed from a static table read by reflection from XtremeDialog. The tests cover the
 * visible contents, a stored false flag, both buttons and key handling.
 */
package com.lorvirel.hobonn.yileina.acg;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.galvivo.MainActivity;
import com.lorvirel.hobonn.yileina.acg.customize.Colors;
import com.lorvirel.hobonn.yileina.acg.customize.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XtremeDialogTest {
  private MainActivity activity;
  private AlertDialog dialog;

  /**
   * Builds and fully starts a new MainActivity, then idles the looper before reading the latest
   * dialog; calling it again in the same test replaces both fields with the new activity and
   * dialog.
   */
  private void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(getMainLooper()).idle();
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Returns every visible view of the given type in the dialog window, depth first in child order,
   * so get(0) in the tests means the first such view in layout order.
   */
  private <T extends View> List<T> find(Class<T> type) {
    List<T> found = new ArrayList<>();
    collect(dialog.getWindow().getDecorView(), type, found);
    return found;
  }

  private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
    // A view that is not VISIBLE is skipped together with all its children, so nothing under a
    // GONE or INVISIBLE parent is ever returned.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (type.isInstance(view)) {
      found.add(type.cast(view));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), type, found);
      }
    }
  }

  /**
   * get(null) works only because the field is static; if the field is renamed, getDeclaredField
   * throws NoSuchFieldException and every test that needs the table fails.
   */
  private static short[] table() throws Exception {
    Field table = XtremeDialog.class.getDeclaredField("encodedStrings");
    table.setAccessible(true);
    return (short[]) table.get(null);
  }

  /** The preferences that handleSwitchPreference writes, under the names it reads. */
  private SharedPreferences storedPreferences() throws Exception {
    return activity.getSharedPreferences(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(table(), 50, 13, 3243), MODE_PRIVATE);
  }

  /**
   * Computed by the same static method and table as the file name, with its own arguments.
   */
  private String storedKey() throws Exception {
    return u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(table(), 63, 11, 1319);
  }

  /**
   * Clicks every visible button whose text equals the label, or none if no text matches, then
   * idles the looper so work posted by the click handlers finishes before the assertions.
   */
  private void click(String label) {
    for (Button button : find(Button.class)) {
      if (label.contentEquals(button.getText())) {
        button.performClick();
      }
    }
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void launchShowsTextsButtonsIconAndGradient() {
    launch();
    assertTrue(dialog.isShowing());
    List<String> texts = new ArrayList<>();
    for (TextView view : find(TextView.class)) {
      texts.add(view.getText().toString());
    }
    assertTrue(texts.containsAll(List.of(Strings.getTitle(), Strings.getSubtitle(), Strings.getMessage(),
        Strings.getSwitch(), Strings.getNegativeButton(), Strings.getPositiveButton())));
    // The first visible ImageView is taken as the icon; the cast fails the test if its drawable is
    // not a BitmapDrawable.
    BitmapDrawable icon = (BitmapDrawable) find(ImageView.class).get(0).getDrawable();
    assertEquals(32, icon.getBitmap().getWidth());
    assertTrue(dialog.getWindow().getDecorView().getBackground() instanceof GradientDrawable);
  }

  @Test
  public void storedFalseFlagKeepsDialogHidden() throws Exception {
    // commit() writes synchronously, so false is already stored under this file and key when the
    // activity is built on the next line.
    RuntimeEnvironment.getApplication().getSharedPreferences(_u6e0u6e6u6e8u6e4._۠ۢۥۤ(table(), 100, 13, 434), MODE_PRIVATE).edit()
        .putBoolean(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(table(), 113, 11, 3063), false).commit();
    Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(getMainLooper()).idle();
    // Passes only if no dialog was created during this test at all.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void negativeButtonClosesAndStoresFlagOnlyWhenSwitchIsOn() throws Exception {
    launch();
    click(Strings.getNegativeButton());
    assertFalse(dialog.isShowing());
    // With the switch left off, closing must leave no entry under the key, not even false.
    assertFalse(storedPreferences().contains(storedKey()));

    // A second launch in the same test creates a new activity and dialog, because the first dialog
    // is already dismissed.
    launch();
    Switch switchButton = find(Switch.class).get(0);
    // performClick toggles the switch on, and the track drawable must then carry the checked
    // color.
    switchButton.performClick();
    assertEquals(Color.parseColor(Colors.getSwitchCheckedTrackColor()),
        ((GradientDrawable) switchButton.getTrackDrawable()).getColor().getDefaultColor());
    click(Strings.getNegativeButton());
    assertFalse(dialog.isShowing());
    // The default of true makes this pass only if false was actually stored.
    assertFalse(storedPreferences().getBoolean(storedKey(), true));
  }

  @Test
  public void positiveButtonOpensLinkAndCloses() {
    launch();
    click(Strings.getPositiveButton());
    // The next started activity's intent must carry the parsed link as its data.
    assertEquals(Uri.parse(Strings.getLink()), shadowOf(activity).getNextStartedActivity().getData());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void backKeyClosesAndOtherKeysAreLeftToDialog() {
    launch();
    // KEYCODE_A is not consumed, so dispatchKeyEvent returns false and the dialog stays open.
    assertFalse(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
    assertTrue(dialog.isShowing());
    // Back is sent as a down event followed by an up event, and idle() then runs any work the key
    // handling posted before the check.
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(getMainLooper()).idle();
    assertFalse(dialog.isShowing());
  }
}
