/*
 * Replaces the system keyboard with an in-app KeyboardView for chosen EditText fields.
 * registerEditText wires focus and click events so that show attaches the view to the bottom of
 * the activity's content frame and hide detaches it. onKey then edits whichever view holds the
 * window's focus. Being attached is the only record of the shown state: the view is in the
 * hierarchy exactly while it is shown.
 */
package com.lw.leadinglauncher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An in-app keyboard (a KeyboardView on the xml keyboard) shown at the bottom of the activity's
 * content while a registered EditText has focus, instead of the system keyboard. It is attached
 * only while shown.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    public final Activity activity;
    public final KeyboardView keyboardView;

    public CustomKeyboard(Activity activity, Context context, int xmlId) {
        this.activity = activity;
        keyboardView = new KeyboardView(context, null);
        keyboardView.setKeyboard(new Keyboard(context, xmlId));
        // Key previews are off, so a press shows no popup above the key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    /**
     * A focus or click on the EditText shows this keyboard and hides the system one.
     */
    public void registerEditText(EditText editText) {
        // Stops focus from opening the system keyboard, which leaves the choice to show().
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show(v);
            } else {
                hide();
            }
        });
        // After done or cancel hides the keyboard, the field keeps its focus, so no focus change
        // follows; a click is then the way to bring the keyboard back.
        editText.setOnClickListener(this::show);
    }

    public void show(View editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Checked so that repeated shows do not add a view that already has a parent, which
        // ViewGroup.addView rejects.
        if (keyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The content view is a FrameLayout, so these params with BOTTOM gravity lay the
            // keyboard full width over the bottom of the page.
            content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void hide() {
        if (keyboardView.getParent() != null) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
    }

    /**
     * Types the key's character into the focused EditText at the cursor; delete removes the
     * character before it, done and cancel hide the keyboard.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        EditText editText = (EditText) activity.getWindow().getCurrentFocus();
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Delete at position 0 does nothing; with "abc" and the cursor at 2 it removes 'b' and
            // leaves "ac".
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            hide();
        } else {
            // Any other code is taken as a character and inserted at the selection start; a
            // selected range is not replaced.
            text.insert(start, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
