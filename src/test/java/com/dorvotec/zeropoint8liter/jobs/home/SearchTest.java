/*
 * Runs the search screen from the home top bar against the seeded backend: searching a typed word,
 * tapping hashtag words, opening the "more" list for one kind, and the two text commands typed
 * into the box. The helpers share one route: openSearch goes home and taps the search icon, enter
 * puts text in the box and fires the keyboard's search action, and tapWord clicks a "#word" span
 * in a word list. The tests then read the results on screen, the realm table of kept keywords, the
 * preferences, and the search count the backend records.
 */
package com.dorvotec.zeropoint8liter.jobs.home;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.db.SearchKeyword;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchActivity;
import com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchListActivity;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionFooterHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.HomeSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Search from the top bar, more results of one kind, the search box's hidden commands. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeJobs {

    /**
     * The cast fails the test if the search icon opened anything other than SearchActivity.
     */
    private SearchActivity openSearch() {
        home();
        click(R.id.iv_search);
        return (SearchActivity) host.front();
    }

    private void enter(String word) {
        EditText input = host.front().findViewById(R.id.etInput);
        // The text is set directly and the search action is fired as the keyboard would, with no
        // key events; settling lets the request and the list binding finish.
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    private void tapWord(int textViewId, String word) {
        TextView tv = host.front().findViewById(textViewId);
        Spanned text = (Spanned) tv.getText();
        // Scans every ClickableSpan and compares the text it covers with "#" + word; for example,
        // "parka" matches the span over "#parka". Only the first match is clicked.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("#" + word)) {
                span.onClick(tv);
                host.settle();
                return;
            }
        }
        // Reached only when no span matches; the message includes the whole text so a failure
        // shows which words were offered.
        throw new AssertionError("no word " + word + " in " + text);
    }

    /** A word finds the shop, try and review results by kind, is kept as a recent word, and a result opens. */
    @Test
    public void searchShowsResultsByKindAndKeepsTheWord() {
        openSearch();
        enter("cream");
        assertNotNull(text("Shop"));
        assertNotNull(text("Hydra Cream 50ml"));
        // Exactly one SearchKeyword row with keyword "cream" shows the word was kept once.
        assertEquals(1, UserDbManager.getInstance(host.app).getRealm().where(SearchKeyword.class).equalTo("keyword", "cream").findAll().size());

        Intent detail = startedBy(text("Hydra Cream 50ml"));
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** The search box offers the member's recent words and everyone's popular words; a tap searches it. */
    @Test
    public void recentAndPopularWordsAreOfferedAndSearchable() {
        // "parka" is seeded as a searched word before the screen opens, so it can appear among the
        // popular words.
        HomeSeed.searched(host.backend, "parka");
        openSearch();
        enter("cream");
        // A new SearchActivity shows the idle box with its word lists rather than the previous
        // results.
        host.start(SearchActivity.newIntent(host.app));
        assertTrue(host.front().findViewById(R.id.vRecentlyCont).isShown());
        assertTrue(((TextView) host.front().findViewById(R.id.tvRecently)).getText().toString().contains("#cream"));
        assertTrue(host.front().findViewById(R.id.vPopularCont).isShown());

        tapWord(R.id.tvPopular, "parka");
        assertNotNull(text("Down Parka"));
    }

    /** A kind with more results than the first view shows offers "more", which lists all of that kind; a tag there searches it. */
    @Test
    public void moreListsAllResultsOfOneKind() {
        // All four of these sales are expected in the shop list for "a", and the toner is expected
        // to be absent from it.
        String[] sales = {"Hydra Cream 50ml", "Down Parka", "Velvet Lip Tint", "Rain Shell Jacket"};
        openSearch();
        enter("a");
        // The footer of the shop section holds the "more" view, which shows only when that kind
        // has more results than the first view lists.
        SearchSectionFooterHolder shop = holder(host.front().findViewById(R.id.rvItem), SearchSectionFooterHolder.class);
        View more = shop.itemView.findViewById(R.id.vMore);
        assertTrue(more.isShown());
        click(more);
        assertEquals(SearchListActivity.class, host.front().getClass());
        assertEquals(4, listShows(host.front().findViewById(R.id.rvItem), sales));
        assertEquals(0, listShows(host.front().findViewById(R.id.rvItem), "Calming Toner 200ml"));

        // A tag in the more list opens a search titled "#parka" that lists the single matching
        // sale.
        click(text("#parka"));
        assertEquals(SearchActivity.class, host.front().getClass());
        assertEquals("#parka", ((TextView) host.front().findViewById(R.id.tv_subactionbar_title)).getText().toString());
        assertEquals(1, listShows(host.front().findViewById(R.id.rvItem), "Down Parka"));
    }

    /** A blank word searches nothing. */
    @Test
    public void blankWordSearchesNothing() {
        openSearch();
        enter("   ");
        // Three spaces count as blank: the result area stays gone and the backend counts no search
        // request.
        assertEquals(View.GONE, host.front().findViewById(R.id.vResultCont).getVisibility());
        assertEquals(0, HomeSeed.searchCount(host.backend));
    }

    /** When the search server cannot be reached the app says so and, once confirmed, offers the search box again. */
    @Test
    public void searchFailureShowsErrorAndReturnsToTheBox() {
        openSearch();
        // The backend is stopped before searching, so the request fails and the error dialog comes
        // up.
        host.backend.stop();
        enter("cream");
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        click(error.findViewById(R.id.bt_done));
        assertEquals(SearchActivity.class, host.front().getClass());
        // After the error is confirmed, the search box is empty and ready for a new word.
        assertEquals("", ((EditText) host.front().findViewById(R.id.etInput)).getText().toString());
    }

    /** "gotorealserver" drops the QA server setting and closes the app. */
    @Test
    public void realServerCommandSwitchesServerAndClosesApp() {
        SearchActivity search = openSearch();
        // The starting state holds QA as the connect-server preference; the command has to remove
        // it, leaving the key null.
        assertEquals(Features.ConnectServer.QA.name(), PreferenceManager.getInstance(host.app).get(PreferenceManager.PreferenceKey.ConnectServer, (String) null));
        enter("gotorealserver");
        assertNull(PreferenceManager.getInstance(host.app).get(PreferenceManager.PreferenceKey.ConnectServer, (String) null));
        assertTrue(search.isFinishing());
    }

    /** "api-ver:&lt;x&gt;" keeps x as the API version and closes the app. */
    @Test
    public void apiVersionCommandKeepsTheVersion() {
        SearchActivity search = openSearch();
        enter("api-ver:2.1");
        assertEquals("2.1", PreferenceManager.getInstance(host.app).get(PreferenceManager.PreferenceKey.ApiVersion, (String) null));
        assertTrue(search.isFinishing());
        // The command is not searched as a word, so the "Shop" result heading never appears.
        assertNull(text("Shop"));
    }
}
