/*
 * Calls FriendCirclePresenter and FriendsLookForBaseFragPresenterImpl directly against the server
 * TestServer.start() runs, using view classes that record which callback fired. Each test starts a
 * request and pumps the main looper through idleUntil until a recorded field changes. It then
 * checks either the callback data or what the server stored, which get() reads back over plain
 * HTTP from list endpoints. The first comment test signs in through MineTestSupport so that the
 * app's static login bean carries the user the server should record as the author.
 */
package com.privedex.friendsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.minepage.MineTestSupport;
import com.privedex.friendsmodule.bean.CommentResultBean;
import com.privedex.friendsmodule.bean.ContactTelBean;
import com.privedex.friendsmodule.bean.FriendCirclesBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.mvp.presenter.impl.FriendCirclePresenter;
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsLookForBaseFragPresenterImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.friends.view2.FriendCirclesView;
import app.friends.view2.PublishContentView;
import com.privedex.friendsmodule.bean.AllWorkerTypeBean;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import people.TestServer;
import stubserver.StubServer;

/** The friends-circle jobs (feed, search, comment, like, look-for-worker ad) through the presenters the screens use, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {

    /**
     * Shared by every test in the class; get() builds its URLs from baseUrl().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition, drains the main looper, then sleeps 20 ms, for at most 250 rounds.
        // A timeout is not reported here, so the assertions that follow fail instead.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Delivers anything posted after the last check, including when the loop ended on timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String path) throws Exception {
        // A GET with HttpURLConnection defaults. getInputStream throws an IOException on an error
        // status, which fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body and decodes it as UTF-8 so the Chinese contents match the
            // literals in the tests; readAllBytes needs Java 9 or later.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Records what the presenter hands the feed screen. */
    private static class FeedView implements FriendCirclesView {
        /**
         * Labels the success callback that fired, as feed, search or like, so idleUntil can stop
         * on the first answer of any kind.
         */
        String answered;
        String error;
        /**
         * Stays -1 until a list callback reports its page, so the feed test can tell that page 1
         * really came back.
         */
        int page = -1;
        CommentResultBean comment;
        String commentText;

        @Override public void showError(String msg) { error = "like: " + msg; }
        /**
         * showFriendCircles counts as the feed answer and showMoreFriendCircles as the search
         * answer, which is what the two tests below expect.
         */
        @Override public void showFriendCircles(boolean r, boolean l, int pageNum, FriendCirclesBean bean) { answered = "feed"; page = pageNum; }
        @Override public void showFriendCirclesError(boolean r, boolean l, int pageNum, String msg) { error = "search: " + msg; }
        @Override public void showMoreFriendCircles(boolean r, boolean l, int pageNum, FriendCirclesBean data) { answered = "search"; page = pageNum; }
        @Override public void showMoreFriendCirclesError(boolean r, boolean l, int p, String msg) { error = "feed: " + msg; }
        @Override public void showContactTel(int position, ContactTelBean data) { }
        @Override public void showDeleteError(String msg) { }
        /**
         * Keeps both the text the presenter passes back and the server's bean, so the test can
         * compare that text with what it posted.
         */
        @Override public void onCommentReplied(int position, int childPosition, String content, CommentResultBean data) { comment = data; commentText = content; }
        @Override public void showReplyError(String msg) { }
        @Override public void onLikeGiven(int position, int childPosition, int giveLike, String data) { answered = "like"; }
        @Override public void showLikeError(String msg) { error = "comment: " + msg; }
        @Override public void onLikeResult(int position, String data) { }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void onEmpty(Object tag) { }
        @Override public void onError(String msg) { error = msg; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    private static FriendCirclePresenter presenter(FeedView view) {
        FriendCirclePresenter presenter = new FriendCirclePresenter();
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void feedPageIsLoadedFromTheServer() throws Exception {
        FeedView view = new FeedView();
        // Requests page 1 among these arguments; view.page must echo that 1 through
        // showFriendCircles.
        presenter(view).getFriendCircles("", "ctime", -1, -1, -1, 1, true, true, "", "0", null);
        idleUntil(() -> view.answered != null || view.error != null);
        assertNull(view.error);
        assertEquals("feed", view.answered);
        assertEquals(1, view.page);
    }

    @Test
    public void searchAnswersThroughTheSearchCallback() throws Exception {
        FeedView view = new FeedView();
        // A keyword search for page 1; success must arrive through showMoreFriendCircles, the
        // callback FeedView labels as search.
        presenter(view).friendsSearch("挖掘机", 1, true, true, "0", null);
        idleUntil(() -> view.answered != null || view.error != null);
        assertNull(view.error);
        assertEquals("search", view.answered);
    }

    @Test
    public void commentIsPostedAndHandedBackWithTheServersAnswer() throws Exception {
        // Signs in with this phone so the comment is posted as that user. The author checks below
        // compare against the login bean that sign-in leaves in AppComplication.
        MineTestSupport.signIn(server, "13700000007");
        FeedView view = new FeedView();
        // Posts real coordinates 30.5 and 114.3, with null in each optional argument.
        presenter(view).releaseComment(3, -1, "a-100", "好活", null, null, null, null, null, 30.5, 114.3);
        idleUntil(() -> view.comment != null || view.error != null);
        assertNull(view.error);
        assertEquals("好活", view.commentText);
        // A non-null id shows the bean was filled from the server's answer and not only from what
        // was sent.
        assertNotNull(view.comment.getId());
        // its author is who posted it
        assertEquals(AppComplication.mLoginNewBean.getUser().getId(), view.comment.getAuthor().getUser_id());
        assertEquals("13700000007", view.comment.getAuthor().getMobile());
    }

    /** A comment posted while the place is unknown (Double.MAX_VALUE for both coordinates) reaches the server without them. */
    @Test
    public void commentFromAnUnknownPlaceIsPostedWithoutCoordinates() throws Exception {
        FeedView view = new FeedView();
        // Double.MAX_VALUE in both coordinate slots is the marker the presenter must drop from the
        // request.
        presenter(view).releaseComment(4, -1, "a-101", "在哪个工地", null, null, null, null, null, Double.MAX_VALUE, Double.MAX_VALUE);
        idleUntil(() -> view.comment != null || view.error != null);
        JsonObject kept = null;
        // Scans every stored comment and keeps the last one with this text. Each row must carry a
        // string content field, or getAsString throws.
        for (JsonElement row : JsonParser.parseString(get("craftsman/releaseComment/list")).getAsJsonObject().getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("content").getAsString().equals("在哪个工地")) kept = row.getAsJsonObject();
        }
        assertNotNull(kept);
        // Gson's get returns null only for a missing member, while an explicit JSON null comes
        // back as JsonNull, so both keys must be absent from the stored row.
        assertNull(kept.toString(), kept.get("lat"));
        assertNull(kept.toString(), kept.get("lon"));
    }

    @Test
    public void likeReachesTheServerWithTheArticleAndItsState() throws Exception {
        FeedView view = new FeedView();
        presenter(view).giveLove(0, -1, "a-200", 0, 30.5, 114.3, null, null, null, null);
        idleUntil(() -> view.answered != null || view.error != null);
        // Read after the wait whether or not a callback came, because the stored list is what gets
        // checked.
        String stored = get("craftsman/giveLove/list");
        // These are exact substrings, so the check depends on the server writing the JSON without
        // spaces and giveLike as a number. The full body serves as the failure message.
        assertTrue(stored, stored.contains("\"articleId\":\"a-200\"") && stored.contains("\"giveLike\":0"));
    }

    /** Records what the presenter hands the look-for form. */
    private static class FormView implements PublishContentView {
        /**
         * Set only by onPublishUpdated, the callback this test waits on.
         */
        PublishContentBean published;
        String error;

        @Override public void showPublishError(String msg) { error = msg; }
        @Override public void showWorkerError(String msg) { }
        @Override public void showWorkerTypes(List<? extends AllWorkerTypeBean> beans, int type) { }
        @Override public void showCities(List<? extends TotalCityBean> list) { }
        @Override public void showCityError(String msg) { }
        @Override public void onPublished(PublishContentBean data) { }
        @Override public void onPublishUpdated(PublishContentBean data) { published = data; }
        @Override public void onPublishSaved(PublishContentBean data) { }
        @Override public void showPublishFailed(String msg) { error = msg; }
        @Override public void showError(String msg) { error = msg; }
        @Override public void showLookDetails(FriendsLookDetailsBean data) { }
        @Override public void showLookError(String msg) { }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void onEmpty(Object tag) { }
        @Override public void onError(String msg) { error = msg; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    @Test
    public void hireAdIsPublishedAndGetsAnId() throws Exception {
        FormView view = new FormView();
        FriendsLookForBaseFragPresenterImpl presenter = new FriendsLookForBaseFragPresenterImpl();
        presenter.attachView(view);
        // Only content and address are sent; the content text is searched for in the stored
        // article list afterwards.
        Map<String, Object> ad = new HashMap<>();
        ad.put("content", "找两个钢筋工");
        ad.put("address", "武汉");
        // the hire form (FriendsLookForHireFragment) publishes through showResult
        presenter.showResult(ad);
        idleUntil(() -> view.published != null || view.error != null);
        assertNull(view.error);
        // The id can only come from the server's answer, since the map sent had none.
        assertNotNull(view.published.getId());
        String stored = get("craftsman/articleList");
        assertTrue(stored, stored.contains("找两个钢筋工"));
    }
}
