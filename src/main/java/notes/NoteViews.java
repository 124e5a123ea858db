/*
 * Owns the notes page's views and the editing flow over the shared AppConfig.notes list. The
 * constructor builds three stacked holders (start button, list, dialog), all hidden. openNote
 * fills and shows the dialog; saveNote writes back through AppConfig.saveNotes and then calls
 * showNotes, which shows either the start button or the list. The field holders stay empty until
 * LauncherPagerAdapter puts EditTexts in them, and editIndex carries the note being edited from
 * openNote to saveNote.
 */
package notes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.home.layout.HomePageLayout;
import app.music.TrackAdapter;

import com.lw.leadinglauncher.Launcher;

import settings.AppConfig;

/**
 * The notes page's lasting views, nested under the full screen view: the start button, the notes
 * list (header add button and cards) and the add-note dialog. LauncherPagerAdapter sizes and fills
 * them on each build and shows the start button or the list.
 */
public final class NoteViews {
    public final Context context;
    public final RelativeLayout notesFullScreenBV;
    public final RelativeLayout addNoteStartButtonBV;
    public final RelativeLayout showNotesBV;
    public final RelativeLayout addNoteHeadingButtonBV;
    public final RelativeLayout addNotesDialogBV;
    public final RelativeLayout titleEditTextBV;
    public final RelativeLayout descriptionEditTextBV;
    public final RelativeLayout saveNoteButtonBV;
    public final RecyclerView notesListView;
    public final TrackAdapter notesAdapter;
    // Position of the note open in the dialog, -1 for a new note
    public int editIndex = -1;

    /**
     * The holders are added in this order, and RelativeLayout draws later children on top, so the
     * dialog covers the list and the start button.
     */
    public NoteViews(Context context) {
        this.context = context;
        notesFullScreenBV = new RelativeLayout(context);
        addNoteStartButtonBV = addHolder(notesFullScreenBV);
        showNotesBV = addHolder(notesFullScreenBV);
        addNotesDialogBV = addHolder(notesFullScreenBV);
        addNoteStartButtonBV.setVisibility(View.GONE);
        showNotesBV.setVisibility(View.GONE);
        addNotesDialogBV.setVisibility(View.GONE);

        // The cards sit below the list header, a tenth of the height tall.
        Launcher launcher = Launcher.instance;
        notesListView = new RecyclerView(context);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // On a screen 1920 px tall, the list starts 192 px down.
        listParams.topMargin = launcher.screenHeight / 10;
        notesListView.setLayoutParams(listParams);
        // The adapter is given AppConfig.notes, the list that every edit below changes.
        notesAdapter = new TrackAdapter(context, AppConfig.notes, launcher.screenWidth, launcher.getThemeColor(), launcher.textColorHex, 15, launcher.getTypeface(), 1);
        notesListView.setAdapter(notesAdapter);
        showNotesBV.addView(notesListView);
        // Added after the list, so the heading button draws above it.
        addNoteHeadingButtonBV = addHolder(showNotesBV);

        titleEditTextBV = addHolder(addNotesDialogBV);
        descriptionEditTextBV = addHolder(addNotesDialogBV);
        saveNoteButtonBV = addHolder(addNotesDialogBV);

        // Both add buttons open an empty dialog; index -1 makes saveNote append the note.
        addNoteStartButtonBV.setOnClickListener(v -> openNote(-1));
        addNoteHeadingButtonBV.setOnClickListener(v -> openNote(-1));
        saveNoteButtonBV.setOnClickListener(v -> saveNote());
    }

    private RelativeLayout addHolder(RelativeLayout parent) {
        RelativeLayout holder = new RelativeLayout(context);
        parent.addView(holder);
        return holder;
    }

    public RelativeLayout getNotesFullScreenBV() {
        return notesFullScreenBV;
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButtonBV;
    }

    public RelativeLayout getShowNotesBV() {
        return showNotesBV;
    }

    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButtonBV;
    }

    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialogBV;
    }

    public RelativeLayout getTitleEditTextBV() {
        return titleEditTextBV;
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditTextBV;
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButtonBV;
    }

    /**
     * The EditText LauncherPagerAdapter puts in a field holder: first child of its first child.
     */
    public static EditText editTextOf(RelativeLayout holder) {
        // The holder must already be filled this way before openNote or saveNote runs, because
        // both read the field through this method.
        return (EditText) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
    }

    /**
     * Opens the add-note dialog, empty for index -1, otherwise with note index to edit.
     */
    public void openNote(int index) {
        // Set first so that saveNote knows whether to append or replace; a non-negative index must
        // be a valid position in AppConfig.notes.
        editIndex = index;
        MusicItem note = index < 0 ? new MusicItem("", "") : AppConfig.notes.get(index);
        editTextOf(titleEditTextBV).setText(note.title);
        editTextOf(descriptionEditTextBV).setText(note.subtitle);
        addNotesDialogBV.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the dialog's note unless title and description are both empty, closes the dialog and
     * shows the notes.
     */
    public void saveNote() {
        String title = editTextOf(titleEditTextBV).getText().toString();
        String description = editTextOf(descriptionEditTextBV).getText().toString();
        // With both fields empty nothing is stored: an edited note cleared to blank keeps its old
        // text and a new note is not added, but the dialog still closes.
        if (!title.isEmpty() || !description.isEmpty()) {
            if (editIndex < 0) {
                AppConfig.notes.add(new MusicItem(title, description));
            } else {
                // Replaces in place, so the note keeps its position in the list.
                AppConfig.notes.set(editIndex, new MusicItem(title, description));
            }
            // Reached only when a note was added or replaced.
            AppConfig.saveNotes(context);
        }
        // Hides HomePageLayout's keyboard together with the dialog.
        HomePageLayout.keyboard.hide();
        // editIndex is left as it is; every openNote call sets it again before the next save.
        addNotesDialogBV.setVisibility(View.GONE);
        showNotes();
    }

    public void deleteNote(int index) {
        // Later notes shift down one place: deleting 1 from [A, B, C] leaves [A, C].
        AppConfig.notes.remove(index);
        AppConfig.saveNotes(context);
        // Deleting the last note switches the page back to the start button.
        showNotes();
    }

    /**
     * Shows the list of notes, or the start button when there is none.
     */
    public void showNotes() {
        // Notified before the visibility switch, so the list is up to date whenever it is shown.
        notesAdapter.notifyDataSetChanged();
        boolean empty = AppConfig.notes.isEmpty();
        addNoteStartButtonBV.setVisibility(empty ? View.VISIBLE : View.GONE);
        showNotesBV.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
