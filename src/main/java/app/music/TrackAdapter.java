/*
 * Feeds a RecyclerView from one raw list in one of two layouts, chosen by the viewType given at
 * construction. A viewType of 0 builds horizontal track rows with a coloured icon, title, artist
 * and duration; any other value builds tinted cards with a title and subtitle. onCreateViewHolder
 * builds each row in code and hands its children to a holder by index, onBindViewHolder fills them
 * from the list item at the holder's position, and each holder handles its own clicks. The static
 * controllers are shared by all instances and read by TrackViewHolder when a row is tapped.
 */
package app.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import player.PlayerHolder;

import app.colorwheel.GeometryUtil;

import java.util.ArrayList;

import notes.MusicItem;
import notes.MusicItemHolder;

import common.WidgetEvent;
import core.ListItemFactory;

public final class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter; TrackViewHolder.onClick casts its tab to MusicViewHolder to start
     * playback.
     */
    public static PlayerHolder sController;
    public static PlayerHolder sPlayerHolder;
    public static WidgetEvent sWidgetEvent;
    /**
     * Passed to ListItemFactory.applyTextStyle for every text view built, alongside a per-view
     * number.
     */
    public final int textSize;
    /**
     * Fixed layout mode: both create and bind switch on it rather than on RecyclerView's item
     * type, so one adapter never mixes rows and cards.
     */
    public final int viewType;
    public final int screenWidth;

    public final String textColor;
    public final Context context;
    /**
     * Untyped; holds Track objects when viewType is 0 and MusicItem objects otherwise, and a wrong
     * element type fails with ClassCastException when it is bound.
     */
    public final ArrayList list;
    /**
     * Hex colour without '#': Color.parseColor reads it for icons at creation and
     * GeometryUtil.parseColor reads it for covers on each bind, so a new value reaches rows as
     * they are rebound.
     */
    public String colorHex;
    public Typeface typeface;

    /**
     * Stores its arguments as given; nothing is built until RecyclerView asks for holders.
     */
    public TrackAdapter(
            Context context,
            ArrayList list,
            int screenWidth,
            String colorHex,
            String textColor,
            int textSize,
            Typeface typeface,
            int viewType) {
        this.context = context;
        this.list = list;
        this.screenWidth = screenWidth;
        this.textSize = textSize;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.textColor = textColor;
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        ArrayList tracks = list;
        // Both layouts show one item per list element, so the count is the list size either way.
        switch (viewType) {
            case 0:
                return tracks.size();
            default:
                return tracks.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int notePosition;
        String title;
        TextView titleView;
        String artist;
        TextView artistView;
        String durationText;
        int duration;
        TextView durationView;
        TextView noteTitleView;
        String subtitle;
        TextView subtitleView;
        ArrayList tracks = list;
        switch (viewType) {
            case 0: {
                TrackViewHolder viewHolder = (TrackViewHolder) holder;
                // Binds by the holder's own position instead of the argument, and skips when that
                // position is outside the list, such as -1 for a holder RecyclerView has detached,
                // leaving the previous text in place.
                if (tracks != null && (position = viewHolder.getPosition()) >= 0 && position < tracks.size()) {
                    title = ((Track) tracks.get(position)).title;
                    titleView = viewHolder.titleView;
                    titleView.setText(title);
                    titleView.setTypeface(typeface);
                    artist = ((Track) tracks.get(position)).artist;
                    artistView = viewHolder.artistView;
                    artistView.setText(artist);
                    artistView.setTypeface(typeface);
                    try {
                        duration = ((Track) tracks.get(position)).duration;
                    } catch (NumberFormatException e) {
                        duration = 3;
                    }
                    durationText = ListItemFactory.formatDuration(duration);
                    durationView = viewHolder.durationView;
                    durationView.setText(durationText);
                    durationView.setTypeface(typeface);
                    // Overwrites the background set at creation, so the cover follows the current
                    // colorHex.
                    int color = GeometryUtil.parseColor(new StringBuilder("#"), colorHex);
                    viewHolder.coverView.setBackgroundColor(color);
                }
                break;
            }
            default: {
                MusicItemHolder noteHolder = (MusicItemHolder) holder;
                // Same bounds check as the track branch, here against MusicItem elements.
                if (tracks != null && (notePosition = noteHolder.getPosition()) >= 0 && notePosition < tracks.size()) {
                    title = ((MusicItem) tracks.get(notePosition)).title;
                    noteTitleView = noteHolder.titleView;
                    noteTitleView.setText(title);
                    noteTitleView.setTypeface(typeface);
                    subtitle = ((MusicItem) tracks.get(notePosition)).subtitle;
                    subtitleView = noteHolder.subtitleView;
                    subtitleView.setText(subtitle);
                    subtitleView.setTypeface(typeface);
                    // Reads the theme colour from Launcher.sSettings on each bind and puts '40'
                    // before it, as creation puts '#26', so rebound cards follow a changed theme.
                    ListItemFactory.applyBackground((ViewGroup) noteHolder.itemView, "40" + Launcher.sSettings.getThemeColor(), "00000000", 0, 20);
                }
                break;
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One sixtieth of the screen width, so 1080 gives 18, used as padding for the row icon and
        // the card.
        int padding = this.screenWidth / 60;
        switch (this.viewType) {
            case 0: {
                // 列表
                LinearLayout row = new LinearLayout(this.context);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                // Row margins are fixed pixel values that do not scale with screenWidth.
                layoutParams.setMargins(
                        30,
                        15,
                        30,
                        15);

                row.setLayoutParams(layoutParams);
                row.setGravity(Gravity.CENTER);
                row.setOrientation(LinearLayout.HORIZONTAL);

                ImageView icon = new ImageView(this.context);
                // Square icon one eighth of the screen wide, 135 pixels at 1080, showing
                // music_node inside padding of screenWidth/60 on the colorHex background.
                RelativeLayout.LayoutParams iconLayoutParams =
                        new RelativeLayout.LayoutParams(
                                this.screenWidth / 8,
                                this.screenWidth / 8);

                iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                icon.setLayoutParams(iconLayoutParams);
                icon.setBackgroundColor(Color.parseColor("#" + this.colorHex));
                icon.setPadding(padding, padding, padding, padding);
                icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.music_node));

                row.addView(icon);

                LinearLayout textColumn = new LinearLayout(this.context);
                // Zero width with weight 1 gives the text column all the width that the icon and
                // duration leave.
                LinearLayout.LayoutParams linearLayoutParams =
                        new LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

                textColumn.setLayoutParams(linearLayoutParams);
                // Changing the params after setLayoutParams still takes effect, because the view
                // keeps this same object and has not been laid out yet.
                linearLayoutParams.setMargins(30, 0, 30, 0);
                textColumn.setGravity(Gravity.CENTER);
                textColumn.setOrientation(LinearLayout.VERTICAL);
                row.addView(textColumn);

                TextView songView = new TextView(this.context);
                songView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                ListItemFactory.applyTextStyle(
                        songView,
                        8,
                        this.textSize,
                        this.textColor, this.typeface,
                        Typeface.NORMAL);

                textColumn.addView(songView);

                TextView artistView = new TextView(this.context);
                artistView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                textColumn.addView(artistView);
                ListItemFactory.applyTextStyle(
                        artistView,
                        4,
                        this.textSize,
                        this.textColor,
                        this.typeface,
                        Typeface.NORMAL);

                // Duration sits last, after the text column, with its width set by its text.
                TextView durationView = new TextView(this.context);
                durationView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

                row.addView(durationView);
                durationView.setGravity(Gravity.CENTER);

                ListItemFactory.applyTextStyle(
                        durationView,
                        6,
                        this.textSize,
                        this.textColor,
                        this.typeface,
                        Typeface.NORMAL);

                // The holder finds its views by child index: icon 0, text column 1, duration 2,
                // with title above artist in the column, so reordering the addView calls breaks
                // these casts.
                TrackViewHolder trackViewHolder = new TrackViewHolder(row);
                trackViewHolder.coverView = (ImageView) row.getChildAt(0);
                LinearLayout column = (LinearLayout) row.getChildAt(1);
                trackViewHolder.titleView = (TextView) column.getChildAt(0);
                trackViewHolder.artistView = (TextView) column.getChildAt(1);
                trackViewHolder.durationView = (TextView) row.getChildAt(2);
                // The holder is the row's click listener, so a tap plays the tapped position.
                row.setOnClickListener(trackViewHolder);

                return trackViewHolder;

            }
            default: {
                // Card margin is 4% of the screen width by integer division, 43 at 1080, with half
                // of it, 21, above and below.
                int cardMargin = this.screenWidth * 4 / 100;

                LinearLayout fileView = new LinearLayout(this.context);
                LinearLayout.LayoutParams fragmentParam =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                fragmentParam.setMargins(
                        cardMargin,
                        cardMargin / 2,
                        cardMargin,
                        cardMargin / 2);

                fileView.setLayoutParams(fragmentParam);
                fileView.setGravity(Gravity.CENTER);
                fileView.setPadding(padding, padding, padding, padding);

                // Theme colour from Launcher.sSettings behind a '#26' alpha, fixed when the card
                // is built; bind applies the card background again.
                fileView.setBackgroundColor(Color.parseColor("#26" + Launcher.sSettings.getThemeColor()));

                fileView.setOrientation(LinearLayout.VERTICAL);

                // titleView
                TextView titleView = new TextView(this.context);
                titleView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                // Card titles are bold; subtitles and all row texts use the normal style.
                ListItemFactory.applyTextStyle(
                        titleView,
                        18,
                        this.textSize,
                        this.textColor,
                        this.typeface,
                        Typeface.BOLD);

                fileView.addView(titleView);

                TextView subtitleView = new TextView(this.context);
                subtitleView.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                fileView.addView(subtitleView);

                ListItemFactory.applyTextStyle(
                        subtitleView,
                        16,
                        this.textSize,
                        this.textColor,
                        this.typeface,
                        Typeface.NORMAL);

                // Title at child 0 and subtitle at child 1 follow the addView order above; the
                // holder takes both taps and long presses.
                MusicItemHolder musicItemHolder = new MusicItemHolder(fileView);
                musicItemHolder.titleView = (TextView) fileView.getChildAt(0);
                musicItemHolder.subtitleView = (TextView) fileView.getChildAt(1);
                fileView.setOnClickListener(musicItemHolder);
                fileView.setOnLongClickListener(musicItemHolder);

                return musicItemHolder;

            }
        }
    }
}
