/*
 * Robolectric tests that drive the community screens against a stub server whose state the tests
 * seed and then inspect. Each test seeds users, communities and opinions into server.state through
 * community() and opinion(). It then builds an activity or fragment, waits for the server's
 * answers, and checks views, toasts, started intents and the server state the app changed. open()
 * and controller() launch CommunityDetailActivity with the int id extra, and page() swipes its
 * pager and returns that tab's fragment. FileImageDecoder lets cover images loaded from a file
 * decode under SDK 35.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.CommunityDetailActivity;
import com.app.weopined.ui.activity.CreateCommunity;
import com.app.weopined.ui.activity.CreateOpnion;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.LoginSignupActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.fragment.CommunityAboutFragment;
import com.app.weopined.ui.fragment.CommunityFragment;
import com.app.weopined.ui.fragment.CommunityMembers;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Communities, their invite links, private feed, about/leave and members. */
public class CommunitiesTest extends AppTest {

    /**
     * Covers the community list and a row tap, then the create form's checks in order (name first,
     * then cover), then a successful upload whose bytes must match on the server.
     */
    @Test
    @Config(shadows = FileImageDecoder.class)
    public void listLeadsToACommunityAndTheCreateCardMakesOne() throws Exception {
        // signIn comes from AppTest and returns the signed-in user, used later to check ids.
        State.User me = signIn("Asha");
        State.User other = server.state.addUser("Ben", "ben@mail.example", "5551111", "secret12");
        // community() numbers ids by list size, so Chess Club is 1, Runners 2, Hidden 3, and the
        // community created below lands at index 3.
        community(me, "Chess Club");
        State.Community runners = community(other, "Runners");
        // Asha is admin of Chess Club and member of Runners but has no tie to Hidden, and the list
        // is expected to show exactly two rows.
        runners.members.add(me.id);
        community(other, "Hidden");

        // The app hosts CommunityFragment nowhere; a bare activity stands in for its host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its recycler view can be looked up on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_community);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Chess Club", text(list.getChildAt(0), R.id.ci_title));
        // Runners lists only Asha in members yet reads "2 Members", so the shown count includes
        // the admin.
        assertEquals("2 Members", text(list.getChildAt(1), R.id.ci_description));
        list.getChildAt(1).performClick();
        Intent opened = nextStarted();
        assertEquals(CommunityDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id is read with getIntExtra, so the app sends it as an int.
        assertEquals(runners.id, opened.getIntExtra("EXTRA_COMMUNITY_ID", 0));

        host.findViewById(R.id.item_create).performClick();
        CreateCommunity form = Robolectric.buildActivity(CreateCommunity.class, nextStarted()).setup().get();
        EditText name = form.findViewById(R.id.edt_community_name);
        form.findViewById(R.id.btn_save).performClick();
        // An empty name is reported as an error on the field, not as a toast.
        assertEquals("Enter the community name", String.valueOf(name.getError()));
        name.setText("Go Players");
        ((EditText) form.findViewById(R.id.edt_community_desc)).setText("Weekly games");
        form.findViewById(R.id.btn_save).performClick();
        // With name and description filled but no cover, a toast asks for an image and nothing is
        // created.
        assertEquals("Choose a cover image", ShadowToast.getTextOfLatestToast());

        byte[] png = png();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves the PNG bytes for this URI, so the form can read the
        // picked image as it would from the media store.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        form.findViewById(R.id.btn_cover).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the picker's answer as onActivityResult would see it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        form.findViewById(R.id.btn_save).performClick();
        // The upload answers asynchronously, so the test waits for the success toast before
        // checking state.
        waitFor(() -> "Community Created".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        // Index 3 because three communities were seeded before this one.
        State.Community made = server.state.communities.get(3);
        assertEquals("Go Players", made.name);
        assertEquals("Weekly games", made.description);
        assertEquals(me.id, made.adminId);
        assertTrue(Arrays.equals(png, server.state.files.get(made.cover.replaceFirst(".*/", ""))));
    }

    /**
     * The admin sees the edit item, the FAB opens the opinion editor for this community, and
     * editing keeps the cover while renaming, then reopens the detail screen.
     */
    @Test
    public void adminOpensCommunityWritesInItAndEditsIt() throws Exception {
        State.User admin = signIn("Asha");
        State.Community chess = community(admin, "Chess Club");
        String cover = chess.cover;
        CommunityDetailActivity screen = open(chess.id);
        Toolbar toolbar = screen.findViewById(R.id.toolbar_community);
        // The edit item turns visible only once the community has loaded for its admin, so its
        // visibility serves as the load signal.
        waitFor(() -> toolbar.getMenu().findItem(R.id.id_edit).isVisible());
        assertEquals("Chess Club", String.valueOf(screen.getSupportActionBar().getTitle()));
        TabLayout tabs = screen.findViewById(R.id.com_tabs);
        // Three tabs. page() uses index 1 for About and index 2 for Members.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Opinions", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Members", String.valueOf(tabs.getTabAt(2).getText()));

        screen.findViewById(R.id.fab_create).performClick();
        Intent write = nextStarted();
        assertEquals(CreateOpnion.class.getName(), write.getComponent().getClassName());
        assertEquals(chess.id, write.getIntExtra("EXTRA_COMMUNITY_ID", 0));

        // performIdentifierAction runs the menu handler as a tap on the edit item would.
        toolbar.getMenu().performIdentifierAction(R.id.id_edit, 0);
        // A device parcels the intent, and with it the Serializable community.
        Parcel parcel = Parcel.obtain();
        nextStarted().writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start. Without it, reading
        // would begin past the written data.
        parcel.setDataPosition(0);
        Intent edit = Intent.CREATOR.createFromParcel(parcel);
        assertEquals(CreateCommunity.class.getName(), edit.getComponent().getClassName());
        CreateCommunity form = Robolectric.buildActivity(CreateCommunity.class, edit).setup().get();
        EditText name = form.findViewById(R.id.edt_community_name);
        assertEquals("Chess Club", name.getText().toString());
        assertEquals("Opening theory", ((EditText) form.findViewById(R.id.edt_community_desc)).getText().toString());
        name.setText("Chess and Go");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Community Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Chess and Go", chess.name);
        // Saving without picking a new image leaves the stored cover URL unchanged.
        assertEquals(cover, chess.cover);
        // After the update the form starts the detail screen again with the same int id.
        Intent back = nextStarted();
        assertEquals(CommunityDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(chess.id, back.getIntExtra("EXTRA_COMMUNITY_ID", 0));
    }

    /**
     * The join URL resolves through the manifest to the detail screen, and opening it adds the
     * signed-in user as a member.
     */
    @Test
    public void inviteLinkJoinsTheCommunity() {
        State.User admin = server.state.addUser("Asha", "asha@mail.example", "5551111", "secret12");
        State.Community chess = community(admin, "Chess Club");
        State.User me = signIn("Ben");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.example/community/join/" + chess.uuid));
        assertEquals(CommunityDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        CommunityDetailActivity screen = Robolectric.buildActivity(CommunityDetailActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class)).setup().get();
        // The expected toast text begins with a space and must match exactly.
        waitFor(() -> " You have joined Chess Club".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(chess.members.contains(me.id));
        assertEquals("Chess Club", String.valueOf(screen.getSupportActionBar().getTitle()));
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.com_tabs)).getTabCount());
        screen.findViewById(R.id.fab_create).performClick();
        // The link carried only a uuid, yet the FAB passes the numeric id, so the screen took the
        // id from the server's answer.
        assertEquals(chess.id, nextStarted().getIntExtra("EXTRA_COMMUNITY_ID", 0));
    }

    /**
     * Of three opinions, only the two with Chess Club's id appear, in reverse order of seeding.
     * Sharing a community post is refused, and comments open with the post id.
     */
    @Test
    public void feedShowsOnlyTheCommunitysOpinionsAndRefusesSharing() {
        State.User admin = server.state.addUser("Asha", "asha@mail.example", "5551111", "secret12");
        State.User me = signIn("Ben");
        State.Community chess = community(admin, "Chess Club", me);
        opinion(admin, chess.id, "Open with e4");
        // communityId 0 puts this opinion outside any community, so it must not show in the feed.
        opinion(admin, 0, "A public opinion");
        opinion(me, chess.id, "Sicilian is better");

        CommunityDetailActivity screen = open(chess.id);
        RecyclerView rows = screen.findViewById(R.id.co_reclyclerview);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Sicilian is better", text(rows.getChildAt(0), R.id.tv_opinion_desc));
        assertEquals("Ben", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("Open with e4", text(rows.getChildAt(1), R.id.tv_opinion_desc));

        rows.getChildAt(1).findViewById(R.id.layout_share).performClick();
        assertEquals("You can NOT share this private community post", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(1).findViewById(R.id.layout_comment).performClick();
        Intent comments = nextStarted();
        assertEquals(AllCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // opinions.get(0) is "Open with e4", shown in the second row, and its id travels as a long
        // extra.
        assertEquals(server.state.opinions.get(0).id, comments.getLongExtra("POST_ID", 0));
    }

    /**
     * The About tab shows the invite link, description and admin. Inviting without permission
     * sends the user to the dashboard, and leaving removes the membership. A second part leaves
     * while the screen is being destroyed.
     */
    @Test
    public void aboutSharesTheInviteLinkAndLeaves() throws Exception {
        State.User admin = server.state.addUser("Asha", "asha@mail.example", "5551111", "secret12");
        State.User me = signIn("Ben");
        State.Community chess = community(admin, "Chess Club", me);
        CommunityDetailActivity screen = open(chess.id);
        // Tab 1 of the pager is the About page.
        CommunityAboutFragment about = page(screen, 1, CommunityAboutFragment.class);
        TextView url = about.getView().findViewById(R.id.com_url);
        // The URL is filled in only when the answer arrives, so the test waits for any text.
        waitFor(() -> url.getText().length() > 0);
        assertEquals("https://forum.example/community/join/" + chess.uuid, url.getText().toString());
        assertEquals("Opening theory", text(about.getView(), R.id.community_desc));
        assertEquals("Asha", text(about.getView(), R.id.admin_title));

        about.getView().findViewById(R.id.invite).performClick();
        // Without the needed permission, the invite toasts and starts DashboardActivity with
        // askPerm set to 1 instead of sharing.
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        Intent ask = nextStarted();
        assertEquals(DashboardActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra("askPerm", 0));

        about.getView().findViewById(R.id.btn_exit).performClick();
        // The expected message has two spaces after the colon and must match exactly.
        waitFor(() -> "You are No longer part of community:  Chess Club".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chess.members.contains(me.id));
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Leaving the screen before the answer: the user is out, and nothing else happens.
        State.Community go = community(admin, "Go Club", me);
        // The controller is kept so the test can drive the screen's lifecycle by hand.
        ActivityController<CommunityDetailActivity> left = controller(go.id);
        View exit = page(left.get(), 1, CommunityAboutFragment.class).getView().findViewById(R.id.btn_exit);
        // Letting the screen's own loading finish first means the only request in flight later is
        // the exit.
        waitForAnswers();
        // Holding the server's lock keeps its answer back until the screen is gone.
        synchronized (server) {
            exit.performClick();
            // The activity is destroyed while the answer is held back, so the answer reaches a
            // destroyed screen. The test expects no crash and no further intent.
            left.pause().stop().destroy();
        }
        // Once the lock is released, the held answer is delivered and handled.
        waitForAnswers();
        assertFalse(go.members.contains(me.id));
    }

    /**
     * Members lists the admin first, then members in the order added. Tapping another user opens
     * their profile with a String id, and tapping oneself opens one's own profile.
     */
    @Test
    public void membersTabListsAdminAndMembersAndOpensProfiles() throws Exception {
        State.User admin = server.state.addUser("Asha", "asha@mail.example", "5551111", "secret12");
        State.User me = signIn("Ben");
        State.User cleo = server.state.addUser("Cleo", "cleo@mail.example", "5552222", "secret12");
        State.Community chess = community(admin, "Chess Club", me, cleo);
        ActivityController<CommunityDetailActivity> controller = controller(chess.id);
        // Visiting the About page lets the pager create its fragment, so recreate() must restore
        // it from saved state.
        page(controller.get(), 1, CommunityAboutFragment.class);
        waitForAnswers();
        // Turning the device rebuilds the shown tabs from their saved state, for the same community.
        controller.recreate();
        CommunityDetailActivity screen = controller.get();
        TextView url = page(screen, 1, CommunityAboutFragment.class).getView().findViewById(R.id.com_url);
        // The restored About fragment reloading to this uuid shows it kept the same community.
        waitFor(() -> url.getText().toString().endsWith(chess.uuid));
        page(screen, 2, CommunityMembers.class);
        RecyclerView rows = screen.findViewById(R.id.member_rv);
        // Three rows: the admin plus the two members.
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Asha", text(rows.getChildAt(0), R.id.txtUserName));
        assertEquals("Cleo", text(rows.getChildAt(2), R.id.txtUserName));

        rows.getChildAt(2).findViewById(R.id.txtUserName).performClick();
        Intent other = nextStarted();
        assertEquals(OtherUserProfileActivity.class.getName(), other.getComponent().getClassName());
        // sender_id is a String extra, hence the String.valueOf comparison.
        assertEquals(String.valueOf(cleo.id), other.getStringExtra("sender_id"));
        rows.getChildAt(1).findViewById(R.id.txtUserName).performClick();
        // Row 1 is Ben, the signed-in user.
        assertEquals(UserProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Without sign-in the screen starts login and finishes. An unknown id and an unknown uuid both
     * toast " Failed 200", and a non-member gets "Error 403".
     */
    @Test
    public void noTokenAsksToLogInAndUnknownOrForeignCommunitiesFail() {
        State.User admin = server.state.addUser("Asha", "asha@mail.example", "5551111", "secret12");
        State.Community chess = community(admin, "Chess Club");
        CommunityDetailActivity anonymous = open(chess.id);
        assertEquals(LoginSignupActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(anonymous.isFinishing());

        signIn("Ben");
        open(99);
        waitFor(() -> ShadowToast.showedToast(" Failed 200"));
        // Clearing the recorded toasts keeps the next wait from passing on the previous toast.
        ShadowToast.reset();
        Robolectric.buildActivity(CommunityDetailActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://forum.example/community/join/no-such-uuid"))).setup();
        waitFor(() -> ShadowToast.showedToast(" Failed 200"));
        // The unknown-uuid join adds Ben to no community.
        assertTrue(chess.members.isEmpty());

        open(chess.id);
        waitFor(() -> ShadowToast.showedToast("Error 403"));
    }

    /**
     * Seeds a community with a fixed description "Opening theory", which tests assert, and a cover
     * URL for a PNG stored on the server. Ids come from the list size plus one, so the first
     * seeded gets 1.
     */
    private State.Community community(State.User admin, String name, State.User... members) {
        State.Community community = new State.Community();
        community.id = server.state.communities.size() + 1;
        community.name = name;
        community.description = "Opening theory";
        community.adminId = admin.id;
        community.cover = server.fileUrl(server.state.store(png(), "png"));
        for (State.User member : members) community.members.add(member.id);
        server.state.communities.add(community);
        return community;
    }

    /**
     * Opinions are numbered like communities, starting at 1. A communityId of 0 marks a public
     * opinion.
     */
    private void opinion(State.User author, long communityId, String body) {
        State.Opinion opinion = new State.Opinion();
        opinion.id = server.state.opinions.size() + 1;
        opinion.userId = author.id;
        opinion.communityId = communityId;
        opinion.body = body;
        server.state.opinions.add(opinion);
    }

    /**
     * setup() runs create, start and resume, so the returned screen is already showing.
     */
    private static CommunityDetailActivity open(long id) {
        return controller(id).get();
    }

    /**
     * The id is cast to int because the app reads it with getIntExtra, which would return its
     * default for a long extra.
     */
    private static ActivityController<CommunityDetailActivity> controller(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class)
                .putExtra("EXTRA_COMMUNITY_ID", (int) id);
        return Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup();
    }

    /** Swipes the community's pager to a tab and returns that tab's fragment. */
    private static <T extends Fragment> T page(CommunityDetailActivity screen, int tab, Class<T> type) {
        ((ViewPager) screen.findViewById(R.id.com_pager)).setCurrentItem(tab);
        // Running the main looper's pending tasks lets the pager instantiate the selected page's
        // fragment before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are matched by class, not by tab index, so the first attached fragment of that
        // type is returned.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + tab);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's ImageDecoder shadow lacks SDK 35's file-descriptor form, which ImageView.setImageURI
     * takes for a file; this decodes such a file through the shadow's stream form.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    /**
     * Encodes a 4×4 RGB image as PNG in memory through ImageIO and turns any IOException into a
     * test failure.
     */
    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
