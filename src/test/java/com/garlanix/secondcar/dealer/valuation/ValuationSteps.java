package com.garlanix.secondcar.dealer.valuation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.garlanix.secondcar.dealer.AppTestSupport;
import com.garlanix.secondcar.dealer.stub.Account;
import com.garlanix.secondcar.dealer.stub.DealerServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Valuation test helpers: the way from the launcher to the main screen, the next started activity
 * (past permission requests), list rows, results handed back, toasts and dialogs.
 */
final class ValuationSteps {

    private ValuationSteps() {
    }

    /** Logs the demo dealer in on the stand-in (AppTestSupport.login). */
    static Account login(DealerServer server) {
        return AppTestSupport.login(server);
    }

    /** Launcher (guide) -> the main screen with its home tab. */
    static Activity main() throws Exception {
        return AppTestSupport.openMain();
    }

    /** The first visible view under root whose text equals text, or null. */
    static View withText(View root, String text) {
        return AppTestSupport.findText(root, text);
    }

    /**
     * Taps the row of a list (an ExpandableListView too) that shows the text, the lowest one when
     * several do, as a finger would: through the list's performItemClick with the row's position.
     */
    static void clickRow(AbsListView list, String text) {
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View row = list.getChildAt(i);
            if (withText(row, text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in\n" + AppTestSupport.dump(list));
    }

    /**
     * Hands the result a finished activity set back to the activity that started it (as the
     * system does when it finishes); requestIntent is the intent the caller started it with.
     */
    static void deliverResult(Activity caller, Intent requestIntent, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish:\n" + screen(finished));
        }
        org.robolectric.shadows.ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(requestIntent, result.getResultCode(), result.getResultIntent());
        AppTestSupport.idle();
    }

    /** The next activity started (AppTestSupport.next). */
    static Activity next(Activity from) throws Exception {
        return AppTestSupport.next(from);
    }

    /** Like next, and also the intent it was started with (for deliverResult). */
    static Object[] nextWithIntent(Activity caller) throws Exception {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(caller).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started from " + caller.getClass().getSimpleName());
        }
        return new Object[]{AppTestSupport.start(intent), intent};
    }

    /** Taps the text, through the nearest view that takes clicks (the text or a parent of it). */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown in\n" + AppTestSupport.dump(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppTestSupport.click(v);
    }

    /** The view of the first added fragment of that type. */
    static View fragmentView(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }

    /** The visible views of an activity's window, one a line. */
    static String screen(Activity activity) {
        return AppTestSupport.screen(activity);
    }

    /** The text of the dialog shown last, or "" when none is showing. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : AppTestSupport.dump(dialog.getWindow().getDecorView());
    }

    /** The text of the toast shown last, or "". */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        return view == null ? "" : AppTestSupport.dump(view);
    }
}
