/*
 * Holds two app-wide static lists: quotes read from a raw JSON resource and user notes kept in
 * preferences, both shared with the views. load replaces the contents of both, and saveNotes
 * writes the notes back in the JSON shape load expects.
 */
package settings;

import android.content.Context;

import com.lw.leadinglauncher.R;

import core.PrefStore;

import java.util.ArrayList;
import java.util.Scanner;

import notes.MusicItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quotes.Quote;

/**
 * The quotes shipped in res/raw/quotes.json and the saved notes. load fills the two lists in place,
 * so views holding them (the notes list) see the loaded items.
 */
public final class AppConfig {
    public static ArrayList<Quote> quotes = new ArrayList<>();
    public static ArrayList<MusicItem> notes = new ArrayList<>();

    /**
     * Reads the quotes file and the notes saved under pref_key__notes: a JSON array of
     * [title, description] pairs.
     */
    public static void load(Context context) {
        quotes.clear();
        notes.clear();
        try {
            // The \A delimiter matches only the start of the input, so next() returns the whole
            // file as one token.
            Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.quotes), "UTF-8").useDelimiter("\\A");
            // Each element must be an object with author and text strings. A missing key throws
            // JSONException, which is rethrown unchecked below.
            JSONArray array = new JSONArray(scanner.next());
            scanner.close();
            for (int i = 0; i < array.length(); i++) {
                JSONObject quote = array.getJSONObject(i);
                quotes.add(new Quote(quote.getString("author"), quote.getString("text")));
            }
            // When no notes are saved, the default [] gives an empty list.
            array = new JSONArray(new PrefStore(context).getString(R.string.pref_key__notes, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray note = array.getJSONArray(i);
                notes.add(new MusicItem(note.getString(0), note.getString(1)));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the notes in preferences, in the form load reads.
     */
    public static void saveNotes(Context context) {
        JSONArray array = new JSONArray();
        for (MusicItem note : notes) {
            // Each note becomes a two-item array, e.g. [["Milk","2 l"]] for a single note, which
            // matches getString(0) and getString(1) in load.
            array.put(new JSONArray().put(note.title).put(note.subtitle));
        }
        new PrefStore(context).putString(R.string.pref_key__notes, array.toString());
    }
}
