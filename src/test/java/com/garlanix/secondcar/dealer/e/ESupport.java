package com.garlanix.secondcar.dealer.e;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.app.DealerApp;
import com.garlanix.secondcar.dealer.bean.UserInfo;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.utils.SharePreferenceUtil;
import com.garlanix.secondcar.dealer.widget.CheckableLinearLayout;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertNotNull;

/**
 * Part E test helpers: a logged-in dealer (kept as LoginActivity keeps it), orders the account
 * made earlier (as /order/saveOrder keeps them), the way from the launcher to the mine tab's
 * tools, and finding rows, texts and dialog buttons.
 */
final class ESupport {

    private ESupport() {
    }

    /** Logs the demo dealer (of that customer type) in and stores the user as LoginActivity.onSuccess does. */
    static Account login(DealerServer server, int customerType) {
        DealerStore store = server.store();
        Account account = store.account(DealerStore.DEMO_PHONE);
        account.customerType = customerType;
        store.login(account);
        UserInfo user = new Gson().fromJson(new Gson().toJson(account), UserInfo.class);
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), user.getUserName(), "login_status", "true");
        DealerApp.setUserInfo(user);
        return account;
    }

    /** An unpaid order of a goods item that the account made with these posted parameters. */
    static Map<String, Object> order(DealerServer server, Account account, int goodsId, String... params) {
        Map<String, String> posted = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            posted.put(params[i], params[i + 1]);
        }
        PayPaths.Goods goods = PayPaths.goods(goodsId);
        return PayPaths.newOrder(server.store(), account, goods, goods.price, posted);
    }

    /** Launcher (guide) -> skip -> the main screen. */
    static Activity main() throws Exception {
        Activity guide = AppTestSupport.launch();
        AppTestSupport.click(guide.findViewById(R.id.viewSkip));
        return AppTestSupport.next(guide);
    }

    /** Opens the mine tab, taps its tools grid entry with this name and returns the screen it opens. */
    static Activity mineTool(Activity main, String name) throws Exception {
        AppTestSupport.click(main.findViewById(R.id.rb_mine_tab));
        GridView grid = main.findViewById(R.id.my_order_gv);
        View entry = text(grid, name);
        assertNotNull("no entry " + name + " in\n" + AppTestSupport.dump(grid), entry);
        while (entry.getParent() != grid) {
            entry = (View) entry.getParent();
        }
        int position = grid.getPositionForView(entry);
        grid.performItemClick(entry, position, grid.getItemIdAtPosition(position));
        AppTestSupport.idle();
        return AppTestSupport.next(main);
    }

    /** The first visible view under root whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (multi-check container) that shows the text, or fails. */
    static CheckableLinearLayout row(View root, String text) {
        View view = text(root, text);
        assertNotNull("no row shows \"" + text + "\":\n" + AppTestSupport.dump(root), view);
        while (!(view instanceof CheckableLinearLayout)) {
            view = (View) view.getParent();
        }
        return (CheckableLinearLayout) view;
    }

    /** The list item (child of a RecyclerView) that shows the text, or fails. */
    static View item(View root, String text) {
        View view = text(root, text);
        assertNotNull("no item shows \"" + text + "\":\n" + AppTestSupport.dump(root), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The whole window of an activity as text. */
    static String screen(Activity activity) {
        return AppTestSupport.dump(activity.getWindow().getDecorView());
    }

    /** Taps the button with this text in the dialog shown last. */
    static void clickInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        View view = text(root, button);
        assertNotNull("no \"" + button + "\" in dialog:\n" + AppTestSupport.dump(root), view);
        AppTestSupport.click(view);
    }
}
