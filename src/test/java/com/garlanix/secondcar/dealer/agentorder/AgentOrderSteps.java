package com.garlanix.secondcar.dealer.agentorder;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;
import com.garlanix.secondcar.dealer.stub.DealerStore;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/**
 * Agent order test helpers: a logged-in dealer of a customer type, the main screen with its tools
 * settled, list rows, the date picker and dialogs.
 */
final class AgentOrderSteps {

    private AgentOrderSteps() {
    }

    /** Logs the demo dealer in as a person (0) or an enterprise (1). */
    static Account login(DealerServer server, int customerType) {
        server.store().account(DealerStore.DEMO_PHONE).customerType = customerType;
        return AppTestSupport.login(server);
    }

    /**
     * Launcher -> the main screen. The home tools follow the user's customer type only when the
     * user info answers after the home data (HomeFragment.checkLoginState needs the tools grid);
     * showing the home tab again settles them, as it does for a user.
     */
    static Activity main() throws Exception {
        Activity main = AppTestSupport.openMain();
        AppTestSupport.click(main.findViewById(R.id.rb_mine_tab));
        AppTestSupport.click(main.findViewById(R.id.rb_home_tab));
        return main;
    }

    /** Taps the row (of a ListView or GridView under root) that shows the text. */
    static void clickItem(View root, String name) {
        AppTestSupport.until("a row showing \"" + name + "\"", () -> text(root, name) != null);
        View entry = text(root, name);
        assertNotNull("no entry " + name + " in\n" + AppTestSupport.dump(root), entry);
        while (!(entry.getParent() instanceof AbsListView)) {
            entry = (View) entry.getParent();
        }
        AbsListView list = (AbsListView) entry.getParent();
        int position = list.getPositionForView(entry);
        list.performItemClick(entry, position, list.getItemIdAtPosition(position));
        AppTestSupport.idle();
    }

    /** Waits until a view under the activity's window shows the text, and returns it. */
    static TextView waitForText(Activity activity, String text) {
        AppTestSupport.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> text(screen(activity), text) != null);
        return text(screen(activity), text);
    }

    /**
     * Waits until a showing dialog shows the text (another screen's dialog may come up after it),
     * and returns that dialog.
     */
    static Dialog waitForDialogText(String text) {
        AppTestSupport.until("a dialog showing \"" + text + "\"", () -> showingDialog(text) != null);
        return showingDialog(text);
    }

    private static Dialog showingDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first visible view under root whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        return AppTestSupport.findText(root, text);
    }

    /** The text of a view of the activity. */
    static String shown(Activity activity, int id) {
        return AppTestSupport.textOf(activity, id);
    }

    /** Types into a text field of the activity and lets the looper run (debounced watchers). */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppTestSupport.idle();
    }

    /** The dialog shown last, or fails. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /**
     * In the date picker dialog shown last (widget.date.TimePickerDialog): moves the year back by
     * that many years from the preset date, and taps OK. Returns the year picked.
     */
    static int pickYearsAgo(int years) {
        NumberPicker year = firstPicker(dialog().getWindow().getDecorView());
        assertNotNull("no date picker", year);
        year.setValue(year.getValue() - years);
        int picked = year.getValue();
        AppTestSupport.click(AppTestSupport.clickable(dialog().getWindow().getDecorView(), "确定"));
        return picked;
    }

    private static NumberPicker firstPicker(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = firstPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
