/*
 * Drives the family album through Robolectric. Each test logs a phone in, creates and selects a
 * family, and puts photo rows straight into the server's store. It then opens Home and the album
 * screens and checks what they show and what the store holds afterwards. The helpers share the
 * `family` field that joinFamily sets, so joinFamily must run before photo() or photos(). Results
 * of finished screens are handed to the screen that started them by hand, with receiveResult.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.kkyl.AppTest;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.stubserver.Store;
import com.lannevan.kkyl.ui.home.AlbumDetailUI;
import com.lannevan.kkyl.ui.home.AlbumMainUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.utils.DataUtil;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/** Browsing the family album, uploading photos, viewing and liking a photo, deleting a photo. */
public class AlbumTest extends AppTest {
    /**
     * Set by joinFamily; photo() and photos() read its id and adminUserId, so calling them first
     * throws a NullPointerException.
     */
    private JSONObject family;

    /**
     * The screens of earlier tests are never destroyed, so they stay subscribed to the app's
     * EventBus and would take this test's events (the album screens hand one event object on,
     * changing its type): start each test with a fresh bus.
     */
    @Before
    public void freshEventBus() {
        // With the static field null, the next EventBus.getDefault() call builds a new bus, so
        // only screens started in this test subscribe to it.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Logs the phone in, makes it the admin of a new family and selects that family on Home, as choosing it there does. */
    private JSONObject joinFamily(String phone) {
        JSONObject user = loginAs(phone);
        // The name ends with the phone's digits after the seventh: "13400000001" gives "相册0001",
        // which keeps each test's family distinct.
        family = familyOf(user, "相册" + phone.substring(7));
        // Writes JSON such as {"id":7,"name":"相册0001"} under "selectedFamily", which is the family
        // Home then loads.
        DataUtil.setStringData("selectedFamily", "{\"id\":" + family.getIntValue("id") + ",\"name\":\"" + family.getString("name") + "\"}");
        return user;
    }

    /** A photo of the family taken on that day (as if uploaded then). */
    private JSONObject photo(String createDate) {
        Store store = server.store();
        // Builds and inserts the row under the store's lock, as every other store access in these
        // tests does.
        synchronized (store) {
            JSONObject photo = new JSONObject(true);
            photo.put("familyId", family.getIntValue("id"));
            photo.put("userId", family.getIntValue("adminUserId"));
            // Every photo points at the same file, so tests tell photos apart only by createDate
            // and id.
            photo.put("key", "avatar.png");
            photo.put("url", store.fileUrl("avatar.png"));
            photo.put("createDate", createDate);
            return store.insert("album", photo);
        }
    }

    private List<JSONObject> photos() {
        synchronized (server.store()) {
            // Copies the result so the list can be read after the lock is released.
            return new ArrayList<>(server.store().findAll("album", "familyId", family.get("id")));
        }
    }

    /** The Home tab as MainUI starts it (Robolectric's TabHost starts no tab activity, so it is launched here). */
    private HomeUI home() {
        // MainUI is launched first for its own start-up work; HomeUI is then launched directly as
        // its tab.
        launch(MainUI.class);
        HomeUI home = launch(HomeUI.class);
        // Either the empty-album view or a non-empty album row means Home's album load has
        // finished, whichever way it went.
        waitFor(() -> home.findViewById(R.id.ll_noAlbum).isShown() || count(home.findViewById(R.id.mrv_album)) > 0);
        return home;
    }

    private AlbumMainUI album(HomeUI home) {
        click(home, R.id.btn_albumMore);
        AlbumMainUI album = next(home, AlbumMainUI.class);
        // Same rule as on Home: the empty view or at least one date group means the first page has
        // loaded.
        waitFor(() -> album.findViewById(R.id.ll_nodata).isShown() || count(album.findViewById(R.id.xrv_album)) > 0);
        return album;
    }

    private static int count(View recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        // A list with no adapter yet counts as empty, so wait conditions can poll before the list
        // is set up.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The photo cells of the date groups the album shows, group by group. */
    private static int[] groupSizes(AlbumMainUI album) {
        RecyclerView list = album.findViewById(R.id.xrv_album);
        // Counts laid-out children, not adapter items, so only the date groups currently on screen
        // are measured.
        int[] sizes = new int[list.getChildCount()];
        for (int i = 0; i < sizes.length; i++) {
            // Each date-group row holds a nested RecyclerView with one child per photo of that
            // day.
            sizes[i] = ((RecyclerView) list.getChildAt(i).findViewById(R.id.mrv_item)).getChildCount();
        }
        return sizes;
    }

    private static AlbumDetailUI openFirstPhoto(AlbumMainUI album) {
        RecyclerView list = album.findViewById(R.id.xrv_album);
        // Taps the first photo of the top group, which is the newest day.
        click(((RecyclerView) list.getChildAt(0).findViewById(R.id.mrv_item)).getChildAt(0));
        return next(album, AlbumDetailUI.class);
    }

    private static View page(AlbumDetailUI detail) {
        ViewPager pager = detail.findViewById(R.id.mViewPager);
        // Takes the fragment at the pager's current position from its adapter and returns that
        // fragment's view.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static String indicator(AlbumDetailUI detail) {
        // Reads the position text, for example "1/2" for the first of two photos.
        return ((TextView) detail.findViewById(R.id.tv_indicator)).getText().toString();
    }

    /** A real PNG in the app's files folder, as the image selector hands it back. */
    private static File png(String name, String colour) throws Exception {
        // A 16 × 16 RGB image filled with one colour; Color.decode reads hex such as "#FF0000".
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, Color.decode(colour).getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        // The file is written to the app's files folder, so the path handed back is one the upload
        // can read.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    /** Taps "上传" with the camera and storage allowed, and answers the image selector with these paths. */
    private static void choose(AlbumMainUI album, File... files) {
        // With both permissions already granted, the upload tap opens the selector instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(album, R.id.btn_goto);
        Intent selector = shadowOf(album).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        // The selector's answer carries the chosen paths in the "result" string-list extra.
        shadowOf(album).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    @Test
    public void browseTheAlbumGroupedByDate() {
        joinFamily("13400000001");
        photo("2024-06-02 09:00:00");
        photo("2024-06-02 18:00:00");
        // Two photos on June 2 and one on June 3, so the album must show two date groups.
        photo("2024-06-03 08:00:00");
        HomeUI home = home();
        waitFor(() -> count(home.findViewById(R.id.mrv_album)) == 3);

        AlbumMainUI album = album(home);
        String shown = texts(album.getWindow().getDecorView());
        assertTrue(shown, shown.contains("家庭相册"));
        // Newest day first: the 2024-06-03 group comes before 2024-06-02, with 1 and 2 photos.
        assertTrue(shown, shown.indexOf("2024-06-03") < shown.indexOf("2024-06-02"));
        assertArrayEquals(new int[]{1, 2}, groupSizes(album));
    }

    @Test
    public void daysBeyondTheFirstPageComeWhenScrolledToTheEnd() {
        joinFamily("13400000007");
        // Days 0 to 150 make 151 days, one photo each, from 2024-01-01 to 2024-05-30. Only the
        // newest 150 come on the first page, so 2024-01-01 needs a second load.
        for (int day = 0; day <= 150; day++) {
            photo(LocalDate.of(2024, 1, 1).plusDays(day) + " 09:00:00");
        }
        AlbumMainUI album = album(home());
        RecyclerView list = album.findViewById(R.id.xrv_album);
        assertEquals(150, count(list));

        list.scrollToPosition(149);
        idle();
        // Reaching the last loaded position and reporting an idle scroll state is what asks the
        // list for its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> count(list) == 151);
        list.scrollToPosition(150);
        idle();
        // The oldest day, now loaded, is the last group shown.
        assertTrue(texts(list).endsWith("2024-01-01\n"));
    }

    @Test
    public void uploadSeveralPhotos() throws Exception {
        joinFamily("13400000002");
        HomeUI home = home();
        assertTrue(home.findViewById(R.id.ll_noAlbum).isShown());
        AlbumMainUI album = album(home);
        assertTrue(album.findViewById(R.id.ll_nodata).isShown());
        File red = png("red.png", "#FF0000");
        File blue = png("blue.png", "#0000FF");

        // Two files are chosen in one pick; both must be uploaded and then shown as one group for
        // today.
        choose(album, red, blue);
        waitFor(() -> "相册添加成功".equals(toast()));
        waitFor(() -> count(album.findViewById(R.id.xrv_album)) == 1);
        assertArrayEquals(new int[]{2}, groupSizes(album));
        // Compares against the date part of the store's current time, which the uploads are
        // stamped with.
        assertTrue(texts(album.getWindow().getDecorView()).contains(Store.now().substring(0, 10)));

        Set<String> served = new HashSet<>();
        for (JSONObject photo : photos()) {
            assertTrue(photo.getString("key").startsWith("album/"));
            // Downloads each stored photo from the image host by its key and encodes the bytes as
            // Base64. Sets of strings then compare content regardless of upload order, which raw
            // byte arrays in a set would not.
            try (InputStream in = new URL(album.getString(R.string.service_host_img_address) + photo.getString("key")).openStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                served.add(Base64.getEncoder().encodeToString(bytes.toByteArray()));
            }
        }
        Set<String> chosen = new HashSet<>();
        chosen.add(Base64.getEncoder().encodeToString(Files.readAllBytes(red.toPath())));
        chosen.add(Base64.getEncoder().encodeToString(Files.readAllBytes(blue.toPath())));
        assertEquals(chosen, served);

        click(album, R.id.btn_back);
        // Hands the album's result to Home as if it had started the album for a result, which
        // makes Home's album row reload to two photos.
        shadowOf(home).receiveResult(new Intent(home, AlbumMainUI.class), Activity.RESULT_OK, shadowOf(album).getResultIntent());
        waitFor(() -> count(home.findViewById(R.id.mrv_album)) == 2);
    }

    @Test
    public void viewPhotosFullScreenPageAndLike() {
        joinFamily("13400000003");
        photo("2024-06-02 09:00:00");
        JSONObject newest = photo("2024-06-03 09:00:00");
        HomeUI home = home();
        waitFor(() -> count(home.findViewById(R.id.mrv_album)) == 2);
        // The first cell on Home is the newest photo, so the detail screen opens at "1/2".
        click(((RecyclerView) home.findViewById(R.id.mrv_album)).getChildAt(0));
        AlbumDetailUI detail = next(home, AlbumDetailUI.class);
        assertEquals("1/2", indicator(detail));
        waitFor(() -> ((ImageView) page(detail).findViewById(R.id.mImageView)).getDrawable() != null);

        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(1);
        idle();
        assertEquals("2/2", indicator(detail));
        ((ViewPager) detail.findViewById(R.id.mViewPager)).setCurrentItem(0);
        idle();

        ImageView like = page(detail).findViewById(R.id.iv_like);
        click(like);
        // The like icon switching to the selected image shows the like request came back; the
        // store then holds one like for the newest photo.
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.ic_album_like_selected);
        synchronized (server.store()) {
            assertEquals(1, server.store().findAll("albumLike", "albumId", newest.get("id")).size());
        }
    }

    @Test
    public void deleteAPhotoAndTheAlbumReloads() {
        joinFamily("13400000004");
        photo("2024-06-03 09:00:00");
        photo("2024-06-03 10:00:00");
        AlbumMainUI album = album(home());
        AlbumDetailUI detail = openFirstPhoto(album);
        // Two photos of the same day, so the album shows one group of two.
        assertEquals("1/2", indicator(detail));

        click(page(detail).findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialogEnterBtn));
        waitFor(() -> "删除成功".equals(toast()));
        // After deleting, the pager drops to one page and the indicator reads "1/1".
        assertEquals("1/1", indicator(detail));
        assertEquals(1, photos().size());

        click(detail, R.id.btn_back);
        assertTrue(detail.isFinishing());
        // Handing the detail screen's result to the album makes it reload, leaving one group of
        // one photo.
        shadowOf(album).receiveResult(new Intent(album, AlbumDetailUI.class), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor(() -> groupSizes(album).length == 1 && groupSizes(album)[0] == 1);
    }

    @Test
    public void uploadRefusesAFileOver10MBAndReportsAFailedUpload() throws Exception {
        JSONObject user = joinFamily("13400000005");
        AlbumMainUI album = album(home());
        File big = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.png");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // Only the length is set: 11 × 1024 × 1024 = 11534336 bytes, which is over 10 MB.
            file.setLength(11L * 1024 * 1024);
        }
        choose(album, png("small.png", "#00FF00"), big);
        // The size toast shows right after choosing; the final empty-store check shows the small
        // file from this pick was not uploaded either.
        assertEquals("图片的大小不能超过10M", toast());

        Store store = server.store();
        synchronized (store) {
            // With this user's qiniuToken rows gone, the next upload ends in "文件上传失败".
            store.table("qiniuToken").removeAll(store.findAll("qiniuToken", "userId", user.get("id")));
        }
        choose(album, png("late.png", "#00FF00"));
        waitFor(() -> "文件上传失败".equals(toast()));
        // Lets pending UI work finish before the empty view is checked.
        idle();
        assertTrue(photos().isEmpty());
        assertTrue(album.findViewById(R.id.ll_nodata).isShown());
    }

    @Test
    public void aGoneFamilyClosesTheAlbumScreensAndHomeReloadsItsFamilies() {
        joinFamily("13400000006");
        photo("2024-06-03 09:00:00");
        HomeUI home = home();
        AlbumMainUI album = album(home);
        AlbumDetailUI detail = openFirstPhoto(album);
        Store store = server.store();
        synchronized (store) {
            // The family and its memberships are removed without the app knowing, so the next
            // request for this family is refused.
            store.delete("family", family.get("id"));
            store.table("familyMember").removeAll(store.findAll("familyMember", "familyId", family.get("id")));
        }

        // Deleting a photo is the request that finds the family gone.
        click(page(detail).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogEnterBtn));
        waitFor(detail::isFinishing);
        assertEquals("该家庭已不存在或您已不在该家庭中", toast());
        assertTrue(album.isFinishing());
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("暂无家庭数据"));
        // The refused delete leaves the photo row in place.
        assertEquals(1, photos().size());
    }
}
