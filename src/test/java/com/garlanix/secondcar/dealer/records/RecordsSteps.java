package com.garlanix.secondcar.dealer.records;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.PayPaths;
import com.garlanix.secondcar.dealer.widget.CheckableLinearLayout;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertNotNull;

/**
 * Record test helpers: orders the account made earlier (as /order/saveOrder keeps them), and
 * finding rows, pager pages and dialog buttons.
 */
final class RecordsSteps {

    private RecordsSteps() {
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

    /** The list row (multi-check container) that shows the text, or fails. */
    static CheckableLinearLayout row(View root, String text) {
        View view = AppTestSupport.findText(root, text);
        assertNotNull("no row shows \"" + text + "\":\n" + AppTestSupport.dump(root), view);
        while (!(view instanceof CheckableLinearLayout)) {
            view = (View) view.getParent();
        }
        return (CheckableLinearLayout) view;
    }

    /** The list item (child of a RecyclerView) that shows the text, or fails. */
    static View item(View root, String text) {
        View view = AppTestSupport.findText(root, text);
        assertNotNull("no item shows \"" + text + "\":\n" + AppTestSupport.dump(root), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view of a ViewPager's page (a FragmentPagerAdapter's fragment), or fails. */
    static View page(Activity activity, int pagerId, int position) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        assertNotNull("no page " + position, fragment);
        return fragment.getView();
    }

    /** Taps the button with this text in the dialog shown last. */
    static void clickInDialog(String button) {
        // The dialog may follow a server answer (a loading dialog shows meanwhile): wait for it a few rounds.
        for (int i = 0; i < 10; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && AppTestSupport.findText(dialog.getWindow().getDecorView(), button) != null) {
                break;
            }
            AppTestSupport.idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View root = dialog.getWindow().getDecorView();
        AppTestSupport.click(AppTestSupport.requireText(root, button));
    }
}
