/*
 * Builds and shows a non-cancelable custom dialog whose text, colors, sizes and icon come from the
 * Strings, Colors, dimens and Base64Image helpers: a title bar with a round icon, a message box, a
 * labelled switch row and two equal-width buttons. The static sD reads a boolean from private
 * shared preferences, treating a missing value as true, and shows the fragment only while it is
 * true. handleSwitchPreference writes false under a key decoded from the same table when
 * dontShowAgainChecked is set. onCreateDialog assembles the whole view tree in code, with helper
 * methods producing each rounded or gradient drawable and convertDpToPx scaling every dp size by
 * screen density. Click, key, show and switch events go to separate listener objects, each of
 * which receives this fragment.
 */
package com.lorvirel.hobonn.yileina.acg;

import android.annotation.NonNull;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvirel.hobonn.yileina.acg.customize.Base64Image;
import com.lorvirel.hobonn.yileina.acg.customize.Colors;
import com.lorvirel.hobonn.yileina.acg.customize.Strings;
import com.lorvirel.hobonn.yileina.acg.customize._u6dfu6e0u6e6u6e5;
import com.lorvirel.hobonn.yileina.acg.customize.dimens;

/**
 * Every string literal the class needs is decoded from encodedStrings at the call site by passing
 * an offset, a length and a seed to a decoder method, so each slice is tied to those three numbers
 * and must be kept in step with the table.
 */
public class XtremeDialog extends DialogFragment {
  // Encoded string table read by the string decoders
  private static final short[] encodedStrings = {882, 864, 879, 882, 812, 882, 868, 883, 872, 871, 812, 876, 868, 869, 872,
          884, 876, 516, 534, 537, 516, 602, 516, 530, 517, 542, 529, 602, 538, 530, 531, 542, 514, 538, 2885, 2903,
          2904, 2885, 2843, 2885, 2899, 2884, 2911, 2896, 2843, 2906, 2911, 2897, 2910, 2882, 3302, 3282, 3323, 3289,
          3278, 3277, 3278, 3289, 3278, 3269, 3272, 3278, 3288, 1364, 1359, 1352, 1360, 1400, 1347, 1358, 1350, 1355,
          1352, 1344, 2215, 2216, 2210, 2228, 2217, 2223, 2210, 2280, 2223, 2216, 2226, 2211, 2216, 2226, 2280, 2215,
          2213, 2226, 2223, 2217, 2216, 2280, 2192, 2191, 2179, 2193, 511, 459, 482, 448, 471, 468, 471, 448, 471,
          476, 465, 471, 449, 2948, 2975, 2968, 2944, 2984, 2963, 2974, 2966, 2971, 2968, 2960, 1628, 1610, 1612,
          1611, 1616, 1618, 1632, 1627, 1622, 1630, 1619, 1616, 1624, 1680, 1666, 1677, 1680, 1742, 1680, 1670, 1681,
          1674, 1669, 1742, 1679, 1674, 1668, 1675, 1687, 2453, 1591, 1573, 1578, 1591, 1641, 1591, 1569, 1590, 1581,
          1570, 1641, 1576, 1581, 1571, 1580, 1584};
  /**
   * Starts false, and handleSwitchPreference writes the preference only while it is true.
   */
  boolean dontShowAgainChecked = false;

  /**
   * Decodes the preference file name, the key and the fragment tag from the table on each call.
   * Because the read defaults to true, the dialog shows on first run and stays hidden only once
   * false has been stored under that key.
   */
  public static void sD(Activity activity) {

    SharedPreferences preferences =
      activity.getSharedPreferences(_u6e0u6e6u6e8u6e4._۠ۢۥۤ(encodedStrings, 100, 13, 434),
            Context.MODE_PRIVATE);
    if (preferences.getBoolean(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(encodedStrings, 113, 11, 3063), true)) {
      XtremeDialog dialog = new XtremeDialog();
      dialog.show(activity.getFragmentManager(), u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(encodedStrings, 124, 13, 1599));
    }
  }
  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setCancelable(false);
      // Children are added in the order title, message, switch row, buttons, and that order is
      // their top-to-bottom order in this vertical layout.
      LinearLayout dialogLayout = new LinearLayout(getActivity());
      dialogLayout.setOrientation(LinearLayout.VERTICAL);
      dialogLayout.setBackground(createGradientBackground());
      int dialogPadding = convertDpToPx(dimens.getPadding());
      // The bottom padding is a fixed 4dp, smaller than the dimens-driven padding on the other
      // three sides, since the button row below supplies its own bottom margin.
      dialogLayout.setPadding(dialogPadding, dialogPadding, dialogPadding, convertDpToPx(4));

      View customTitle = createCustomTitle();
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      );
      titleParams.setMargins(dialogPadding, dialogPadding, dialogPadding, 0);
      customTitle.setLayoutParams(titleParams);
      dialogLayout.addView(customTitle);

      LinearLayout messageLayout = new LinearLayout(getActivity());
      messageLayout.setOrientation(LinearLayout.HORIZONTAL);
      messageLayout.setGravity(Gravity.CENTER);
      messageLayout.setBackground(messageGradientBackground());
      // The same dp value is converted separately for each of the four sides, so all four paddings
      // come out equal.
      messageLayout.setPadding(
        convertDpToPx(dimens.getMessagePadding()),
        convertDpToPx(dimens.getMessagePadding()),
        convertDpToPx(dimens.getMessagePadding()),
        convertDpToPx(dimens.getMessagePadding())
      );

      LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      );
      messageParams.setMargins(dialogPadding, convertDpToPx(8), dialogPadding, 0);
      messageLayout.setLayoutParams(messageParams);

      TextView messageTextView = new TextView(getActivity());
      messageTextView.setText(Strings.getMessage());
      messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.getMessageTextSize());
      // Color.parseColor throws IllegalArgumentException for an unparseable string. This holds for
      // every Colors value used in this class, and outside createCustomTitle's try block nothing
      // catches it.
      messageTextView.setTextColor(Color.parseColor(Colors.getMessageTextColor()));
      messageTextView.setGravity(Gravity.CENTER);
      // The font family name is a decoded slice of the table, combined with bold style.
      messageTextView.setTypeface(Typeface.create(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(encodedStrings, 137, 16, 1763), Typeface.BOLD));
      messageLayout.addView(messageTextView);
      dialogLayout.addView(messageLayout);
      LinearLayout switchLayout = new LinearLayout(getActivity());
      switchLayout.setOrientation(LinearLayout.HORIZONTAL);
      switchLayout.setGravity(Gravity.CENTER_VERTICAL);
      switchLayout.setPadding(convertDpToPx(dimens.getSwitchPadding()), convertDpToPx(dimens.getSwitchPadding()), convertDpToPx(dimens.getSwitchPadding()), convertDpToPx(dimens.getSwitchPadding())); // Add padding
      LinearLayout.LayoutParams switchLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      );
      switchLayoutParams.setMargins(dialogPadding, convertDpToPx(16), dialogPadding, 0);
      switchLayout.setLayoutParams(switchLayoutParams);
      // Unlike the message box, the switch row gets a solid rounded fill with no stroke.
      switchLayout.setBackground(createRoundedCornerDrawable(Colors.getSwitchBgColor())); // Set background

      Switch switchButton = new Switch(getActivity());
      switchButton.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      ));
      // The content description is a one-entry slice of the table.
      switchButton.setContentDescription(_u6dfu6e0u6e6u6e5._ۣۣ۟ۢ۟(encodedStrings, 153, 1, 2485));
      // The switch is styled as unchecked because a newly created Switch starts unchecked, so its
      // colors match its state before any listener runs.
      styleSwitch(switchButton, false);

      // Add the switch to the layout
      switchLayout.addView(switchButton);

      // Create a TextView for the switch label
      TextView switchTextView = new TextView(getActivity());
      switchTextView.setText(Strings.getSwitch());
      switchTextView.setTextColor(Color.parseColor(Colors.getSwitchTextColor()));
      switchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.getSwitchTextSize());
      switchTextView.setTypeface(Typeface.create(_u6e4u6e1u6e4u6e7._۟ۢۦۢۧ(encodedStrings, 154, 16, 1604), Typeface.NORMAL));
      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
      );
      // The 8dp left margin keeps the label clear of the switch.
      textParams.setMargins(convertDpToPx(8), 0, 0, 0); // Add some margin
      switchTextView.setLayoutParams(textParams);

      // Add the TextView to the switch layout
      switchLayout.addView(switchTextView);

      dialogLayout.addView(switchLayout);

      // Create a LinearLayout for the buttons and center its content
      LinearLayout buttonLayout = new LinearLayout(getActivity());
      buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
      buttonLayout.setGravity(Gravity.CENTER);
      buttonLayout.setPadding(0, convertDpToPx(8), 0, convertDpToPx(0));
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
      );
      buttonParams.setMargins(dialogPadding, 16, dialogPadding, dialogPadding);

      buttonLayout.setLayoutParams(buttonParams);

      // Both buttons share createButton's styling and differ only in text and listener. Each
      // listener is handed this fragment.
      Button negativeButton = createButton(Strings.getNegativeButton(), new NegativeButtonListener(this));
      // A width of 0 with weight 1 on both buttons splits the row evenly, so text length does not
      // change the button sizes.
      LinearLayout.LayoutParams negativeParams = new LinearLayout.LayoutParams(
              0,
              LinearLayout.LayoutParams.WRAP_CONTENT,
              1
      );
    negativeParams.setMargins(12, 8, convertDpToPx(8), convertDpToPx(8));
      negativeButton.setLayoutParams(negativeParams);
      buttonLayout.addView(negativeButton);

      Button positiveButton = createButton(Strings.getPositiveButton(), new PositiveButtonListener(this));
      LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(
              0,
              LinearLayout.LayoutParams.WRAP_CONTENT,
              1
      );
    positiveParams.setMargins(convertDpToPx(8), 8, 12, convertDpToPx(8));
      positiveButton.setLayoutParams(positiveParams);
      buttonLayout.addView(positiveButton);
      dialogLayout.addView(buttonLayout);

      builder.setView(dialogLayout);
      // The key and show listeners are attached after create() because WindowBackgroundListener
      // needs the built AlertDialog instance itself.
      AlertDialog dialog = builder.create();
      dialog.setOnKeyListener(new BackKeyListener(this));
      dialog.setOnShowListener(new WindowBackgroundListener(this, dialog));
      // The switch listener is given both the fragment and the switch, and it is attached after
      // the switch has already received its initial styling.
      switchButton.setOnCheckedChangeListener(new SwitchListener(this, switchButton));
      return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // By the time onCreateView runs, DialogFragment has already called onCreateDialog, so
    // getDialog() returns the dialog built above.
    getDialog().setCanceledOnTouchOutside(false);
    return view;
  }

  /**
   * The intent action is decoded from the table and the data is the parsed url. startActivity
   * throws ActivityNotFoundException when no app can handle it, and it needs the fragment to be
   * attached to an activity.
   */
  final void openURL(String url) {
    Intent i = new Intent(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(encodedStrings, 74, 26, 2246));
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  /**
   * Does nothing while dontShowAgainChecked is false. apply() commits to memory at once and writes
   * to disk in the background, so sD sees the stored value on its next call within the same
   * process.
   */
  final void handleSwitchPreference() {
    if (dontShowAgainChecked) {
      SharedPreferences preferences =
              getActivity().getSharedPreferences(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(encodedStrings, 50, 13, 3243),
                              Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(u6e5u6e5u6e6u6e3._ۣ۟ۢۢ(encodedStrings, 63, 11, 1319), false);
      editor.apply();
    }
  }

  /**
   * A new track drawable is built on each call, so the checked and unchecked colors replace each
   * other instead of stacking. The thumb tint uses MULTIPLY: a white thumb ends up exactly the
   * given color, while darker thumb pixels come out darker still.
   */
  final void styleSwitch(Switch switchButton, boolean isChecked) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setCornerRadius(convertDpToPx(dimens.getSwitchCornerRadius()));
    if (isChecked) {
      switchButton.getThumbDrawable().setColorFilter(Color.parseColor(Colors.getSwitchCheckedThumbColor()), PorterDuff.Mode.MULTIPLY);
      drawable.setColor(Color.parseColor(Colors.getSwitchCheckedTrackColor()));
    } else {
      switchButton.getThumbDrawable().setColorFilter(Color.parseColor(Colors.getSwitchThumbColor()), PorterDuff.Mode.MULTIPLY);
      drawable.setColor(Color.parseColor(Colors.getSwitchTrackColor()));
    }
    switchButton.setTrackDrawable(drawable);
  }
  /**
   * Text size, text color, bold typeface and gradient background are identical for every button;
   * only the text and the click listener vary.
   */
  private Button createButton(String text, View.OnClickListener listener) {
    Button button = new Button(getActivity());
    button.setText(text);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.getButtonTextSize());
    button.setTextColor(Color.parseColor(Colors.getButtonTextColor()));
    button.setTypeface(Typeface.create(_u6dfu6e0u6e6u6e5._ۣۣ۟ۢ۟(encodedStrings, 0, 17, 769), Typeface.BOLD));
    button.setBackground(createButtonBackground());
    button.setOnClickListener(listener);
    return button;
  }

  /**
   * Blends from the top color to the bottom color and uses the button corner radius, which is
   * separate from the dialog corner radius.
   */
  private Drawable createButtonBackground() {
    GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor(Colors.getButtonBgTopColor()), Color.parseColor(Colors.getButtonBgBottomColor())  }
    );
    drawable.setCornerRadius(convertDpToPx(dimens.getButtonCornerRadius()));
    return drawable;
  }

  /**
   * Expects a color string Color.parseColor accepts; the shape uses the shared dialog corner
   * radius.
   */
  private Drawable createRoundedCornerDrawable(String color) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(Color.parseColor(color));
    drawable.setCornerRadius(convertDpToPx(dimens.getCornerRadius()));
    return drawable;
  }


  /**
   * Uses the same corner radius as the message box and the title pieces, so their rounded corners
   * line up visually.
   */
  final Drawable createGradientBackground() {
    GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor(Colors.getDialogBgTopColor()), Color.parseColor(Colors.getDialogBgBottomColor()) }
    );
    drawable.setCornerRadius(convertDpToPx(dimens.getCornerRadius()));
    return drawable;
  }
  private Drawable messageGradientBackground() {
    GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor(Colors.getMessageBgTopColor()), Color.parseColor(Colors.getMessageBgBottomColor()) }
    );
    drawable.setCornerRadius(convertDpToPx(dimens.getCornerRadius()));
    // The stroke width and color are shared with the title bar and the title text box.
    drawable.setStroke(convertDpToPx(dimens.getStrokeSize()), Color.parseColor(Colors.getStrokeColor()));
    return drawable;
  }
  /**
   * Lays out a horizontal row of three pieces: the round icon, a thin vertical separator and a
   * column holding the title and subtitle. The icon margin value is reused as the margin for all
   * three pieces.
   */
  private View createCustomTitle() {
    LinearLayout titleLayout = new LinearLayout(getActivity());
    titleLayout.setOrientation(LinearLayout.HORIZONTAL);
    titleLayout.setGravity(Gravity.CENTER);
    int padding = convertDpToPx(dimens.getTitlePadding());
    titleLayout.setPadding(padding, padding, padding, padding);

    GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            new int[]{Color.parseColor(Colors.getTitleBgLeftColor()), Color.parseColor(Colors.getTitleBgRightColor())}
    );
    gradientDrawable.setCornerRadius(convertDpToPx(dimens.getCornerRadius()));
    gradientDrawable.setStroke(convertDpToPx(dimens.getStrokeSize()), Color.parseColor(Colors.getStrokeColor()));
    titleLayout.setBackground(gradientDrawable);
    ImageView iconView = new ImageView(getActivity());
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
            convertDpToPx(dimens.getIconSize()),
            convertDpToPx(dimens.getIconSize())
    );
    int margin = convertDpToPx(dimens.getIconMargin());
    iconParams.setMargins(margin, margin, margin, margin); // Add some margin to separate icon and text
    iconView.setLayoutParams(iconParams);
    // Any failure while decoding or drawing the icon is printed and skipped, which leaves the
    // ImageView empty while the rest of the title still shows. An unreadable image makes
    // BitmapFactory return null, and the resulting NullPointerException in
    // getCircularBitmapWithBorder lands here too.
    try {
      String base64Image = Base64Image.getBase64Image();
      Bitmap originalBitmap = decodeBase64Image(base64Image);
      Bitmap circularBitmapWithBorder = getCircularBitmapWithBorder(originalBitmap, convertDpToPx(dimens.getIconBorder()), Color.parseColor(Colors.getIconStrokeColor()));
      iconView.setImageBitmap(circularBitmapWithBorder);
    } catch (Exception e) {
      e.printStackTrace();
    }
    titleLayout.addView(iconView);

    // MATCH_PARENT height makes the separator stretch to the height of the title row, which is set
    // by the taller of the icon and the text column.
    View verticalSeparator = new View(getActivity());
    LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
            convertDpToPx(dimens.getSeparatorSize()), // Set the desired width for the separator
            LinearLayout.LayoutParams.MATCH_PARENT // Stretch to match the parent's height
    );
    separatorParams.setMargins(margin, margin, margin, margin); // Add margin to position the separator
    verticalSeparator.setLayoutParams(separatorParams);
    verticalSeparator.setBackgroundColor(Color.parseColor(Colors.getSeparatorColor()));
    titleLayout.addView(verticalSeparator);

    LinearLayout textLayout = new LinearLayout(getActivity());
    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
    LinearLayout.LayoutParams.WRAP_CONTENT
    );
    headerParams.setMargins(margin, margin, margin, margin);
    textLayout.setLayoutParams(headerParams);
    textLayout.setOrientation(LinearLayout.VERTICAL);
    TextView titleTextView = new TextView(getActivity());
    titleTextView.setText(Strings.getTitle());
    titleTextView.setGravity(Gravity.CENTER);
    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.getTitleTextSize());
    titleTextView.setTextColor(Color.parseColor(Colors.getTitleTextColor()));
    titleTextView.setTypeface(Typeface.create(_u6e4u6e1u6e4u6e7._۟ۢۦۢۧ(encodedStrings, 17, 17, 631), Typeface.BOLD));

    // The title text gets its own boxed background with fill, corners and stroke, drawn on top of
    // the title row's gradient.
    GradientDrawable titleStroke = new GradientDrawable();
    titleStroke.setColor(Color.parseColor(Colors.getTitleBoxBgColor()));
    titleStroke.setCornerRadius(convertDpToPx(dimens.getCornerRadius()));
    titleStroke.setStroke(convertDpToPx(dimens.getStrokeSize()), Color.parseColor(Colors.getStrokeColor())); // Set the stroke color and width
    titleTextView.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));

    titleTextView.setBackground(titleStroke);

    TextView subtitleTextView = new TextView(getActivity());
    subtitleTextView.setText(Strings.getSubtitle());
    subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
            dimens.getSubtitleTextSize());
    subtitleTextView.setTextColor(Color.parseColor(Colors.getSubtitleTextColor()));
    // Subtitle uses a decoded family name in italic style, and it has no box of its own.
    subtitleTextView.setTypeface(Typeface.create(_u6dfu6e0u6e6u6e5._ۣۣ۟ۢ۟(encodedStrings, 34, 16, 2870), Typeface.ITALIC));
    textLayout.addView(titleTextView);
    textLayout.addView(subtitleTextView);
    titleLayout.addView(textLayout);
    return titleLayout;
  }

  /**
   * Base64.DEFAULT accepts line breaks in the input. Malformed Base64 throws
   * IllegalArgumentException, while valid Base64 that is not an image makes decodeByteArray return
   * null.
   */
  private Bitmap decodeBase64Image(String base64Image) {
    byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
  }

  /**
   * Returns a new square bitmap with the image clipped to a circle and a ring drawn inside its
   * edge; the input bitmap is only read.
   */
  private Bitmap getCircularBitmapWithBorder(Bitmap bitmap, int borderWidth, int borderColor) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int side = Math.min(width, height);
    // The bitmap is square, and its side is the shorter edge of the source image. A 200x150 image
    // gives a 150x150 output.
    Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, side, side);
    final RectF rectF = new RectF(rect);
    final float roundPx = side / 2f;
    paint.setAntiAlias(true);
    // A fresh Paint fills opaquely, so this oval becomes the mask that decides which pixels
    // survive the next draw.
    canvas.drawOval(rectF, paint);
    // With SRC_IN, the bitmap is kept only where the oval mask has pixels, so the corners stay
    // transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    // A null source rect draws the whole image scaled into the square. A 200x150 image is squeezed
    // horizontally to 150x150 rather than cropped.
    canvas.drawBitmap(bitmap, null, rect, paint);

    // Draw the border
    paint.setXfermode(null);
    // The transfer mode is cleared first so the ring draws normally over the clipped image instead
    // of being masked.
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(borderColor);
    paint.setStrokeWidth(borderWidth);
    // A stroke is centered on its path, so pulling the radius in by half the width keeps the ring
    // inside the bitmap. With side 150 and border 6, the radius is 72 and the ring spans 69 to 75
    // from the center.
    canvas.drawCircle(roundPx, roundPx, roundPx - borderWidth / 2f, paint);

    return output;
  }

  private int convertDpToPx(int dp) {
    // Rounds to the nearest pixel: at density 2.75, 8dp gives 22px and 5dp gives 13.75, which
    // rounds to 14px.
    return Math.round(getResources().getDisplayMetrics().density * dp);
  }
}
