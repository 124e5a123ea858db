/*
 * Owns the quotes page's fixed view tree: a full-screen RelativeLayout with eight holder layouts
 * added in a set order, and click handlers on the four button holders. The holders stay empty
 * until LauncherPagerAdapter's page build puts a layout with the real view into each one;
 * moveQuote then reaches those views through shown. The current quote is the index stored in
 * HomePageLayout.prefs, which quoteText also reads for sharing and copying. AppConfig.quotes must
 * be loaded before any button is used.
 */
package quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.layout.HomePageLayout;
import app.launcher.pager.LauncherPagerAdapter;

import core.PrefStore;
import settings.AppConfig;

/**
 * The quotes page's lasting views, nested under the full screen view. LauncherPagerAdapter sizes
 * and fills them on each build; the buttons act on the quote at the stored quote index.
 */
public final class QuoteViews {
    public final Context context;
    public final RelativeLayout quotesFullScreenBV;
    public final RelativeLayout quoteHeadingBV;
    public final RelativeLayout authorImageBV;
    public final RelativeLayout quoteDataBV;
    public final RelativeLayout authorNameBV;
    public final RelativeLayout previousButtonBV;
    public final RelativeLayout nextButtonBV;
    public final RelativeLayout shareButtonBV;
    public final RelativeLayout copyButtonBV;

    public QuoteViews(Context context) {
        this.context = context;
        quotesFullScreenBV = new RelativeLayout(context);
        // Each holder is appended in turn, so its child index in quotesFullScreenBV follows this
        // order.
        quoteHeadingBV = addHolder();
        authorImageBV = addHolder();
        quoteDataBV = addHolder();
        authorNameBV = addHolder();
        previousButtonBV = addHolder();
        nextButtonBV = addHolder();
        shareButtonBV = addHolder();
        copyButtonBV = addHolder();
        // The listeners are attached now but only run after the page build has filled the holders,
        // which shown depends on.
        previousButtonBV.setOnClickListener(v -> moveQuote(-1));
        nextButtonBV.setOnClickListener(v -> moveQuote(1));
        shareButtonBV.setOnClickListener(v -> shareQuote());
        copyButtonBV.setOnClickListener(v -> copyQuote());
    }

    private RelativeLayout addHolder() {
        RelativeLayout holder = new RelativeLayout(context);
        quotesFullScreenBV.addView(holder);
        return holder;
    }

    public RelativeLayout getQuotesFullScreenBV() {
        return quotesFullScreenBV;
    }

    public RelativeLayout getQuoteHeadingBV() {
        return quoteHeadingBV;
    }

    public RelativeLayout getAuthorImageBV() {
        return authorImageBV;
    }

    public RelativeLayout getQuoteDataBV() {
        return quoteDataBV;
    }

    public RelativeLayout getAuthorNameBV() {
        return authorNameBV;
    }

    public RelativeLayout getPreviousButtonBV() {
        return previousButtonBV;
    }

    public RelativeLayout getNextButtonBV() {
        return nextButtonBV;
    }

    public RelativeLayout getShareButtonBV() {
        return shareButtonBV;
    }

    public RelativeLayout getCopyButtonBV() {
        return copyButtonBV;
    }

    /**
     * Steps the stored index by step, wrapping at both ends, and shows that quote's text, author
     * and portrait in the views the quotes page's build put under the holders.
     */
    public void moveQuote(int step) {
        PrefStore prefs = HomePageLayout.prefs;
        int count = AppConfig.quotes.size();
        // Adding count before % keeps a step of -1 from index 0 in range: with 10 quotes, (0 - 1 +
        // 10) % 10 = 9, and a step of 1 from 9 gives 0. At least one quote is needed, since % 0
        // throws, and step must be no lower than -count.
        prefs.setQuoteIndex((prefs.getQuoteIndex() + step + count) % count);
        // The index is read back from prefs, so the shown quote and the stored index agree.
        Quote quote = AppConfig.quotes.get(prefs.getQuoteIndex());
        ((TextView) shown(quoteDataBV)).setText(quote.text);
        ((TextView) shown(authorNameBV)).setText(quote.author);
        LauncherPagerAdapter.setAuthorImage((ImageView) shown(authorImageBV), quote.author);
    }

    /** The view a holder shows, inside the one layout the build adds to it. */
    private static View shown(RelativeLayout holder) {
        // Must run after the build has filled the holder: an empty holder's getChildAt(0) returns
        // null, and the chained call then throws.
        return ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
    }

    /**
     * The shown quote's text and author, e.g. "Well done is better than well said.\n- Benjamin Franklin".
     */
    public String quoteText() {
        Quote quote = AppConfig.quotes.get(HomePageLayout.prefs.getQuoteIndex());
        return quote.text + "\n- " + quote.author;
    }

    public void shareQuote() {
        // A plain-text ACTION_SEND carrying the quote lets the user pick the app that receives it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, quoteText());
        context.startActivity(intent);
    }

    public void copyQuote() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with the quote text, under the label quote.
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", quoteText()));
    }
}
