package com.garlanix.secondcar.dealer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.utils.ClickControlTool;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.stub.Handler;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.ui.activity.MainActivity;
import com.garlanix.secondcar.dealer.ui.activity.tools.VinRecognitionReportActivity;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the server stand-in, a logged-in demo dealer, the launcher and the main screen's home tools and
 * mine tab, following started activities, finding views by their text, and a text dump of a screen.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts (once) the server stand-in with its data reset; ApiManager reads its URL from the settings it sets. */
    public static DealerServer server() {
        DealerServer server = DealerServer.start();
        // A request of the previous test still under way would otherwise land in this test's fresh data.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.reset();
        return server;
    }

    /** The stand-in's own handler of a path, to be wrapped by a test and put back after it. */
    @SuppressWarnings("unchecked")
    public static Handler handler(DealerServer server, String path) throws Exception {
        java.lang.reflect.Field paths = DealerServer.class.getDeclaredField("mPaths");
        paths.setAccessible(true);
        return ((java.util.Map<String, Handler>) paths.get(server)).get(path);
    }

    /**
     * Launches the manifest's launcher activity, as the home screen would. The app's tap guard (ClickControlTool)
     * keeps the last tap's clock time in a static field that outlives a test while the clock starts again: it is
     * set back to its first value, as in a freshly started app.
     */
    public static Activity launch() throws Exception {
        java.lang.reflect.Field lastTap = ClickControlTool.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -800L);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names and lets the main looper run. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Starts the activity that the given one started last (as the system would), or fails if none was started;
     * the system's permission requests (MainActivity asks on every start, nobody answers here) are passed over.
     */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    /** Runs the main looper until nothing is due, letting background (network) work finish in between. */
    public static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run. */
    public static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to click");
        }
        view.performClick();
        idle();
    }

    /** Logs the stand-in's demo dealer in and keeps the session as LoginActivity.onSuccess does. */
    public static Account login(DealerServer server) {
        DealerStore store = server.store();
        Account account = store.account(DealerStore.DEMO_PHONE);
        store.login(account);
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(gson.toJson(account), UserInfo.class);
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), user.getUserName(), "login_status", "true");
        DealerApp.setUserInfo(user);
        return account;
    }

    /** Launcher (guide) -> skip -> MainActivity, with the home tab showing. */
    public static MainActivity openMain() throws Exception {
        Activity guide = launch();
        click(guide.findViewById(R.id.viewSkip));
        return (MainActivity) next(guide);
    }

    /** Launcher -> MainActivity, then its mine tab. */
    public static MainActivity openMineTab() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.rb_mine_tab));
        return main;
    }

    /**
     * Home tool "VIN识别" -> the VIN typed in -> paid with a free use -> the recognition report, whose tools row
     * leads on to the maintenance and claims queries (the home grid ships those two tools switched off).
     */
    public static Activity vinReport(DealerServer server, Account dealer, String vin) throws Exception {
        PayPaths.addCoupons(server.store(), dealer, 5, 1);
        Activity vinScreen = homeTool(openMain(), "VIN识别");
        ((EditText) vinScreen.findViewById(R.id.etVin)).setText(vin);
        idle();
        click(vinScreen.findViewById(R.id.btnQuery));
        Activity report = next(vinScreen);
        if (!(report instanceof VinRecognitionReportActivity)) {
            throw new AssertionError("no VIN report: " + report.getClass().getSimpleName());
        }
        return report;
    }

    /** Taps the home tools grid entry with this name and returns the screen it opens. */
    public static Activity homeTool(Activity main, String name) throws ClassNotFoundException {
        View grid = main.findViewById(R.id.recyclerPhoto);
        if (grid == null) {
            throw new AssertionError("no tools grid");
        }
        View entry = findText(grid, name);
        if (entry == null) {
            throw new AssertionError("no tool " + name + " in\n" + dump(grid));
        }
        while (entry.getParent() != grid) {
            entry = (View) entry.getParent();
        }
        click(entry);
        return next(main);
    }

    /** Opens the mine tab, taps its tools grid entry with this name (once it shows) and returns the screen it opens. */
    public static Activity mineTool(Activity main, String name) throws ClassNotFoundException {
        click(main.findViewById(R.id.rb_mine_tab));
        GridView grid = main.findViewById(R.id.my_order_gv);
        until("the mine tool " + name, () -> findText(grid, name) != null);
        View entry = findText(grid, name);
        while (entry.getParent() != grid) {
            entry = (View) entry.getParent();
        }
        int position = grid.getPositionForView(entry);
        grid.performItemClick(entry, position, grid.getItemIdAtPosition(position));
        idle();
        return next(main);
    }

    /** The first visible view under root whose text is exactly {@code text}, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the main looper (and the network) run until the condition holds: some answers come
     * after two requests in a row, after the screens' 500 ms first-request delay, or from an SDK's
     * own thread.
     */
    public static void until(String what, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The clickable view (the text itself or a parent) that shows the text, or fails. */
    public static View clickable(View root, String text) {
        View view = requireText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row of a RecyclerView (its direct child) that shows the text, or fails. */
    public static View rowOf(View root, String text) {
        View v = requireText(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first visible view under root whose text is exactly {@code text}, or fails. */
    public static TextView requireText(View root, String text) {
        TextView found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + dump(root));
        }
        return found;
    }

    /** The first visible view of the activity's window whose text is exactly {@code text}, or fails. */
    public static TextView requireText(Activity activity, String text) {
        return requireText(activity.getWindow().getDecorView(), text);
    }

    /** The text of the view with that id. */
    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's view with that id. */
    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible views of the activity's window, one a line (see dump). */
    public static String screen(Activity activity) {
        return dump(activity.getWindow().getDecorView());
    }

    /** The visible views of a tree, one a line: class, id name and text. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File png(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
