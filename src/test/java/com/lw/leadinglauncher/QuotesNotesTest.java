/*
 * Drives the launcher's quotes page and notes page through real taps in Robolectric, then checks
 * what each page shows and what it stores. Every test calls start first, which builds a fresh
 * Launcher and moves the pager. The quotes() and notes() helpers reach the page views through a
 * static field of HomePageLayout, so they only work after a start. Each click and key tap ends
 * with idle(), so posted work has run before the next assertion reads views, prefs or AppConfig
 * lists. Notes are typed through the in-app keyboard rather than setText, so focus and key
 * handling are exercised too.
 */
package com.lw.leadinglauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.layout.HomePageLayout;
import core.PrefStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import notes.NoteViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import quotes.Quote;
import quotes.QuoteViews;
import settings.AppConfig;

/** The quotes page (0) and the notes page (2), used through the launcher as it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class QuotesNotesTest {
    /**
     * Kept so that a test can pause, stop and destroy the running launcher and then start a new
     * one, as notesSurviveARestart does.
     */
    ActivityController<Launcher> controller;
    Launcher launcher;

    void start(int page) {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        launcher.pager.setCurrentItem(page);
        idle();
    }

    static void idle() {
        // Runs every task posted to the main looper, including delayed ones that fall due within
        // one second of simulated time; a task delayed longer would still be pending after a
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static QuoteViews quotes() {
        return HomePageLayout.musicPanel.quoteViews;
    }

    static NoteViews notes() {
        return HomePageLayout.musicPanel.noteViews;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** All texts shown under a view. */
    static ArrayList<String> texts(View v, ArrayList<String> out) {
        // isShown is false when this view or any ancestor is not visible, so text on a hidden
        // page, dialog or card is left out. Hidden groups are still walked, but their texts fail
        // this check.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    ArrayList<String> shown() {
        return texts(launcher.pager, new ArrayList<>());
    }

    static int authorImage() {
        // Assumes that the author image holder wraps the ImageView one level deep: the holder's
        // first child is a group, and that group's first child is the image.
        ImageView image = (ImageView) ((ViewGroup) quotes().getAuthorImageBV().getChildAt(0)).getChildAt(0);
        // The shadow reports the resource id that the drawable was loaded from, so the tests
        // compare ids rather than pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quotesPageShowsTheStoredQuote() {
        // The index is stored before start so that the page reads it while it is being built.
        new PrefStore(RuntimeEnvironment.getApplication()).setQuoteIndex(2);
        start(0);
        assertTrue(shown().contains("Well done is better than well said."));
        assertTrue(shown().contains("Benjamin Franklin"));
        assertEquals(R.drawable.quote_benjamin_franklin, authorImage());
    }

    @Test
    public void nextAndPreviousShowTheNeighbouringQuote() {
        start(0);
        // These counts are taken before any click, so the checks at the end prove that redrawing a
        // quote registers no widget a second time in Launcher.state.
        int views = Launcher.state.views.size(), weatherViews = Launcher.state.weatherViews.size();
        int[] before = new int[2], after = new int[2];
        quotes().getNextButtonBV().getLocationOnScreen(before);
        click(quotes().getNextButtonBV());
        quotes().getNextButtonBV().getLocationOnScreen(after);
        // The same screen position and a single child show that the click rebuilt the quote
        // without moving or duplicating the next button.
        assertArrayEquals(before, after);
        assertEquals(1, quotes().getNextButtonBV().getChildCount());
        assertEquals(0, launcher.pager.getCurrentItem());
        assertTrue(shown().contains(AppConfig.quotes.get(1).text));
        assertTrue(shown().contains(AppConfig.quotes.get(1).author));
        click(quotes().getPreviousButtonBV());
        assertTrue(shown().contains(AppConfig.quotes.get(0).text));
        assertEquals(R.drawable.quote_william_shakespeare, authorImage());
        // The other pages are left as they were: no widget registered again, one "Add note".
        assertEquals(views, Launcher.state.views.size());
        assertEquals(weatherViews, Launcher.state.weatherViews.size());
        launcher.pager.setCurrentItem(2);
        // Exactly one add-note label on page 2 shows that the quote redraw did not build the notes
        // page a second time.
        assertEquals(1, Collections.frequency(shown(), launcher.getString(R.string.addnote)));
    }

    @Test
    public void indexWrapsAtBothEnds() {
        start(0);
        int last = AppConfig.quotes.size() - 1;
        // From index 0, previous wraps to size - 1, and next from there wraps back to 0; with ten
        // quotes, for example, 0 becomes 9 and then 0 again.
        click(quotes().getPreviousButtonBV());
        assertEquals(last, HomePageLayout.prefs.getQuoteIndex());
        assertTrue(shown().contains(AppConfig.quotes.get(last).text));
        click(quotes().getNextButtonBV());
        assertEquals(0, HomePageLayout.prefs.getQuoteIndex());
    }

    @Test
    public void anAuthorWithoutImageGetsTheContactsImage() {
        start(0);
        // Replaces entry 1 of the shared quote list before next shows it; an author without a
        // drawable of its own falls back to the contacts drawable.
        AppConfig.quotes.set(1, new Quote("Anonymous", "Less is more."));
        click(quotes().getNextButtonBV());
        assertEquals(R.drawable.contacts, authorImage());
    }

    @Test
    public void shareSendsTextAndAuthor() {
        start(0);
        click(quotes().getShareButtonBV());
        Intent sent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // With no stored index the page shows quote 0, and its text and author are joined by a
        // newline and "- ".
        assertEquals("This above all: to thine own self be true.\n- William Shakespeare", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTextAndAuthorOnTheClipboard() {
        start(0);
        click(quotes().getCopyButtonBV());
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("This above all: to thine own self be true.\n- William Shakespeare", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copyButtonMirrorsShare() {
        start(0);
        View share = quotes().getShareButtonBV(), copy = quotes().getCopyButtonBV();
        // Copy's right edge must sit at screenWidth minus share's left x, so copy's gap to the
        // right edge equals share's gap to the left edge. With a screenWidth of 1080 and share at
        // x 40, copy must end at exactly 1040 (delta 0).
        assertEquals(launcher.screenWidth - share.getX(), copy.getX() + copy.getWidth(), 0);
    }

    static EditText field(int i) {
        // Index 0 is the title field and any other index is the description; editTextOf takes the
        // EditText out of the given holder view.
        return NoteViews.editTextOf(i == 0 ? notes().getTitleEditTextBV() : notes().getDescriptionEditTextBV());
    }

    /** Taps the key of the shown in-app keyboard whose label is given. */
    static void key(String label) {
        KeyboardView view = HomePageLayout.keyboard.keyboardView;
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(k.label))) {
                // Key positions are relative to the keyboard's content area, so the padding is
                // added, and the tap lands on the key's centre. For example, paddingLeft 10, key x
                // 100 and width 80 give x 150.
                float x = view.getPaddingLeft() + k.x + k.width / 2f, y = view.getPaddingTop() + k.y + k.height / 2f;
                long t = SystemClock.uptimeMillis();
                // A down followed by an up at the same point 50 ms later is a key press for
                // KeyboardView; dispatching straight to the view bypasses the window.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // Failing when no key carries the label keeps a typo from silently typing nothing. Labels
        // are compared as strings, so a key with no label would only match "null".
        throw new AssertionError(label);
    }

    /** Opens the dialog with the button shown, types title and description and saves. */
    void addNote(String title, String description) {
        // The start button is shown only while there are no notes, and the heading button after
        // that, so the choice follows AppConfig.notes.
        click(AppConfig.notes.isEmpty() ? notes().getAddNoteStartButtonBV() : notes().getAddNoteHeadingButtonBV());
        // Focus decides which field the keys type into, so it is set before each run of keys; an
        // empty string sends no key at all.
        field(0).requestFocus();
        for (char c : title.toCharArray()) {
            key(String.valueOf(c));
        }
        field(1).requestFocus();
        for (char c : description.toCharArray()) {
            key(String.valueOf(c));
        }
        click(notes().getSaveNoteButtonBV());
    }

    View card(int i) {
        // Child 1 of the notes view holds the cards, in the order the notes were saved.
        return ((ViewGroup) notes().getShowNotesBV().getChildAt(1)).getChildAt(i);
    }

    @Test
    public void withoutNotesTheStartButtonOpensTheDialog() {
        start(2);
        assertTrue(notes().getAddNoteStartButtonBV().isShown());
        assertFalse(notes().getShowNotesBV().isShown());
        click(notes().getAddNoteStartButtonBV());
        assertTrue(notes().getAddNotesDialogBV().isShown());
        assertEquals("", field(0).getText().toString());
    }

    @Test
    public void keyboardTypesDeletesAndHides() {
        start(2);
        click(notes().getAddNoteStartButtonBV());
        field(0).requestFocus();
        idle();
        // The keyboard is attached only once a field has focus and the looper has run; HIDE
        // detaches it again.
        assertNotNull(HomePageLayout.keyboard.keyboardView.getParent());
        key("h");
        key("i");
        key("DEL");
        key("SPACE");
        key(".");
        // Traced: "h", then "hi", then DEL back to "h", then SPACE gives "h ", then "." gives "h
        // .".
        assertEquals("h .", field(0).getText().toString());
        key("HIDE");
        assertNull(HomePageLayout.keyboard.keyboardView.getParent());
    }

    @Test
    public void saveStoresTheNoteAndShowsItsCard() {
        start(2);
        addNote("milk", "buy");
        assertEquals(1, AppConfig.notes.size());
        assertFalse(notes().getAddNotesDialogBV().isShown());
        assertTrue(notes().getShowNotesBV().isShown());
        assertTrue(shown().contains("milk") && shown().contains("buy"));
        addNote("tea", "");
        assertEquals(2, AppConfig.notes.size());
    }

    @Test
    public void tappingACardEditsItAndALongPressDeletesIt() {
        start(2);
        addNote("milk", "buy");
        addNote("tea", "");
        click(card(0));
        assertEquals("milk", field(0).getText().toString());
        assertEquals("buy", field(1).getText().toString());
        field(1).requestFocus();
        // The cursor is placed after "buy", so "s" appends to it; the subtitle becomes "buys" and
        // the note count stays at 2.
        field(1).setSelection(3);
        key("s");
        click(notes().getSaveNoteButtonBV());
        assertEquals("buys", AppConfig.notes.get(0).subtitle);
        assertEquals(2, AppConfig.notes.size());
        // A long press deletes the note at once. "tea" then moves to card 0, so the second long
        // press deletes it, and with no notes left the start button returns.
        card(0).performLongClick();
        idle();
        assertEquals("tea", AppConfig.notes.get(0).title);
        card(0).performLongClick();
        idle();
        assertTrue(AppConfig.notes.isEmpty());
        assertTrue(notes().getAddNoteStartButtonBV().isShown());
    }

    @Test
    public void notesSurviveARestart() {
        start(2);
        addNote("milk", "buy");
        // The new launcher has to read the note back from storage, and a size of 1 proves it was
        // not added twice.
        controller.pause().stop().destroy();
        start(2);
        assertEquals(1, AppConfig.notes.size());
        assertEquals("buy", AppConfig.notes.get(0).subtitle);
        assertTrue(shown().contains("milk"));
    }

    @Test
    public void anEmptyNoteIsNotSaved() {
        start(2);
        // With both fields empty, save stores nothing and the page stays in its empty state.
        addNote("", "");
        assertTrue(AppConfig.notes.isEmpty());
        assertTrue(notes().getAddNoteStartButtonBV().isShown());
    }
}
